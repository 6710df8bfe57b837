/*
 * Receives the feed request result for a DrawAdManager and passes it on. A parsed
 * FeedRequestResponse, or raw protobuf bytes decoded into one, goes to
 * DrawAdManager.loadAdStrategies together with the manager's activity, container and callback.
 * Errors and timeouts both go unchanged to owner.callback.onError, so there the two cannot be told
 * apart.
 */
package com.fn.sdk.library;

import com.fn.sdk.Response.flow.Flow;
import com.fn.sdk.httpapi.databean.feed.FeedRequestResponse;
import com.google.protobuf.InvalidProtocolBufferException;

public class FeedRequestCallback implements AdResultListener<FeedRequestResponse> {
    public final DrawAdManager owner;
    public FeedRequestCallback(DrawAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(String appId, FeedRequestResponse data, String adCode) {
        DrawAdManager.loadAdStrategies(owner, appId, data, adCode,
                DrawAdManager.getActivity(owner), DrawAdManager.getContainer(owner), owner.callback);
    }

    @Override
    public void onError(String appId, int code, String message) {
        owner.callback.onError(appId, code, message);
    }

    @Override
    public void onTimeOut(String appId, int code, String message) {
        owner.callback.onError(appId, code, message);
    }

    @Override
    public void onLoadedBytes(String appId, byte[] data, String adCode) {
        try {
            // The bytes are parsed as a Flow.Data protobuf and then converted. A malformed payload
            // throws InvalidProtocolBufferException, is reported as code 145 with the parser's
            // message, and no strategies are loaded.
            Flow.Data data1 = Flow.Data.parseFrom(data);
            FeedRequestResponse response = FeedRequestResponse.DataFormProtobufData(data1);
            // The decoded response is logged under an empty tag before the strategies are loaded.
            HttpRequester.logInfo("", response.toString());
            DrawAdManager.loadAdStrategies(owner, appId, response, adCode,
                    DrawAdManager.getActivity(owner), DrawAdManager.getContainer(owner),
                    owner.callback);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            owner.callback.onError(appId, 145, e.getMessage());
        }
    }
}
