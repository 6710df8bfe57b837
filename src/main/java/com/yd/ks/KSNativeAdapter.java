/*
 * Requests adCount feed ads from the Ks load manager at the native manager's width and wraps each
 * SDK feed view as a ViewNativePojo. Each ad gets its own interaction listener, which reports
 * clicks with the ad's list position and ignores show and dislike events. The whole list reaches
 * the app in a single onAdDisplay call.
 */
package com.yd.ks;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewNativeListener;
import com.yd.base.manager.AdViewNativeManager;
import com.yd.common.pojo.ViewNativePojo;
import com.yd.common.pojo.YdNativePojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手原生广告: 渠道渲染的信息流视图, 按原生广告交给应用
 */
public class KSNativeAdapter extends AdViewAdapter implements KsLoadManager.FeedAdListener {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("ks_native", KSNativeAdapter.class);
    }

    @Override
    public void handle() {
        AdViewNativeManager nativeManager = (AdViewNativeManager) manager;
        try {
            // A key that does not parse as a long ends in fail 7426 before any request; only the
            // manager's width, not its height, goes into the scene.
            KsAdSDK.getLoadManager().loadFeedAd(new KsScene.Builder(Long.parseLong(key)).adNum(nativeManager.adCount)
                    .width(nativeManager.width).build(), this);
        } catch (NumberFormatException e) {
            fail(7426, "ks posId error: " + key);
        }
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> ads) {
        // This empty check runs before the listener and context check, so an empty result still
        // reaches fail even when no listener or context remains.
        if (ads == null || ads.isEmpty()) {
            fail(7424, "no ad");
            return;
        }
        Context context = contextRef.get();
        if (listener == null || context == null) return;
        List<YdNativePojo> pojos = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            // A final copy of the loop index, so that, for example, the second ad's clicks report
            // 1.
            final int index = i;
            ads.get(i).setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) ((AdViewNativeListener) listener).onAdClick(index, "");
                }

                @Override
                public void onDislikeClicked() {
                }
            });
            pojos.add(new ViewNativePojo(ads.get(i).getFeedView(context)));
        }
        ((AdViewNativeListener) listener).onAdDisplay(pojos);
    }

    @Override
    public void onError(int code, String message) {
        fail(code, message);
    }
}
