/*
 * Adapts UUMS auth-code check callbacks to a WeChat login callback, forwarding start, finish,
 * failure and success one to one and passing the success response string unchanged.
 */
package com.ralmenix.smartcommunity.useraccount;

import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.wechat.WechatLoginContract;

class AuthCodeCallbackWrapper implements UUMS.IAuthCodeCheck {

    final WeChatBindTask owner;
    final WechatLoginContract.Model.LoginCallback callback;

    /**
     * The callback must be non-null, because every forwarded method calls it directly.
     */
    AuthCodeCallbackWrapper(WeChatBindTask owner, WechatLoginContract.Model.LoginCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void finish() {
        callback.finish();
    }

    @Override
    public void onFailute() {
        callback.onFailute();
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onSuccess(String resp) {
        callback.onSuccess(resp);
    }
}
