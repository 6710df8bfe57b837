/*
 * Plays a list of roll ads one after another in a single RollPlayerView, within a shared duration
 * budget. The constructor loads the first ad that has a play URL, and the player then reports back
 * through onStatus, onProgress and onClick. Each finished or failed ad makes changeNextAd search
 * on and load the next ad with the budget left. Running out of ads or budget, two errors with no
 * start between them, or a close all lead to finishRoll, which releases the player, tells the
 * listener and stops AdPlaybackManager.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvabex.sspsdk.IQyRoll;
import com.norvabex.sspsdk.constant.AdEvent;
import com.norvabex.sspsdk.constant.EventParamKey;
import com.norvabex.sspsdk.component.player.RollPlayerView;
import com.norvabex.sspsdk.component.player.RollProgressView;
import com.norvabex.sspsdk.executor.PlayerHolder;
import com.norvabex.sspsdk.util.AdUtils;
import com.norvabex.sspsdk.util.Logger;
import com.norvabex.sspsdk.util.StringUtils;
import com.norvabex.sspsdk.ssp.callback.RollCallback;
import com.norvabex.sspsdk.ssp.click.ClickHandler;
import com.norvabex.sspsdk.ssp.model.AdData;
import com.norvabex.sspsdk.ssp.model.AdRequestParams;
import com.norvabex.sspsdk.ssp.manager.AdEventReporter;
import com.norvabex.sspsdk.ssp.manager.AdPlaybackManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Roll ad controller.
 */
public final class RollAdControl implements IQyRoll, RollCallback {
    private Context context = null;
    private List<AdData> adList = null;
    private AdData currentAd = null;
    RollPlayerView rollView = null;
    private RollProgressView progressView = null;

    /**
     * Set by hasNextAd to one past the list index of the current ad, so it doubles as the 1-based
     * position given to the listener; the ad at list index 0 is reported as 1.
     */
    private int nextIndex = 0;
    private int adCount = 0;

    private int totalDuration = 0;
    private int maxPlayDuration = 0;
    /**
     * Sum of durations of the ads already played, taken off totalDuration and maxPlayDuration when
     * the next ad is loaded.
     */
    private int playedDuration = 0;

    /**
     * Failures since the last start (status 3); reaching 2 ends the roll.
     */
    private int errorCount = 0;
    /**
     * 1-based position of the ad whose start was last announced; -1 means none has started, and
     * onClick then drops clicks.
     */
    private int startAdIndex = -1;
    private IRollAdInteractionListener listener = null;

    /**
     * Constructor.
     *
     * @param context Object context.
     * @param adRequest From service.
     */
    public RollAdControl(@NonNull Context context, @NonNull AdRequestParams adRequest) {
        this.context = context;

        this.nextIndex = 0;
        this.totalDuration = adRequest.getTotalDuration();
        this.maxPlayDuration = adRequest.getMaxPlayDuration();

        adCount = adRequest.getAdCount();
        // With no ads or no list, rollView stays null, so getRollView returns null and
        // changeNextAd does nothing.
        if (adCount <= 0) {
            return;
        }

        adList = adRequest.getAdList();
        if (adList == null) {
            return;
        }

        boolean mute = adRequest.shouldMute();
        // The views are built only if an ad with a play URL fits the budget; it gets the full
        // durations because playedDuration is still 0.
        if (hasNextAd()) {
            rollView = new RollPlayerView(context);
            progressView = new RollProgressView(context);
            rollView.setRollCallback(this);
            rollView.setProgressView(progressView);
            rollView.load(currentAd, totalDuration, maxPlayDuration);
            progressView.setMute(mute);
        }
    }

    /**
     * Finish roll ad.
     *
     * @param reason Finish reason.
     */
    private void finishRoll(@IntRange(from = 1, to = 2) int reason) {
        // Close roll.
        releasePlayer();
        if (listener != null) {
            // Reason 1 covers an exhausted list or budget and the error limit, and is reported as
            // all complete; reason 2 comes from status 11 and is reported as a skip.
            if (reason == 1) {
                listener.onAllComplete();
            } else {
                listener.onAdSkipped();
            }
        }

        AdPlaybackManager.getInstance().stop();
    }

    /**
     * Release roll resources.
     */
    @Override
    public final void destroy() {
        releasePlayer();
        AdPlaybackManager.getInstance().stop();
    }

    @Override
    public final int getAdCount() {
        return adCount;
    }

    @Nullable
    @Override
    public final View getRollView() {
        return rollView;
    }

    @Override
    public final int getTotalDuration() {
        return totalDuration;
    }

    @Override
    public final void setRollInteractionListener(@NonNull IRollAdInteractionListener listener) {
        this.listener = listener;
    }

    private boolean hasNextAd() {
        // Search availability ad from the list.
        AdData counted = currentAd;
        while (nextIndex < adCount) {
            // The duration of the ad held in currentAd on entry, the one just played, is added
            // once; ads passed over in this search add nothing. Example: total 30, ads of 15 and
            // 15; after the second ad the sum is 30, so the search stops.
            playedDuration += counted != null ? counted.getDuration() : 0;
            counted = null;
            if (playedDuration >= totalDuration) {
                return false;
            }

            currentAd = adList.get(nextIndex++);
            // An ad with an empty play URL is passed over and its duration is never counted; when
            // the budget runs out first, currentAd is left unchanged.
            if (!StringUtils.isEmpty(currentAd.getPlayUrl())) {
                return true;
            }
        }
        return false;
    }

    private void changeNextAd() {
        if (rollView == null) {
            return;
        }

        if (hasNextAd()) {
            try {
                if (rollView != null) {
                    rollView.reset();
                    // Loads with the remaining budget. Example: total 30, max 20 and 15 already
                    // played load the next ad with 15 and 5. Exceptions are logged so the status
                    // callback returns normally.
                    rollView.load(
                            currentAd,
                            totalDuration - playedDuration,
                            maxPlayDuration - playedDuration);
                }
            } catch (Exception e) {
                Logger.error("ssp_roll", e);
            }
        } else {
            finishRoll(1);
        }
    }

    private void releasePlayer() {
        try {
            PlayerHolder.release();
            // The player is released at once, while the view is released and nulled later on
            // PlayerHolder's handler.
            PlayerHolder.handler.post(new RollPlayerReleaser(this));
        } catch (Exception e) {
            Logger.error("ssp_roll", e);
        }
    }

    @Override
    public final void onStatus(int status) {
        // Captured before changeNextAd advances nextIndex, so the completion and error callbacks
        // name the ad that just ended, not the next one.
        int currentAdIndex = nextIndex;

        if (status == 10) {
            changeNextAd();
            if (listener != null) {
                listener.onAdComplete(currentAdIndex);
            }
        } else if (status == 7) {
            AdEventReporter.getInstance().reportEvent(currentAd, AdEvent.AD_EVENT_STOP, null);
        } else if (status == -1) {
            // Report error.
            AdEventReporter.getInstance().reportEvent(currentAd, AdEvent.AD_EVENT_FAILURE_HTTP_ERROR, null);

            // Play next or all complete due to error limit.
            errorCount++;
            // errorCount returns to 0 only on status 3. So two failures with no start between them
            // end the roll, and the second is not passed to onAdError.
            if (errorCount >= 2) {
                finishRoll(1);
                return;
            }

            changeNextAd();
            if (listener != null) {
                listener.onAdError(currentAdIndex);
            }
        } else if (status == 11) {
            AdEventReporter.getInstance().reportEvent(currentAd, AdEvent.AD_EVENT_CLOSE, null);
            finishRoll(2);
        } else if (status == 3) {
            errorCount = 0;

            // Report event.
            Map<EventParamKey, Object> map = new HashMap<>(2);
            // If reading progressView fails, the error is logged and START is still reported with
            // whatever entries were added.
            try {
                map.put(EventParamKey.KEY_VIEW_COORDINATE, AdUtils.getViewCoordinate(progressView));
                map.put(EventParamKey.KEY_AD_VIEW_RECT, progressView.getWidth() + "_" + progressView.getHeight());
            } catch (Exception e) {
                Logger.error("", e);
            }
            AdEventReporter.getInstance().reportEvent(currentAd, AdEvent.AD_EVENT_START, map);

            // Repeated status 3 for one ad reports START each time but calls onAdStart only once
            // per position.
            if (listener != null && startAdIndex != currentAdIndex) {
                this.startAdIndex = currentAdIndex;
                listener.onAdStart(currentAdIndex);
            }
        }
    }

    @Override
    public final void onProgress(int progress) {
        AdEventReporter.getInstance().reportProgress(currentAd, progress);
    }

    @Override
    public final void onClick(@NonNull ClickBean clickBean) {
        int currentIndex = nextIndex; // Record current index for further use.
        AdData targetAd = currentAd;
        int targetIndex = currentIndex;

        // nextIndex has moved past the last started ad. Example: ad 2 started, then ad 3 was
        // loaded but has not started; a click now goes to adList.get(1) with index 2.
        if (startAdIndex != currentIndex) { // Clicked ad is not the one at the current index.
            if (startAdIndex <= 0) { // No ad has started playing yet.
                return;
            } else {
                targetAd = adList.get(startAdIndex - 1);
                targetIndex = startAdIndex;
            }
        }

        Map<EventParamKey, Object> map = AdUtils.buildClickParams(clickBean, progressView);
        AdEventReporter.getInstance().reportEvent(targetAd, AdEvent.AD_EVENT_CLICK, map);

        // Deliver click.
        int result = ClickHandler.handleClick(context, targetAd, clickBean);
        if (result == -1) {
            return; // Invalid click.
        }

        // Result 4 also reports a deeplink event before the listener is told.
        if (result == 4) {
            AdEventReporter.getInstance().reportEvent(targetAd, AdEvent.AD_EVENT_DEEPLINK, null);
        }

        if (listener != null) {
            listener.onAdClick(targetIndex, clickBean.getClickArea().getValue());
        }
    }
}
