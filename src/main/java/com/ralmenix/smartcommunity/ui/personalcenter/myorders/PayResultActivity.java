/*
 * Shows the page whose address arrives in the starting intent, in a WebView with JavaScript
 * enabled and its own WebViewClient.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.myorders;

import android.webkit.WebView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 支付结果页：在网页中显示传入的支付结果地址
 */
@EActivity(R.layout.activity_pay_result)
public class PayResultActivity extends SlideBaseActivity {
    public static final String EXTRA_URL = "url";

    @ViewById
    WebView webView;

    @AfterViews
    void init() {
        setCustomTitle("支付结果");
        back.setOnClickListener(new PayResultBackClickListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PayResultWebViewClient(this));
        // The caller must put the address under EXTRA_URL. Because init runs after the views are
        // bound, webView is already set here.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
