/*
 * Asks the ad server for adCount ads for this key at the native manager's size and has the native
 * manager turn each returned ad info into a YdNativePojo. All pojos go to the app in one
 * onAdDisplay call. S2SDrawVideoAdpter inherits this path unchanged.
 */
package com.yd.s2s;

import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewNativeListener;
import com.yd.base.manager.AdViewNativeManager;
import com.yd.base.rest.ConfigHelper;
import com.yd.common.listener.ApiListener;
import com.yd.common.pojo.AdRation;
import com.yd.common.pojo.YdNativePojo;

import java.util.ArrayList;
import java.util.List;

/**
 * s2s 原生广告: 向广告服务器要该广告位的平台广告, 由原生广告管理器做成原生广告
 */
public class S2SNativeAdapter extends AdViewAdapter implements ApiListener {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("s2s_native", S2SNativeAdapter.class);
    }

    @Override
    public void handle() {
        AdViewNativeManager nativeManager = (AdViewNativeManager) manager;
        ConfigHelper.getInstance().requestConfig(key, nativeManager.width, nativeManager.height, nativeManager.adCount, this);
    }

    @Override
    public void onSuccess(AdRation adRation) {
        if (adRation == null || adRation.adInfos == null || adRation.adInfos.isEmpty()) {
            fail(7424, "暂无可用广告");
            return;
        }
        // An empty result still fails, but with no listener the ads are dropped without a report.
        if (listener == null) return;
        AdViewNativeManager nativeManager = (AdViewNativeManager) manager;
        List<YdNativePojo> pojos = new ArrayList<>();
        for (int i = 0; i < adRation.adInfos.size(); i++) {
            // Each pojo is built with its list position and the listener; for example, the third
            // ad info gets index 2.
            pojos.add(nativeManager.createNativePojo(adRation.adInfos.get(i), i, (AdViewNativeListener) listener));
        }
        ((AdViewNativeListener) listener).onAdDisplay(pojos);
    }

    @Override
    public void onFailed(String error) {
        fail(0, error);
    }
}
