// Stand-in for the Sigmob (WindAd) ad SDK: the splash callbacks (short names, as the app's code has them).
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

public interface WindSplashADListener {
    /** Loaded. */
    void c(String placementId);

    /** Failed to load. */
    void a(WindAdError error, String placementId);

    /** Shown. */
    void a(String placementId);

    /** Failed to show. */
    void b(WindAdError error, String placementId);

    /** Clicked. */
    void b(String placementId);

    void e(String placementId);

    /** Closed. */
    void d(String placementId);
}
