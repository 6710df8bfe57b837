/*
 * Receives the interstitial strategy result either as an already decoded object or as raw protobuf
 * bytes. Both success paths end in InterstitialManager.onResponse with the owner's current
 * activity, container and callback. Errors and timeouts go straight to owner.callback unchanged.
 */
package com.fn.sdk.library;

import com.fn.sdk.Response.interstitial.Interstitial;
import com.fn.sdk.httpapi.databean.interstitial.InterstitialRequestResponse;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Hands the interstitial strategy response to InterstitialManager with its activity, container and
 * event callback.
 */
public class InterstitialResponseListener implements AdResultListener<InterstitialRequestResponse> {
    public final InterstitialManager owner;

    public InterstitialResponseListener(InterstitialManager owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String requestId, int code, String message) {
        owner.callback.onError(requestId, code, message);
    }

    @Override
    public void onTimeOut(String requestId, int code, String message) {
        owner.callback.onTimeOut(requestId, code, message);
    }

    @Override
    public void onLoaded(String requestId, InterstitialRequestResponse data, String sign) {
        InterstitialManager.onResponse(owner, requestId, data, sign, InterstitialManager.getActivity(owner), InterstitialManager.getContainer(owner), owner.callback);
    }

    @Override
    public void onLoadedBytes(String requestId, byte[] bytes, String sign) {
        try {
            // The bytes are parsed as Interstitial.Data first and then converted, so the byte path
            // and onLoaded hand onResponse the same response type.
            InterstitialRequestResponse response = InterstitialRequestResponse.DataFormProtobufData(Interstitial.Data.parseFrom(bytes));
            InterstitialManager.onResponse(owner, requestId, response, sign, InterstitialManager.getActivity(owner), InterstitialManager.getContainer(owner), owner.callback);
        } catch (InvalidProtocolBufferException e) {
            // A parse failure is reported as error 145 with the parser's message, and onResponse
            // is not called for this request.
            e.printStackTrace();
            owner.callback.onError(requestId, 145, e.getMessage());
        }
    }
}
