/*
 * Wipes the search history in three places: the in-memory list, the saved preference string and
 * the tag chips.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.view.View;

import com.ralmenix.smartcommunity.util.PreferenceUtil;

class ClearHistoryClickListener implements View.OnClickListener {
    final CouponSearchView view;

    ClearHistoryClickListener(CouponSearchView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when no history exists, so a view that never loaded any history is handled.
        if (view.historyList != null && view.historyList.size() > 0) {
            view.historyList.clear();
            PreferenceUtil.putString(v.getContext(), "coupon_search_history", "");
            view.tagContainer.removeAllTags();
        }

    }
}
