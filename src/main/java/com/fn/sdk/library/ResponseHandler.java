/*
 * Passes each HttpRequester outcome to the wrapped listener, choosing between raw bytes and a
 * parsed object according to a global config flag.
 */
package com.fn.sdk.library;

import com.fn.sdk.config.FnConfig;

import org.json.JSONException;

/**
 * Bridges HttpRequester results to an AdResultListener. When the listener is null, every result is
 * dropped silently.
 */
public class ResponseHandler implements HttpRequester.RequestCallback {
    public final AdResultListener callback;

    public ResponseHandler(final AdResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String tag, int errorCode, String errorMsg) {
        if (callback != null)
            callback.onError(tag, errorCode, errorMsg);
    }

    @Override
    public void onSuccess(String tag, HttpData httpData) {
        try {
            if (callback != null) {
                SecureResponseParser responseParser = SecureResponseParser.getInstance();
                // When DataBindBytes is "1", the payload is decoded to bytes and delivered through
                // onLoadedBytes. Otherwise the target class is taken from the listener's first
                // generic type argument and the JSON is parsed into it for onLoaded. Both paths
                // pass the response sign along.
                if (FnConfig.DataBindBytes.equals("1")) { // FnConfig.DataBindBytes = 1表示直接返回byte，其它格式都是转换成为实体类
                    byte[] bytes = responseParser.decodeData(httpData.getJsonStr());
                    callback.onLoadedBytes(tag, bytes, httpData.getSign());
                } else {
                    Class c = ApiUtils.getTypeArgumentClass(callback, 0); // 得到进行Json解析的类
                    Object obj = responseParser.parseData(httpData.getJsonStr(), c);
                    callback.onLoaded(tag, obj, httpData.getSign());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null)
                callback.onError(tag, -1, e.getMessage()); //数据加载成功但Json转换出错
        }
    }

    @Override
    public void onTimeOut(String tag, int errorCode, String errorMsg) {
        if (callback != null)
            callback.onTimeOut(tag, errorCode, errorMsg);
    }
}
