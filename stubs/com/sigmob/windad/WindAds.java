// Stand-in for the Sigmob (WindAd) ad SDK: start succeeds without network; it keeps the context that shows full-screen ads.
package com.sigmob.windad;

import android.app.Activity;
import android.content.Context;

public class WindAds {
    private static final WindAds ADS = new WindAds();

    private Context context;
    private WindAdOptions options;

    public static WindAds sharedAds() {
        return ADS;
    }

    public static void requestPermission(Activity activity) {
    }

    /** The stand-in has no version of its own. */
    public static String getVersion() {
        return "";
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.context = context;
        this.options = options;
        return true;
    }

    /** The activity full-screen ads are shown over: the one the SDK was started with. */
    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }
}
