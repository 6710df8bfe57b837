/*
 * Handles the result of a Bolts user-info lookup. A response that is not ok is turned into a
 * ResponseException, which faults the continuation's task. Otherwise the image path is drawn into
 * the optional view with a placeholder, and cached under userAccount exactly as passed, with a
 * database write.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.widget.ImageView;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ViewUserInfoResponseJson;

final class AvatarLoadContinuation implements Continuation<ViewUserInfoResponseJson, Void> {
	final ImageView imageView;
	final Context context;
	final String userAccount;

	AvatarLoadContinuation(ImageView imageView, Context context, String userAccount) {
		this.imageView = imageView;
		this.context = context;
		this.userAccount = userAccount;
	}

	@Override
	public Void then(Task<ViewUserInfoResponseJson> task) throws Exception {
		ViewUserInfoResponseJson responseJson = task.getResult();
		if (!responseJson.ok())
			throw new ResponseException(responseJson.getReason());

		String avatarUrl = responseJson.getImagePath();
		// A null imageView only skips drawing; the URL is still cached.
		if (imageView != null) {
			ImageUtils.loadImage(imageView, responseJson.getImagePath(), R.drawable.avatar_placeholder, context);
		}

		AvatarCache.cacheAvatarUrl(userAccount, avatarUrl, true);

		return null;
	}
}
