/*
 * Copies the nine strategy fields from a converted splash response onto a new typed subclass; this
 * is how the banner, feed, interstitial and reward beans are built.
 */
package com.fn.sdk.httpapi.databean;

import com.fn.sdk.httpapi.databean.splash.SplashRequestResponse;

/**
 * 各类广告的策略应答与开屏相同, 这里把转换好的开屏应答复制到具体类型上
 */
public class StrategyResponse {
    /**
     * to must not be null and is returned itself; fields outside these nine, such as
     * RewardRequestResponse's isPreload, are left for the caller to set.
     */
    public static <T extends SplashRequestResponse> T copy(SplashRequestResponse from, T to) {
        to.setOrderId(from.getOrderId());
        to.setDynamicKey(from.getDynamicKey());
        to.setStrategyIdentifier(from.getStrategyIdentifier());
        to.setStrategyStr(from.getStrategyStr());
        to.setParallelNumber(from.getParallelNumber());
        to.setStrategyArr(from.getStrategyArr());
        to.setIsPersonalized(from.getIsPersonalized());
        to.setVxxlNum(from.getVxxlNum());
        to.setVxxlTime(from.getVxxlTime());
        return to;
    }
}
