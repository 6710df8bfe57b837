package com.fn.sdk.httpapi.databean.feed;

import com.fn.sdk.Response.flow.Flow;
import com.fn.sdk.httpapi.databean.StrategyResponse;
import com.fn.sdk.httpapi.databean.splash.SplashRequestResponse;

/**
 * Response bean for a feed ad request: the same strategy fields as the splash response.
 */
public class FeedRequestResponse extends SplashRequestResponse {

    public static FeedRequestResponse DataFormProtobufData(Flow.Data response) {
        return StrategyResponse.copy(SplashRequestResponse.DataFormProtobufData(response), new FeedRequestResponse());
    }
}
