/*
 * Rebuilds SelectCommunityActivity's area list from a FindAreaInfosUnit search reply and asks the
 * adapter to redraw. The list is built by buildLocationAreaList from the search keyword,
 * LoginSession.bindAddressList and the reply. A reply that is not ok throws ResponseException
 * before the list is touched, so the old entries stay in the list.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.uums.response.FindAreaInfosUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

import java.util.List;

class SearchResultContinuation implements Continuation<FindAreaInfosUnit, Void> {
    final SelectCommunityActivity activity;
    final String keyword;

    SearchResultContinuation(
            SelectCommunityActivity communityActivity,
            String str) {
        this.activity = communityActivity;
        this.keyword = str;
    }

    @Override // bolts.Continuation
    public Void then(Task<FindAreaInfosUnit> task) throws Exception {
        FindAreaInfosUnit result = task.getResult();
        if (!result.ok()) {
            throw new ResponseException(result.getReason());
        }
        // Unlike AreaInfoContinuation, no permission footer is removed here. The list is cleared
        // in place, so areaList must be non-null whenever results are added.
        if (!(this.activity.areaList == null || this.activity.areaList.isEmpty())) {
            this.activity.areaList.clear();
        }
        List buildLocationAreaList = this.activity.buildLocationAreaList(this.keyword, LoginSession.bindAddressList, result);
        if (!(buildLocationAreaList == null || buildLocationAreaList.isEmpty())) {
            this.activity.areaList.addAll(buildLocationAreaList);
        }
        this.activity.areaAdapter.notifyDataSetChanged();
        return null;
    }
}
