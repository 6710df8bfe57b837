/*
 * Splash strategy response: Data parses protobuf bytes through StrategyMessage and supplies
 * StrategyArrDTO instances through the newStrategy hook; banner, flow, interstitial and reward
 * data subclass it.
 */
package com.fn.sdk.Response.splash;

import com.fn.sdk.Response.StrategyMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Splash 广告策略应答 (protobuf, 结构见 StrategyMessage)
 */
public final class Splash {

    /**
     * Left non-final so the other ad types can extend it and share its parsing.
     */
    public static class Data extends StrategyMessage<StrategyArrDTO> {
        public static Data parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new Data().mergeFrom(data);
        }

        @Override
        protected StrategyArrDTO newStrategy() {
            return new StrategyArrDTO();
        }
    }

    /**
     * Adds nothing to StrategyMessage.Strategy; it gives the generic a concrete type.
     */
    public static final class StrategyArrDTO extends StrategyMessage.Strategy {
    }
}
