/*
 * Applies the fetched user info to the personal center. It saves the info through AvatarManager,
 * asks the refresh handler to redraw the head image after the save, shows the display name and
 * caches the avatar URL for the logged-in user.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.uums.post.UserInfo;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.UserInfoResponseJson;
import com.ralmenix.smartcommunity.util.AvatarCache;
import com.ralmenix.smartcommunity.util.AvatarManager;

class UserInfoContinuation implements Continuation<UserInfoResponseJson, Object> {
    final MyPersonalCenterFragment fragment;
    UserInfoContinuation(MyPersonalCenterFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public Object then(Task<UserInfoResponseJson> task) throws Exception {
        UserInfoResponseJson rsp = task.getResult();
        // Throwing faults the resulting task, so later continuations see the reason and none of
        // the updates below run.
        if (!rsp.ok()) throw new ResponseException(rsp.getReason());
        // 缓存头像， 缓存昵称，
        AvatarManager.getInstance(fragment.getActivity()).saveUserInfo(new UserInfo(rsp.getObj()));
        fragment.refreshHandler.sendEmptyMessage(256);
        String name = rsp.getObj().getNickName();
        // The nickname is preferred, and an empty or null nickname falls back to the user name.
        if (TextUtils.isEmpty(name)) {
            name  = rsp.getObj().getUserName();
        }
        fragment.nickNameView.setText(name);
        AvatarCache.cacheAvatarUrl(LoginSession.mjid, rsp.getObj().getImagePath(), true);
        return null;
    }
}
