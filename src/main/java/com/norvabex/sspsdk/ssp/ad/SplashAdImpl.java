/*
 * Implements a splash ad. loadCreative builds a VideoView for one creative and attaches an
 * AdContainer whose SplashWindowCallback watches it, and load results go to a SplashLoadListener.
 * A CountdownHandler on the main looper receives this instance, and clicks halt it by setting
 * clickCount to -1 and clearing its messages. Close clicks skip the ad only when skipping is
 * allowed, while other clicks are reported and handed to ClickHandler before onAdClick.
 * setLoadListener must be called before loadCreative, because an empty creative URL reports
 * failure at once.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvabex.sspsdk.IQySplash;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.constant.AdEvent;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.ssp.click.ClickHandler;
import com.norvabex.sspsdk.ssp.manager.AdEventReporter;
import com.norvabex.sspsdk.ssp.model.AdData;
import com.norvabex.sspsdk.util.AdUtils;
import com.norvabex.sspsdk.util.Logger;
import com.norvabex.sspsdk.util.StringUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 开屏广告
 *
 */
final class SplashAdImpl implements IQySplash, AdEventListener {
    AtomicBoolean   loaded     = new AtomicBoolean(false);
    AtomicInteger   clickCount = new AtomicInteger(0);

    private Context context;
    private SplashLoadListener loadListener;
    IAdInteractionListener     interactionListener;

    /** 开屏广告创意物料 */
    private AdData              creative     = null;
    VideoView splashView = null;
    QyAdSlot                    slot         = null;
    /** 是否可跳过 */
    private boolean             skippable    = true;

    /**
     * Default display time, replaced by the creative's duration in loadCreative; a value of 0 or
     * less lets a close click skip even when skipping is off.
     */
    int splashDuration = 5000;

    Handler mainHandler;

    SplashAdImpl(Context context, @Nullable QyAdSlot slot) {
        this.mainHandler = new CountdownHandler(this, Looper.getMainLooper());
        this.context = context;
        this.slot = slot;
    }

    @Override
    public final View getSplashView() {
        return this.splashView;
    }

    @Override
    public final void setSplashInteractionListener(@NonNull IQySplash.IAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    final void setLoadListener(SplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    final void loadCreative(AdData creative) {
        if (StringUtils.isEmpty(creative.getCreativeUrl())) {
            Logger.log("ssp_splash", "creative url is empty.");
            // Failure (0) goes straight to the load listener, and no view is created, so
            // getSplashView stays null.
            onLoad(0);
            return;
        }

        this.creative = creative;
        splashDuration = creative.getDuration();
        splashView = new VideoView(context);
        // A creative object without isSkippable counts as skippable.
        skippable = creative.getCreativeObject().optBoolean("isSkippable", true);
        splashView.bind(creative, skippable, slot);
        splashView.setListener(this);

        AdViewInfo.Builder builder = new AdViewInfo.Builder();
        builder.view = splashView;
        AdViewInfo info = builder.build();
        AdContainer container = new AdContainer(context, info);
        splashView.addView(container);
        container.setListener(new SplashWindowCallback(this, creative));
        container.start();
    }

    @Override
    public final void onLoad(int status) {
        if (loadListener != null) {
            loadListener.onLoad(this, status);
        }
    }

    @Override
    public final void onClick(ClickBean clickBean) {
        ClickArea clickArea = clickBean.getClickArea();
        if (ClickArea.CLOSE.equals(clickArea)) {
            // When the ad is not skippable and time remains, a close click is ignored entirely and
            // nothing is reported.
            if (skippable || splashDuration <= 0) {
                // Setting -1 together with clearing the handler's messages halts the pending
                // countdown before the skip callback.
                clickCount.set(-1);
                mainHandler.removeCallbacksAndMessages(null);
                if (interactionListener != null) {
                    interactionListener.onAdSkip();
                }

                AdEventReporter.getInstance().reportEvent(creative, AdEvent.AD_EVENT_CLICK,
                        AdUtils.buildClickParams(clickBean, splashView));
            }
        } else {
            AdEventReporter.getInstance().reportEvent(creative, AdEvent.AD_EVENT_CLICK,
                    AdUtils.buildClickParams(clickBean, splashView));

            int result = ClickHandler.handleClick(context, creative, clickBean);
            switch (result) {
                // -1 returns without halting the countdown or calling onAdClick; result 4 also
                // reports a deeplink event before continuing.
                case -1:
                    return;
                case 4:
                    AdEventReporter.getInstance().reportEvent(creative, AdEvent.AD_EVENT_DEEPLINK, null);
            }

            clickCount.set(-1);
            mainHandler.removeCallbacksAndMessages(null);
            if (interactionListener != null) {
                interactionListener.onAdClick();
            }
        }
    }

    /**
     * Receives the load status from onLoad together with the splash instance.
     */
    public interface SplashLoadListener {
        void onLoad(SplashAdImpl splash, int status);
    }
}
