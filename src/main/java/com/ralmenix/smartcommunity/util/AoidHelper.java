/*
 * Asks the MdidSdkHelper SDK for device identifiers and passes the OAID, or null, to an
 * OaidListener. getDeviceIds starts the request with this object as the callback, and OnSupport
 * forwards the result.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 通过移动安全联盟SDK获取设备的OAID，结果交给OaidListener(不支持时为null)
 */
public class AoidHelper implements IIdentifierListener {

    public interface OaidListener {
        void onSupport(String oaid);
    }

    private final OaidListener listener;

    public AoidHelper(OaidListener listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupported, IdSupplier supplier) {
        if (listener != null) {
            // Null is passed both when the device is unsupported and when no supplier arrives;
            // with no listener the result is dropped.
            listener.onSupport(isSupported && supplier != null ? supplier.getOAID() : null);
        }
    }
}
