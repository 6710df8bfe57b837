/*
 * Receives the splash configuration request result for a SplashAdWrapper. It hands the result to
 * the wrapper's request strategies along with the wrapper's activity, container and event
 * callback. A response can arrive as an object or as protobuf bytes; bytes are parsed into a
 * SplashRequestResponse first. Errors and timeouts go straight to the wrapper's event callback.
 */
package com.fn.sdk.library;

import com.fn.sdk.Response.splash.Splash;
import com.fn.sdk.httpapi.databean.splash.SplashRequestResponse;
import com.google.protobuf.InvalidProtocolBufferException;

public class SplashResponseCallback implements AdResultListener<SplashRequestResponse> {
    public final SplashAdWrapper manager;

    public SplashResponseCallback(SplashAdWrapper manager) {
        this.manager = manager;
    }

    @Override
    public void onLoaded(String requestId, SplashRequestResponse data, String message) {
        SplashAdWrapper.callRequestStrategies(this.manager, requestId, data, message, SplashAdWrapper.getActivity(manager), SplashAdWrapper.getContainer(manager), SplashAdWrapper.getEventCallback(manager));
    }

    @Override
    public void onLoadedBytes(String requestId, byte[] data, String message) {
        try {
            // Bytes that fail protobuf parsing are reported to the event callback as error 145
            // with the parser's message, and the strategies do not run.
            SplashRequestResponse response = SplashRequestResponse.DataFormProtobufData(Splash.Data.parseFrom(data));
            HttpRequester.logInfo("", response.toString());
            SplashAdWrapper.callRequestStrategies(this.manager, requestId, response, message, SplashAdWrapper.getActivity(manager), SplashAdWrapper.getContainer(manager), SplashAdWrapper.getEventCallback(manager));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            SplashAdWrapper.getEventCallback(manager).onError(requestId, 145, e.getMessage());
        }
    }

    @Override
    public void onError(String requestId, int errCode, String errMessage) {
        // The error code and message pass through unchanged.
        SplashAdWrapper.getEventCallback(manager).onError(requestId, errCode, errMessage);
    }

    @Override
    public void onTimeOut(String requestId, int errCode, String errMessage) {
        SplashAdWrapper.getEventCallback(manager).onTimeOut(requestId, errCode, errMessage);
    }
}
