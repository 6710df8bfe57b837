/*
 * Video variant of the banner view, whose core view is a RollPlayerView driven by a
 * PlayerController. It turns player callbacks into status changes on a shared BannerState, event
 * reports and host interaction callbacks: onStart(int), onStart(), onStop, onComplete and onError
 * write statuses 2, 3, 4, 10 and -1. onStart(int) also notifies a VideoBannerListener, which
 * BannerAd uses as its render-success signal.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.norvabex.sspsdk.IQyBanner;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.player.PlayerController;
import com.norvabex.sspsdk.component.player.RollPlayerView;
import com.norvabex.sspsdk.constant.AdEvent;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.constant.EventParamKey;
import com.norvabex.sspsdk.ssp.manager.AdEventReporter;
import com.norvabex.sspsdk.util.AdUtils;

import java.util.HashMap;
import java.util.Map;

public final class VideoBannerView extends BannerView implements PlayerController.Listener {
    private BannerState                 state;
    private PlayerController            player;
    /** 播放视频的View作为横幅广告的核心View */
    private RollPlayerView     playerView;
    private IQyBanner.IAdInteractionListener adListener;
    /**
     * Read only in initCoreView, so changes made after the core view is built do not reach the
     * player.
     */
    private boolean clickable = true;
    private boolean touchable = true;
    private VideoBannerListener listener;

    public VideoBannerView(@NonNull Context context) {
        super(context);
    }

    public final void setPlayerClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public final void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    protected final void initCoreView() {
        // With no ad bound, no player is built and coreView is left as it is.
        if (adData == null) {
            return;
        }

        player = new PlayerController(getContext(), clickable);
        player.setTouchable(touchable);
        player.setBannerState(state);
        player.setListener(this);
        playerView = new RollPlayerView(getContext());
        playerView.setPlayerController(player);
        playerView.setAdData(adData);
        // The player view becomes the core view with a fixed id, and this view handles its clicks
        // and touches.
        coreView = playerView;
        coreView.setId(R.id.qy_banner_core);
        coreView.setOnClickListener(this);
        coreView.setOnTouchListener(this);
    }

    @Override
    protected final String getImageRatio() {
        return style.getVideoRadio();
    }

    @Override
    public final void clearViews() {
        // The player is released before the views are removed; it is null if initCoreView never
        // built one.
        if (player != null) {
            player.release();
        }

        removeAllViews();
    }

    private void updateProgress(int progress) {
        if (state != null) {
            state.updateProgress(progress);
        }
    }

    @Override
    public final void onStop() {
        setStatus(4);
        if (adListener != null) {
            adListener.onAdStop();
        }
    }

    @Override
    public final void onError() {
        // -1 marks the error in the state, and the HTTP error event is reported even without a
        // host listener.
        setStatus(-1);
        updateProgress(0);
        reportEvent(AdEvent.AD_EVENT_FAILURE_HTTP_ERROR, null);
        if (adListener != null) {
            adListener.onAdPlayError();
        }
    }

    @Override
    public final void onComplete(int progress) {
        hideTitle();
        // Status 10 makes BannerState.isCompleted return true.
        setStatus(10);
        updateProgress(progress);
        reportEvent(AdEvent.AD_EVENT_COMPLETE, null);
        if (adListener != null) {
            adListener.onAdComplete();
        }
    }

    public final void setListener(VideoBannerListener listener) {
        this.listener = listener;
    }

    public final void setState(BannerState state) {
        this.state = state;
    }

    @Override
    public final void onProgress(int progress) {
        // Every progress tick goes to the reporter; the state's progress is updated only on
        // completion and error.
        AdEventReporter.getInstance().reportProgress(adData, progress);
    }

    public final void setInteractionListener(IQyBanner.IAdInteractionListener listener) {
        adListener = listener;
    }

    @Override
    public final void onStart(int progress) {
        setStatus(2);
        // A progress of zero does not overwrite the time already seeded from the ad.
        if (state != null && progress > 0) {
            state.setTime(progress);
        }

        if (listener != null) {
            // In BannerAd this becomes onLoad(1), the render-success signal.
            listener.load();
        }
    }

    @Override
    public final void onStart() {
        setStatus(3);
        // The start event carries the player's on-screen coordinate.
        Map<EventParamKey, Object> moreParams = new HashMap<>(1);
        moreParams.put(
                EventParamKey.KEY_VIEW_COORDINATE,
                AdUtils.getViewCoordinate(player));
        reportEvent(AdEvent.AD_EVENT_START, moreParams);

        if (adListener != null) {
            adListener.onAdStart();
        }
    }

    private void setStatus(int status) {
        if (state != null) {
            state.setStatus(status);
        }
    }

    private void reportEvent(AdEvent event, Map<EventParamKey, Object> moreParams) {
        AdEventReporter.getInstance().reportEvent(adData, event, moreParams);
    }

    @Override
    protected final ClickArea resolveClickArea(View view) {
        // Clicks on the player core view count as the player area; all others count as GRAPHIC.
        if (view == coreView) {
            return ClickArea.CLICK_AREA_PLAYER;
        }

        return ClickArea.GRAPHIC;
    }

    public interface VideoBannerListener {
        void load();
    }
}
