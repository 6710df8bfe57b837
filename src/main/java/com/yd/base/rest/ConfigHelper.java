/*
 * Builds the ad slot configuration locally: a fresh random uuid, the requested ad count, an empty
 * list of platform ads, and one ration per registered network in registration order. The result is
 * delivered synchronously to the listener before requestConfig returns.
 */
package com.yd.base.rest;

import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.common.listener.ApiListener;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.pojo.AdRation;
import com.yd.common.pojo.Ration;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 广告位配置: 由 SDK 自己的配置给出, 即应用里登记了适配器的渠道, 按登记顺序请求.
 * 平台自有广告只来自广告服务器, 这里不给.
 */
public class ConfigHelper {
    private static ConfigHelper instance;

    public static synchronized ConfigHelper getInstance() {
        if (instance == null) {
            instance = new ConfigHelper();
        }
        return instance;
    }

    public void requestConfig(String key, int width, int height, int adCount, ApiListener listener) {
        // Without a listener nothing is built.
        if (listener == null) return;
        AdRation adRation = new AdRation();
        // A new uuid on every call, so repeated requests for the same slot get different ids.
        adRation.uuid = UUID.randomUUID().toString();
        adRation.adCount = adCount;
        adRation.adInfos = new ArrayList<AdInfoPoJo>();
        adRation.advertiser = new ArrayList<>();
        for (String network : AdViewAdRegistry.getInstance().getNetworks()) {
            adRation.advertiser.add(new Ration(network));
        }
        listener.onSuccess(adRation);
    }
}
