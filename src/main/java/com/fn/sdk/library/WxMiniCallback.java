/*
 * Receives the mini program lookup for a WxMiniAd and reports back through the owner's listener.
 * Errors and timeouts both become onError, and a result opens the mini program before reporting
 * success.
 */
package com.fn.sdk.library;

import android.text.TextUtils;

import com.fn.sdk.httpapi.databean.wxmini.WxMiniRequestResponse;
import com.fn.wechat.open.FnWeChatApi;

import org.json.JSONException;
import org.json.JSONObject;

public class WxMiniCallback implements AdResultListener<WxMiniRequestResponse> {

    public final WxMiniAd owner;

    public WxMiniCallback(WxMiniAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String string, int code, String err) {
        // The argument order changes: the code goes first, then the first string, then the error
        // text.
        WxMiniAd.getListener(owner).onError(code, string, err);
    }

    @Override
    public void onTimeOut(String string, int code, String err) {
        WxMiniAd.getListener(owner).onError(code, string, err);
    }

    @Override
    public void onLoaded(String string, WxMiniRequestResponse data, String msg) {
        if (null != data) {
            FnWeChatApi.getInstance(WxMiniAd.getActivity(owner), data.getWx_app_id());
            JSONObject param = new JSONObject();
            try {
                // A null or empty url falls back to "/".
                param.put("url", TextUtils.isEmpty(data.getUrl()) ? "/" : data.getUrl());
                param.put("wx_mini_id", data.getWx_mini_id());
                param.put("type", data.getType());
                FnWeChatApi.openMini(param, new WeChatListenerStub(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // success is called even when data is null or building the JSON failed.
        WxMiniAd.getListener(owner).success();
    }

    @Override
    public void onLoadedBytes(String string, byte[] data, String msg) {
    }


}
