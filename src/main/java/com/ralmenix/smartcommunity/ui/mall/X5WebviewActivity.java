package com.ralmenix.smartcommunity.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.util.WebViewUtil;

/**
 * Hosts one WebView page opened through startWithType or startWithRefresh. Extras that the chosen
 * starter does not set keep their defaults.
 */
public class X5WebviewActivity extends AbstractHoriActivity implements View.OnClickListener {
    private WebView webView;
    private String url;
    private String reqId;
    private int type;  //类型
    private int action;
    private boolean adReported;

    private ImageView backView;
    private ImageView shareView;
    private ImageView refreshView;
    private TextView titleView4;

    private boolean allowRefresh = true;
    private boolean showLoading = true;
    private boolean isFromBackground;


    /**
     * Walks back through the WebView history first and closes the screen only when no history is
     * left.
     */
    public void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_x5_webview;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return BaseContract.Presenter.NO_OP;
    }

    /**
     * The hardware back key takes the same path as the toolbar back icon.
     */
    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_nav_:
                goBackOrFinish();
                break;

            case R.id.iv_refresh_webview: {
                webView.reload();
            }

        }
    }

    @Override
    protected void initData() {
        final Intent intent = getIntent();
        // Ad reporting only applies when type is 1. For any other value reqId stays null, so
        // onPageFinished never reports.
        type = intent.getIntExtra("type", 0);
        if (type == 1) {
            reqId = intent.getStringExtra("reqId");
            action = intent.getIntExtra("action", 0);
        }
    }

    @Override
    protected void initView() {
        hideToolbar();
        webView = (WebView) findViewById(R.id.x5_webview);
        backView = (ImageView) findViewById(R.id.iv_left_nav_);
        titleView4 = (TextView) findViewById(R.id.tv_webview_title);
        backView.setOnClickListener(this);
        shareView = (ImageView) findViewById(R.id.iv_share_webview);
        refreshView = (ImageView) findViewById(R.id.iv_refresh_webview);
        shareView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        // The client is attached before loadUrl so the first page's start and finish callbacks
        // reach it.
        WebViewUtil.configureWebView(webView);
        webView.setWebViewClient(new PageWebViewClient());
        url = getIntent().getStringExtra("url");
        allowRefresh = getIntent().getBooleanExtra("allowRefresh", true);
        showLoading = getIntent().getBooleanExtra("showLoading", true);
        // This only hides the button. The default of true keeps it visible for startWithType
        // callers.
        if (!allowRefresh) {
            refreshView.setVisibility(View.GONE);
        }
        // A null or empty url loads nothing, and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

    }

    @Override
    protected void onActivityDestroy() {
        super.onActivityDestroy();
    }

    class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This pairs with showLoading in onPageStarted. Both are skipped together when
            // showLoading is false, so they stay balanced.
            if (showLoading) {
                onFinish();
            }
            titleView4.setText(view.getTitle());
            // report the ad page view only once per request
            if (type == 1 && !TextUtils.isEmpty(reqId) && !adReported) {
                reportShareCount(reqId, 4);
                // The flag is set after the call, so later onPageFinished calls in this screen
                // skip the report, including reloads and followed links.
                adReported = true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (showLoading) {
                showLoading();
            }

        }

    }

    /**
     * Leaves allowRefresh and showLoading at their true defaults. Passing isFromBackground as true
     * sends the task to the back right after creation.
     */
    public static void startWithType(Context context, String url, int type, String reqId, boolean isFromBackground) {
        Intent intent = new Intent(context, X5WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("reqId", reqId);
        intent.putExtra("isFromBackground", isFromBackground);
        context.startActivity(intent);
    }

    /**
     * Sets no type, so type defaults to 0 and this page never reports an ad count.
     */
    public static void startWithRefresh(Context context, String url, boolean allowRefresh, boolean showLoading) {
        Intent intent = new Intent(context, X5WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("allowRefresh", allowRefresh);
        intent.putExtra("showLoading", showLoading);
        context.startActivity(intent);
    }

    @Override
    public void initContent(@Nullable Bundle savedInstance) {
        super.initContent(savedInstance);
        isFromBackground = getIntent().getBooleanExtra("isFromBackground", false);
        // The true argument lets this work even when the activity is not the task root. The task
        // is moved back, not finished.
        if (isFromBackground) {
            moveTaskToBack(true);
        }
    }

    /**
     * The org serial is read at report time, so it follows the org selected now, not the one
     * selected when the page opened.
     */
    private void reportShareCount(String reqId, int action) {
        MerchantApp.getInstance().getUums().reportAppStAdCount(reqId, action, VdoorManager.getSelectedOrgSerial());

    }



}
