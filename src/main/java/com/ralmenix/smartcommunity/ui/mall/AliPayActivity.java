/*
 * Hosts a payment page in a PullableWebView opened with a "url" extra: onCreate reads the extra,
 * and init loads it once the views are bound. AliPayWebViewClient keeps navigation inside the
 * WebView and disables the view while a page loads. Page script can call
 * returnBut.clickOnAndroid(), which opens the homepage on tab 1 and then the orders list above it.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.myorders.MyOrdersActivity_;
import com.ralmenix.smartcommunity.ui.widget.PullToRefreshLayout;
import com.ralmenix.smartcommunity.ui.widget.PullableWebView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.WebViewUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_web)
public class AliPayActivity extends SlideBaseActivity implements PullToRefreshLayout.OnRefreshListener {
    private static final String TAG = "AliPayActivity";
    private String url;
    @ViewById
    PullableWebView webView;

    /**
     * Bridge that init registers under the name returnBut, so page script reaches clickOnAndroid
     * through that name.
     */
    private final class AliPayJsInterface {
        @JavascriptInterface
        public void clickOnAndroid() {
            DebugLog.verbose(AliPayActivity.TAG, "clickOnAndroid被调用");
            // The homepage is started first so that the orders screen, started next, lands on top
            // of it.
            AliPayActivity.this.showHomepage(1);
            AliPayActivity.this.startActivity(new Intent(AliPayActivity.this.mContext, MyOrdersActivity_.class));
        }
    }

    private class AliPayWebViewClient extends WebViewClient {
        private AliPayWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLog.debug(AliPayActivity.TAG, "页面加载href:" + url);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The view stays disabled from the start of a page load until onPageFinished
            // re-enables it.
            AliPayActivity.this.webView.setEnabled(false);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AliPayActivity.this.webView.setEnabled(true);
        }
    }

    /**
     * Opens MainActivity_ with the tab index in the "selected_tab" extra; clickOnAndroid passes 1.
     */
    private void showHomepage(int selected_tab) {
        Intent intent = new Intent(this.mContext, MainActivity_.class);
        intent.addFlags(67108864);
        intent.putExtra("selected_tab", selected_tab);
        startActivity(intent);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    @AfterViews
    public void init() {
        setCustomTitle("支付");
        // The client is set before the first load so the first page already goes through
        // AliPayWebViewClient.
        this.webView.setWebViewClient(new AliPayWebViewClient());
        WebViewUtil.configureWebView(this.webView);
        this.webView.addJavascriptInterface(new AliPayJsInterface(), "returnBut");
        loadWeb(this.url);
    }

    public void loadWeb(String webViewUrl) {
        DebugLog.debug(TAG, "webViewUrl:" + webViewUrl);
        this.webView.loadUrl(webViewUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init loads this.url, so the extra must be read here before init runs; a missing extra
        // leaves url null.
        this.url = getIntent().getStringExtra("url");
    }
}
