/*
 * An activity that shows one web page under a mall title bar with cart, search and navigation
 * buttons. onCreate reads the start URL from the "url" intent extra, and init loads it once the
 * views are bound. Each link the page follows goes through shouldOverrideUrlLoading into loadWeb.
 * loadWeb decides per URL whether to add a token and expose the "contact" JavaScript bridge, then
 * records the bare URL in historyStack. Page scripts use the bridge to open more pages, start
 * payment, update the cart badge, set the title or ask for login. On later resumes the page is
 * told to refresh its data, or is given a changed token.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.PopupVerticalBtnsBean;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.mycircle.ChatActivity;
import com.ralmenix.smartcommunity.ui.widget.PullToRefreshLayout;
import com.ralmenix.smartcommunity.ui.widget.PullableWebView;
import com.ralmenix.smartcommunity.ui.widget.VerticalBtnsPopup;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.WebViewUtil;
import com.ralmenix.smartcommunity.util.link.LinkChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.LocationRequest;

@EActivity(R.layout.activity_web)
public class WebActivity extends SlideBaseActivity implements PullToRefreshLayout.OnRefreshListener, View.OnClickListener {

    static final String TAG = "WebActivity";

    @ViewById
    PullableWebView webView;

    /**
     * Bare URL last passed to loadWeb, without the token. It starts as the intent's "url" extra
     * and must be non-null by the time init runs, because init calls endsWith on it.
     */
    String currentUrl;
    /**
     * URLs visited in this activity, pushed by addUrlHistory; emptied by the page's clearHistory
     * call and again in onDestroy.
     */
    Stack<String> historyStack = new Stack<>();

    LinearLayout routeButton;
    TextView cartNum;
    LinearLayout searchButton;
    /**
     * Navigation drop-down built in initPopupWindow; it stays null until init runs, so onClick and
     * onDestroy check it first.
     */
    VerticalBtnsPopup mPopupWindow = null;

    /**
     * Last token sent to the page by onResume; it starts null, so the first comparison there
     * always sees a change.
     */
    private String currentToken;

    /**
     * Passed as button ids to PopupVerticalBtnsBean and matched in onClick's switch alongside the
     * R.id values of the title-bar views.
     */
    private static final int MENU_HOME = 0;
    private static final int MENU_MALL = 1;
    private static final int MENU_CIRCLE = 2;
    private static final int MENU_MESSAGE = 3;

    RelativeLayout cartButton;

    /**
     * True makes a later resume ask the page to reload its data; false makes it only send a token
     * that has changed.
     */
    private boolean refreshOnResume = true;
    /**
     * Makes the first onResume skip the page update, because init has only just loaded the page.
     */
    private boolean firstResume = true;

    /**
     * Pushes url unless the stack is non-empty and url equals currentUrl; the size test
     * short-circuits the equals call. Example: stack [a] with current a, then load a gives no
     * push, and load b gives [a, b]. currentUrl is updated in every case.
     */
    private void addUrlHistory(String url) {
        if (historyStack.size() == 0 || !currentUrl.equals(url)) {
            DebugLog.debug(TAG, "添加到访问记录:" + url);
            historyStack.push(url);
        }
        currentUrl = url;
    }

    /**
     * Callers pass a URI starting with "tel:", so the cut starts at 0 and the number is everything
     * after the prefix. For example "tel:12345" shows "12345" in the dialog, while the dial
     * listener receives the full URI.
     */
    private void handleTelUri(String telUri) {
        String tempUrl = telUri.substring(telUri.indexOf("tel:"));
        String phoneNumber = tempUrl.substring(tempUrl.indexOf("tel:") + 4);
        DebugLog.debug(TAG, "拨打电话uri:" + tempUrl);
        DialNumberClickListener tel = new DialNumberClickListener(this, telUri);
        DialogDismissListener dismiss = new DialogDismissListener(this);
        showConfirmDialog("提示", "是否拨打电话  " + phoneNumber, "拨打", tel, "取消", dismiss);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * Builds the navigation popup with a single Home button whose taps come back to onClick
     * through setBtnClickListener.
     */
    private void initPopupWindow() {
        List<PopupVerticalBtnsBean> list = new ArrayList<>();
        list.add(new PopupVerticalBtnsBean(MENU_HOME, R.drawable.popus_ic_home, "首页"));
        mPopupWindow = new VerticalBtnsPopup(mContext, 20, list);
        mPopupWindow.setBtnClickListener(this);
    }

    /**
     * CLEAR_TOP finishes any activities above an existing MainActivity_ instance instead of
     * stacking a new one; the tab index travels in "selected_tab".
     */
    private void showHomepage(int tab) {
        Intent intent = new Intent(mContext, MainActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("selected_tab", tab);
        startActivity(intent);

    }

    /**
     * One handler serves both the title-bar views (matched by R.id) and the popup buttons (matched
     * by the MENU_ ids).
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shopping_car:
                DebugLog.verbose(TAG, "点击了购物车");
                showUrl(LocationRequest.getLifePlateUrl("shopping_car.html"));
                break;
            case R.id.ib_search:
                showUrl(LocationRequest.getLifePlateUrl("search.html"));
                break;
            case R.id.routeButton:
                DebugLog.verbose(TAG, "点击了导航");
                if (mPopupWindow != null) {
                    // Drops the popup below the navigation button, raised by 6 pixels.
                    mPopupWindow.showAsDropDown(routeButton, 0, -6);
                }
                break;
            case MENU_HOME:
                DebugLog.verbose(TAG, "点击了 首页");
                showHomepage(3);
                break;
            case MENU_MALL:
                break;
            case MENU_CIRCLE:
                DebugLog.verbose(TAG, "点击了 圈子");
                showHomepage(0);
                break;
            case MENU_MESSAGE:
                DebugLog.verbose(TAG, "点击了 消息");
                showHomepage(3);
                break;
        }
    }

    private final class Contact {

        @JavascriptInterface
        public void alert(String title, String content) {
            DebugLog.debug(TAG, "alert:" + title + content);
            WebActivity.this.alert(title, content);
        }

        @JavascriptInterface
        public void showActivity(String url) {
            DebugLog.debug(TAG, "showActivity:" + url);
            WebActivity.this.showUrl(url);
        }

        @JavascriptInterface
        public void showAliPayActivity(String url) {
            DebugLog.debug(TAG, "showAliPayActivity:" + url);
            WebActivity.this.showAliPayUrl(url);
        }

        @JavascriptInterface
        public void showCart(int size) {
            DebugLog.debug(TAG, "showCart:" + size);
            // Stored so onResume can restore the badge later; unlike setCart, this path also makes
            // the cart button visible.
            LoginSession.unreadCount = size;
            WebActivity.this.showCart(size, true);
        }

        @JavascriptInterface
        public void hideCart() {
            WebActivity.this.hideCart();
        }

        @JavascriptInterface
        public void setTitle(String title) {
            DebugLog.debug(TAG, "setTitle:" + title);
            WebActivity.this.changeTitle(title);
        }

        @JavascriptInterface
        public void setCart(int size) {
            DebugLog.debug(TAG, "setCart:" + size);
            LoginSession.unreadCount = size;
            WebActivity.this.showCart(size, false);
        }

        @JavascriptInterface
        public void goBack(String url) {
            // Closes the whole activity; the url argument is not read.
            WebActivity.this.finish();
        }

        /**
         * Returns true and opens the login screen with "mustAuth" set when the token is empty or
         * equals the fixed string checked here; otherwise it returns false.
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
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        @JavascriptInterface
        public void clearHistory() {
            DebugLog.debug(TAG, "clearHistory:");
            historyStack.removeAllElements();
        }
    }


    /**
     * Runs after view injection. It adds the mall title bar to titleCustom and wires its buttons,
     * then sets up the WebView and loads currentUrl. The WebViewClient is set before the first
     * load so that every navigation goes through loadWeb.
     */
    @AfterViews
    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        View view = View.inflate(mContext, R.layout.title_bar_mall, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        titleCustom.addView(view, lp);
        routeButton = (LinearLayout) view.findViewById(R.id.routeButton);
        routeButton.setOnClickListener(this);
        cartButton = (RelativeLayout) view.findViewById(R.id.rl_shopping_car);
        cartButton.setOnClickListener(this);
        cartNum = (TextView) view.findViewById(R.id.tv_shopping_car_num);
        searchButton = (LinearLayout) view.findViewById(R.id.ib_search);
        searchButton.setOnClickListener(this);
        // Search is made visible only when the start page is hori_mall.html.
        if (currentUrl.endsWith("hori_mall.html")) {
            searchButton.setVisibility(View.VISIBLE);
        }
        initPopupWindow();
        webView.setWebViewClient(new ActivityPageClient());
        WebViewUtil.configureWebView(webView);
        // loadWeb then keeps or removes this registration depending on isOwnPage for the start
        // URL.
        webView.addJavascriptInterface(new Contact(), "contact");
        loadWeb(currentUrl);
        back.setOnClickListener(new WebActivityBackListener(this));
        webView.setWebChromeClient(new WebChromeConsoleClient(this));
    }

    /**
     * Returns early on a null or empty URL. Own pages load with the token added and the bridge
     * registered; for any other URL the bridge is removed before loading. History keeps the URL
     * without the token, so addUrlHistory compares bare addresses.
     */
    public void loadWeb(String url) {
        if (TextUtils.isEmpty(url)) {
            DebugLog.debug(TAG, "无网页地址");
            return;
        }
        // The token and the bridge reach only the life pages and the app's own pages.
        String webViewUrl = url;
        if (isOwnPage(url)) {
            webViewUrl = LocationRequest.buildTokenUrl(url, new String[0]);
            webView.addJavascriptInterface(new Contact(), "contact");
        } else {
            webView.removeJavascriptInterface("contact");
        }
        DebugLog.debug(TAG, "webViewUrl:" + webViewUrl);
        webView.loadUrl(webViewUrl);
        addUrlHistory(url);
    }

    /**
     * True for bundled asset pages, and for URLs that LinkChecker.isSameSite matches against the
     * life-plate address.
     */
    private static boolean isOwnPage(String url) {
        return url.startsWith("file:///android_asset/") || LinkChecker.isSameSite(url, LocationRequest.getLifePlateAddress());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here because the generated subclass sets the layout after this call, and that is
        // what triggers init, which needs the URL.
        currentUrl = getIntent().getStringExtra("url");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        historyStack.clear();
        // Closes an open popup so its window does not outlive the activity.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Example: after returning from login with refreshOnResume false and a new token "abc", the
     * page runs setToken('abc'). The badge is then reset from LoginSession.unreadCount, which
     * bridge calls may have changed while this screen was hidden.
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
                        // The token is placed inside single quotes in the script text.
                        webView.loadUrl("javascript:setToken('" + currentToken + "')");
                    }
                }
            }
        }
        if (cartNum != null) {
            cartNum.setText(String.valueOf(LoginSession.unreadCount));
        }
    }

    @UiThread
    public void alert(String title, String content) {
        showAlertDialog(title, content);
    }

    @UiThread
    public void changeTitle(String title) {
        setCustomTitle(title);
    }

    @UiThread
    public void hideCart() {
        cartButton.setVisibility(View.GONE);
    }

    @UiThread
    protected void showAliPayUrl(String url) {
        Intent intent = new Intent(mContext, AliPayActivity_.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * The count is always updated; show only decides whether to make the button visible as well,
     * and false never hides it.
     */
    @UiThread
    public void showCart(int size, boolean show) {
        cartNum.setText(String.valueOf(size));
        if (show) {
            cartButton.setVisibility(View.VISIBLE);
        }
    }

    @UiThread
    protected void showUrl(String url) {
        // Each requested page opens in a new WebActivity_ rather than in this WebView.
        Intent intent = new Intent(mContext, WebActivity_.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Disables the WebView while a page loads and enables it again when loading ends; it takes
     * over every navigation so that loadWeb's token and bridge rules apply.
     */
    private class ActivityPageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            webView.setEnabled(false);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            webView.setEnabled(true);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLog.debug(TAG, "页面加载href:" + url);
            // Phone links are handled by the dial dialog rather than by the WebView.
            if (url.startsWith("tel:")) {
                handleTelUri(url);
            } else {
                loadWeb(url);
            }
            // Returning true stops WebView from loading the URL itself, since loadWeb has already
            // started the load.
            return true;
        }
    }
}
