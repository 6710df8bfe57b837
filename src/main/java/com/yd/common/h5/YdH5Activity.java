/*
 * Opens a URL in a WebView that fills the activity. launch packs the url, the flag and any extra
 * bundle into the intent; onCreate reads them back and, when flag is FLAG_SPREAD and the bundle
 * supplied a mid, appends it as a query parameter before loading.
 */
package com.yd.common.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * SDK 的网页: 在 WebView 中打开给的地址; 开屏模式下把 mid 带在地址上
 */
public class YdH5Activity extends Activity {
    public static final int FLAG_SPREAD = 1;

    public static void launch(Context context, String url, int flag, Bundle bundle) {
        Intent intent = new Intent(context, YdH5Activity.class);
        // Bundle extras go in first, so any url or flag keys in the bundle are overwritten by the
        // arguments.
        if (bundle != null) intent.putExtras(bundle);
        intent.putExtra("url", url);
        intent.putExtra("flag", flag);
        // A context that is not an Activity has no task to start into, so NEW_TASK is required
        // there.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        String mid = getIntent().getStringExtra("mid");
        if (getIntent().getIntExtra("flag", 0) == FLAG_SPREAD && mid != null) {
            // Example: an address whose query is x=1 gains &mid=7 for mid 7; appendQueryParameter
            // encodes the value.
            url = Uri.parse(url).buildUpon().appendQueryParameter("mid", mid).build().toString();
        }
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }
}
