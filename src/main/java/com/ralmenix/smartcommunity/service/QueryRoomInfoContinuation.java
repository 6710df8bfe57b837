/*
 * Bolts continuation that consumes the bind-address query result. A response whose ok() is false
 * fails the task with the server's reason. Otherwise the guidance URL is stored in preferences
 * under "guidanceUrl", the static SocialShareKit.shareInfo is replaced, and the bind address is
 * saved through VdoorManager with false as its second argument.
 */
package com.ralmenix.smartcommunity.service;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.share.SocialShareKit;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class QueryRoomInfoContinuation implements Continuation<QueryBindAddress, Void> {
    final MainService service;

    QueryRoomInfoContinuation(MainService service) {
        this.service = service;
    }

    @Override
    public Void then(Task<QueryBindAddress> task) throws Exception {
        QueryBindAddress resp = task.getResult();
        if (!resp.ok()) {
            throw new ResponseException(resp.getReason());
        }
        DebugLog.debug(MainService.TAG, "查询房间信息成功");
        // These writes happen only after the ok check, so a failed query leaves the stored
        // guidance URL, share info and bind address as they were.
        PreferenceUtil.putString(service,"guidanceUrl",resp.getGuidanceUrl());
        SocialShareKit.shareInfo=resp.getShareInfo();
        VdoorManager.saveBindAddress(resp, false);
        return null;
    }
}
