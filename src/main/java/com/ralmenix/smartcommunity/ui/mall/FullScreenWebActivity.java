/*
 * Full-screen web screen that works out its start URL from the "url" and "command" extras in
 * onCreate. In init it wires the WebView client, a Baidu stats bridge, a console chrome client and
 * the "contact" script bridge, then loads that URL. Through Contact, page script can open more
 * instances of this screen, close it, share a poster image or send stats. FullScreenWebViewClient
 * keeps navigation in the view, shows progress while pages load, and swaps in a bundled error page
 * when the start URL fails. Later resumes ask the page to refresh, and results from pickers,
 * permissions and the share SDK go to helper classes.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alipay.mobile.framework.service.annotation.UpdateDeviceInfo;
import com.baidu.mobstat.StatService;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.WebUploadHelper;
import com.ralmenix.smartcommunity.model.bean.ShareBean;
import com.ralmenix.smartcommunity.model.bean.UrlBean;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.widget.PullableWebView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.PermissionHelper;
import com.ralmenix.smartcommunity.util.ShareBonusPoster;
import com.ralmenix.smartcommunity.util.WebViewUtil;
import com.ralmenix.smartcommunity.util.share.ShareHelper;
import com.ralmenix.smartcommunity.util.share.SocialShareKit;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.LocationRequest;

@EActivity(R.layout.activity_fullscreen_web)
public class FullScreenWebActivity extends SlideBaseActivity {
    /**
     * These are the extra keys, but onCreate and the launchers in this class use the same literal
     * strings instead of the constants.
     */
    public static final String COMMAND = "command";
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    /**
     * Last token pushed to the page through setToken; it starts null, so the first non-null token
     * read in onResume counts as new.
     */
    private String currentToken;
    /**
     * Start URL after onCreate has rewritten it. loadWeb does not update it, so the error
     * callbacks react only to failures of this URL.
     */
    String currentUrl;
    /**
     * Lets onResume skip the first resume, because init already loads the page.
     */
    private boolean firstResume = true;
    /**
     * Taken from the runtime class, so instances of the generated FullScreenWebActivity_ log under
     * that subclass's name.
     */
    final String TAG = getClass().getSimpleName();
    @ViewById
    PullableWebView webView;
    /**
     * Set true here; it makes onResume choose refreshData() over the token check.
     */
    private boolean refreshOnResume = true;

    final class Contact {
        private Contact() {
        }

        @JavascriptInterface
        public void showActivity(String url, String title) {
            DebugLog.debug(FullScreenWebActivity.this.TAG, "showActivity:" + url);
            // isFastDoubleClick drops a second rapid call, so one tap in the page does not open
            // two screens.
            if (!FullScreenWebActivity.this.isFastDoubleClick()) {
                FullScreenWebActivity.this.showUrl(url, title);
            }
        }

        @JavascriptInterface
        public void showActivity(String url) {
            DebugLog.debug(FullScreenWebActivity.this.TAG, "showActivity:" + url);
            if (!FullScreenWebActivity.this.isFastDoubleClick()) {
                // Same as the two-argument form, with an empty title.
                FullScreenWebActivity.this.showUrl(url, "");
            }
        }

        @JavascriptInterface
        public void goBack() {
            FullScreenWebActivity.this.finish();
        }

        /**
         * Dispatches on the trimmed command: "share" and "showNormalWebView" pass jsonData on, and
         * "baiduStatistics" posts it to the UI thread. A null command or any other value does
         * nothing; for example, " share " still matches after trimming.
         */
        @JavascriptInterface
        public void webJsMethod(String command, String jsonData) {
            DebugLog.error(FullScreenWebActivity.this.TAG, "command : " + command + "; jsonData : " + jsonData);
            if (command == null) {
                return;
            }
            if ("share".equals(command.trim())) {
                FullScreenWebActivity.this.showShare(jsonData);
            } else if ("showNormalWebView".equals(command.trim())) {
                // The command is passed along so that the new screen's onCreate sees it and leaves
                // its URL without the token wrapping.
                FullScreenWebActivity.this.skipToNormalWebView(command, jsonData);
            } else if ("baiduStatistics".equals(command.trim())) {
                DebugLog.error(FullScreenWebActivity.this.TAG, "--- 执行到百度统计接口 ---");
                FullScreenWebActivity.this.runOnUiThread(new FullScreenContactRunnable(this, jsonData));
            }
        }
    }

    private class FullScreenWebViewClient extends WebViewClient {
        private FullScreenWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLog.debug(FullScreenWebActivity.this.TAG, "页面加载href:" + url);
            // Routing through loadWeb skips empty URLs, and returning true keeps the link in this
            // view.
            FullScreenWebActivity.this.loadWeb(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Nothing happens once the activity is finishing, so a closing screen does not show a
            // progress dialog.
            if (!FullScreenWebActivity.this.isFinishing()) {
                DebugLog.error(FullScreenWebActivity.this.TAG, "--onPageStarted()--, url : " + url);
                FullScreenWebActivity.this.showProgress("加载中");
                // The view stays disabled until onPageFinished, which also hides the progress
                // shown here.
                FullScreenWebActivity.this.webView.setEnabled(false);
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            DebugLog.error(FullScreenWebActivity.this.TAG, "onPageFinished , url : " + url);
            FullScreenWebActivity.this.hidProgress();
            FullScreenWebActivity.this.webView.setEnabled(true);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            DebugLog.error(FullScreenWebActivity.this.TAG, "onReceivedError");
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            DebugLog.error(FullScreenWebActivity.this.TAG, "onReceivedError, errorCode : " + errorCode + ", failingUrl : " + failingUrl + ", description : " + description);
            // Only a failure of the start URL replaces the page with the bundled error page;
            // failures of other resources get the default handling.
            if (failingUrl.equals(FullScreenWebActivity.this.currentUrl)) {
                FullScreenWebActivity.this.loadFailtUrl(errorCode);
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        @TargetApi(21)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            String reqUrl = request.getUrl().toString();
            DebugLog.error(FullScreenWebActivity.this.TAG, "onReceivedHttpError, reqUrl : " + reqUrl + ", currentUrl : " + FullScreenWebActivity.this.currentUrl);
            // The same rule applies to HTTP errors on API 21 and up: when the request URL matches
            // currentUrl, its status code goes to loadFailtUrl, so a 404 on the start page shows
            // the error page.
            if (reqUrl.equals(FullScreenWebActivity.this.currentUrl)) {
                FullScreenWebActivity.this.loadFailtUrl(errorResponse.getStatusCode());
            } else {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        }
    }

    final void jsIsSharesuccess() {
        this.webView.loadUrl("javascript:isSharesuccess()");
    }

    /**
     * Builds a poster image from the award name and picture URL, then opens a share panel for
     * WeChat, WeChat Moments and QQ. A null bean or a null bitmap ends the method without any
     * message. The fufen total and the activity id are handed to FullScreenShareListener.
     */
    private void shareing(ShareBean shareBean) {
        if (shareBean != null) {
            Bitmap bitmap = ShareBonusPoster.createShareImage(this, shareBean.getAwardName(), shareBean.getPicOriginalUrl());
            int fufen = shareBean.getTotalFufen();
            String bonusId = shareBean.getFufenActivityId();
            if (bitmap != null) {
                ShareHelper.shareBitmapWithTitleAndText(this, bitmap, new FullScreenShareListener(this, fufen, bonusId), "分享至", "分享后点击\"返回联享家\"才能领取福分哟", SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ);
            }
        }
    }

    @Click({2131297054, 2131297055})
    void clickOpts(View view) {
        // The back and close buttons both finish this screen.
        switch (view.getId()) {
            case R.id.imgBtn_back /*2131297054*/:
                finish();
                return;
            case R.id.imgBtn_close /*2131297055*/:
                finish();
                return;
            default:
                return;
        }
    }

    @AfterViews
    public void init() {
        StatService.bindJSInterface(this.mContext, this.webView);
        this.webView.setWebViewClient(new FullScreenWebViewClient());
        WebViewUtil.configureWebView(this.webView);
        this.webView.addJavascriptInterface(new Contact(), "contact");
        this.webView.setWebChromeClient(new ConsoleLogChromeClient(this, this.mContext));
        // This load runs last in init, so the first page starts with the client, both bridges and
        // the chrome client already in place. A null or empty currentUrl loads nothing.
        loadWeb(this.currentUrl);
    }

    void loadFailtUrl(int errorCode) {
        // Loads a page bundled in the app's assets in place of the failed one.
        loadWeb("file:///android_asset/html5/loading/notFount.htm");
    }

    public void loadWeb(String webViewUrl) {
        // TextUtils.isEmpty covers both null and empty strings, so neither reaches loadUrl.
        if (TextUtils.isEmpty(webViewUrl)) {
            DebugLog.debug(this.TAG, "无网页地址");
            return;
        }
        DebugLog.debug(this.TAG, "loadingUrl:" + webViewUrl);
        this.webView.loadUrl(webViewUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 needs no returned data. Request 2 needs a URI from data: a null URI shows a
        // toast, and null data does nothing. Any other case, including codes 1 or 2 without
        // RESULT_OK, goes to SocialShareKit.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            WebUploadHelper.handlePickResult(this.mContext, true, null);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                Log.d(this.TAG, "uri=" + uri);
                if (uri != null) {
                    WebUploadHelper.handlePickResult(this.mContext, false, uri);
                } else {
                    Toast.makeText(this, "获取数据为空", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            SocialShareKit.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitle();
        Intent intent = getIntent();
        this.currentUrl = intent.getStringExtra("url");
        String command = intent.getStringExtra("command");
        if (this.currentUrl != null) {
            // A value that does not start with "http" is passed to LocationRequest.getMmsUrl; for
            // example, "html5/x.htm" is rewritten there before the host check below.
            if (!this.currentUrl.startsWith("http")) {
                this.currentUrl = LocationRequest.getMmsUrl(this.mContext, this.currentUrl);
            }
            // Token wrapping applies only when no command was passed and the host matches. Pages
            // opened by skipToNormalWebView carry a command, so they keep their URL as given.
            if (command == null && isMmsHost(this.currentUrl)) {
                this.currentUrl = LocationRequest.buildTokenUrl(this.currentUrl);
            }
            DebugLog.error(this.TAG, "currentUrl = " + this.currentUrl);
        }
    }

    private boolean isMmsHost(String url) {
        // Compares hosts case-insensitively with the host of LocationRequest.getMmsUrl called with
        // an empty path; a URL with no host gives false.
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(LocationRequest.getMmsUrl(this.mContext, "")).getHost());
    }

    @Override
    protected void onDestroy() {
        // WebViewUtil tears down the WebView before the superclass finishes destroying the
        // activity.
        WebViewUtil.destroyWebView(this.webView);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        DebugLog.error(this.TAG, "--- onPause ---");
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 3 is the permission request whose result WebUploadHelper handles; other
        // codes reach only the superclass.
        if (requestCode == 3) {
            WebUploadHelper.handlePermissionResult(this.mContext);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSoftKeyboard();
        // The first resume follows init's own load, so nothing is sent then. Later resumes call
        // the page's refreshData(), or, when refreshOnResume is false, push a changed token
        // through setToken.
        if (this.firstResume) {
            this.firstResume = false;
        } else if (this.refreshOnResume) {
            if (this.webView != null) {
                this.webView.loadUrl("javascript:refreshData()");
            }
        } else {
            String newToken = MerchantApp.getInstance().getUums().getToken();
            // Compared with the last pushed token, so setToken runs only when the token has
            // changed.
            if (!newToken.equals(this.currentToken)) {
                this.currentToken = newToken;
                if (this.webView != null) {
                    // The token is placed between single quotes inside the script string.
                    this.webView.loadUrl("javascript:setToken('" + this.currentToken + "')");
                }
            }
        }
    }

    @UiThread
    protected void showShare(String webData) {
        // Parsing happens before the permission check; shareing returns early if parsing gave
        // null.
        ShareBean shareBean = (ShareBean) GsonUtil.fromJson(webData, ShareBean.class);
        // A null result from checkPermission2 lets sharing go ahead; any other result shows the
        // storage permission explanation instead.
        if (PermissionHelper.checkPermission2(this, "android.permission.WRITE_EXTERNAL_STORAGE") == null) {
            shareing(shareBean);
        } else {
            MerchantApp.session.showPermissionTip(this, "使用读取手机存储权限说明", "用于选取图片");
        }
    }

    @UiThread
    protected void showUrl(String url, String title) {
        // Opens a new instance of this screen with only the URL, so its onCreate may add the
        // token; the title argument is not put in the intent.
        Intent intent = new Intent(this, FullScreenWebActivity_.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @UpdateDeviceInfo
    void skipToNormalWebView(String command, String jsonData) {
        // jsonData is parsed into a UrlBean; a null result opens nothing.
        UrlBean urlBean = (UrlBean) GsonUtil.fromJson(jsonData, UrlBean.class);
        if (urlBean != null) {
            String url = urlBean.getUrl();
            Intent intent = new Intent(this, FullScreenWebActivity_.class);
            intent.putExtra("url", url);
            intent.putExtra("command", command);
            startActivity(intent);
        }
    }
}
