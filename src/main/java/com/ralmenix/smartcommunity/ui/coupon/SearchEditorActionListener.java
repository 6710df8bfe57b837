/*
 * Handles the keyboard search key in the overlay box: the trimmed text is added to history, capped
 * at 10, and submitted.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.ArrayList;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final CouponSearchView view;

    SearchEditorActionListener(CouponSearchView view) {
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (view.historyList == null) {
                view.historyList = new ArrayList<String>();
            }
            // Removing the last entry before adding keeps the list at no more than 10.
            if (view.historyList.size() == 10) {
                view.historyList.remove(view.historyList.size() - 1);
            }
            String kw = v.getText().toString().trim();
            view.addToHistory(kw);
            view.submitKeyword(kw);
            return true;
        }
        // Other editor actions return false, so the box keeps its default handling.
        return false;
    }
}
