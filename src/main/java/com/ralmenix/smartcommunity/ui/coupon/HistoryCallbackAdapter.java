/*
 * Handles taps in the hot-word list: an id pick closes the overlay and lets the activity query by
 * id, while a title pick is recorded in history and submitted like a typed keyword.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.view.View;

import java.util.ArrayList;

class HistoryCallbackAdapter implements HotSearchAdapter.OnHotSearchClickListener {
    final CouponSearchView view;

    HistoryCallbackAdapter(CouponSearchView view) {
        this.view = view;
    }

    @Override
    public void onHotSearchIdClick(String id) {

        CouponSearchView.hideKeyboard(view.keywordEdit);
        view.setVisibility(View.GONE);
        view.listener.onHotWordSelected(id);
    }

    @Override
    public void onHotSearchTitleClick(String title) {

        CouponSearchView.hideKeyboard(view.keywordEdit);
        view.setVisibility(View.GONE);
        if (view.historyList == null) {
            view.historyList = new ArrayList<String>();
        }
        // Dropping the last entry before adding keeps the list at no more than 10.
        if (view.historyList.size() == 10) {
            view.historyList.remove(view.historyList.size() - 1);
        }
        view.addToHistory(title);
        view.submitKeyword(title);
    }
}
