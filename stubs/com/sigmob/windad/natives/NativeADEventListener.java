// Stand-in for the Sigmob (WindAd) ad SDK: the native ad events (short names, as the app's code has them).
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;

public interface NativeADEventListener {
    /** Exposed. */
    void d();

    /** Clicked. */
    void a();

    void b();

    void c();

    /** Error. */
    void a(WindAdError error);
}
