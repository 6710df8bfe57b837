/*
 * A Handler on the supplied Looper that turns queued messages into callbacks on that Looper's
 * thread: msg.what selects the route and msg.obj carries an HlsMessage with the data. Registration
 * and messaging results go to the hub's sipCallback, call and media events go to its
 * mediaCallback, and SEND_REQUEST hands the wrapped request back to the hub's dispatchPacket.
 */
package com.seldeto.hlsip.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.seldeto.hlsip.model.HlsMessage;
import com.seldeto.hlsip.message.factory.SipMessageFactory;

class DispatchHandler extends Handler {
    final SipManager hub;

    DispatchHandler(SipManager hub, Looper looper) {
        super(looper);
        this.hub = hub;
    }

    @Override
    public void handleMessage(Message msg) {
        // The branch is chosen by msg.what, not by the HlsMessage's own code field; an obj that is
        // not an HlsMessage throws on this cast, and a null one fails in any matched branch.
        HlsMessage m = (HlsMessage) msg.obj;
        switch (msg.what) {
            case HlsMessage.SEND_REQUEST:
                hub.dispatchPacket(m.request);
                break;
            case HlsMessage.UNREGISTER:
                if (m.success) {
                    hub.sipCallback.onStatus(true, m.text);
                } else {
                    hub.sipCallback.onStatus(false, m.text);
                }
                break;
            case HlsMessage.REGISTER:
                if (m.success) {
                    hub.sipCallback.onResult(true, m.text);
                } else {
                    hub.sipCallback.onResult(false, m.text);
                }
                break;
            case HlsMessage.SEND_MESSAGE:
                hub.sipCallback.onResultDetail(m.success, m.extra, m.text);
                break;
            case HlsMessage.MAKE_CALL:
                // extra must hold a decimal integer string, which Integer.valueOf parses and then
                // unboxes to int; any other text throws NumberFormatException.
                hub.mediaCallback.onTextCode(m.callId, SipMessageFactory.parseInfo(m.rawValue), Integer.valueOf(m.extra));
                break;
            case HlsMessage.HANG_UP:
                hub.mediaCallback.onTimeout(m.callId);
                break;
            case HlsMessage.ANSWER_CALL:
                hub.mediaCallback.onFailureText(m.callId, m.extra);
                break;
            case HlsMessage.SEND_INFO:
                hub.mediaCallback.onTextDetail(m.callId, m.extra, m.rawValue);
                break;
            case HlsMessage.SET_MEDIA:
                hub.mediaCallback.onPayload(m.callId, m.mediaInfo);
                break;
            case HlsMessage.CALL_REFUSED:
                hub.mediaCallback.onText(m.callId, m.extra);
                break;
            case HlsMessage.CALL_CLOSED:
                hub.mediaCallback.onFailure(m.callId);
                break;
            default:
                break;
        }
    }
}
