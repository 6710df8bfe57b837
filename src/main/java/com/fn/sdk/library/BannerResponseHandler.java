/*
 * Bridges a network result listener to a BannerAdManager. Decoded responses and protobuf payloads
 * both end in controller.handleResponse, together with the manager's activity, container and
 * bridge. Errors and timeouts are passed unchanged to the manager's bridge.
 */
package com.fn.sdk.library;

import com.fn.sdk.Response.banner.Banner;
import com.fn.sdk.httpapi.databean.banner.BannerRequestResponse;
import com.google.protobuf.InvalidProtocolBufferException;

public class BannerResponseHandler implements AdResultListener<BannerRequestResponse> {
    public final BannerAdManager controller;

    public BannerResponseHandler(BannerAdManager controller) {
        this.controller = controller;
    }

    @Override
    public void onError(String apiName, int code, String message) {
        BannerAdManager.getBridge(controller).onError(apiName, code, message);
    }

    @Override
    public void onLoaded(String apiName, BannerRequestResponse responseType, String rawResponse) {
        this.controller.handleResponse(apiName, responseType, rawResponse, BannerAdManager.getActivity(controller), BannerAdManager.getContainer(controller), BannerAdManager.getBridge(controller));
    }

    /**
     * Protobuf path: the bytes are parsed into Banner.Data and converted to the same
     * BannerRequestResponse type that onLoaded receives. The result is logged and then handled
     * exactly as in onLoaded. If parsing fails, the bridge gets code 145 with the parser's message
     * and handleResponse is never called.
     */
    @Override
    public void onLoadedBytes(String apiName, byte[] responseBytes, String rawResponse) {
        try {
            Banner.Data responseMessage = Banner.Data.parseFrom(responseBytes);
            BannerRequestResponse objectData = BannerRequestResponse.DataFormProtobufData(responseMessage);
            HttpRequester.logInfo("", objectData.toString());
            this.controller.handleResponse(apiName, objectData, rawResponse, BannerAdManager.getActivity(controller), BannerAdManager.getContainer(controller), BannerAdManager.getBridge(controller));
        } catch (InvalidProtocolBufferException fe) {
            fe.printStackTrace();
            BannerAdManager.getBridge(controller).onError(apiName, 145, fe.getMessage());
        }
    }

    @Override
    public void onTimeOut(String apiName, int code, String message) {
        BannerAdManager.getBridge(controller).onTimeOut(apiName, code, message);
    }
}
