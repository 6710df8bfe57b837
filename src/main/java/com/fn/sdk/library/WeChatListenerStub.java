package com.fn.sdk.library;

import com.fn.wechat.open.FnWeChatApi;

/**
 * Logs the result of opening the WeChat mini program for a wx-mini request.
 */
public class WeChatListenerStub implements FnWeChatApi.OpenListener {
    public final WxMiniCallback owner;

    public WeChatListenerStub(WxMiniCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String message) {
        SdkLog.logDebugWithTag("wxmini", String.format("open mini [%d - %s]", code, message));
    }
}
