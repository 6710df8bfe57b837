/*
 * Receives the refreshed user info and, when a user name is present, stores it on the
 * AvatarManager, persists it with saveUserInfo and posts a UserSession on the EventBus whose count
 * holds the original requestCode.
 */
package com.ralmenix.smartcommunity.util;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.uums.post.UserInfo;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.UserInfoResponseJson;

class UserInfoSearchCallback implements Continuation<UserInfoResponseJson, Object> {
    final UpdateUserInfoCallback parent;

    UserInfoSearchCallback(UpdateUserInfoCallback parent) {
        this.parent = parent;
    }
    @Override
    public Object then(Task<UserInfoResponseJson> task) throws Exception {
        UserInfoResponseJson result = task.getResult();
        // Throwing ResponseException faults this continuation's task, so nothing is stored or
        // posted.
        if (!result.ok()) {
            throw new ResponseException(result.getReason());
        }

        // An empty user name skips the update, so subscribers get no event.
        if (!TextUtils.isEmpty(result.getObj().getUserName())) {
            UserInfo userInfo = new UserInfo(result.getObj());
            parent.owner.userInfo = userInfo;
            parent.owner.saveUserInfo(parent.owner.userInfo);
            ModelHolders.UserSession userSession = new ModelHolders.UserSession();
            userSession.setUserInfo(userInfo);
            userSession.setCount(parent.requestCode);
            EventBus.getDefault().post(userSession);
        }

        return null;
    }
}
