/*
 * Produces a device identifier, preferring the OAID from MdidSdkHelper and falling back to a
 * random UUID with its dashes removed. On API 21 and above, getDeviceId starts MdidSdkHelper with
 * a listener that writes deviceId. It also schedules an OaidTimeoutTask 300 ms later, which
 * replaces deviceId with a random ID for certain init codes. Below API 21, or on any exception, a
 * random ID is used at once. Both the listener and the timer write the shared deviceId field, and
 * getDeviceId returns whatever that field holds at that moment.
 */
package com.fn.sdk.common.helper.deviceid;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.fn.sdk.library.SdkLog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class DeviceIdHelper {
    public String deviceId;

    public String generateRandomId() {
        // Removing the four dashes from the 36-character UUID leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public String getDeviceId(Context context) {
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                int initCode = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                    @Override
                    public void OnSupport(boolean b, IdSupplier iDs) {
                        // A null supplier means no identifiers are available, so a random ID is
                        // used.
                        if (iDs == null) {
                            deviceId = generateRandomId();
                            return;
                        }
                        String oaid = iDs.getOAID();
                        String vaid = iDs.getVAID();
                        String aaid = iDs.getAAID();
                        String sb = "support: " + (b ? "true" : "false") + "\n" +
                                "OAID: " + oaid + "\n" +
                                "VAID: " + vaid + "\n" +
                                "AAID: " + aaid + "\n";
                        SdkLog.logDebugRaw("", iDs.toString());
                        SdkLog.logDebugRaw("", sb);
                        SdkLog.logDebugRaw("", "get oaid, oaid = " + oaid);

                        // A null, empty or all-zero OAID counts as unavailable and is replaced by
                        // a random ID.
                        if (oaid == null || oaid.length() == 0 || oaid.equals("00000000-0000-0000-0000-000000000000")) {
                            deviceId = generateRandomId();
                        } else {
                            deviceId = oaid;
                        }
                    }
                });
                SdkLog.logDebugRaw("", String.valueOf(initCode));
                // 初始化失败时延迟改用随机 ID
                final OaidTimeoutTask oaidTimeoutTask = new OaidTimeoutTask(this, initCode);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            oaidTimeoutTask.run();
                        } finally {
                            // Cancelling the timer after its single run lets its thread end
                            // instead of staying alive.
                            timer.cancel();
                        }
                    }
                }, 300);
            } catch (Exception ignore) {
                deviceId = generateRandomId();
            }
        } else {
            deviceId = generateRandomId();
        }
        // If neither the listener nor the timer has set deviceId yet, this returns the value from
        // an earlier call, or null on the first call.
        return deviceId;
    }

    public String getMacAddress2(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String macAddress = info.getMacAddress();
        // A null MAC from WifiInfo becomes an empty string, so this method does not return null.
        if (macAddress == null) {
            macAddress = "";
        }
        return macAddress;
    }
}
