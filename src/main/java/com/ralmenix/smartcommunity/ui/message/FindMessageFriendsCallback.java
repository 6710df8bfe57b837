/*
 * Puts neighbour search results into the activity's list and switches between the result list and
 * the no-data layout.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.SearchNewFriendsRsp;

class FindMessageFriendsCallback implements Continuation<SearchNewFriendsRsp, Void> {
    final FindMessageActivity activity;

    FindMessageFriendsCallback(FindMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<SearchNewFriendsRsp> task) throws Exception {
        SearchNewFriendsRsp response = task.getResult();
        // If the response or its list is null, nothing below runs, and the old results and view
        // visibility stay as they were.
        if (response != null && response.getList() != null) {
            // Clearing before addAll replaces the earlier results instead of appending to them.
            activity.neighbourResults.clear();
            activity.neighbourResults.addAll(response.getList());

            activity.resultAdapter.notifyDataSetChanged();
            // A size of 0 shows noDataLayout and hides resultList, and one or more results do the
            // reverse.
            if (activity.neighbourResults.size() > 0) {
                activity.noDataLayout.setVisibility(View.GONE);
                activity.resultList.setVisibility(View.VISIBLE);
            } else {
                activity.noDataLayout.setVisibility(View.VISIBLE);
                activity.resultList.setVisibility(View.GONE);
            }
        }
        return null;
    }
}
