/*
 * MediaProjection callback whose onStop only writes an error log under the session's tag; it
 * changes no state.
 */
package com.ralmenix.codec;

import android.media.projection.MediaProjection;

import org.webrtc.Logging;

/**
 * 截屏授权结束时的回调
 */
class ScreenCaptureHandler extends MediaProjection.Callback {
    final RtcSession session;

    ScreenCaptureHandler(RtcSession session) {
        this.session = session;
    }

    @Override
    public void onStop() {
        Logging.e(RtcSession.TAG, "User revoked permission to capture the screen.");
    }
}
