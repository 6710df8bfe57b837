/*
 * Routes the outcome of a reward ad request to a RewardAdManager. Errors and timeouts go straight
 * to its loadCallback. A successful response goes to handleResponse together with the manager's
 * activity and loadCallback, whether it arrives already parsed or as raw protobuf bytes.
 */
package com.fn.sdk.library;

import com.fn.sdk.Response.reward.Reward;
import com.fn.sdk.httpapi.databean.reward.RewardRequestResponse;
import com.google.protobuf.InvalidProtocolBufferException;

public class RewardCallback implements AdResultListener<RewardRequestResponse> {
    public final RewardAdManager manager;

    public RewardCallback(RewardAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(String s, int i, String s2) {
        this.manager.loadCallback.onError(s, i, s2);
    }

    @Override
    public void onLoaded(String s, RewardRequestResponse RequestInterstitialResponse, String s2) {
        // This already-parsed path passes null as the container, while the bytes path passes
        // manager.container.
        this.manager.handleResponse(s, RequestInterstitialResponse, s2, this.manager.activity, null, this.manager.loadCallback);
    }

    @Override
    public void onLoadedBytes(String str, byte[] bArr, String str2) {
        try {
            // Parses the bytes as a Reward.Data protobuf message and converts it to a
            // RewardRequestResponse. A malformed payload never reaches handleResponse; it is
            // reported as error 145 with the parser's message.
            RewardRequestResponse response = RewardRequestResponse.DataFormProtobufData(Reward.Data.parseFrom(bArr));
            HttpRequester.logInfo("", response.toString());
            this.manager.handleResponse(str, response, str2, this.manager.activity, this.manager.container, this.manager.loadCallback);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            this.manager.loadCallback.onError(str, 145, e.getMessage());
        }
    }

    @Override
    public void onTimeOut(String s, int i, String s2) {
        this.manager.loadCallback.onTimeOut(s, i, s2);
    }
}
