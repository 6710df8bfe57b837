/*
 * Runs the order hub screen. Order status rows and a shopping-cart row open web pages, a banner
 * pager shows ads cached in KeyValueStore, and order counts are fetched again on every resume.
 * init sets up the banner adapter and pager, shows the cached ads, then requests the app list
 * through a Bolts task chain. Banner auto-scroll runs from onResume until onStop.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.special.AdsItemBinder;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2_;
import com.ralmenix.smartcommunity.ui.widget.AutoViewPager;
import com.ralmenix.smartcommunity.ui.widget.cycleadvertisement.AdsPosition;
import com.ralmenix.smartcommunity.ui.widget.cycleadvertisement.CycleAdvertisementPageIndicator;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.widget.brick.BannerPagerAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.LocationRequest;
import com.ralmenix.smartcommunity.db.KeyValueStore;

@EActivity(R.layout.my_order_layout)
public class MyOrderActivity extends BaseInjectActivity {

    @ViewById
    TextView nopayHintText, nosendHintText, nogetHintText, aftersaleHintText;
    @ViewById
    View adLayout;
    @ViewById(R.id.auto_pager)
    AutoViewPager adPager;
    @ViewById
    CycleAdvertisementPageIndicator adIndicator;

    BannerPagerAdapter adAdapter;

    private UUMS userService;

    {
        // Fetched from MerchantApp when the instance is constructed, before onCreate;
        // loadOrderCounts uses it.
        userService = MerchantApp.getInstance().getUums();
    }

    @Click({R.id.ll_nopay, R.id.ll_nosend, R.id.ll_noget, R.id.ll_aftersale, R.id.LinearLayout_orders, R.id.LinearLayout_shopping})
    public void clickListener(View view) {
        // The orderStatus query value selects the list: 0 unpaid, 1 unsent, 2 unreceived, 4
        // after-sale; the all-orders row sends no status.
        switch (view.getId()) {
            case R.id.ll_nopay:
                openWebPage("待付款订单", "html5/personal/my_order.htm?orderStatus=0");
                break;
            case R.id.ll_nosend:
                openWebPage("待发货订单", "html5/personal/my_order.htm?orderStatus=1");
                break;
            case R.id.ll_noget:
                openWebPage("待收货订单", "html5/personal/my_order.htm?orderStatus=2");
                break;
            case R.id.ll_aftersale:
                openWebPage("售后/退货", "html5/personal/my_order.htm?orderStatus=4");
                break;
            case R.id.LinearLayout_orders:
                openWebPage("全部订单", "html5/personal/my_order.htm");
                break;
            case R.id.LinearLayout_shopping:
                openWebPageWithType("购物车", "html5/supermarket/shoppingcart.htm?type=0");
                break;

        }
    }

    /**
     * Same as openWebPage but adds an int extra type of 1 for the cart page; the path's own type=0
     * query stays inside the url.
     */
    private void openWebPageWithType(String title, String url) {
        Intent intent = new Intent(mContext, WebActivity2_.class);
        intent.putExtra("title", title);
        if(!"".equals(url)){
            url = LocationRequest.getMmsUrl(mContext, url);
        }
        intent.putExtra("url", url);
        intent.putExtra("type",1);
        startActivity(intent);
    }
    private void openWebPage(String title, String url) {
        Intent intent = new Intent(mContext, WebActivity2_.class);
        intent.putExtra("title", title);
        if(!"".equals(url)){
            url = LocationRequest.getMmsUrl(mContext, url);
        }
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void loadOrderCounts() {
        // The count result is handed to MyOrderCountsCallback on the UI thread; onSuccess skips it
        // when the request fails.
        userService.getCommodityOrderCount().onSuccess(new MyOrderCountsCallback(this), Task.UI_THREAD_EXECUTOR);
    }


    @AfterViews
    public void init() {
        setCustomTitle("我的订单");
        adAdapter = new BannerPagerAdapter(mContext, true);
        AdsItemBinder adsBinder = new AdsItemBinder(AdsPosition.MY_ORDER_BANNER, this);
        // Whenever the binder calls back, the pager's page count is refreshed from the adapter's
        // current data count.
        adsBinder.setCallback(index -> adPager.setPageCount(adAdapter.getDataCount()));
        adAdapter.getBinderRegistry().register(adsBinder);
        adPager.setAdapter(adAdapter);
        adPager.setOffscreenPageLimit(1);
        adPager.addOnPageChangeListener(new MyOrderPageChangeListener(this));
        // Cached ads are shown before loadAppList starts its request.
        showAds();
        loadAppList();
    }

    private void loadAppList() {
        // onSuccess runs MyOrderLoadContinuation on the UI thread only when the request succeeds;
        // the two continueWith steps run whether it succeeded, failed or was cancelled, ending in
        // MyOrderTaskCallback.
        MerchantApp.getInstance().getUums()
                .getAppPalyList("008", LoginSession.getCurrentOrganizationSeq())				/* 调接口 */
                .onSuccess(new MyOrderLoadContinuation(this),						/* 请求成功 */
                        Task.UI_THREAD_EXECUTOR)										/* 运行在 UI 线程 */
                .continueWith(new MyOrderPassThroughContinuation(this))
                .continueWith(new MyOrderTaskCallback(this));						/* 最后执行的 */
    }

    private void showAds() {
        // A null stored value or a null parse result skips the whole update.
        String adsData = KeyValueStore.getInstance(MerchantApp.getInstance()).getValue("key_ads_my_order");
        if (adsData != null) {
            SourceList sources = GsonUtil.fromJson(adsData, SourceList.class);
            if (sources != null) {
                adAdapter.getDataStore().replaceAll(sources.getSourceList());
                adPager.setPageCount(adAdapter.getDataCount());
                adIndicator.setViewPager(adPager);
                // With two or more banners the pager jumps to item 1024, while a single banner
                // keeps its position. The ad layout is made visible for any non-empty list, so an
                // empty list leaves it at its layout default.
                if (adAdapter.getDataCount() > 1) {
                    adPager.setCurrentItem(1024);
                }
                if (adAdapter.getDataCount() > 0) {
                    showAdLayout();
                }
            }
        }
    }

    final void showAdLayout() {
        adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeAds();
        loadOrderCounts();    // 查询待付款、待发货、待收货的订单数目
    }

    private void resumeAds() {
        // The null check covers a call made before views are bound.
        if (adPager != null)
            adPager.startAutoScroll();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Auto-scroll stops in onStop rather than onPause, so it keeps running while the screen is
        // only partly covered.
        pauseAds();
    }

    private void pauseAds() {
        if (adPager != null)
            adPager.stopAutoScroll();
    }

}
