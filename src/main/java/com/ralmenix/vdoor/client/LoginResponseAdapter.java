/*
 * Turns the engine's login reply into LoginListener calls. A successful SonicMessage passes its
 * name and data, and a failed one passes its info text. Any other message type reports a fixed
 * parse-failure text, so each processed message triggers exactly one callback.
 */
package com.ralmenix.vdoor.client;

import com.ralmenix.vdoor.listener.LoginListener;
import com.seldeto.hlsip.callback.MessageHandler;
import com.seldeto.hlsip.message.Message2;
import com.seldeto.hlsip.message.packet.SonicMessage;

/**
 * 登录回应的
 */

final class LoginResponseAdapter implements MessageHandler {
    final LoginListener callback;

    LoginResponseAdapter(LoginListener listener) {
        callback = listener;
    }

    @Override
    public void process(Message2 message) throws Exception {
        if (message instanceof SonicMessage) {
            SonicMessage sonicMessage = (SonicMessage) message;
            if (sonicMessage.isSuccess()) {
                callback.onSuccess(sonicMessage.getName(), sonicMessage.getData());
            } else {
                callback.onFailure(sonicMessage.getInfo());
            }
        } else {
            callback.onFailure("解析失败");
        }
    }
}
