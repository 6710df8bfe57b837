/*
 * Full-screen web page host that has its own back, refresh and close buttons instead of the
 * toolbar. start4 passes the URL, an opType that chooses which buttons show, and a title. initView
 * reads these, loads the URL and attaches CashWebInterface, so the page can set the title and
 * request loads through this activity. EventBus delivers token-sync and payment-result events from
 * registration in initView until unregistration in onActivityDestroy.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;

public class CashWebViewActivity extends AbstractHoriActivity implements View.OnClickListener, UrlLoader
{
    private static final String TAG = "CashWebViewActivity";
    /**
     * Display mode from the intent: 0 hides the mall layout, 1 hides refresh and close, and 3 sets
     * the title from the extra. 2 and any other value change nothing.
     */
    private int opType;
    private LinearLayout mallLayout;
    private ImageView backButton;
    private ImageView closeButton;
    private ImageView refreshButton;
    DefaultWebView webView;
    TextView titleView2;
    private CashWebInterface webClient;
    private String url;
    private String itemId;
    String title;
    
    public void goBack() {
        // Steps back through the page history first and leaves the activity only when there is
        // none; both the back key and the back arrow use this.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        }
        else {
            this.finish();
        }
    }
    
    @Override
    protected BaseContract.Presenter createPresenter() {
        return BaseContract.Presenter.NO_OP;
    }
    
    @Override
    public String getTitleText() {
        return null;
    }
    
    @Override
    public void loadUrl(final String url) {
        // Posted to the UI thread so CashWebInterface can request loads from any thread.
        this.runOnUiThread(new LoadUrlRunnable(this, url));
    }
    
    @Override
    public void onBackPressed() {
        this.goBack();
    }
    
    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        // Close finishes at once, back goes through goBack and refresh reloads the page; other ids
        // do nothing.
        if (id != R.id.iv_close_current_webview) {
            if (id != R.id.iv_left_nav_) {
                if (id == R.id.iv_refresh_webview) {
                    this.webView.reload();
                }
            }
            else {
                this.goBack();
            }
        }
        else {
            this.finish();
        }
    }
    
    public void onEventMainThread(final ModelHolders.TokenSyncEvent tokenSyncEvent) {
        // Calls the page's setTokenSync function with the current token in single quotes, so the
        // loaded page must define that function.
        this.webView.loadUrl("javascript:setTokenSync('" + MerchantApp.getInstance().getUums().getToken() + "')");
    }
    
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_cash_webview;
    }
    
    @Override
    protected void initData() {
    }
    
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        this.hideToolbar();
        this.webView = (DefaultWebView)this.findViewById(R.id.webView);
        this.backButton = (ImageView)this.findViewById(R.id.iv_left_nav_);
        this.titleView2 = (TextView)this.findViewById(R.id.tv_webview_title);
        this.backButton.setOnClickListener(this);
        this.refreshButton = (ImageView)this.findViewById(R.id.iv_refresh_webview);
        this.mallLayout = (LinearLayout)this.findViewById(R.id.ll_shopping_mall);
        this.closeButton = (ImageView)this.findViewById(R.id.iv_close_current_webview);
        this.refreshButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.url = this.getIntent().getStringExtra("url");
        // Defaults to 0 when the extra is absent.
        this.opType = this.getIntent().getIntExtra("opType", 0);
        // start4 does not set this extra. When it is present, the related logistics message is
        // marked read.
        this.itemId = this.getIntent().getStringExtra("_id");
        if (!TextUtils.isEmpty(this.itemId)) {
            MessageSupportHelper.markLogisticsRead(this, this.itemId);
        }
        if (!TextUtils.isEmpty(this.url)) {
            DebugLog.info("Url==", this.url);
            this.loadUrl(this.webView, this.url);
        }
        switch (this.opType) {
            case 0: {
                this.mallLayout.setVisibility(View.GONE);
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                this.title = this.getIntent().getStringExtra("title");
                if (!TextUtils.isEmpty(this.title)) {
                    this.titleView2.setText(this.title);
                    break;
                }
                break;
            }
            case 1: {
                this.refreshButton.setVisibility(View.GONE);
                this.closeButton.setVisibility(View.GONE);
                break;
            }
        }
        this.webView.setActivity(this);
        this.webClient = new CashWebInterface(this, this);
        // Kept in a field so onActivityDestroy can detach it and payment results can be forwarded
        // to it.
        this.webView.addJsProcessor(this.webClient);
        this.webClient.setTitleCallback(new TitleCallback(this));
    }
    
    @Override
    protected void onActivityDestroy() {
        super.onActivityDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
        if (this.webClient != null) {
            this.webView.removeJsProcessor(this.webClient);
        }
        if (this.webView != null) {
            this.webView.destroy();
        }
    }
    
    @Override
    protected void onActivityResume() {
        super.onActivityResume();
        // Pushes the current token into the page each time the activity returns to the front.
        this.webView.syncToken();
    }
    
    public void onEventMainThread(final ModelHolders.FlagHolder flagHolder) {
        // Forwards the payment result flag to the page through the JS processor.
        this.webClient.notifyWxPayResult(flagHolder.enabled);
    }
    
    /**
     * Does not set the "_id" extra, so pages opened this way skip the read-marking step.
     */
    public static void start4(final Context context, final String url, final int opType, final String title) {
        final Intent intent = new Intent(context, CashWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("opType", opType);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    
    @Override
    public void initContent(@Nullable final Bundle bundle) {
        super.initContent(bundle);
    }
    
    private void loadUrl(final WebView webView, final String url) {
        webView.loadUrl(url);
    }
}
