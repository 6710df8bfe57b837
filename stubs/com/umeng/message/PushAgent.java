// Stand-in for the Umeng push SDK (com.umeng.message): registration answers a device token made from
// the device and the app key; messages come only from whoever sends one to the app.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private static String appKey;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int displayNotificationNumber;
    private String resourcePackageName;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public static void setup(Context context, String appKey, String messageSecret) {
        PushAgent.appKey = appKey;
    }

    /**
     * Stored but never used here, unlike Umeng's, which caps how many of its notifications show.
     */
    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    /** Fails without the app key given to setup. */
    public void register(final UPushRegisterCallback callback) {
        final String key = appKey;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(key)) {
                    callback.a("-1", "appkey is empty");
                    return;
                }
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String seed = androidId + ":" + context.getPackageName() + ":" + key;
                // Umeng's token comes from its servers; here it is a dashless name-based UUID, 32
                // hex characters.
                callback.a(UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", ""));
            }
        });
    }
}
