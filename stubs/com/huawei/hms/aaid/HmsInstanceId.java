// Stand-in for Huawei push (com.huawei.hms.aaid): the push token is made from the device and the app
// id; deleting it makes the next one differ. Messages come only from whoever sends one to the app.
package com.huawei.hms.aaid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HmsInstanceId {
    private static final Map<String, Integer> generations = new HashMap<>();

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) throw new ApiException(907135000, "app id is missing");
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + ":" + context.getPackageName() + ":" + appId + ":" + scope + ":" + generation(appId, scope);
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) throw new ApiException(907135000, "app id is missing");
        synchronized (generations) {
            generations.put(appId + ":" + scope, generation(appId, scope) + 1);
        }
    }

    private static int generation(String appId, String scope) {
        synchronized (generations) {
            Integer n = generations.get(appId + ":" + scope);
            return n == null ? 0 : n;
        }
    }
}
