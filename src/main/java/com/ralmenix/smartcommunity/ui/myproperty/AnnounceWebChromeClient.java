/*
 * Chrome client for the announcement web view that hides the activity's progress indicator after
 * the parent's handler reports progress 100.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AnnounceWebChromeClient extends WebChromeClient {

	final AnnounceInfoActivity activity;
	
	AnnounceWebChromeClient(AnnounceInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100) {
			activity.hidProgress();
		} 
	}
}
