/*
 * Intercepts every link navigation in the message page's WebView and never lets the WebView load a
 * link on its own. The target is chosen only from the URL's scheme and host. The activity's title
 * is passed along when the link leaves for WebActivity2.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2;
import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * Opens links of the app's own site in WebActivity2, all other links in the message page.
 */
class MessageInfoWebViewClient extends WebViewClient {
    final MessageInfoActivity activity;

    MessageInfoWebViewClient(MessageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        DebugLog.error(MessageInfoActivity.TAG,"url = " + url);
        if(isPortalUrl(url)){
            WebActivity2.skipToWebActivity2(((BaseActivity) activity).mContext, activity.title, url, 0, "", 2);
        }else {
            activity.loadWeb(url);
        }
        // Returning true stops the WebView's own load, because both branches already handle the
        // URL.
        return true;

    }

    private static boolean isPortalUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        scheme = scheme.toLowerCase();
        host = host.toLowerCase();
        if (!scheme.equals("http") && !scheme.equals("https")) {
            return false;
        }
        return host.equals("portal.example") || host.endsWith(".portal.example");
    }
}
