/*
 * Applies a loaded user profile to FriendPerInfoActivity. When the response is present, it clears
 * the photo list. If the response also carries photos, it updates the stored nickname and cached
 * avatar for that user's jid, posts a TitleHolder event if either changed, and copies the photos
 * in. Finally it binds the profile to the activity. A null result leaves the activity untouched.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.util.AvatarCache;
import com.ralmenix.smartcommunity.util.FriendRequestHelper;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.response.ViewUserInfoResponseJson;

class FriendPerInfoLoadContinuation implements Continuation<ViewUserInfoResponseJson, Object> {
    final FriendPerInfoActivity activity;

    FriendPerInfoLoadContinuation(FriendPerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<ViewUserInfoResponseJson> task) throws Exception {
        ViewUserInfoResponseJson result = task.getResult();
        if (result != null) {
            // The photos are cleared even when the new response has no photo list, so old photos
            // never survive a reload.
            activity.photos.clear();
            if (result.getUserPhotoList() != null) {
                // The account is lowercased before the jid is built, so the nickname and avatar
                // updates use the same key whatever the account's case.
                boolean nicknameChanged = ChatDao.getInstance(MerchantApp.getInstance()).updateNicknameIfChanged(FriendRequestHelper.toJid(result.getUserAccount().toLowerCase()), result.getNickName());
                boolean avatarChanged = AvatarCache.cacheAvatarUrl(FriendRequestHelper.toJid(result.getUserAccount().toLowerCase()), result.getImagePath(), true);
                // Both updates run before this test, so each change is stored. A single event is
                // posted whether one or both of them changed.
                if (avatarChanged || nicknameChanged) {
                    de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.TitleHolder());
                }
                activity.photos.addAll(result.getUserPhotoList());
            }
            FriendPerInfoActivity.callBindUserInfo(activity, result);
        }
        return null;
    }
}
