/*
 * Receives push registration results and ignores them: the constructor drops its channel argument
 * and both callbacks are empty.
 */
package com.fn.sdk.sdk.initmodel.umeng;

import com.umeng.message.api.UPushRegisterCallback;

public class UmengRegisterCallback implements UPushRegisterCallback {

    public UmengRegisterCallback(F24 channel) {
    }

    @Override
    public void a(String deviceToken) {
    }

    @Override
    public void a(String s, String s1) {
    }
}
