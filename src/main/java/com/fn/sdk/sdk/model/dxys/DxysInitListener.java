/*
 * Receives the channel SDK's init result and stores it on the adapter: a() stores false and b()
 * stores true, and each also writes an error-level log line.
 */
package com.fn.sdk.sdk.model.dxys;

import android.util.Log;

import pro.dxys.ad.AdSdk;

public class DxysInitListener implements AdSdk.OnAdSdkInitListener {

    public final DxysInitTask mInitTask;

    public DxysInitListener(DxysInitTask mInitTask) {
        this.mInitTask = mInitTask;
    }

    @Override
    public void a() {
        F22.applyInitialized(mInitTask.adapter, false);
        Log.e("xxxx", "onFailed: ");
    }

    @Override
    public void b() {
        F22.applyInitialized(mInitTask.adapter, true);
        Log.e("xxxx", "onSuccess: ");
    }
}
