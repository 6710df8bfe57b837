/*
 * Shows a web page with its title and address taken from the launching intent, and lets the page
 * call back through a JavaScript object named contact. Through that object the page can open
 * another address in a new instance of this activity, change the title, or close the screen. Back
 * steps through the WebView's history before finishing, while the close button finishes at once.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.widget.PullableWebView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.WebViewUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 第三方(集联)网页：标题和地址来自 intent，返回键先在网页内后退，关闭键直接结束
 */
@EActivity(R.layout.activity_web)
public class JiLianWebActivity extends SlideBaseActivity {

    static final String TAG = "JiLianWebActivity";

    @ViewById
    PullableWebView webView;

    String title;
    String currentUrl;

    private final class Contact {
        @JavascriptInterface
        public void showActivity(String url) {
            DebugLog.debug(TAG, "showActivity:" + url);
            JiLianWebActivity.this.showUrl(url);
        }

        @JavascriptInterface
        public void setTitle(String title) {
            JiLianWebActivity.this.changeTitle(title);
        }

        @JavascriptInterface
        public void goBack() {
            JiLianWebActivity.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves null; init then skips setting the title and loads nothing.
        title = getIntent().getStringExtra(WebActivity2.KEY_TITLE);
        currentUrl = getIntent().getStringExtra(WebActivity2.KEY_URL);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @AfterViews
    public void init() {
        if (!TextUtils.isEmpty(title)) {
            setCustomTitle(title);
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        WebViewUtil.configureWebView(webView);
        webView.addJavascriptInterface(new Contact(), "contact");
        back.setOnClickListener(new JiLianBackClickListener(this));
        closeView.setVisibility(View.VISIBLE);
        closeView.setOnClickListener(new JiLianFinishClickListener(this));
        if (!TextUtils.isEmpty(currentUrl)) {
            webView.loadUrl(currentUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // webView is null until the views are bound, so a back press before then just finishes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @UiThread
    public void changeTitle(String title) {
        setCustomTitle(title);
    }

    @UiThread
    protected void showUrl(String url) {
        // Only the url is passed, so the new screen has no title extra and its init skips
        // setCustomTitle unless the page calls setTitle.
        Intent intent = new Intent(mContext, JiLianWebActivity_.class);
        intent.putExtra(WebActivity2.KEY_URL, url);
        startActivity(intent);
    }
}
