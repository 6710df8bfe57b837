/*
 * Asks the device-identifier SDK for the OAID and stores it in a static field. The field stays
 * empty until a supported, non-null value is reported.
 */
package com.yd.config.utils;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 设备 OAID: 由移动安全联盟 SDK 取得, 设备不支持时为 ""
 */
public class OaidUtils {
    public static String oaid = "";

    public static void init(Context context) {
        try {
            // The identifier SDK's log switch follows isDebug; the returned code is only logged,
            // not checked.
            int code = MdidSdkHelper.InitSdk(context, LogcatUtil.isDebug, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupported, IdSupplier supplier) {
                    if (isSupported && supplier != null && supplier.getOAID() != null) {
                        oaid = supplier.getOAID();
                    }
                }
            });
            LogcatUtil.d("YdSDK-OaidUtils", "init code: " + code);
        } catch (Exception e) {
            LogcatUtil.e("YdSDK-OaidUtils", "init fail: " + e.getMessage());
        }
    }
}
