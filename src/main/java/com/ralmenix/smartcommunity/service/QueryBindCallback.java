/*
 * Handles the result of a bound-address query as a bolts continuation. On success it stores the
 * guidance URL in preferences, publishes the share info through the static SocialShareKit field
 * and saves the address with VdoorManager. Otherwise it throws a ResponseException carrying the
 * server's reason.
 */
package com.ralmenix.smartcommunity.service;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.share.SocialShareKit;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class QueryBindCallback implements Continuation<QueryBindAddress, Void> {

    final MainService mainService;

    QueryBindCallback(MainService mainService) {
        this.mainService = mainService;
    }

    @Override
    public Void then(Task<QueryBindAddress> task) throws Exception {

        QueryBindAddress queryBindAddress = task.getResult();

        if (queryBindAddress.ok()) {
            DebugLog.debug(MainService.TAG, "查询房间信息成功");
            PreferenceUtil.putString(mainService, "guidanceUrl", queryBindAddress.getGuidanceUrl());
            SocialShareKit.shareInfo = queryBindAddress.getShareInfo();
            VdoorManager.saveBindAddress(queryBindAddress, false);
        } else {
            // Throwing from a bolts continuation faults the task it returns, so the next
            // continuation sees this exception instead of a null result.
            throw new ResponseException(queryBindAddress.getReason());
        }
        return null;
    }
}
