/*
 * Applies a remote user profile to FriendInfoActivity after the request succeeds, running on the
 * executor the caller chose, which is the UI thread in loadFriendInfo. It fills in name, birthday,
 * sex and avatar, then caches the avatar URL for the JID.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.AvatarCache;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ViewUserInfoResponseJson;

class FriendInfoLoadContinuation implements Continuation<ViewUserInfoResponseJson, Void> {
    final FriendInfoActivity activity;
    final String jid;

    FriendInfoLoadContinuation(FriendInfoActivity activity, String jid) {
        this.activity = activity;
        this.jid = jid;
    }
    @Override
    public Void then(Task<ViewUserInfoResponseJson> task) throws Exception {
        ViewUserInfoResponseJson info = task.getResult();
        // Throwing faults the task, so no view changes and the error flows on to the next
        // continuation.
        if (!info.ok()) {
            throw new ResponseException(info.getReason());
        }
        activity.nameView.setText(info.getNickName());
        activity.birthdayView.setText(info.getBirthday());
        // Only "1" shows male; any other value, null included, shows female.
        if ("1".equals(info.getSex())) {
            activity.sexView.setText("男");
        } else {
            activity.sexView.setText("女");
        }
        // Reloads only when the new path is null or differs from the avatar view's tag, so the
        // same image is not loaded again.
        if (info.getImagePath() == null || !info.getImagePath().equals(activity.avatarView.getTag())) {
            ImageUtils.loadImage(activity.avatarView, info.getImagePath(), R.drawable.avatar_placeholder, activity.mContext);
        }
        AvatarCache.cacheAvatarUrl(jid, info.getImagePath(), true);
        return null;
    }
}
