package com.norvabex.sspsdk.ssp.callback;

import com.norvabex.sspsdk.ssp.ad.ClickBean;

/**
 * 贴片播放器回调
 */
public interface RollCallback {
    /**
     * @param status 3 开始播放，7 停止，10 播放完成，11 关闭，-1 出错
     */
    void onStatus(int status);

    void onProgress(int progress);

    void onClick(ClickBean clickBean);
}
