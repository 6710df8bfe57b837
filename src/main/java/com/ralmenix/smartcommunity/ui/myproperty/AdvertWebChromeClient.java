package com.ralmenix.smartcommunity.ui.myproperty;

import android.content.Context;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import com.ralmenix.smartcommunity.util.SelectPicWebChromeClient;

class AdvertWebChromeClient extends SelectPicWebChromeClient {

	final AdvertContentInfoActivity activity;
	
	AdvertWebChromeClient(AdvertContentInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// 这里其实是同意了获取地理位置的权限
		callback.invoke(origin, true, false);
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
