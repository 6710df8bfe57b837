/*
 * Routes network results for an interstitial request back into a FullScreenVideoAdLoader. Errors
 * and timeouts go straight to the loader's callback, while successful results go to
 * handleStrategies with the loader's activity and callback.
 */
package com.fn.sdk.library;

import com.fn.sdk.Response.interstitial.Interstitial;
import com.fn.sdk.httpapi.databean.interstitial.InterstitialRequestResponse;
import com.google.protobuf.InvalidProtocolBufferException;

public class InterstitialCallback implements AdResultListener<InterstitialRequestResponse> {
    public final FullScreenVideoAdLoader loader;

    public InterstitialCallback(FullScreenVideoAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(String tag, int errorCode, String errorMsg) {
        loader.callback.onError(tag, errorCode, errorMsg);
    }

    @Override
    public void onLoaded(String tag, InterstitialRequestResponse obj, String sign) {
        // The parsed-object path passes null as the container, whereas the bytes path passes
        // loader.container.
        loader.handleStrategies(tag, obj, sign, loader.activity, null, loader.callback);
    }

    @Override
    public void onLoadedBytes(String tag, byte[] bytes, String sign) {
        // Bytes are parsed as Interstitial.Data and converted to a response bean. Malformed bytes
        // are reported as error 145 with the parser message and never reach handleStrategies.
        try {
            InterstitialRequestResponse response = InterstitialRequestResponse.DataFormProtobufData(Interstitial.Data.parseFrom(bytes));
            loader.handleStrategies(tag, response, sign, loader.activity, loader.container, loader.callback);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            loader.callback.onError(tag, 145, e.getMessage());
        }
    }

    @Override
    public void onTimeOut(String tag, int errorCode, String errorMsg) {
        loader.callback.onTimeOut(tag, errorCode, errorMsg);
    }
}
