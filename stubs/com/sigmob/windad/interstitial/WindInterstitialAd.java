// Stand-in for the Sigmob (WindAd) ad SDK: an interstitial shown as a blank full-screen view over the activity the SDK was started with.
package com.sigmob.windad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAds;

import java.util.Map;

public class WindInterstitialAd {
    /** How long the blank interstitial plays before it ends and closes. */
    static final long PLAY_MILLIS = 5000;

    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.placementId = request.placementId;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Always succeeds on the next main-loop turn without any network request.
        handler.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onInterstitialAdPreLoadSuccess(placementId);
                listener.onInterstitialAdLoadSuccess(placementId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Map<String, String> options) {
        if (!ready) return;
        ready = false;
        Activity activity = WindAds.sharedAds().getActivity();
        View view = activity == null ? null : new View(activity);
        if (view != null) {
            view.setOnClickListener(v -> {
                if (listener != null) listener.onInterstitialAdClicked(placementId);
            });
            activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (listener != null) listener.onInterstitialAdPlayStart(placementId);
        // Ends and closes on a fixed timer, whatever the user does, unlike the SDK.
        handler.postDelayed(() -> {
            if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            if (listener != null) {
                listener.onInterstitialAdPlayEnd(placementId);
                listener.onInterstitialAdClosed(placementId);
            }
        }, PLAY_MILLIS);
    }
}
