// Stand-in for the Oneway ad SDK: configuration, which succeeds without network.
package mobi.oneway.export.Ad;

import android.content.Context;

public class OnewaySdk {
    static String publishId;
    static boolean debugMode;

    public static void configure(Context context, String publishId) {
        OnewaySdk.publishId = publishId;
    }

    public static void setDebugMode(boolean debugMode) {
        OnewaySdk.debugMode = debugMode;
    }

    /** The stand-in has no version of its own. */
    public static String getVersion() {
        return "";
    }
}
