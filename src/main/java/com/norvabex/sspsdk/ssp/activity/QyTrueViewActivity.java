/*
 * Full-screen host for a reward video. The caller stores the interaction listener in a static slot
 * before launching. onCreate moves it into the instance and sets the orientation from the intent,
 * then builds a TrueViewAd for the current ad, or reports an error and finishes when there is
 * none. onDestroy releases the view and reports the close.
 */
package com.norvabex.sspsdk.ssp.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.norvabex.sspsdk.IQyRewardVideoAd;
import com.norvabex.sspsdk.ssp.ad.RewardVideoAdImpl;
import com.norvabex.sspsdk.ssp.ad.TrueViewAd;
import com.norvabex.sspsdk.ssp.model.AdData;

/**
 * 激励视频播放页，播放 RewardVideoAdImpl.getCurrentAd()
 */
public final class QyTrueViewActivity extends Activity {
    /**
     * Hand-off slot: set before the activity starts and read once in onCreate.
     */
    private static IQyRewardVideoAd.IAdInteractionListener listener;
    private IQyRewardVideoAd.IAdInteractionListener adListener;
    private TrueViewAd trueViewAd;

    public static void setListener(IQyRewardVideoAd.IAdInteractionListener interactionListener) {
        listener = interactionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adListener = listener;
        // Clearing the slot keeps the listener from reaching a later activity and from being held
        // after this one.
        listener = null;
        // Only an extra equal to 2 gives landscape. The default 1, or any other value, gives
        // portrait.
        setRequestedOrientation(getIntent().getIntExtra("orientation", 1) == 2
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AdData ad = RewardVideoAdImpl.getCurrentAd();
        if (ad == null) {
            if (adListener != null) {
                // Code 4 means no ad was available. TrueViewAd uses 5 for playback errors.
                adListener.onVideoError(4);
            }
            finish();
            return;
        }
        trueViewAd = new TrueViewAd(this, ad, getIntent().getBooleanExtra("isMute", false), adListener,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close button on the ad view finishes the activity, which leads to
                        // onDestroy.
                        finish();
                    }
                });
        setContentView(trueViewAd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When no ad was found, no view was built, so that path reports the error but never
        // onAdClose.
        if (trueViewAd != null) {
            trueViewAd.release();
            if (adListener != null) {
                adListener.onAdClose();
            }
        }
    }
}
