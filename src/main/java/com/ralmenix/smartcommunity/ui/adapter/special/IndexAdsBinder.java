/*
 * Binds the home-page ad banner row: an auto-scrolling AutoViewPager fed by a BannerPagerAdapter,
 * plus a "current/total" indicator. The first bind builds the pager, adapter and listeners and
 * keeps them in fields, so one binder instance serves a single banner. Later binds only replace
 * the ad list and restore the page saved by AdsPageChangeListener. The start, stop and reset
 * methods do nothing until that first bind.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MIndexAdsItem;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.ui.widget.AutoViewPager;
import com.ralmenix.smartcommunity.util.UiUtils;
import com.ralmenix.smartcommunity.widget.brick.BannerPagerAdapter;

public class IndexAdsBinder implements ItemBinder {
    private TextView indicatorText;
    /**
     * Package-private so AdsPageCallback and AdsPageChangeListener can read the pager and its
     * adapter.
     */
    AutoViewPager viewPager;
    BannerPagerAdapter pagerAdapter;

    private AdsItemBinder autoPlayHelper;

    /**
     * Height-to-width ratio of 9/16. A 1080 px wide display gives a row height of 607 px.
     */
    private final static float aspectRatio = 0.5625f;

    private Activity activity;
    private View indicatorBg;

    public IndexAdsBinder(Activity activity) {
        this.activity = activity;
    }

    public void stopAutoPlay() {
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    public void resetToFirst() {
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    public void startAutoPlay() {
        if (viewPager != null) {
            viewPager.startAutoScroll();
        }
    }

    @Override
    public boolean matches(Object data) {
        Class cls = data.getClass();
        return MIndexAdsItem.class == cls;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_ads;
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder binderViewHolder) {

        MIndexAdsItem adsItem = (MIndexAdsItem) data;

        // Setup runs only on the first bind. Later binds reuse the same pager even if a different
        // row view is passed in.
        if (viewPager == null) {

            ViewGroup.LayoutParams layoutParams = binderViewHolder.itemView.getLayoutParams();
            layoutParams.height = (int) (UiUtils.getDisplayWidth() * aspectRatio);
            binderViewHolder.itemView.setLayoutParams(layoutParams);

            indicatorText = (TextView) binderViewHolder.findView(R.id.index_ads_indicator);
            indicatorBg = binderViewHolder.findView(R.id.index_ads_indicator_bg);

            viewPager = (AutoViewPager) binderViewHolder.findView(R.id.index_ads_vp);
            pagerAdapter = new BannerPagerAdapter(context, true);
            autoPlayHelper = new AdsItemBinder(activity);

            // Looping starts off; AdsPageCallback switches it on once more than one ad is present.
            viewPager.setLoopEnabled(false);

            autoPlayHelper.setCallback(new AdsPageCallback(this));
            pagerAdapter.getBinderRegistry().register(autoPlayHelper);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setClipToPadding(false);

            viewPager.setOffscreenPageLimit(1);

            viewPager.addOnPageChangeListener(new AdsPageChangeListener(this));
            // With a single ad no page change fires. The ad is therefore reported each time a
            // scroll gesture settles.
            viewPager.setStateListener(isScrolling -> {
                if (!isScrolling && pagerAdapter.getDataCount() == 1) {
                    SpecialJumpHelper.reportAdClick((SourceList.SourceBean) pagerAdapter.getItemData(0));

                }
            });
        }
        pagerAdapter.getDataStore().replaceAll(adsItem.datas);

        Integer idx = (Integer) viewPager.getTag();
        // With no saved page, the start is count times 1024, which is a multiple of the count, so
        // the indicator reads 1. For 5 ads that is 5120, shown as "1/5". With no ads the start is
        // 0.
        int pos = idx == null ? ((Integer) (pagerAdapter.getDataCount() * 1024)).intValue() : idx;
        viewPager.setCurrentItem(pos);
        updateIndicator(pos);
    }

    void updateIndicator(int pos) {
        // The raw pager position is reduced modulo the ad count. Position 5122 with 5 ads shows
        // "3/5". With no adapter or no ads it shows pos+1 over 0.
        indicatorText.setText(String.format("%d/%d", (pagerAdapter != null && pagerAdapter.getDataCount() > 0 ? pos % pagerAdapter.getDataCount() : pos) + 1, pagerAdapter != null ? pagerAdapter.getDataCount() : 0));
        if (indicatorBg != null) {
            // Each indicator update replays a 300 ms rotation of the background from 0 to 90
            // degrees.
            ObjectAnimator.ofFloat(indicatorBg, "rotation", 0f, 90f)
                    .setDuration(300)
                    .start();
        }
    }

    /**
     * Callback type handed to AdsItemBinder; AdsPageCallback is the implementation this binder
     * installs.
     */
    public interface PageSelectedListener {
        int PAGE_FIRST = 1;
        int PAGE_SECOND = 2;

        void onPageSelected(int pageNo);
    }
}
