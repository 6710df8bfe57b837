// Stand-in for the Sigmob (WindAd) ad SDK: loads the requested number of blank native ads at once.
package com.sigmob.windad.natives;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

public class WindNativeUnifiedAd {
    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        List<WindNativeAdData> ads = new ArrayList<>();
        // Builds at least one blank ad, even for an adCount of 0. The SDK fetches real ads and can
        // call onAdError.
        for (int i = 0; i < Math.max(request.adCount, 1); i++) {
            ads.add(new WindNativeAdData());
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoad(ads, request.placementId);
        });
    }

    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> ads, String placementId);

        void onAdError(WindAdError error, String placementId);
    }
}
