/*
 * Runnable that asks the session to build call parameters from the media values and opens the
 * connection with them; an interruption is only logged, not retried or rethrown.
 */
package com.ralmenix.codec;

import android.util.Log;

/**
 * 在引擎线程上按媒体参数建立连接
 */
class StartSessionTask implements Runnable {
    final RtcSession session;
    final MediaParameter mediaParam;

    StartSessionTask(RtcSession session, MediaParameter mediaParam) {
        this.session = session;
        this.mediaParam = mediaParam;
    }

    @Override
    public void run() {
        try {
            session.initConnection(session.createCallParameters(mediaParam));
        } catch (InterruptedException e) {
            Log.e(RtcSession.TAG, "start session interrupted");
        }
    }
}
