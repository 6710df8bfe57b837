package com.fn.sdk.library;

import com.fn.sdk.api.flow.model.FnFlowData;

import java.util.List;

/**
 * 信息流请求结果回调类。
 *
 */
public interface AdFlowCallback extends ChannelLoadListener {

    //信息流广告加载成功
    void onLoaded(List<FnFlowData> list, AdInfo userInfo);

    //信息流广告展示成功
    void onExposure(FnFlowData view, AdInfo userInfo);

    //信息流广告被关闭
    void onClose(FnFlowData view, AdInfo userInfo);

    //信息流广告被点击
    void onClick(FnFlowData view, AdInfo userInfo);

    //信息流广告释放
    void onRelease(AdInfo userInfo);
}
