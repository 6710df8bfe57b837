package com.norvabex.sspsdk.ssp.callback;

/**
 * 广告加载失败回调
 */
public interface AdErrorListener {
    /**
     * @param code 错误码：2 构建失败，3 请求失败，4 无广告，6 广告位 id 为空
     */
    void onError(int code);
}
