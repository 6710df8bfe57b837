/*
 * Hands non-web links to another app: URLs starting with http return false, as do schemes other
 * than intent and the one fixed custom scheme. Accepted links are parsed with Intent.parseUri and
 * started, and true means the start call did not throw.
 */
package com.ralmenix.smartcommunity.util;

import android.app.Activity;
import android.content.Intent;

public class AppLinkUtil {

    public static boolean openAppUri(Activity activity, String url) {
        if (url.startsWith("http") || url.startsWith("https")) {
            return false;
        }

        if (!url.startsWith("intent") && !url.startsWith("imeituan://")) {
            return false;
        }
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // Only let the link reach browsable activities, never an explicit component
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);

            // A negative request code asks for no result back.
            activity.startActivityIfNeeded(intent, -1);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error("H5StartAppUtil", "唤起app失败");
            return false;
        }
    }

}
