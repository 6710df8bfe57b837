// Stand-in for JPush (cn.jpush.android.api): init gives the registration id made from the device;
// messages come only from whoever sends one to the app.
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class JPushInterface {
    private static String registrationId;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        registrationId = UUID.nameUUIDFromBytes((androidId + ":" + context.getPackageName()).getBytes())
                .toString().replace("-", "");
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }
}
