/*
 * Bolts continuation that fills the friend-request screen from a user-info response. On success it
 * shows the nickname in aliasText and the mobile number in timeText, reloads the avatar only when
 * needed and caches its URL for jid. An unsuccessful response becomes a ResponseException, which
 * faults the continuation's task. Because it sets views directly, it must be scheduled on the UI
 * thread.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ViewUserInfoResponseJson;
import com.ralmenix.smartcommunity.util.AvatarCache;
import com.ralmenix.smartcommunity.util.ImageUtils;

class UserInfoContinuation implements Continuation<ViewUserInfoResponseJson, Void> {
    final AcceptFriendActivity activity;
    final String jid;
    UserInfoContinuation(AcceptFriendActivity activity, String jid){
        this.activity = activity;
        this.jid = jid;
    }
    public Void then(Task<ViewUserInfoResponseJson> task) throws Exception {
        ViewUserInfoResponseJson response = task.getResult();
        if (response.ok()){
            activity.aliasText.setText(response.getNickName());
            activity.timeText.setText(response.getMobile());
            // Reloading is skipped when the path equals the view's tag. For example, with tag
            // a.png, path a.png skips and path b.png loads; a null path always loads.
            if(response.getImagePath() == null || !response.getImagePath().equals(activity.avatarImage.getTag())) {
                ImageUtils.loadImage(activity.avatarImage, response.getImagePath(), R.drawable.avatar_placeholder, activity.mContext);
            }
            AvatarCache.cacheAvatarUrl(jid, response.getImagePath(), true);
        }else{
            throw new ResponseException(response.getReason());
        }
        return null;
    }
}
