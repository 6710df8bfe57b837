/*
 * Relays each ResultCallback event to every listener in the hub's sipListeners collection, in its
 * iteration order and with arguments unchanged, doing nothing when that collection is null or
 * empty.
 */
package com.seldeto.hlsip.core;

import com.seldeto.hlsip.callback.ResultCallback;

class RegistrationDispatcher implements ResultCallback {
    final SipManager hub;

    RegistrationDispatcher(SipManager hub) {
        this.hub = hub;
    }

    @Override
    public void onResult(boolean success, String msg) {
        // An exception thrown by one listener leaves the loop, so the listeners after it miss the
        // event.
        if (hub.sipListeners != null) {
            for (ResultCallback rs : hub.sipListeners) {
                rs.onResult(success, msg);
            }
        }
    }

    @Override
    public void onStatus(boolean success, String msg) {
        if (hub.sipListeners != null) {
            for (ResultCallback rs : hub.sipListeners) {
                rs.onStatus(success, msg);
            }
        }
    }

    @Override
    public void onResultDetail(boolean success, String msg, String msg1) {
        if (hub.sipListeners != null) {
            for (ResultCallback rs : hub.sipListeners) {
                rs.onResultDetail(success, msg, msg1);
            }
        }
    }
}
