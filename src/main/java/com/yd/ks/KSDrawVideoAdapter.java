/*
 * Requests adCount draw ads from the Ks load manager for the numeric placement key and wraps each
 * ad's SDK view in a ViewNativePojo. handle parses the key and starts the load. onDrawAdLoad gives
 * each ad its own interaction listener, so clicks report that ad's position, then delivers the
 * whole list in one onAdDisplay call. Load errors go to fail.
 */
package com.yd.ks;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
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
 * 快手 draw 视频: 竖版视频视图, 按原生广告交给应用
 */
public class KSDrawVideoAdapter extends AdViewAdapter implements KsLoadManager.DrawAdListener {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("ks_drawvideo", KSDrawVideoAdapter.class);
    }

    @Override
    public void handle() {
        try {
            // The key must parse as a long; a key such as "abc" throws NumberFormatException and
            // ends in fail 7426 before any request is made.
            KsAdSDK.getLoadManager().loadDrawAd(new KsScene.Builder(Long.parseLong(key))
                    .adNum(((AdViewNativeManager) manager).adCount).build(), this);
        } catch (NumberFormatException e) {
            fail(7426, "ks posId error: " + key);
        }
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> ads) {
        Context context = contextRef.get();
        // Without a listener or a live context nothing is built and nothing is reported, not even
        // a failure, because this check runs before the empty-list check.
        if (listener == null || context == null) return;
        if (ads == null || ads.isEmpty()) {
            fail(7424, "no ad");
            return;
        }
        List<YdNativePojo> pojos = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            // Copied to a final local so each anonymous listener keeps its own position; for
            // example, the third ad reports click index 2.
            final int index = i;
            ads.get(i).setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) ((AdViewNativeListener) listener).onAdClick(index, "");
                }

                @Override
                public void onVideoPlayStart() {
                }

                @Override
                public void onVideoPlayPause() {
                }

                @Override
                public void onVideoPlayResume() {
                }

                @Override
                public void onVideoPlayEnd() {
                }

                @Override
                public void onVideoPlayError() {
                }
            });
            pojos.add(new ViewNativePojo(ads.get(i).getDrawView(context)));
        }
        ((AdViewNativeListener) listener).onAdDisplay(pojos);
    }

    @Override
    public void onError(int code, String message) {
        fail(code, message);
    }
}
