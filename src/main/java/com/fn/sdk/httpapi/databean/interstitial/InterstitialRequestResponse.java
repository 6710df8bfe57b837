package com.fn.sdk.httpapi.databean.interstitial;

import com.fn.sdk.Response.interstitial.Interstitial;
import com.fn.sdk.httpapi.databean.StrategyResponse;
import com.fn.sdk.httpapi.databean.splash.SplashRequestResponse;

/**
 * Response bean for a interstitial ad request: the same strategy fields as the splash response.
 */
public class InterstitialRequestResponse extends SplashRequestResponse {

    public static InterstitialRequestResponse DataFormProtobufData(Interstitial.Data response) {
        return StrategyResponse.copy(SplashRequestResponse.DataFormProtobufData(response), new InterstitialRequestResponse());
    }
}
