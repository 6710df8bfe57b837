/*
 * Builds a mall page lazily: on the first lazy load it wires the views, pull-to-refresh and a
 * DefaultWebView with the CashWebInterface bridge, then loads a signed mall URL. Each load records
 * the login token and the bound community sequence. Every later onShown compares these with the
 * live values and either resyncs the token into the page or rebuilds and reloads the URL. The root
 * view is inflated once and reused across onCreateView calls, and loadUrl is the UrlLoader entry
 * point handed to the bridge.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.LazyFragment;
import com.ralmenix.smartcommunity.ui.cash.CashWebInterface;
import com.ralmenix.smartcommunity.ui.cash.DefaultWebView;
import com.ralmenix.smartcommunity.ui.cash.UrlLoader;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.UrlBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class NfysMallFragment extends LazyFragment implements View.OnClickListener,
        UrlLoader, OnRefreshListener {
    private static final String TAG = "NfysMallFragment";

    private boolean loaded = false;

    private View rootView;
    DefaultWebView webView;
    private ImageView leftNavButton;
    private ImageView refreshButton;
    private TextView titleView;
    private String webUrl;

    /**
     * The token in use at the last loadMallUrl; onShown compares it with the current token.
     */
    private String token = null;

    private SmartRefreshLayout refreshLayout;
    /**
     * The community sequence at the last load, or null when no address was bound then.
     */
    private String orgSeq = null;

    private void initViews() {
        webView = (DefaultWebView) rootView.findViewById(R.id.wv);

        leftNavButton = (ImageView) rootView.findViewById(R.id.iv_left_nav);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);

        leftNavButton.setOnClickListener(this);

        refreshButton = (ImageView) rootView.findViewById(R.id.iv_refresh_webview);

        refreshButton.setOnClickListener(this);

        // 刷新相关
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.srl_cash);
        refreshLayout.setRefreshHeader((com.scwang.smartrefresh.layout.api.RefreshHeader) (new ClassicsHeader(getActivity())).setArrowResource(R.drawable.pull_icon_big));
        refreshLayout.setRefreshFooter((RefreshFooter) new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        // Load-more is turned off, so only pull-down refresh takes effect.
        refreshLayout.setEnableLoadMore(false);

        webView.setActivity(getActivity());
        webView.addJsProcessor(new CashWebInterface(getActivity(), this));
        webView.setPageClient(new MallWebViewClient(this));


        // The first page load happens here, on the first lazy load, not in onCreateView.
        loadMallUrl();

    }

    /**
     * Rebuilds the URL through the UrlBuilder chain on every call, loads it, then records the
     * token and community the page was loaded for.
     */
    private void loadMallUrl() {
        UrlBuilder builder = new UrlBuilder();
        builder.setUrl("yxhdH5")
                .append("virtual/membership/index.html#/")
                .addTimestamp()
                .addSignature()
                .stripQuery()
                .appendVersionName();
        webUrl = builder.getUrl();
        token = MerchantApp.getInstance().getUums().getToken();
        webView.loadUrl(webUrl);

        // Remember the bound community so a later change can be detected
        QueryBindAddress.QueryBindAddressInfoListUnit addressInfo = LoginSession.currentAddress;
        orgSeq = addressInfo != null ? addressInfo.getOrganizationSeq() : null;

    }

    @Override
    public void onLazyLoad() {
        initViews();
    }

    @Override
    public void onShown() {
        DebugLog.debug(TAG, "onLazyResume");
        // Any change of token means a reload, and the community check runs only when the token
        // matches. For example, with the same token, a recorded orgSeq of "12" and a bound address
        // now reporting "15", isSameIncome is false and the page reloads; with no address then and
        // none now, it is true.
        boolean isSameInfo = MerchantApp.getInstance().getUums().getToken().equals(token);
        boolean isSameIncome = false;
        if (isSameInfo) {
            QueryBindAddress.QueryBindAddressInfoListUnit addressInfo = LoginSession.currentAddress;
            if (addressInfo != null) {
                isSameIncome = addressInfo.getOrganizationSeq().equals(orgSeq);
            } else {
                isSameIncome = orgSeq == null;
            }
        }

        if (isSameInfo && isSameIncome) {
            webView.syncToken();//再次同步token
        } else {
            Log.d(TAG, "小区/TOKEN发生改变，刷新URL");
            loadMallUrl();// 刷新url
        }

    }

    /**
     * Steps back only when the page has history; unlike the activity, it never closes anything.
     */
    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public void loadUrl(final String url) {
        // Posting through runOnUiThread lets callers on other threads load pages, since WebView
        // calls must run on the UI thread.
        getActivity().runOnUiThread(new LoadUrlRunnable(this, url));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left arrow has no action on this screen.
            case R.id.iv_left_nav:
                break;
            case R.id.iv_refresh_webview:
                // 刷新
                webView.reload();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On re-creation, the cached view is first detached from its old parent, because a view
        // that already has a parent cannot be added to a new container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_nfys_mall, container, false);
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        // webView is still null if the lazy load never ran.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are handed on to the WebView wrapper to handle.
        this.webView.handlePermissionResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // The refresh indicator closes right away instead of waiting for the reloaded page to
        // finish.
        refreshLayout.finishRefresh();
        webView.reload();
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onFirstHidden() {

    }
}
