/*
 * Builds a banner ad from the first item of a request's ad list, choosing a video or an image
 * view, and routes its render, impression and click signals to the host's interaction listener.
 * The constructor binds the view and attaches a 1x1 AdContainer whose BannerImpressionListener
 * reports impressions; for video ads it also wires in a BannerState. Render success may arrive
 * before or after the host sets its listener, because onLoad stores a flag that
 * setBannerInteractionListener replays. Clicks are reported, passed to ClickHandler, and mapped to
 * close or click callbacks, and destroy releases the playback manager for video before the view
 * and container.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvabex.sspsdk.IQyBanner;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.QyBannerStyle;
import com.norvabex.sspsdk.constant.AdEvent;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.ssp.click.ClickHandler;
import com.norvabex.sspsdk.ssp.manager.AdEventReporter;
import com.norvabex.sspsdk.ssp.manager.AdPlaybackManager;
import com.norvabex.sspsdk.ssp.model.AdData;
import com.norvabex.sspsdk.ssp.model.AdRequestParams;
import com.norvabex.sspsdk.ssp.provider.AdProviderHelper;
import com.norvabex.sspsdk.util.AdUtils;
import com.norvabex.sspsdk.util.Logger;
import com.norvabex.sspsdk.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class BannerAd implements IQyBanner, VideoBannerView.VideoBannerListener, AdEventListener {
    /**
     * Set by setBannerInteractionListener and read by BannerImpressionListener to fire onAdShow;
     * it is null until the host registers one.
     */
    IAdInteractionListener      bannerListener;
    private Context context;
    /**
     * Records a render success that arrived before any listener was set, so
     * setBannerInteractionListener can replay it.
     */
    private AtomicBoolean       renderedFlag = new AtomicBoolean(false);
    /**
     * Returned live by getAdExtra; the constructor puts the creative's cover URL under coverUrl.
     */
    private Map<String, String> adExtras     = new HashMap<>();
    private QyBannerStyle       bannerStyle;
    /**
     * First ad of the request, also read directly by BannerImpressionListener when reporting
     * impressions.
     */
    AdData                      ad;
    private BannerView bannerView;
    /**
     * Created only for video banners; it stays null for image banners.
     */
    private BannerState         bannerState;
    private AdContainer         adContainer;

    BannerAd(Context context, AdRequestParams adParams, QyAdSlot slot) {
        this.context = context;

        List<AdData> ads = adParams.getAdList();
        // With no ad here, or no creative URL below, the constructor returns with bannerView still
        // null, which BannerAdLoader turns into error 4.
        if (ads == null || ads.size() == 0) {
            Logger.log("ssp_banner", "init: no ad!");
            return;
        }
        ad = ads.get(0);
        if (StringUtils.isEmpty(ad.getCreativeUrl())) {
            Logger.log("ssp_banner", "init: empty url or empty renderType");
            return;
        }
        bannerView = ad.isVideo() ? (new VideoBannerView(context)) : (new BannerView(context));

        // 初始化bannerStyle
        bannerStyle = slot.getQyBannerStyle();
        bannerView.setListener(this);
        if (bannerView instanceof VideoBannerView) {
            bannerState = new BannerState(ad);
            // Seeds the state with the ad's recorded played time; setTime also writes the value
            // back into the ad.
            bannerState.setTime(ad.getPlayedTime());

            VideoBannerView v = (VideoBannerView) bannerView;
            // These values are read when VideoBannerView builds its player core view, so they are
            // set ahead of bind below.
            v.setPlayerClickable(true);
            v.setTouchable(true);
            v.setState(bannerState);
            // The cast selects VideoBannerView's own setListener overload, so the view's load()
            // callback reaches this object and ends in onLoad(1).
            v.setListener((VideoBannerView.VideoBannerListener) this);
        }
        adExtras.put("coverUrl", ad.getCoverUrl());
        bannerView.setShowClose(slot.isSupportNegativeFeedback());
        bannerView.bind(ad, bannerStyle);

        ViewGroup v = bannerView;

        // The container is added to the banner at 1x1 pixels and carries an AdViewInfo that points
        // at the banner view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(1, 1);
        params.gravity = 17;
        AdViewInfo.Builder builder = new AdViewInfo.Builder();
        builder.view = v;
        AdViewInfo info = builder.build();
        adContainer = new AdContainer(context, info);
        v.addView(adContainer, params);
        adContainer.setListener(new BannerImpressionListener(this, v));
        adContainer.start();
    }

    @Override
    public final void destroy() {
        if (bannerView instanceof VideoBannerView) {
            AdPlaybackManager.getInstance().release();
        }

        this.release();
    }

    @Override
    @NonNull
    public final Map<String, String> getAdExtra() {
        return adExtras;
    }

    @Override
    public final View getBannerView() {
        return bannerView;
    }

    @Override
    public final QyBannerStyle getQyBannerStyle() {
        return bannerStyle;
    }

    @Override
    public final String getRenderType() {
        return bannerView instanceof VideoBannerView ? "video" : "image";
    }

    @Override
    public final void setBannerInteractionListener(@NonNull IAdInteractionListener listener) {
        bannerListener = listener;
        // Only video banners forward the listener into their state and view, which drive the
        // start, stop, complete and error callbacks.
        if (bannerView instanceof VideoBannerView) {
            if (bannerState != null) {
                bannerState.setListener(bannerListener);
                ((VideoBannerView) bannerView)
                        .setInteractionListener(bannerListener);
            }
        }

        // Replays a render success that happened before this listener existed.
        if (renderedFlag.get()) {
            bannerListener.onRenderSuccess();
        }
    }

    @Override
    public final void load() {
        // Treated as render success: load() is the VideoBannerListener callback that
        // VideoBannerView calls from onStart(int).
        this.onLoad(1);
    }

    public final void release() {
        // Null checks cover a constructor that returned early without building the view or the
        // container.
        if (bannerView != null) {
            bannerView.clearViews();
        }

        if (adContainer != null) {
            adContainer.release();
        }
    }

    @Override
    public final void onLoad(int loadFlag) {
        // Only flag 1 counts as render success; other values are ignored.
        if (loadFlag == 1) {
            if (bannerListener != null) {
                bannerListener.onRenderSuccess();
            } else {
                renderedFlag.set(true);
            }
        }
    }

    @Override
    public final void onClick(ClickBean clickBean) {
        AdEventReporter.getInstance().reportEvent(ad, AdEvent.AD_EVENT_CLICK,
                AdUtils.buildClickParams(clickBean, bannerView));
        // Clicks outside the button area hand the banner state to AdProviderHelper, and for image
        // banners that state is null.
        if (clickBean.getClickArea() != ClickArea.BUTTON) {
            AdProviderHelper.saveBannerState(bannerState);
        }

        int result = ClickHandler.handleClick(context, ad, clickBean);
        // Result 0 closes the ad without a click callback, -1 ends handling with no callback, 4
        // also reports a deeplink event, and every other value falls through to onAdClick.
        switch (result) {
            case 0:
                if (bannerListener != null) {
                    bannerListener.onAdClose();
                }
                return;
            case -1:
                return;
            case 4:
                AdEventReporter.getInstance().reportEvent(ad, AdEvent.AD_EVENT_DEEPLINK, null);
                break;
        }

        if (bannerListener != null) {
            bannerListener.onAdClick();
        }
    }
}
