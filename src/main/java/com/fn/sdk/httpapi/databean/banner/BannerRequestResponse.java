package com.fn.sdk.httpapi.databean.banner;

import com.fn.sdk.Response.banner.Banner;
import com.fn.sdk.httpapi.databean.StrategyResponse;
import com.fn.sdk.httpapi.databean.splash.SplashRequestResponse;

/**
 * Response bean for a banner ad request: the same strategy fields as the splash response.
 */
public class BannerRequestResponse extends SplashRequestResponse {

    public static BannerRequestResponse DataFormProtobufData(Banner.Data response) {
        return StrategyResponse.copy(SplashRequestResponse.DataFormProtobufData(response), new BannerRequestResponse());
    }
}
