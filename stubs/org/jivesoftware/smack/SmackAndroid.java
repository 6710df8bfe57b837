// Stand-in for org.jivesoftware.smack.SmackAndroid (aSmack / Smack 3.4), not served beside Smack 3.2.1.
package org.jivesoftware.smack;

import android.content.Context;

/**
 * Android set-up of Smack. Smack 3.2.1 needs none beyond the application context, which is kept.
 */
public class SmackAndroid {
    private static SmackAndroid instance;

    private final Context context;

    private SmackAndroid(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SmackAndroid init(Context context) {
        if (instance == null) {
            instance = new SmackAndroid(context);
        }
        return instance;
    }
}
