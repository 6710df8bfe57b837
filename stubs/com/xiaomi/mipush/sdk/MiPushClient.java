// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk): registering gives a regId made from the device
// and the app id, sent to the app's receivers as the "register" command result.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, COMMAND_REGISTER);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            intent.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 70000001L);
            intent.putExtra(PushMessageReceiver.EXTRA_REASON, "appId or appKey is empty");
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Xiaomi's regId comes back later from its servers; this one is fixed by device,
            // package and appId, with appKey unused.
            String regId = UUID.nameUUIDFromBytes((androidId + ":" + context.getPackageName() + ":" + appId).getBytes()).toString();
            ArrayList<String> arguments = new ArrayList<>();
            arguments.add(regId);
            intent.putStringArrayListExtra(PushMessageReceiver.EXTRA_ARGUMENTS, arguments);
            intent.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 0L);
        }
        context.sendBroadcast(intent);
    }
}
