// Stand-in for the TopOn (AnyThink) ad SDK: the splash callbacks (short names, as the SDK ships them).
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATSplashAdListener {
    /** Loaded. */
    void a(boolean flag);

    void a();

    /** Failed to load. */
    void a(AdError error);

    /** Shown. */
    void b(ATAdInfo info);

    /** Clicked. */
    void a(ATAdInfo info);

    /** Closed. */
    void a(ATAdInfo info, IATSplashEyeAd eyeAd);
}
