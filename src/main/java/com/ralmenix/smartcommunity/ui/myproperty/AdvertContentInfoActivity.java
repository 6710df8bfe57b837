/*
 * Shows an advert's page in a WebView, taking the title and url from the intent extras.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 广告详情：在网页中打开广告链接
 */
@EActivity(R.layout.activity_advert_content_info)
public class AdvertContentInfoActivity extends SlideBaseActivity {
    public static final String EXTRA_ADVERT_ID = "advertId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    @ViewById
    WebView webView;

    /**
     * Targets the generated subclass so view injection runs; a context that is not an Activity
     * needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context, String advertId, String title, String url) {
        Intent intent = new Intent(context, AdvertContentInfoActivity_.class);
        intent.putExtra(EXTRA_ADVERT_ID, advertId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @AfterViews
    void init() {
        setCustomTitle(getIntent().getStringExtra(EXTRA_TITLE));
        closeView.setOnClickListener(new FinishOnClickListener(this));
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on so that script-driven pages and their local
        // storage work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new AdvertWebChromeClient(this, this));
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        // The progress is shown before loadUrl, so it covers the whole load.
        showProgress("加载中...");
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
