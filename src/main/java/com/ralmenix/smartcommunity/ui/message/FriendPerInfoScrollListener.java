/*
 * Scroll listener for the friend profile list that shows or hides the activity's tabLayout based
 * on the first visible row. Scroll-state changes are ignored.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;
import android.widget.AbsListView;

class FriendPerInfoScrollListener implements AbsListView.OnScrollListener {
    final FriendPerInfoActivity activity;

    FriendPerInfoScrollListener(FriendPerInfoActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Show the floating tab bar once the list has scrolled past its header rows
        if (firstVisibleItem > 1) {
            // The GONE check keeps visibility from being set again on every scroll callback. For
            // example, firstVisibleItem 2 shows the bar, while 0 or 1 hides it.
            if (activity.tabLayout.getVisibility() == View.GONE)
                activity.tabLayout.setVisibility(View.VISIBLE);
        } else {
            activity.tabLayout.setVisibility(View.GONE);
        }
    }
}
