/*
 * Callbacks for native ads: the loaded list, and clicks by list index with their URL.
 */
package com.yd.base.interfaces;

import com.yd.common.pojo.YdNativePojo;

import java.util.List;

/**
 * 原生广告回调
 */
public interface AdViewNativeListener extends AdViewListener {
    void onAdDisplay(List<YdNativePojo> list);

    void onAdClick(int index, String url);
}
