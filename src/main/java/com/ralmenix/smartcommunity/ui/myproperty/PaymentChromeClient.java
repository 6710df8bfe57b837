/*
 * Chrome client for the payment WebView. It logs each JavaScript alert and confirms it at once, so
 * no dialog appears. Once loading reaches 100, it tells the activity's PaymentProgressHandler to
 * dismiss the progress dialog.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralmenix.smartcommunity.util.DebugLog;

class PaymentChromeClient extends WebChromeClient {
	
	final PaymentActivity activity;
	
	PaymentChromeClient(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override  
    public boolean onJsAlert(WebView view, String url, String message,  
            JsResult result) {
		DebugLog.verbose(PaymentActivity.TAG, "-onJsAlert- "+message);
        // Confirming releases the script waiting on the alert, and returning true marks the alert
        // as handled here.
        result.confirm();  
        return true;  
    }  
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100){
			// Message 1 maps to dismissing the progress dialog in PaymentProgressHandler.
			activity.mHandler.sendEmptyMessage(1);
		}
		super.onProgressChanged(view, newProgress);
	}
	
}
