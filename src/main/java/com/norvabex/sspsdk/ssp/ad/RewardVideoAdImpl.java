package com.norvabex.sspsdk.ssp.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvabex.sspsdk.IQyRewardVideoAd;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.util.Logger;
import com.norvabex.sspsdk.ssp.activity.QyTrueViewActivity;
import com.norvabex.sspsdk.ssp.model.AdData;
import com.norvabex.sspsdk.ssp.model.AdRequestParams;

import java.util.List;

/**
 * Reward video ad that launches QyTrueViewActivity to play the first ad of the request.
 */
public final class RewardVideoAdImpl implements IQyRewardVideoAd {
    /**
     * Static, so the most recent showRewardVideoAd call on any instance decides what getCurrentAd
     * returns.
     */
    private static AdData currentAd = null;

    private Context context;
    private IAdInteractionListener listener;

    private QyAdSlot adSlot;
    private String codeId;
    private int orientation;
    private AdRequestParams adRequest;

    /**
     * Constructor.
     *
     * @param context Object context.
     * @param adSlot Ad slot.
     * @param orientation Video orientation.
     * @param adRequest Request params.
     */
    public RewardVideoAdImpl(Context context, QyAdSlot adSlot, int orientation, AdRequestParams adRequest) {
        this.context = context;
        this.adSlot = adSlot;
        this.orientation = orientation;
        this.codeId = adSlot.getCodeId();
        this.adRequest = adRequest;
    }

    /**
     * Get current playing ad.
     */
    public static AdData getCurrentAd() {
       return currentAd;
    }

    @Override
    public final void destroy() {
        // Only the listener is dropped; the static current ad is left as it is.
        listener = null;
    }

    @Override
    public final void setRewardVideoAdInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean showRewardVideoAd(Activity activity) {
        // Get first ad if exists.
        List<AdData> adList = adRequest.getAdList();
        // A null or empty list leaves the current ad null, but the activity is still started.
        currentAd = adList != null && adList.size() > 0 ? adList.get(0) : null;
        return startTrueView(activity, codeId, orientation);
    }

    /**
     * Startup trueview activity to render.
     *
     * @param context Object context.
     * @param codeId Ad slot id.
     * @param orientation Orientation.
     * @return True, if success, false otherwise.
     */
    private boolean startTrueView(Context context, String codeId, int orientation) {
        // Error code 2 is used when there is no context or the slot has no code id.
        if (context == null || TextUtils.isEmpty(codeId)) {
            if (listener != null) {
                // Invalid context or ad slot id.
                listener.onVideoError(2);
            }
            return false;
        }

        try {
            // The listener is handed over through a static setter rather than the Intent, so it
            // must be set before the start.
            QyTrueViewActivity.setListener(listener);
            Intent intent = new Intent(context, QyTrueViewActivity.class);
            // This flag lets startActivity work even when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("orientation", orientation);
            intent.putExtra("isMute", adSlot.getIsMute());
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.error("render trueView:", e);
            return false;
        }
    }
}
