/*
 * Hosts a web-based shopping page in a PullableWebView, with a native header for search, cart and
 * personal center. onCreateView builds the view tree once and keeps it in rootView. Each onResume
 * gets the page address from LocationRequest and reloads only when the address or the user token
 * has changed. Links in the page, and calls from its JavaScript through the Contact bridge, open
 * more pages in WebActivity_, ask for login, update the cart badge or launch other apps. The cart
 * count is kept in LoginSession.unreadCount so the badge can be restored on resume.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.constant.Global;
import com.ralmenix.smartcommunity.ui.BaseFragment;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.mall.WebActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.PersonalCenterActivity_;
import com.ralmenix.smartcommunity.ui.widget.PullToRefreshLayout;
import com.ralmenix.smartcommunity.ui.widget.PullableWebView;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.util.UiUtils;
import com.ralmenix.smartcommunity.util.LocationRequest;

public class MallFragment extends BaseFragment implements View.OnClickListener{

    private final String TAG = MallFragment.class.getSimpleName();

    RelativeLayout mRL_MallPersonalCenter;
    
    RelativeLayout mRL_MallHint;
    
    TextView mTV_mallTitle = null;

    TextView mTV_normalTitle = null;

    RelativeLayout mRL_MallTitle;

    RelativeLayout cartButton;

    TextView cartNum;

    TextView mTV_MallHintNum;

    TextView mTV_Num;

    LinearLayout searchButton;

    View rootView;

    private PullableWebView webView;

    RelativeLayout emptyView;

    TextView title;

    private List<String> mTitleList = null;

    /**
     * Token used for the last load; loadWeb compares against it to decide whether a different user
     * needs the page reloaded.
     */
    private String currentUserToken = "";

    /**
     * Address found by the last initWebView call; it is null until the first onResume.
     */
    private String homePageUrl = null;

    public static MallFragment newInstance() {
        return new MallFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept when the view is recreated. A View can have only one parent, so it is
        // detached from the old container before being returned; otherwise adding it again would
        // throw IllegalStateException.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_mall, container, false);
            webView = (PullableWebView) rootView.findViewById(R.id.webView);
            emptyView = (RelativeLayout) rootView.findViewById(R.id.emptyView);
            // Setup runs only on the first inflation. initMallTitle must come before selectTitle,
            // which reads mRL_MallTitle.
            initMallTitle();
            setupWebView();
            initTempTitle();
            selectTitle();
        }

        return rootView;
    }

    /**
     * Called only from the first onCreateView, before onResume has set homePageUrl, so there it
     * takes the GONE branch.
     */
    private void selectTitle() {
        if (TextUtils.isEmpty(homePageUrl)) {
            mRL_MallTitle.setVisibility(View.GONE);
        } else {
            mRL_MallTitle.setVisibility(View.VISIBLE);
        }
    }

    private void initMallTitle() {
        mTV_mallTitle = (TextView) rootView.findViewById(R.id.tv_mallNameTitle);
        mRL_MallTitle = (RelativeLayout) rootView.findViewById(R.id.rl_mall_title);

        cartButton = (RelativeLayout) rootView.findViewById(R.id.rl_shopping_car);
        cartButton.setOnClickListener(this);

        searchButton = (LinearLayout) rootView.findViewById(R.id.ib_search);
        searchButton.setOnClickListener(this);

        mRL_MallPersonalCenter = (RelativeLayout) rootView.findViewById(R.id.rl_mall_personal_center);
        mRL_MallPersonalCenter.setOnClickListener(this);
        
        mTV_MallHintNum = (TextView) rootView.findViewById(R.id.tv_mall_hint_num);
        
        mRL_MallHint = (RelativeLayout) rootView.findViewById(R.id.rl_mall_hint);

        cartNum = (TextView) rootView.findViewById(R.id.tv_shopping_car_num);
    }

    private void initTempTitle() {
        mTV_normalTitle = (TextView) rootView.findViewById(R.id.tv_areaNameTitle);
        mTV_Num = (TextView) rootView.findViewById(R.id.tv_num);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        DebugLog.debug(TAG,"--onResume()--");
        initWebView();

        if(cartNum!=null)
        cartNum.setText(String.valueOf(LoginSession.unreadCount));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLog.debug(TAG,"onViewCreated()"+webView);
    }
    private void setupWebView() {
        webView.setWebViewClient(new MyWebViewClient());

        WebSettings setting = webView.getSettings();

        setting.setJavaScriptEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setDatabaseEnabled(true);
        // The web database and the app cache share one private app directory named "database".
        String dir = mContext.getDir("database", Context.MODE_PRIVATE).getPath();
        DebugLog.debug(TAG,"dir:"+dir);
        setting.setDatabasePath(dir);
        setting.setDomStorageEnabled(true);
        setting.setGeolocationEnabled(true);

        setting.setUserAgentString("User-Agent");

        setting.setRenderPriority(WebSettings .RenderPriority.HIGH);

        // LOAD_CACHE_ELSE_NETWORK uses cached resources even when they have expired and goes to
        // the network only on a miss, so a reload may show old content.
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setting.setAppCachePath(dir);
        setting.setAppCacheEnabled(true);

        setting.setDefaultTextEncodingName("UTF-8");


        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Exposes Contact to page scripts as window.contact; only its @JavascriptInterface methods
        // can be called from JavaScript.
        webView.addJavascriptInterface(new Contact(),"contact");
    }

    /**
     * With no address, the web view is hidden and emptyView is shown. A changed address forces a
     * load; an unchanged one reloads only if the token differs. For example, the first resume has
     * old null and new X, so it forces a load. A later resume with X and the same token loads
     * nothing. After the user logs in, the token differs and the page reloads.
     */
    public void initWebView() {
        DebugLog.debug(TAG,"init()"+webView);
        String oldHomePageUrl = homePageUrl;
        homePageUrl = LocationRequest.getLifePlateAddress();
        if (!TextUtils.isEmpty(homePageUrl)) {
            emptyView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // For an address ending in Life.html, the native search and cart buttons are hidden.
            if (homePageUrl.endsWith("Life.html")) {
                searchButton.setVisibility(View.GONE);
                cartButton.setVisibility(View.GONE);
            }
            if (homePageUrl.equals(oldHomePageUrl)) {
                loadWeb(false);
            } else {
                loadWeb(true);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * force skips the token check. The token is stored before loadUrl, so a repeat call with the
     * same token does nothing. buildTokenUrl builds the loaded URL from homePageUrl.
     */
    public void loadWeb(boolean force) {
        String token = MerchantApp.getInstance().getUums().getToken();
        if (force || !currentUserToken.equals(token)) {
            String url = LocationRequest.buildTokenUrl(homePageUrl);
            DebugLog.debug(TAG,"webViewUrl:" + url);
            currentUserToken = token;
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ib_search:

                String cUrl = LocationRequest.getLifePlateUrl("search.html");
                showUrl(cUrl);
                break;

            case R.id.rl_shopping_car:
                DebugLog.verbose(TAG,"点击了购物车");
                String scUrl = LocationRequest.getLifePlateUrl("shopping_car.html");
                showUrl(scUrl);
                break;
            case R.id.rl_mall_personal_center:
            case R.id.rl_personal_center:
                startActivity(new Intent(getActivity(), PersonalCenterActivity_.class));
                break;
            default:
                break;
        }
    }

    private void showUrl(String url) {
        Intent intent = new Intent(mContext, WebActivity_.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The view is disabled while a page loads and enabled again when it finishes.
            webView.setEnabled(false);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            webView.setEnabled(true);
        }

        /**
         * Returning true keeps the embedded view on its home page: every navigation it would make
         * opens in WebActivity_ instead.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            showUrl(url);
            return true;
        }
    }

    /**
     * Called from the JavaScript bridge, which runs on a background thread, so the badge update is
     * posted to the UI thread. Returns early when the fragment is not attached to an activity.
     */
    public void showCart(final int count) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cartNum.setText(String.valueOf(count));
            }
        });
    }

    /**
     * These methods run on the WebView's JavaScript bridge thread, not the UI thread. The ones
     * that only log accept the call and do nothing else.
     */
    private final class Contact {

        @JavascriptInterface
        public void showActivity(String url) {
            DebugLog.debug(TAG, "showActivity:" + url);
            showUrl(url);
        }

        @JavascriptInterface
        public void setTitle(String title) {
            DebugLog.debug(TAG,"setTitle:" + title);
        }

        @JavascriptInterface
        public void showCart(int count) {
            DebugLog.debug(TAG,"showCart:" + count);
            // The count is saved globally so onResume can restore the badge after the fragment
            // comes back; setCart does the same.
            LoginSession.unreadCount = count;

            MallFragment.this.showCart(count);
        }

        @JavascriptInterface
        public void setCart(int count) {
            DebugLog.debug(TAG,"setCart:" + count);
            LoginSession.unreadCount = count;
            MallFragment.this.showCart(count);
        }

        @JavascriptInterface
        public void alert(String title, String message) {
            DebugLog.debug(TAG,"alert:" + title + message);
        }

        @JavascriptInterface
        public void hideCart() {
            DebugLog.debug(TAG,"hideCart");
        }

        /**
         * Returns true, and opens LoginActivity_ with mustAuth set, when the page passes an empty
         * token or the fixed constant token. Any other token returns false with no UI.
         */
        @JavascriptInterface
        public boolean needLogin(String token) {
            DebugLog.debug(TAG,"needLogin:" + token);
            boolean loginRequired = true;
            if (TextUtils.isEmpty(token) || "00000000000000000000000000000000".equals(token)) {
                loginRequired = true;
                Intent intent = new Intent(mContext, LoginActivity_.class);
                intent.putExtra("mustAuth", true);
                startActivity(intent);
            } else {
                loginRequired = false;
            }
            return loginRequired;
        }

        @JavascriptInterface
        public void showInBrowser(String url) {
            DebugLog.debug(TAG,"showInBrowser:" + url);
            LocationRequest.openInBrowser(mContext, url);
        }

        /**
         * Starts the named activity of an installed package by explicit component; any launch
         * error is only printed. If the package is absent, the download address is opened in a
         * browser when one was given; otherwise nothing happens.
         */
        @JavascriptInterface
        public void showPackage(String packageName,String cls,String downloadUrl) {
            DebugLog.debug(TAG,"showPackage:"+packageName+">>>"+cls+">>>"+downloadUrl);
            boolean installed =  UiUtils.isPackageInstalled(mContext,packageName);
            if (installed) {
                try {
                    Intent settingIntent = new Intent();
                    settingIntent.setComponent(new ComponentName(packageName,cls));
                    startActivity(settingIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (!TextUtils.isEmpty(downloadUrl)) {
                    LocationRequest.openInBrowser(mContext, downloadUrl);
                }
            }
        }
    }

//下拉刷新的监听器
class MyListener implements PullToRefreshLayout.OnRefreshListener{

    /**
     * Pull-down forces a reload of the current address, then reports success 10 ms later without
     * waiting for the page to finish loading.
     */
    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        loadWeb(true);
        // 下拉刷新操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件刷新完毕了哦！
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }.sendEmptyMessageDelayed(0, 10);
    }

    /**
     * Nothing is paged, so load-more reports success at once by posting a message.
     */
    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
    // 加载操作
    new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 千万别忘了告诉控件加载完毕了哦！
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }.sendEmptyMessage(0);

    }

}

}
