/*
 * Connects the network result of a banner request to a BannerChannel. A parsed response or raw
 * protobuf bytes go to the channel's handleResponse, together with the channel's activity,
 * container and callback. Errors and timeouts are passed unchanged to the channel's callback.
 */
package com.fn.sdk.library;

import com.fn.sdk.Response.banner.Banner;
import com.fn.sdk.httpapi.databean.banner.BannerRequestResponse;
import com.google.protobuf.InvalidProtocolBufferException;

public class BannerChannelResponseHandler implements AdResultListener<BannerRequestResponse> {

    public final BannerChannel bannerChannel;

    public BannerChannelResponseHandler(BannerChannel bannerChannel) {
        this.bannerChannel = bannerChannel;
    }

    @Override
    public void onError(String orderId, int errorCode, String errorMessage) {
        bannerChannel.callback.onError(orderId, errorCode, errorMessage);
    }

    @Override
    public void onLoaded(String orderId, BannerRequestResponse object, String rawData) {
        bannerChannel.handleResponse(orderId, object, rawData, bannerChannel.activity, bannerChannel.container, bannerChannel.callback);
    }

    @Override
    public void onLoadedBytes(String orderId, byte[] responseBody, String raw) {
        try {
            // The bytes are parsed as Banner.Data and converted to a BannerRequestResponse, so
            // this path ends in the same handleResponse call as onLoaded.
            Banner.Data data = Banner.Data.parseFrom(responseBody);
            BannerRequestResponse bannerRequestResponse = BannerRequestResponse.DataFormProtobufData(data);
            HttpRequester.logInfo("", bannerRequestResponse.toString());
            bannerChannel.handleResponse(orderId, bannerRequestResponse, raw, bannerChannel.activity, bannerChannel.container, bannerChannel.callback);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            bannerChannel.callback.onError(orderId, 145, e.getMessage());
        }
    }

    @Override
    public void onTimeOut(String orderId, int errorCode, String errorMessage) {
        bannerChannel.callback.onTimeOut(orderId, errorCode, errorMessage);
    }
}
