// Stand-in for JPush (cn.jpush.android.ups): the token is made from the device and the app key and
// handed back on the main thread; an empty app key fails with code -1.
package cn.jpush.android.ups;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class JPushUPSManager {
    public static void registerToken(Context context, String appKey, String appId, String appSecret,
                                     final UPSRegisterCallBack callback) {
        final TokenResult result;
        if (TextUtils.isEmpty(appKey)) {
            result = new TokenResult(null, -1);
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String seed = androidId + ":" + context.getPackageName() + ":" + appKey;
            result = new TokenResult(UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", ""), 0);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.a(result);
            }
        });
    }
}
