/*
 * Shows the new-user room-binding guide, an H5 page, in a WebView and reports whether the user
 * finished it. startBindRoomGuideActivity counts calls in preferences and opens the guide for a
 * result only while fewer than MAX_SHOW_TIMES calls have been counted. onCreate builds the page
 * URL before super.onCreate, because the view setup that follows calls afterViews, which loads
 * mUrl. GuideWebViewClient keeps every navigation inside the WebView and shows progress while a
 * page loads. The page calls back through the "contact" JavaScript object to close with RESULT_OK
 * or to open CloudIntercomActivity.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.personalcenter.housemanage.CloudIntercomActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.WebViewUtil;
import com.ralmenix.smartcommunity.uums.UUMS;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.LocationRequest;

/***
 * 绑定房号指引Activity；新手指引H5 页面
 */
@EActivity(R.layout.activity_bind_room_guide)
public class BindRoomGuideActivity extends BaseInjectActivity {
    /**
     * Boolean extra; when it is true, the guide URL gets the query pushToHouseManager=1.
     */
    public static final String INTENT_KEY_NEED_TO_CLOUD_INTERCOM = "Intent_key_need_to_Cloud_Intercom";
    /**
     * Preference counter of calls to startBindRoomGuideActivity, compared against MAX_SHOW_TIMES.
     */
    private static final String SP_KEY_SHOW_TIMES = "sharepreference_key_show_times";
    private static final int MAX_SHOW_TIMES = 1;
    public static final int REQUEST_CODE = 105;
    private static final String TAG = BindRoomGuideActivity.class.getSimpleName();
    @ViewById(R.id.webView)
    WebView webView;
    /**
     * Full guide URL, set in onCreate and loaded by afterViews.
     */
    private String mUrl;

    Button mBTN_other_method;

    UUMS mUUMS = MerchantApp.getInstance().getUums();

    /**
     * Adds the title bar button layout to titleCustom and labels its first button "去绑定" (go bind).
     * A tap goes to BindRoomGuideOpenIntercomListener.
     */
    private void initTitleButton() {
        View more = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(more);
        mBTN_other_method = (Button) findViewById(R.id.btn_one);
        mBTN_other_method.setText("去绑定");
        mBTN_other_method.setOnClickListener(new BindRoomGuideOpenIntercomListener(this));
    }

    @AfterViews
    public void afterViews() {
        setCustomTitle("新手指引");
        // The result stays cancelled unless the page calls goBack.
        setResult(RESULT_CANCELED);
        webView.setWebViewClient(new GuideWebViewClient());
        WebViewUtil.configureWebView(webView);
        // The page reaches this object as the global "contact", for example contact.goBack().
        webView.addJavascriptInterface(new Contact(), "contact");
        loadWeb(mUrl);
    }

    private void loadWeb(String mUrl) {
        DebugLog.debug(TAG, "loadingUrl:" + mUrl);
        webView.loadUrl(mUrl);
    }

    private class GuideWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            DebugLog.error(TAG, "onPageFinished , url : " + url);
            hidProgress();
            // Re-enables the WebView that onPageStarted disabled.
            webView.setEnabled(true);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // No progress dialog is shown for an activity that is already finishing.
            if (isFinishing()) {
                return;
            }
            DebugLog.error(TAG, "--onPageStarted()--, url : " + url);
            showProgress("加载中");
            webView.setEnabled(false);
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            DebugLog.error(TAG, "onReceivedError");
            super.onReceivedError(view, request, error);
        }

        /**
         * 捕获处理网址跳转
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLog.debug(TAG, "页面加载href:" + url);
            // Every link is logged and loaded through loadWeb in this WebView. Returning true
            // tells the WebView not to load it a second time itself, and the new load fires
            // onPageStarted again.
            loadWeb(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            DebugLog.error(TAG, "onReceivedError, errorCode : " + errorCode + ", failingUrl : "
                    + failingUrl + ", description : " + description);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }


    /**
     * 供 H5 页面调用的 JS 接口
     */
    private final class Contact {
        @JavascriptInterface
        public void goBack() {
            // goBack is the only path that reports RESULT_OK to the caller.
            setResult(RESULT_OK);
            finish();
        }

        @JavascriptInterface
        public void pushToHouseManager() {
            CloudIntercomActivity.launch(mContext);
            // Closing after opening the intercom screen leaves the result cancelled.
            finish();
        }

        @JavascriptInterface
        public void webJsMethod(String jsMethodName, String params) {
            // Generic bridge entry: only the name pushToHouseManager is acted on, and params is
            // ignored; other names do nothing.
            if (TextUtils.equals("pushToHouseManager", jsMethodName)) {
                pushToHouseManager();
            }
        }
    }

    /***
     * 启动一个绑定房号指引Activity, 只显示 {@value #MAX_SHOW_TIMES} 次。
     * @param activity  当前 activity
     * @param jumpToCloudIntercom 是否需要打开绑定后直接跳转云对讲
     * @return true 显示指引 false 不显示
     */
    public static boolean startBindRoomGuideActivity(BaseActivity activity, boolean jumpToCloudIntercom) {
        // The count is written back, incremented, before the check, so it grows on every call. The
        // first call reads 0, stores 1 and shows the guide; the next reads 1, stores 2 and returns
        // false.
        int show_times = PreferenceUtil.getInt(activity, SP_KEY_SHOW_TIMES, 0);
        DebugLog.verbose(TAG, "展示次数" + show_times);
        PreferenceUtil.putInt(activity, SP_KEY_SHOW_TIMES, show_times + 1);
        if (show_times >= MAX_SHOW_TIMES) {
            return false;
        }
        // Starts the BindRoomGuideActivity_ subclass, which binds the views, and expects a result
        // under REQUEST_CODE.
        activity.startActivityForResult(new Intent(activity, BindRoomGuideActivity_.class)
                .putExtra(INTENT_KEY_NEED_TO_CLOUD_INTERCOM, jumpToCloudIntercom), REQUEST_CODE);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.debug(TAG, "--onActivityResult --" + requestCode + "　result " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started from here are passed to BindTalkbackController after the
        // base handling.
        BindTalkbackController.handleActivityResult(this, requestCode, resultCode, data, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the result is cancelled even if the page never loads.
        setResult(RESULT_CANCELED);
        boolean jumpToCloudIntercom = getIntent().getBooleanExtra(INTENT_KEY_NEED_TO_CLOUD_INTERCOM, false);
        // For example, with the flag set the relative path becomes
        // homePage/bind_guide.html?pushToHouseManager=1 before LocationRequest turns it into the
        // full H5 URL.
        mUrl = LocationRequest.getCtmsH5Url(this, "homePage/bind_guide.html" + (jumpToCloudIntercom ? "?pushToHouseManager=1" : ""));
        super.onCreate(savedInstanceState);
    }
}
