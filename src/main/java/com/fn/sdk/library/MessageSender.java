/*
 * Posts a what code and object as a Message to the given Handler's thread.
 */
package com.fn.sdk.library;

import android.os.Handler;

public abstract class MessageSender<T> {
    public void sendMessage(Handler handler, int msgType, Object obj) {
        handler.obtainMessage(msgType, obj).sendToTarget();
    }
}
