/*
 * Adapts the InMobi SDK's native ad events to an IMBAdListenerProxy. Click, impression, load
 * failure, load success and ad receipt are forwarded to the proxy. Every other event only calls
 * the base implementation and goes no further.
 */
package com.brabevel.yesdk.comm.platform.imb

import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener

class IMNativeAdListener(private val mListenerProxy: IMBAdListenerProxy) :
    NativeAdEventListener() {

    override fun onAdClicked(inMobiNative: InMobiNative?) {
        super.onAdClicked(inMobiNative)
        mListenerProxy.onClick()
    }

    override fun onAdFullScreenDismissed(inMobiNative: InMobiNative?) {
        super.onAdFullScreenDismissed(inMobiNative)
    }

    override fun onAdFullScreenDisplayed(inMobiNative: InMobiNative?) {
        super.onAdFullScreenDisplayed(inMobiNative)
    }

    override fun onAdFullScreenWillDisplay(inMobiNative: InMobiNative?) {
        super.onAdFullScreenWillDisplay(inMobiNative)
    }

    /**
     * An impression is what the proxy treats as the ad being shown, not the full-screen display
     * events above.
     */
    override fun onAdImpressed(inMobiNative: InMobiNative?) {
        super.onAdImpressed(inMobiNative)
        mListenerProxy.onShow()
    }

    override fun onAdLoadFailed(inMobiNative: InMobiNative?, status: InMobiAdRequestStatus?) {
        super.onAdLoadFailed(inMobiNative, status)
        // A null status still builds a message, because the string template prints "null" for both
        // the code and the message.
        mListenerProxy.onError(msg = "IMB-Status: ${status?.statusCode}, ${status?.message}")
    }

    override fun onAdLoadSucceeded(inMobiNative: InMobiNative?) {
        super.onAdLoadSucceeded(inMobiNative)
        // Only this callback passes the ad object, so the proxy can check readiness and build the
        // view from it. onAdReceived below passes nothing.
        mListenerProxy.onCached(inMobiNative)
    }

    override fun onAdReceived(inMobiNative: InMobiNative?) {
        super.onAdReceived(inMobiNative)
        mListenerProxy.onLoaded()
    }

    override fun onAdStatusChanged(inMobiNative: InMobiNative?) {
        super.onAdStatusChanged(inMobiNative)
    }

    override fun onRequestPayloadCreated(payload: ByteArray?) {
        super.onRequestPayloadCreated(payload)
    }

    override fun onRequestPayloadCreationFailed(requestStatus: InMobiAdRequestStatus?) {
        super.onRequestPayloadCreationFailed(requestStatus)
    }

    override fun onUserWillLeaveApplication(inMobiNative: InMobiNative?) {
        super.onUserWillLeaveApplication(inMobiNative)
    }
}
