/*
 * Two engine callbacks: a received DTMF string, and ICE connection established.
 */
package com.ralmenix.codec;

/**
 * 媒体引擎回调, 在引擎线程上调用
 */
public interface WebrtcListener {
    void onDtmf(String dtmf);

    void onIceConnected();
}
