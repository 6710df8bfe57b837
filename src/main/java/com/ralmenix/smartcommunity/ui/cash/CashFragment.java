/*
 * Shows a web page inside a pull-to-refresh layout and reloads it when the login token or the
 * bound community changes. Once the views are bound, initViews wires up the WebView and the
 * refresh header. The first lazy load calls loadViews, which records the current token and
 * organization sequence and then loads the page URL. Each later onShown compares those records
 * with the live session and either reloads the page or only re-syncs the token. Page scripts reach
 * back through the "contact" JavaScript object and through CashWebInterface, which calls loadUrl
 * on this fragment.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.LazyFragment;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.mall.X5WebviewActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.UrlBuilder;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.LocationRequest;
import com.ralmenix.smartcommunity.util.link.LinkChecker;

@EFragment(R.layout.fragment_h_cash)
public class CashFragment extends LazyFragment implements OnRefreshListener, UrlLoader
{
    private static final String TAG;
    @ViewById(R.id.tv_commodity_name)
    TextView commodityNameView;
    @ViewById(R.id.wv_cash)
    DefaultWebView webView;
    @ViewById(R.id.tv_cash_rule)
    TextView cashRuleView;
    @ViewById(R.id.srl_cash)
    SmartRefreshLayout refreshLayout;
    /**
     * Token and organization sequence captured by the last loadViews; onShown compares them with
     * the session to decide whether to reload.
     */
    private String token;
    private String url;
    private String organizationSeq;

    public CashFragment() {
        this.token = null;
        // Every loadViews loads this same address; it is not rebuilt per community.
        this.url = LocationRequest.getCtmsH5Url(this.mContext, "article/index.html#");
        this.organizationSeq = null;
    }
    
    /**
     * Must run after the views are bound, because it dereferences webView. The JS processor and
     * the page client both receive this fragment, so page-side requests can call loadUrl back
     * here.
     */
    private void initWebView() {
        DebugLog.debug(CashFragment.TAG, "initWebView");
        this.webView.setActivity(this.getActivity());
        this.webView.addJsProcessor(new CashWebInterface(this.getActivity(), this));
        this.webView.setPageClient(new CashWebViewClient(this));
        this.webView.addJavascriptInterface(new WebJsInterface(), "contact");
    }
    
    private void loadViews() {
        DebugLog.debug(CashFragment.TAG, "loadViews");
        final StringBuilder sb = new StringBuilder();
        sb.append("##############load url:");
        sb.append(this.url);
        DebugLog.debug(CashFragment.TAG, sb.toString());
        // Record the token and organization sequence before loading, so that onShown can later
        // tell whether either changed since this page was loaded. A missing current address is
        // stored as null.
        this.token = MerchantApp.getInstance().getUums().getToken();
        final QueryBindAddress.QueryBindAddressInfoListUnit juMin = LoginSession.currentAddress;
        this.organizationSeq = juMin != null ? juMin.getOrganizationSeq() : null;
        this.webView.loadUrl(this.url);
        final Boolean value = de.greenrobot.event.EventBus.getDefault().isRegistered(this);
        final StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(value);
        DebugLog.error(CashFragment.TAG, sb2.toString());
    }
    
    private String encryptUrl(final String url) {
        return LinkChecker.encrypt(LinkChecker.convertUrl(url, true));
    }
    
    @Override
    public void loadUrl(final String url) {
        // Posts the load to the UI thread, so callers on other threads can use it.
        this.getActivity().runOnUiThread(new CashFragmentLoadUrlRunnable(this, url));
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }
    
    @Override
    public void onDestroy() {
        // webView is null if the view was never bound, hence the check.
        if (this.webView != null) {
            this.webView.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    public void onFirstHidden() {
        DebugLog.debug(CashFragment.TAG, "onFirstUserInvisible");
    }
    
    @Override
    public void onHidden() {
    }
    
    @Override
    public void onLazyLoad() {
        // Runs on the first lazy load and gives the page its initial load and session record.
        DebugLog.debug(CashFragment.TAG, "onFirstInit");
        this.loadViews();
    }
    
    @Override
    public void onRefresh(final RefreshLayout obj) {
        // The spinner is dismissed at once rather than when the page finishes loading. The page
        // then reloads and the token is pushed again.
        this.refreshLayout.finishRefresh();
        this.webView.reload();
        this.webView.syncToken();
    }
    
    @Override
    public void onRequestPermissionsResult(final int n, final String[] array, final int[] array2) {
        super.onRequestPermissionsResult(n, array, array2);
        // Forwarded so the WebView can complete permission requests it made for the page.
        this.webView.handlePermissionResult(n, array, array2);
    }
    
    @Override
    public void onShown() {
        DebugLog.debug(CashFragment.TAG, "onLazyResume");
        // A null stored token never equals the live one, so it also triggers loadViews. Example:
        // stored token "a" and session token now "b" leads to a reload.
        if (!MerchantApp.getInstance().getUums().getToken().equals(this.token)) {
            DebugLog.debug(CashFragment.TAG, "小区/TOKEN发生改变，刷新URL");
            this.loadViews();
        }
        else {
            // Reload unless the bound community is still the one the page was loaded for
            final QueryBindAddress.QueryBindAddressInfoListUnit juMin = LoginSession.currentAddress;
            // Example: the page was loaded for sequence "A" and the current address now has "B",
            // or the address was cleared while "A" was stored, so the page reloads. If both are
            // null, or both are "A", only syncToken runs.
            if (juMin == null ? this.organizationSeq != null : !juMin.getOrganizationSeq().equals(this.organizationSeq)) {
                DebugLog.debug(CashFragment.TAG, "小区/TOKEN发生改变，刷新URL");
                this.loadViews();
            }
            else {
                // Nothing changed, so keep the page and just push the current token into it.
                this.webView.syncToken();
            }
        }
        DebugLog.error(CashFragment.TAG, this.url);
    }
    
    public void onEventMainThread(final ModelHolders.MutablePair mutablePair) {
    }
    
    @AfterViews
    public void initViews() {
        DebugLog.debug(CashFragment.TAG, "initViews");
        this.initWebView();
        // Only pull-down refresh is used; load-more is turned off below, and this fragment handles
        // onRefresh.
        this.refreshLayout.setRefreshHeader((RefreshHeader) new ClassicsHeader(this.getActivity()).setArrowResource(R.drawable.pull_icon_big));
        this.refreshLayout.setRefreshFooter((RefreshFooter) new ClassicsFooter(this.getActivity()));
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setEnableLoadMore(false);
        // The rule link opens in a separate X5WebviewActivity, not in this fragment's WebView.
        this.cashRuleView.setOnClickListener(view -> {
            final String url = new UrlBuilder().setUrl("yxhdH5").append("virtual/view/index.html#/virtulerule").getUrl();
            final StringBuilder sb = new StringBuilder();
            sb.append("赚现金规则说明URL：");
            sb.append(url);
            DebugLog.debug(CashFragment.TAG, sb.toString());
            X5WebviewActivity.startWithRefresh(this.mContext, url, false, false);
        });
    }
    
    static {
        TAG = "CashFragment";
    }
    
    /**
     * Exposed to page scripts as "contact". The api argument selects the action, and any other
     * value is ignored.
     */
    private final class WebJsInterface {
        @JavascriptInterface
        public void webJsMethod(final String api, final String params) {
            if ("showPage".equals(api)) {
                // params is passed unchanged to LinkChecker.openPage as the page to open.
                LinkChecker.openPage(CashFragment.this.getActivity(), params, false);
            }
            else if ("showNativeLogin".equals(api)) {
                final Intent intent = new Intent(CashFragment.this.mContext, LoginActivity_.class);
                CashFragment.this.startActivity(intent);
            }
        }
    }
}
