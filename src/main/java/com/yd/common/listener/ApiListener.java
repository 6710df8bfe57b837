/*
 * Callback for the placement configuration request: the parsed configuration on success, or an
 * error text.
 */
package com.yd.common.listener;

import com.yd.common.pojo.AdRation;

/**
 * 广告位配置请求结果
 */
public interface ApiListener {
    void onSuccess(AdRation adRation);

    void onFailed(String error);
}
