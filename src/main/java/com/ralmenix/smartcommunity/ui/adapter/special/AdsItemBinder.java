/*
 * Binds a SourceBean banner into a row with six overlaid views: five ad views and a plain image.
 * The value of getThirdAd picks the single view to show, and the branch hides the rest.
 * baiduAdView, gdtAdView and dydroidAdView are torn down with destroyAd or releaseAd whenever they
 * are hidden. Items flagged isCache change only which view is visible. A plain image opens its
 * source on click through openAd, and the page listener is involved only at position 0.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.ui.widget.cycleadvertisement.AdsPosition;
import com.ralmenix.smartcommunity.util.BaiduAd.BaiduAdBannerView;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.widget.TencentAd.TencentBannerAdView;
import com.ralmenix.smartcommunity.widget.adhub.AdHubView;
import com.ralmenix.smartcommunity.widget.brick.ItemBinder;
import com.ralmenix.smartcommunity.widget.brick.ItemHolder;
import com.ralmenix.smartcommunity.widget.dydroid.DydroidBannerAdView;
import com.ralmenix.smartcommunity.widget.ttad.TTAdView;

public  class AdsItemBinder implements ItemBinder {
     /**
      * Set through setCallback. It is handed to an ad view, or fired directly from bind, only when
      * position is 0.
      */
     private IndexAdsBinder.PageSelectedListener callback;
    private Activity activity;
    private AdsPosition position;

    private void trackBannerClick() {
        // 点击banner次数
        BaiduStatManager.getInstance().onEventTriggered("2.0-click1", "【首页】banner点击次数");
    }

    public AdsItemBinder(Activity activity) {
        this.activity = activity;
    }

    public AdsItemBinder(AdsPosition position, Activity activity) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public boolean matches(int position, Object data) {
         // This is an exact class comparison, so a subclass of SourceBean is not matched.
         return data.getClass() == SourceList.SourceBean.class;
    }

    @Override
    public void bind(Context context, ItemHolder holder, int position, Object data) {
        ImageView photoView = (ImageView) holder.findView(R.id.ads_photo);
        AdHubView adHubView = (AdHubView) holder.findView(R.id.ads_hub_view);
        TTAdView ttAdView = (TTAdView) holder.findView(R.id.ads_tt_view);
        BaiduAdBannerView baiduAdView = (BaiduAdBannerView) holder.findView(R.id.ads_baidu_view);
        TencentBannerAdView gdtAdView = (TencentBannerAdView) holder.findView(R.id.ads_tencent_view);
        DydroidBannerAdView dydroidAdView = (DydroidBannerAdView) holder.findView(R.id.ads_dydroid_view);
        final SourceList.SourceBean ads = (SourceList.SourceBean) data;
        Log.i("ads", "  bindDataToView " + position);
        Log.i("ads", "  bindDataToView " + ads.getThirdAd());
        Log.i("ads", "  bindDataToView " + ads.getThirdAdSlot());
        // Value 1 shows adHubView, 2 shows ttAdView, 3 baiduAdView, 4 gdtAdView and 5
        // dydroidAdView. Any other value, including 0, falls to the plain image branch.
        if (ads.getThirdAd() == 1) {
            ttAdView.setVisibility(View.GONE);
            baiduAdView.setVisibility(View.GONE);
            baiduAdView.destroyAd();
            gdtAdView.setVisibility(View.GONE);
            gdtAdView.destroyAd();
            dydroidAdView.setVisibility(View.GONE);
            dydroidAdView.releaseAd();
            photoView.setVisibility(View.GONE);
            adHubView.setVisibility(View.VISIBLE);
            // For cached items the data setter is skipped, so the view keeps whatever it was last
            // given.
            if (!ads.isCache) {
                adHubView.setSourceData(ads, position);
            }
        } else if(ads.getThirdAd() == 2) {
            adHubView.setVisibility(View.GONE);
            gdtAdView.setVisibility(View.GONE);
            gdtAdView.destroyAd();
            baiduAdView.setVisibility(View.GONE);
            baiduAdView.destroyAd();
            dydroidAdView.setVisibility(View.GONE);
            dydroidAdView.releaseAd();
            photoView.setVisibility(View.GONE);
            ttAdView.setVisibility(View.VISIBLE);
            if(!ads.isCache) {
                ttAdView.setSource(ads, position);
                // Only the first banner is wired to the page listener.
                if(position == 0) {
                    ttAdView.setCallback(callback);
                }
            }
        } else if(ads.getThirdAd() == 3) {
            photoView.setVisibility(View.GONE);
            adHubView.setVisibility(View.GONE);
            ttAdView.setVisibility(View.GONE);
            gdtAdView.setVisibility(View.GONE);
            gdtAdView.destroyAd();
            dydroidAdView.setVisibility(View.GONE);
            dydroidAdView.releaseAd();
            baiduAdView.setVisibility(View.VISIBLE);
            if(!ads.isCache) {
                // The slot comes from getThirdAdSlot and the width is the full screen width in
                // pixels, for example 1080 on a 1080-px-wide display.
                baiduAdView.setRatio("2:1")
                        .setAdId(ads.getThirdAdSlot())
                        .setWidth(context.getResources().getDisplayMetrics().widthPixels)
                        .setSource(ads);
            }
        } else if (ads.getThirdAd() == 4) {
            adHubView.setVisibility(View.GONE);
            ttAdView.setVisibility(View.GONE);
            photoView.setVisibility(View.GONE);
            baiduAdView.setVisibility(View.GONE);
            baiduAdView.destroyAd();
            gdtAdView.setVisibility(View.VISIBLE);
            dydroidAdView.setVisibility(View.GONE);
            dydroidAdView.releaseAd();
            if(!ads.isCache) {
                gdtAdView.setAdWidth(context.getResources().getDisplayMetrics().widthPixels)
                        .setSourceData(ads);
                if (position == 0) {
                    gdtAdView.setLoadListener(callback);
                }
            }
        } else if (ads.getThirdAd() == 5) {
            adHubView.setVisibility(View.GONE);
            ttAdView.setVisibility(View.GONE);
            photoView.setVisibility(View.GONE);
            baiduAdView.setVisibility(View.GONE);
            baiduAdView.destroyAd();
            gdtAdView.setVisibility(View.GONE);
            gdtAdView.destroyAd();
            dydroidAdView.setVisibility(View.VISIBLE);
            if(!ads.isCache) {
                dydroidAdView.bindSource(ads,activity);
            }
        }else {
            adHubView.setVisibility(View.GONE);
            ttAdView.setVisibility(View.GONE);
            baiduAdView.setVisibility(View.GONE);
            baiduAdView.destroyAd();
            gdtAdView.setVisibility(View.GONE);
            gdtAdView.destroyAd();
            dydroidAdView.setVisibility(View.GONE);
            dydroidAdView.releaseAd();
            photoView.setVisibility(View.VISIBLE);
            // callback is used here without a null check. So setCallback must run before a
            // plain-image row at position 0 is bound.
            if(position == 0) {
                callback.onPageSelected(1);
            }
            // GIF sources load through loadAdvDefaultPhoto and all others through loadPhoto.
            if (ads.isTypeOfAdsGif()) {
                ImageLoaderUtil.getInstance(context).loadAdvDefaultPhoto(photoView, ads.getSourceURL());
            } else {
                ImageLoaderUtil.getInstance(context).loadPhoto(photoView, ads.getSourceURL());
            }
            // This is set on every bind of this branch, replacing the listener left by the
            // previous item on a recycled row.
            photoView.setOnClickListener(v -> {
                openAd(context, ads);
            });
        }


    }

    /**
     * Records the banner click statistic first, then hands the item to SpecialJumpHelper to open
     * its source.
     */
    private void openAd(Context context, SourceList.SourceBean ads) {
        trackBannerClick();
        SpecialJumpHelper.openSource(context, ads);

    }

    public void setCallback(IndexAdsBinder.PageSelectedListener back) {
        this.callback = back;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ads_image_adhub;
    }
}
