/*
 * Routes links the announcement web view navigates to: community app host links open in a separate
 * web activity, and others load through this activity.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralmenix.smartcommunity.ui.mall.WebActivity2;
import com.ralmenix.smartcommunity.util.DebugLog;

class AnnounceWebViewClient extends WebViewClient {

	final AnnounceInfoActivity activity;
	
	AnnounceWebViewClient(AnnounceInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		DebugLog.error(AnnounceInfoActivity.TAG, "url = " + url);

		if (url.startsWith("http://community-app.example") || url.startsWith("https://community-app.example") || url.contains("community-app.example")) {
			WebActivity2.skipToWebActivity2(activity.mContext, "", url, 0, "", 2);
		} else {
			activity.loadWeb(url);
		}
		// Returning true stops the web view from loading the URL itself, because both branches
		// already handle it.
		return true;
	}
}
