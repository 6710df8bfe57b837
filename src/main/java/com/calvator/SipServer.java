/*
 * Bridges a native SIP stack to Java: native methods initialize, release and send command bytes to
 * the stack, which calls onSipCallback with a host tag and message bytes. Incoming video or audio
 * calls first take a wake lock, then every message is logged and passed to SipLibWrapper's parser.
 */
package com.calvator;

import android.os.PowerManager;

import com.iss.vdoorservice.manager.MainManager;
import com.iss.vdoorservice.util.Logger;
import com.iss.vdoorservice.wrapper.SipLibWrapper;

/**
 * Sip协议接口对接类
 * */
public class SipServer {
    private static final String TAG = "SipServer";

    public SipServer(){}

    public native void RegisterSipCallbackContext();

    public native int   SipInit();

    public native int   SipUnInit();

    public native void  SendCommand2SipStack(byte[] command);

    public void onSipCallback(byte[] host, byte[] sipCallbackMsg) {
        String sHost = new String(host);
        //网络呼叫唤醒

        if("video-callin".equals(sHost) || "audio-callin".equals(sHost)){
            // A partial wake lock keeps the CPU running so an incoming call is handled even while
            // the device sleeps.
            MainManager.getInstance().acquireWakeLock(MainManager.getInstance().getContext(), PowerManager.ON_AFTER_RELEASE | PowerManager.PARTIAL_WAKE_LOCK);
        }
        String sSipCallbackMsg = new String(sipCallbackMsg);
        Logger.debug(TAG, "HOST = " +  sHost + ", sipCallbackMsg = " +  sSipCallbackMsg);
        try {
            // Parser exceptions are caught and printed here, so a bad message is not thrown back
            // into the native caller.
            SipLibWrapper.getInstance().msgParserForButtom(sSipCallbackMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
