/*
 * Receives the SDK's init result. The one-argument a logs its message as error 102 and leaves the
 * flag unchanged; the two-argument a marks the adapter initialized.
 */
package com.fn.sdk.sdk.model.mintegral;

import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.SdkLog;

public class MintegralInitListener implements MBridgeSDKManager.d_2 {

    public final F23 adapter;

    public MintegralInitListener(F23 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(String s) {
        SdkLog.logErrorWithTag(adapter.getSdkName(), new SdkError(102, String.format("min sdk init error [%s]", s)));
    }

    @Override
    public void a(String s, String s1) {
        F23.applyInitialized(adapter, true);
    }
}
