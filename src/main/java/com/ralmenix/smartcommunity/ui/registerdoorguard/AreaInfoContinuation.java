/*
 * Fills SelectCommunityActivity's area list from a FindAreaInfosUnit reply. A reply that is not ok
 * throws ResponseException before the list is touched. Otherwise the list is cleared and rebuilt
 * from the reply and LoginSession.myRooms, the permission footer is removed, and the adapter is
 * told to redraw.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.uums.response.FindAreaInfosUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

import java.util.List;

class AreaInfoContinuation implements Continuation<FindAreaInfosUnit, Void> {
    final SelectCommunityActivity activity;

    AreaInfoContinuation(
            SelectCommunityActivity communityActivity) {
        this.activity = communityActivity;
    }

    @Override // bolts.Continuation
    public Void then(Task<FindAreaInfosUnit> task) throws Exception {
        FindAreaInfosUnit result = task.getResult();
        if (!result.ok()) {
            throw new ResponseException(result.getReason());
        }
        // Clearing in place keeps the same list object that addAll fills below, so areaList must
        // be non-null whenever buildAreaList returns items.
        if (!(this.activity.areaList == null || this.activity.areaList.isEmpty())) {
            this.activity.areaList.clear();
        }
        List areas = this.activity.buildAreaList(result, LoginSession.myRooms);
        if (!(areas == null || areas.isEmpty())) {
            this.activity.areaList.addAll(areas);
        }
        this.activity.removePermissionFooter();
        this.activity.areaAdapter.notifyDataSetChanged();
        return null;
    }
}
