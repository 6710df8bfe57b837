/*
 * Chrome client for the advert web view. It asks the user before a page gets geolocation access,
 * and it hides the activity's progress indicator once loading reaches 100.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.content.Context;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import com.ralmenix.smartcommunity.util.SelectPicWebChromeClient;
import com.ralmenix.smartcommunity.util.UiUtils;

class AdvertWebChromeClient extends SelectPicWebChromeClient {

	final AdvertContentInfoActivity activity;
	
	AdvertWebChromeClient(AdvertContentInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * The dialog's positive button grants access and the negative one denies it; false as the
	 * retain flag means the answer is not remembered.
	 */
	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// 由用户决定是否同意获取地理位置的权限
		UiUtils.showConfirmDialog(activity, "提示", "是否允许 " + origin + " 获取您的位置",
				(dialog, which) -> callback.invoke(origin, true, false),
				(dialog, which) -> callback.invoke(origin, false, false));
		// The parent's handler runs right after the dialog is shown, before the user has answered.
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.hidProgress();
		}
		super.onProgressChanged(view, newProgress);
	}
}
