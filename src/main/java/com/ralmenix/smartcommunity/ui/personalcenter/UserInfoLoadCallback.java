/*
 * Reconciles user info downloaded from the server with the activity's cached copy. A non-ok reply
 * throws ResponseException with the server's reason, which faults this continuation's task. An ok
 * reply with a non-empty user name is copied into a new UserInfo. If that copy differs from the
 * cached info, it replaces the activity's userInfo and is saved through AvatarManager.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.post.UserInfo;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.UserInfoResponseJson;
import com.ralmenix.smartcommunity.util.AvatarManager;
import com.ralmenix.smartcommunity.util.DebugLog;

class UserInfoLoadCallback implements Continuation<UserInfoResponseJson, Object> {
    final PersonalInformationActivity activity;

    UserInfoLoadCallback(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<UserInfoResponseJson> task) throws Exception {
        // Reads the result without checking for a fault, so this expects the earlier task to have
        // succeeded.
        UserInfoResponseJson responseJson = task.getResult();
        if (responseJson.ok()) {
            // An empty user name is treated as no usable data, and the cached info is left
            // untouched, bind flag included.
            if (!TextUtils.isEmpty(responseJson.getObj().getUserName())) {
                // 比较本地保存的用户资料和服务器上下载的用户资料是否一致
                UserInfo cacheUserInfo = new UserInfo(responseJson.getObj());
                // The bind flag is copied before the comparison, so the cached copy gets the
                // server's value even when nothing else differs.
                activity.userInfo.getObj().setIsBind(responseJson.getObj().getIsBind());
                if (!activity.isSameUserInfo(cacheUserInfo, activity.userInfo)) { // 本地保存的用户信息需要更新
                    DebugLog.debug(PersonalInformationActivity.TAG, "个人资料需要更新");
                    // The activity switches to the freshly built object rather than patching the
                    // old one field by field.
                    activity.userInfo = cacheUserInfo;
                    AvatarManager.getInstance(activity).saveUserInfo(activity.userInfo);
                } else {
                    DebugLog.debug(PersonalInformationActivity.TAG, "个人资料无更新");
                }
            }
        } else {
            throw new ResponseException(responseJson.getReason());
        }
        return null;
    }
}
