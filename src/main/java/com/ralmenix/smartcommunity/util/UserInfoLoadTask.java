/*
 * Handles the current user's profile response in a Bolts chain. A response that is not ok becomes
 * a ResponseException. Otherwise the avatar URL is cached for the user's jid with a database
 * write, and the profile fields are copied into preferences under fixed keys.
 * LoginSession.currentUser must be non-null, since it is read before isLoggedIn is checked. The
 * UserSession event is posted only when notifyOnDone is false.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.UserInfoResponseJson;

final class UserInfoLoadTask implements Continuation<UserInfoResponseJson, Object> {
	final Context context;
	final boolean notifyOnDone;

	UserInfoLoadTask(Context context, boolean notifyOnDone) {
		this.context = context;
		this.notifyOnDone = notifyOnDone;
	}

	@Override
	public Object then(Task<UserInfoResponseJson> task) throws Exception {
		UserInfoResponseJson responseJson = task.getResult();
		if (!responseJson.ok())
			throw new ResponseException(responseJson.getReason());

		DebugLog.debug("AvatarHelper", "加载并缓存个人信息");
		
		// The jid joins the user account and openfireHost with "@": account "u1" and host "chat"
		// give "u1@chat".
		String jid = LoginSession.currentUser.getUserAccount() + "@" + LoginSession.openfireHost;
		String avatarUrl = responseJson.getObj().getImagePath();
		AvatarCache.cacheAvatarUrl(jid, avatarUrl, true);

		String account = LoginSession.currentUser.getAccount();
		
		// The avatar URL is stored twice: under this key suffixed with the login account, and
		// under the plain "USER_AVATAR_URL" key below.
		PreferenceUtil.putString(context, "USER_AVATAR_URL" + account, avatarUrl);
		
		DebugLog.debug("AvatarHelper", "PREFS_KEY_NICK_NAME:"+ responseJson.getObj().getNickName());
		DebugLog.debug("AvatarHelper", "USER_AVATAR_URL:"+ avatarUrl);
		
		PreferenceUtil.putString(context, "NickName", responseJson.getObj().getNickName());
		PreferenceUtil.putString(context, "USER_AVATAR_URL", avatarUrl);
		
		PreferenceUtil.putString(context, "Birthday", responseJson.getObj().getBirthday());
		PreferenceUtil.putString(context, "Email", responseJson.getObj().getEmail());
		PreferenceUtil.putString(context, "Sex", responseJson.getObj().getSex());
		PreferenceUtil.putString(context, "UserName", responseJson.getObj().getUserName());
		PreferenceUtil.putString(context, "Signture", responseJson.getObj().getSignture());
		
		// The counts are stored as strings, so a count of 5 is saved as "5".
		PreferenceUtil.putString(context, "userPhotoCount", String.valueOf(responseJson.getObj().getUserPhotoCount()));
		PreferenceUtil.putString(context, "communityFollowerCount", String.valueOf(responseJson.getObj().getCommunityFollowerCount()));
		PreferenceUtil.putString(context, "friendsCount", String.valueOf(responseJson.getObj().getFriendsCount()));
		PreferenceUtil.putString(context, "bind_wechat", responseJson.getObj().getIsBind());
		if (LoginSession.isLoggedIn()) {
			// Only the user id is copied back into the in-memory session user; the other fields
			// live only in preferences.
			LoginSession.currentUser.setUserId(responseJson.getObj().getUserId());
		}

		if (!notifyOnDone) {
			de.greenrobot.event.EventBus.getDefault().post(ModelHolders.UserSession.instance);
		}

		return null;
	}
}
