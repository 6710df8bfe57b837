/*
 * Hosts a coupon search screen made of a top keyword field, a full-screen search overlay and a web
 * view with results. initView wires the listeners and builds the page url, and initData then
 * fetches hot words that reach the overlay on the UI thread. The flags hasKeyword, firstLoad and
 * hasNavigated are read and written directly by the listener classes in this package. Starting
 * with a keyword shows it at once; starting without one opens the overlay and raises the keyboard.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.ui.cash.CashWebInterface;
import com.ralmenix.smartcommunity.ui.cash.DefaultWebView;
import com.ralmenix.smartcommunity.ui.cash.UrlLoader;
import com.ralmenix.smartcommunity.ui.coupon.bean.HotSearchBean;
import com.ralmenix.smartcommunity.util.UrlBuilder;

import java.util.List;

public class CouponSearchActivity extends AbstractHoriActivity implements UrlLoader {

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the overlay shows only hides the overlay if a keyword is already shown;
        // otherwise the event goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode== KeyEvent.KEYCODE_BACK){
                if (searchView.getVisibility() == View.VISIBLE) {
                    if (hasKeyword) {
                        searchView.setVisibility(View.GONE);
                        return true;
                    }
                }
                
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_couponsearch;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return BaseContract.Presenter.NO_OP;
    }

    @Override
    protected void initData() {
        loadHotSearch();
    }

    /**
     * hasNavigated is set by SearchWebViewClient on the first in-page link, hasKeyword once any
     * keyword is shown, and firstLoad is cleared by ActivitySearchListener on the first hot-word
     * pick.
     */
    boolean hasNavigated = false;
    boolean hasKeyword = false;
    ImageView clearView;
    TextView keywordView;
    CouponSearchView searchView;
    Boolean firstLoad = true;
    String url;
    DefaultWebView webView;

    private List<HotSearchBean.ListBean> hotSearchList;

    @Override
    protected void initView() {
        hideToolbar();
        backView = findViewById(R.id.back);
        clearView = findViewById(R.id.clean);
        keywordView = findViewById(R.id.keyword);
        searchView = findViewById(R.id.searchview);
        searchView.setListener(new ActivitySearchListener(this));
        clearView.setOnClickListener(new ClearKeywordClickListener(this));
        keywordView.setOnClickListener(new SearchClickListener(this));
        keywordView.addTextChangedListener(new KeywordTextWatcher(this));
        backView.setOnClickListener(new BackClickListener(this));
        webView = findViewById(R.id.webview);
        webView.setActivity(this);
        webView.addJsProcessor(new CashWebInterface(this, this));
        webView.setWebViewClient(new SearchWebViewClient(this));
        // Optional category filter from start5 or start6, appended only when non-empty.
        String cids = getIntent().getStringExtra("categoryInfo");
        UrlBuilder urlBuilder = new UrlBuilder();
        urlBuilder.setUrl("yxhdH5")
                .append("virtual/membership/index.html#/search?")
                .addTimestamp()
                .addSignature()
                .stripQuery()
                .appendVersionName();
        url = urlBuilder.getUrl();
        // Device id, type (1 when the extra is absent) and category are joined as raw '&' pairs
        // after the builder's result.
        url = url + "&deviceType=OAID";
        url = url + "&deviceValue=" + Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
        url = url + "&type=" + getIntent().getIntExtra("type", 1);
        if (!TextUtils.isEmpty(cids))
            url = url + "&categoryInfo=" + cids;
        String keyword = getIntent().getStringExtra("keyword");
        // Without a keyword the overlay opens and ShowKeyboardRunnable raises the keyboard 500 ms
        // later.
        if (TextUtils.isEmpty(keyword)) {
            hasKeyword = false;
            searchView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new ShowKeyboardRunnable(this), 500);
        } else {
            // Setting hasKeyword here makes back and cancel hide the overlay instead of finishing.
            hasKeyword = true;
            keywordView.setText(keyword);
        }

    }


    /**
     * Opens the screen from an activity; start5 does the same from any context.
     */
    public static void start6(Activity activity, String keyword, int type, String categoryInfo) {
        Intent intent = new Intent(activity, CouponSearchActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("type", type);
        intent.putExtra("categoryInfo", categoryInfo);
        activity.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void onActivityDestroy() {
        super.onActivityDestroy();
        // The null check covers a destroy that happens before initView assigned the web view.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void loadUrl(final String url) {
        // runOnUiThread runs at once on the UI thread and posts otherwise, so any thread may call
        // this; ActivitySearchListener sends its script call here.
        runOnUiThread(new LoadUrlRunnable(this, url));
    }

    private ImageView backView;


    /**
     * Context variant of start6, used by SearchMoreClickListener with the dialog's context.
     */
    public static void start5(Context context, String keyword, int type, String categoryInfo) {
        Intent intent = new Intent(context, CouponSearchActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("type", type);
        intent.putExtra("categoryInfo", categoryInfo);
        context.startActivity(intent);
    }

    private int type = 1;


    private void loadHotSearch() {
        // bolts onSuccess skips the continuation when the task fails or is cancelled, so an error
        // leaves the overlay without hot words.
        MerchantApp.getInstance().getUums().getHotSearch().onSuccess(new HotSearchContinuation(this));

    }


}
