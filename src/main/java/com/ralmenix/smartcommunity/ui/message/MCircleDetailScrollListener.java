/*
 * Forwards every scroll event to the activity's listScrollHelper first. Then it shows or hides
 * tabRoot depending on whether the list has scrolled past itemIndex.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;
import android.widget.AbsListView;

class MCircleDetailScrollListener implements AbsListView.OnScrollListener {
    final MCircleDetailActivity activity;

    MCircleDetailScrollListener(MCircleDetailActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.listScrollHelper.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.listScrollHelper.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        // An itemIndex of -1 turns off the tab toggling entirely; only the helper forwarding runs.
        if (activity.itemIndex != -1) {
            if (firstVisibleItem > activity.itemIndex) {
                if (activity.tabRoot.getVisibility() == View.GONE) {
                    // The position is saved only when tabRoot changes from hidden to shown. For
                    // example, with itemIndex 3, firstVisibleItem 4 while tabRoot is GONE saves 3
                    // and shows the bar, and firstVisibleItem 3 or less hides it.
                    activity.listLoadHelper.savePosition(activity.itemIndex);
                    activity.tabRoot.setVisibility(View.VISIBLE);
                }
            } else {
                activity.tabRoot.setVisibility(View.GONE);
            }
        }
    }
}
