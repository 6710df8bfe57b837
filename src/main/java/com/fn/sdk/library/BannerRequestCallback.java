/*
 * Receives the banner API response for a ContentAllianceController, either as a ready
 * BannerRequestResponse or as raw protobuf bytes. It hands the body to the controller's static
 * loadAdResponse along with the controller's activity and callback. Errors and timeouts pass
 * straight to the controller's callback with their trace id and status.
 */
package com.fn.sdk.library;

import com.fn.sdk.Response.banner.Banner;
import com.fn.sdk.httpapi.databean.banner.BannerRequestResponse;
import com.google.protobuf.InvalidProtocolBufferException;

public class BannerRequestCallback implements AdResultListener<BannerRequestResponse> {
    public final ContentAllianceController owner;

    public BannerRequestCallback(ContentAllianceController ct) {
        this.owner = ct;
    }

    @Override
    public void onLoaded(String traceId, BannerRequestResponse responseBody, String response) {
        // loadAdResponse reports a null body (107) or an empty strategy list (110) as an error.
        ContentAllianceController.loadAdResponse(owner, traceId, responseBody, ContentAllianceController.getActivity(owner), ContentAllianceController.getCallback(owner));
    }

    @Override
    public void onLoadedBytes(String traceId, byte[] bytes, String response) {
        try {
            // The bytes are decoded as Banner.Data and converted to the same response type, so
            // both success paths end in one loadAdResponse call. A decode failure reports status
            // 145 with the parser's message and never reaches loadAdResponse.
            final Banner.Data data = Banner.Data.parseFrom(bytes);
            final BannerRequestResponse reponseBody = BannerRequestResponse.DataFormProtobufData(data);
            HttpRequester.logInfo("", reponseBody.toString());
            ContentAllianceController.loadAdResponse(owner, traceId, reponseBody, ContentAllianceController.getActivity(owner), ContentAllianceController.getCallback(owner));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            final String msg = e.getMessage();
            ContentAllianceController.getCallback(owner).onError(traceId, 145, msg);
        }
    }

    @Override
    public void onError(String traceId, int statusCode, String response) {
        ContentAllianceController.getCallback(owner).onError(traceId, statusCode, response);
    }

    @Override
    public void onTimeOut(String traceId, int statusCode, String response) {
        ContentAllianceController.getCallback(owner).onTimeOut(traceId, statusCode, response);
    }
}
