/*
 * Handler that turns the delayed timeout message into a player error, marking the owner as timed
 * out and reporting what -1, extra 0 through its onError.
 */
package com.norvabex.sspsdk.component.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

final class PlayerHandler extends Handler {
    /**
     * 播放超时Msg
     */
    static final int MSG_TIME_OUT = 1;
    final ThreadedMediaPlayer owner;

    PlayerHandler(ThreadedMediaPlayer threadedMediaPlayer, Looper looper) {
        super(looper);
        this.owner = threadedMediaPlayer;
    }

    @Override
    public final void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_TIME_OUT:
                Log.d("ssp_player", "timeOut: ");
                // Set first so that any later onPrepared on the owner posts no prepared event.
                owner.timedOut.set(true);
                owner.onError(owner.mediaPlayer, -1, 0);
                break;
            default:
                break;
        }
    }
}
