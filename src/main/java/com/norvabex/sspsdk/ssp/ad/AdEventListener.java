package com.norvabex.sspsdk.ssp.ad;

/**
 * 广告 View 的事件：素材加载结果和点击
 */
public interface AdEventListener {
    /**
     * @param loadFlag 1 成功，0 失败
     */
    void onLoad(int loadFlag);

    void onClick(ClickBean clickBean);
}
