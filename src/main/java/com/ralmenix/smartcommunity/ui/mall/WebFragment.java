/*
 * A fragment that shows a mall web page. It takes its start URL from the "url" argument set by
 * newInstance, and init loads it. loadWeb routes every followed link and adds user parameters and
 * the "contact" bridge only for own pages. Page scripts use the bridge to open pages in
 * WebActivity2_, ask for login, start a chat, share, send statistics or close the host activity;
 * share and statistics work is posted to the UI thread through runnables. A load error on the
 * current URL replaces the page with a bundled not-found page and drops that page from
 * historyStack.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.greenrobot.event.EventBus;

import com.baidu.mobstat.StatService;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.ActivityShareModel;
import com.ralmenix.smartcommunity.ui.BaseFragment;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.mycircle.ChatActivity;
import com.ralmenix.smartcommunity.ui.widget.PullToRefreshLayout;
import com.ralmenix.smartcommunity.ui.widget.PullableWebView;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.WebViewUtil;
import com.ralmenix.smartcommunity.util.link.LinkChecker;
import com.ralmenix.smartcommunity.util.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Stack;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.LocationRequest;

@EFragment(R.layout.activity_web)
public class WebFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {

    static final String TAG = "WebFragment";

    @ViewById
    PullableWebView webView;

    /**
     * Null until onCreate finds a "url" argument, then the bare URL from each loadWeb; the error
     * callbacks compare failing URLs against it.
     */
    String currentUrl;
    /**
     * Bare URLs pushed by addUrlHistory; cleared by the page's clearHistory, and popped by
     * loadFailtUrl to drop the error page.
     */
    Stack<String> historyStack = new Stack<>();

    private String currentToken;

    /**
     * True makes a later resume call the page's refreshData; false only pushes a changed token.
     */
    private boolean refreshOnResume = true;
    /**
     * Makes the first onResume do nothing, since init has just loaded the page.
     */
    private boolean firstResume = true;

    /**
     * Pushes url unless the stack is non-empty and url equals currentUrl. Example: stack [a] with
     * current a, then load a gives no push, and load b gives [a, b].
     */
    private void addUrlHistory(String url) {
        if (historyStack.size() == 0 || !currentUrl.equals(url)) {
            DebugLog.debug(TAG, "添加到访问记录:" + url);
            historyStack.push(url);
        }
        currentUrl = url;
    }

    /**
     * Returns the generated WebFragment_ subclass so injection and init run; onCreate reads back
     * the "url" argument stored here.
     */
    public static WebFragment_ newInstance(String url) {
        WebFragment_ fragment = new WebFragment_();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the page in a new WebActivity2_ screen rather than in this fragment.
     */
    @UiThread
    protected void showUrl(String url) {
        Intent intent = new Intent(mContext, WebActivity2_.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Like showUrl(String), but also passes the title extra to the new screen.
     */
    @UiThread
    protected void showUrl(String url, String title) {
        Intent intent = new Intent(mContext, WebActivity2_.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    final class Contact {
        final WebFragment fragment = WebFragment.this;

        @JavascriptInterface
        public void showActivity(String url) {
            DebugLog.debug(TAG, "showActivity:" + url);
            WebFragment.this.showUrl(url);
        }

        @JavascriptInterface
        public void showActivity(String url, String title) {
            DebugLog.debug(TAG, "showActivity:" + url);
            WebFragment.this.showUrl(url, title);
        }

        /**
         * 扩展：js协议
         */
        @JavascriptInterface
        public void showActivitySpecial(final String url, final String title, final int type, final String data) {
            DebugLog.debug(TAG, "showActivitySpecial(), url = " + url + ", title = " + title + ", type = " + type + ", data = " + data);
            // Assumes the fragment is still attached, since getActivity() is used to reach the UI
            // thread.
            getActivity().runOnUiThread(new SkipWebActivityRunnable(Contact.this, title, url, type, data));
        }

        @JavascriptInterface
        public void alert(String title, String content) {
            DebugLog.debug(TAG, "alert:" + title + content);
            WebFragment.this.alert(title, content);
        }

        /**
         * Accepted from page scripts but has no effect in the fragment.
         */
        @JavascriptInterface
        public void showCart(int size) {
        }

        @JavascriptInterface
        public void hideCart() {
        }

        @JavascriptInterface
        public void setTitle(String title) {
            DebugLog.debug(TAG, "setTitle:" + title);
        }

        /**
         * Returns true and opens login with "mustAuth" set when the token is empty or equals the
         * fixed string checked here; otherwise it returns false.
         */
        @JavascriptInterface
        public boolean needLogin(String token) {
            DebugLog.debug(TAG, "needLogin:" + token);
            if (TextUtils.isEmpty(token) || "00000000000000000000000000000000".equals(token)) {
                // 提示需要登录
                Intent intent = new Intent(mContext, LoginActivity_.class);
                intent.putExtra("mustAuth", true);
                startActivity(intent);
                return true;
            }
            return false;
        }

        @JavascriptInterface
        public void chatWith(String jid) {
            DebugLog.debug(TAG, "contactByJid:" + jid);
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("jid", jid);
            intent.putExtra("sneak", true);
            // setFlags replaces any earlier flags with CLEAR_TOP, then NEW_TASK is added.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        @JavascriptInterface
        public void clearHistory() {
            // Because currentUrl is kept, the next loadWeb pushes even a repeat of the current
            // URL.
            historyStack.removeAllElements();
        }

        @JavascriptInterface
        public void goBack(String message) {
            // Finishes the host activity, not just this fragment; message is not read.
            getActivity().finish();
        }

        @JavascriptInterface
        public void popToHomePage() {
            DebugLog.verbose(TAG, "--- 跳转到首页 ---");
            // A NameHolder with an empty name is posted for any subscriber on the default bus to
            // react to before the host activity closes.
            EventBus.getDefault().post(new ModelHolders.NameHolder(""));
            getActivity().finish();
        }

        /**
         * 执行某些操作
         */
        @JavascriptInterface
        public void webJsMethod(String cmd, String data) {
            DebugLog.error(TAG, "command : " + cmd + "; jsonData : " + data);
            if (cmd == null) {
                return;
            }
            if ("share".equals(cmd.trim())) {
                // 分享
                getActivity().runOnUiThread(new ShowShareRunnable(this, data));
            } else if ("showNormalWebView".equals(cmd.trim())) {
                // 普通网页命令，不做处理
            } else if ("baiduStatistics".equals(cmd.trim())) {
                // 百度统计
                DebugLog.error(TAG, "--- 执行到百度统计接口 ---");
                getActivity().runOnUiThread(new ControllerCallRunnable(this, data));
            }
        }

    }

    /**
     * Parses the share JSON into an ActivityShareModel and ends quietly if GsonUtil returns null.
     * Otherwise it opens the bottom share dialog with the model's title, subtitle, picture and
     * URL, offering WEIXIN, WEIXIN_CIRCLE and QQ.
     */
    final void showShare(String jsonStr) {
        ActivityShareModel shareModel = (ActivityShareModel) GsonUtil.fromJson(jsonStr, ActivityShareModel.class);
        if (shareModel == null) {
            return;
        }
        ShareHelper.shareWithBottomDialog(mContext, shareModel.getTitle(), shareModel.getSubTitle(), shareModel.getIndexPic(),
                shareModel.getUrl(), new WebFragmentShareListener(this), SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ);
    }

    @UiThread
    public void alert(String title, String content) {
        showAlertDialog(title, content);
    }

    /**
     * Binds the statistics JS interface, then sets the client before configuring and loading, so
     * the first navigation already goes through loadWeb. The bridge registered here is kept or
     * removed by loadWeb for the start URL.
     */
    @AfterViews
    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        // NOTE 百度统计JS回调接口
        StatService.bindJSInterface(mContext, webView);

        webView.setWebViewClient(new FragmentPageClient());
        WebViewUtil.configureWebView(webView);
        webView.addJavascriptInterface(new Contact(), "contact");
        loadWeb(currentUrl);
        webView.setWebChromeClient(new WebChromeLogClient(this));
    }

    /**
     * Returns early when the URL is null or empty, including when no argument was given. Own pages
     * load with user parameters from buildUserUrl and the bridge registered; other URLs load as
     * they are, with the bridge removed. History records the URL without the parameters.
     */
    public void loadWeb(String url) {
        if (TextUtils.isEmpty(url)) {
            DebugLog.debug(TAG, "无网页地址");
            return;
        }
        // The user's parameters and the bridge reach only the mall, the H5 server and the app's own pages.
        String webViewUrl = url;
        if (isOwnPage(url)) {
            webViewUrl = LocationRequest.buildUserUrl(url);
            webView.addJavascriptInterface(new Contact(), "contact");
        } else {
            webView.removeJavascriptInterface("contact");
        }
        DebugLog.debug(TAG, "webViewUrl:" + webViewUrl);
        webView.loadUrl(webViewUrl);
        addUrlHistory(url);
    }

    /**
     * True for bundled asset pages, and for URLs that isSameSite matches against the "mms" or
     * "ctmsH5" server address.
     */
    private static boolean isOwnPage(String url) {
        return url.startsWith("file:///android_asset/") || LinkChecker.isSameSite(url, LocationRequest.getServerUrl("mms"))
                || LinkChecker.isSameSite(url, LocationRequest.getServerUrl("ctmsH5"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments currentUrl stays null, and loadWeb in init then loads nothing.
        if (getArguments() != null) {
            currentUrl = getArguments().getString("url");
        }
    }

    /**
     * Example: with refreshOnResume false and a token changed from null to "abc", the page runs
     * setToken('abc'); an unchanged token sends nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            if (refreshOnResume) {
                if (webView != null) {
                    webView.loadUrl("javascript:refreshData()");
                }
            } else {
                String newToken = MerchantApp.getInstance().getUums().getToken();
                if (!newToken.equals(currentToken)) {
                    currentToken = newToken;
                    if (webView != null) {
                        webView.loadUrl("javascript:setToken('" + currentToken + "')");
                    }
                }
            }
        }
    }

    /**
     * Shows a progress dialog while a page loads. It replaces the page with the not-found page
     * when the current URL fails, and leaves failures of other requests to the default handling.
     */
    private class FragmentPageClient extends WebViewClient {

        @Override
        @TargetApi(21)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            String reqUrl = request.getUrl().toString();
            DebugLog.error(TAG, "onReceivedHttpError, reqUrl : " + reqUrl);
            // Only a failure of the URL in currentUrl triggers the fallback; other failed requests
            // go to the default handler.
            if (reqUrl.equals(currentUrl)) {
                // NOTE 错误状态码
                loadFailtUrl(errorResponse.getStatusCode());
            } else {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            DebugLog.error(TAG, "onReceivedError");
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            DebugLog.error(TAG, "onReceivedError, errorCode : " + errorCode + ", failingUrl : " + failingUrl + ", description : " + description);
            if (failingUrl.equals(currentUrl)) {
                loadFailtUrl(errorCode);
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows no progress dialog once the host activity is finishing.
            if (getActivity().isFinishing()) {
                return;
            }
            showProgress("加载中");
            webView.setEnabled(false);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hidProgress();
            webView.setEnabled(true);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLog.debug(TAG, "页面加载href:" + url);
            loadWeb(url);
            // Returning true stops WebView from loading the URL itself, since loadWeb has already
            // started the load.
            return true;
        }
    }

    /**
     * errorCode is not read. Example: current page a fails with stack [a]. loadWeb pushes the
     * not-found page, giving [a, notFount], and the pop restores [a], while currentUrl stays the
     * error page.
     */
    void loadFailtUrl(int errorCode) {
        loadWeb("file:///android_asset/html5/loading/notFount.htm");
        historyStack.pop();
    }
}
