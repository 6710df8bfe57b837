/*
 * Handles a finished user-info lookup for the chat screen. An ok response caches the avatar URL
 * for avatarTarget and sets the title to the nickname; any other response throws.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.AvatarCache;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ViewUserInfoResponseJson;

class ChatViewUserInfoContinuation implements Continuation<ViewUserInfoResponseJson, Void> {
    final ChatActivity activity;

    ChatViewUserInfoContinuation(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ViewUserInfoResponseJson> task) throws Exception {
        ViewUserInfoResponseJson userInfo = task.getResult();
        if (userInfo.ok()) {
            AvatarCache.cacheAvatarUrl(activity.avatarTarget, userInfo.getImagePath(), true);
            activity.setCustomTitle(userInfo.getNickName());
        } else {
            // Throwing with the response's reason makes the task this continuation produces fail,
            // so later continuations in the chain see the ResponseException.
            throw new ResponseException(userInfo.getReason());
        }
        return null;
    }
}
