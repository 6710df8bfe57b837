/*
 * Passes a feed request result to FlowAdManager.loadStrategyAds together with the owner's
 * activity, container and loadCallback. A result arrives either as a parsed FeedRequestResponse or
 * as protobuf bytes, which are converted first. Errors and timeouts go straight to loadCallback.
 */
package com.fn.sdk.library;

import com.fn.sdk.Response.flow.Flow;
import com.fn.sdk.httpapi.databean.feed.FeedRequestResponse;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Feeds the feed request result into FlowAdManager strategy loading. Every failure ends in the
 * manager's load callback.
 */
public class FeedResponseListener implements AdResultListener<FeedRequestResponse> {
    /**
     * The activity, container and loadCallback are read from the owner at each event, so the
     * values current at callback time are the ones used.
     */
    public final FlowAdManager owner;

    public FeedResponseListener(FlowAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(String requestId, FeedRequestResponse data, String sign) {
        FlowAdManager.loadStrategyAds(owner, requestId, data, sign, owner.activity, owner.container, owner.loadCallback);
    }

    @Override
    public void onError(String requestId, int code, String message) {
        owner.loadCallback.onError(requestId, code, message);
    }

    @Override
    public void onTimeOut(String requestId, int code, String message) {
        owner.loadCallback.onTimeOut(requestId, code, message);
    }

    @Override
    public void onLoadedBytes(String requestId, byte[] data, String sign) {
        try {
            // The bytes are parsed as Flow.Data and converted to the same FeedRequestResponse
            // type, so both success paths end in loadStrategyAds.
            FeedRequestResponse response = FeedRequestResponse.DataFormProtobufData(Flow.Data.parseFrom(data));
            FlowAdManager.loadStrategyAds(owner, requestId, response, sign, owner.activity, owner.container, owner.loadCallback);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            // A parse failure becomes error 145 carrying the protobuf exception message, and no
            // strategy load runs.
            owner.loadCallback.onError(requestId, 145, e.getMessage());
        }
    }
}
