package com.norvabex.sspsdk.ssp.ad;

/**
 * Single-method result callback; T is the type of the delivered result.
 */
public interface Callback<T> {
    /**
     * 结果回调
     *
     * @param result 返回的结果数据
     */
    void onCallback(T result);
}
