/*
 * Reads two device identifiers from a Context and returns an empty string instead of null whenever
 * a value is unavailable.
 */
package com.fn.sdk.library;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceInfo {
    // 1.IMEI(android.permission.READ_PHONE_STATE)
    // 2.Android ID
    public Context context;

    public DeviceInfo(Context context){
        this.context=context;
    }

    public String getAndroidId(){
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId== null) androidId = "";
        return androidId;
    }

    /**
     * Returns an empty string when READ_PHONE_STATE is not granted to this package, when
     * getDeviceId yields null, or when any exception is thrown, for example a SecurityException
     * raised by the platform despite the permission check.
     */
    public String getImei(){
        try {
            PackageManager packageManager = context.getPackageManager();
            boolean isHas=packageManager.checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            // 无此权限
            if (!isHas){
                return "";
            }
            String imei=((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (imei==null) imei="";
            return imei;
        }catch (Exception e){
            return "";
        }
    }
}
