/*
 * Hands the community search-by-name results to the activity when the search task finishes.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.SearchCommunityByNameRsp;

class FindMessageCommunityCallback implements Continuation<SearchCommunityByNameRsp, Void> {
    final FindMessageActivity activity;

    FindMessageCommunityCallback(FindMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<SearchCommunityByNameRsp> task) throws Exception {
        // If the response or its list is null, onSearchResult is not called, and the activity
        // keeps whatever it had.
        SearchCommunityByNameRsp response = task.getResult();
        if (response != null && response.getList() != null) {
            activity.onSearchResult(response.getList());
        }
        return null;
    }
}
