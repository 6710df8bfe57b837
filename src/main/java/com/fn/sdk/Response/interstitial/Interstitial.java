/*
 * Interstitial strategy response data, which parses protobuf bytes with the splash message layout
 * and reuses the splash fields and accessors.
 */
package com.fn.sdk.Response.interstitial;

import com.fn.sdk.Response.splash.Splash;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Interstitial 广告策略应答 (protobuf, 与开屏相同的结构, 见 StrategyMessage)
 */
public final class Interstitial {

    public static final class Data extends Splash.Data {
        public static Data parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // Hides Splash.Data.parseFrom so callers get an Interstitial.Data, the type
            // InterstitialRequestResponse needs.
            return new Data().mergeFrom(data);
        }
    }
}
