/*
 * Fans each session callback out to every SessionCallback in the hub's mediaListeners collection,
 * in that collection's iteration order, with arguments passed through unchanged. Each method first
 * checks the collection for null, so with no collection, or an empty one, the event is simply
 * dropped. Apart from the SipManager reference the class holds no state, so which listeners hear
 * an event depends only on what SipManager keeps in that shared collection at the moment of the
 * call.
 */
package com.seldeto.hlsip.core;

import com.seldeto.hlsip.callback.SessionCallback;
import com.seldeto.hlsip.model.SipMediaInfo;

class CallDispatcher implements SessionCallback {
    final SipManager hub;

    CallDispatcher(SipManager hub) {
        this.hub = hub;
    }

    @Override
    public void onTextCode(int callId, String msg, int code) {
        // The loop has no try block, so an exception from one listener ends delivery and the
        // listeners after it miss that event.
        if (hub.mediaListeners != null) {
            for (SessionCallback rs : hub.mediaListeners) {
                rs.onTextCode(callId, msg, code);
            }
        }
    }

    @Override
    public void onFailureText(int callId, String msg) {
        if (hub.mediaListeners != null) {
            for (SessionCallback rs : hub.mediaListeners) {
                rs.onFailureText(callId, msg);
            }
        }
    }

    @Override
    public void onTimeout(int callId) {
        if (hub.mediaListeners != null) {
            for (SessionCallback rs : hub.mediaListeners) {
                rs.onTimeout(callId);
            }
        }
    }

    @Override
    public void onClose(int callId) {
        if (hub.mediaListeners != null) {
            for (SessionCallback rs : hub.mediaListeners) {
                rs.onClose(callId);
            }
        }
    }

    @Override
    public void onTextDetail(int callId, String msg, String info) {
        if (hub.mediaListeners != null) {
            for (SessionCallback rs : hub.mediaListeners) {
                rs.onTextDetail(callId, msg, info);
            }
        }
    }

    @Override
    public void onFailure(int callId) {
        if (hub.mediaListeners != null) {
            for (SessionCallback rs : hub.mediaListeners) {
                rs.onFailure(callId);
            }
        }
    }

    @Override
    public void onPayload(int callId, SipMediaInfo info) {
        // Every listener receives the same SipMediaInfo reference, so a change one listener makes
        // to it is visible to the listeners after it.
        if (hub.mediaListeners != null) {
            for (SessionCallback rs : hub.mediaListeners) {
                rs.onPayload(callId, info);
            }
        }
    }

    @Override
    public void onState(int callId) {
        if (hub.mediaListeners != null) {
            for (SessionCallback rs : hub.mediaListeners) {
                rs.onState(callId);
            }
        }
    }

    @Override
    public void onText(int callId, String info) {
        if (hub.mediaListeners != null) {
            for (SessionCallback rs : hub.mediaListeners) {
                rs.onText(callId, info);
            }
        }
    }
}
