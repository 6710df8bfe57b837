package com.fn.sdk.library;

import com.fn.sdk.Response.interstitial.Interstitial;
import com.fn.sdk.httpapi.databean.interstitial.InterstitialRequestResponse;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Forwards interstitial request results to the FullScreenVideoAdLoader. The loader's callback is
 * used without a null check.
 */
public class InterstitialCallback implements AdResultListener<InterstitialRequestResponse> {
    public final FullScreenVideoAdLoader loader;

    public InterstitialCallback(FullScreenVideoAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError2(String tag, int errorCode, String errorMsg) {
        FullScreenVideoAdLoader.getCallback(loader).onError2(tag, errorCode, errorMsg);
    }

    @Override
    public void onLoaded(String tag, InterstitialRequestResponse obj, String sign) {
        // The JSON path passes a null container, while the protobuf path passes the loader's
        // container.
        FullScreenVideoAdLoader.dispatchResponse(loader, tag, obj, sign, FullScreenVideoAdLoader.getActivity(loader), null,
                FullScreenVideoAdLoader.getCallback(loader));
    }

    @Override
    public void onLoadedBytes(String tag, byte[] bytes, String sign) {
        try {
            InterstitialRequestResponse response = InterstitialRequestResponse.DataFormProtobufData(Interstitial.Data.parseFrom(bytes));
            FullScreenVideoAdLoader.dispatchResponse(loader, tag, response, sign, FullScreenVideoAdLoader.getActivity(loader),
                    FullScreenVideoAdLoader.getContainer(loader), FullScreenVideoAdLoader.getCallback(loader));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            FullScreenVideoAdLoader.getCallback(loader).onError2(tag, 145, e.getMessage());
        }
    }

    @Override
    public void onTimeOut(String tag, int errorCode, String errorMsg) {
        FullScreenVideoAdLoader.getCallback(loader).onTimeOut(tag, errorCode, errorMsg);
    }
}
