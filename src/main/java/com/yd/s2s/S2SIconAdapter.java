/*
 * Reuses the whole banner request and callback path, overriding only onSuccess to pass layout type
 * 8 instead of 1 to CommLayoutHelper.
 */
package com.yd.s2s;

import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.manager.AdViewIconManager;
import com.yd.common.helper.CommLayoutHelper;
import com.yd.common.pojo.AdRation;

/**
 * s2s 图标: 与 s2s 横幅一样取平台广告的视图, 按图标尺寸
 */
public class S2SIconAdapter extends S2SBannerAdapter {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("s2s_icon", S2SIconAdapter.class);
    }

    @Override
    public void onSuccess(AdRation adRation) {
        // The empty check is repeated here because the banner's onSuccess is replaced rather than
        // called.
        if (adRation == null || adRation.adInfos == null || adRation.adInfos.isEmpty()) {
            fail(7424, "暂无可用广告");
            return;
        }
        AdViewIconManager iconManager = (AdViewIconManager) manager;
        new CommLayoutHelper().viewManager(contextRef, key, adRation.adInfos, 8, iconManager.width, iconManager.height, this);
    }
}
