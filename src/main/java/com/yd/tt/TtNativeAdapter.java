/*
 * Loads ByteDance express feed ads sized and counted by the native manager and hands the views of
 * all returned ads to the native listener in one list. The static adNative is created in load from
 * the given Context and shared with subclasses. loadAds is the hook that subclasses override to
 * make a different load call with the same slot. Each ad is kept in ads for destroy, and its view
 * is kept in views so a click can be reported by its position.
 */
package com.yd.tt;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewNativeListener;
import com.yd.base.manager.AdViewNativeManager;
import com.yd.common.pojo.ViewNativePojo;
import com.yd.common.pojo.YdNativePojo;
import com.yd.tt.config.TTAdManagerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲原生广告: 渠道渲染的信息流视图, 按原生广告交给应用
 */
public class TtNativeAdapter extends AdViewAdapter implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {
    /**
     * 注册时用给的 Context 建立
     */
    static TTAdNative adNative;
    private final List<TTNativeExpressAd> ads = new ArrayList<>();
    private final List<View> views = new ArrayList<>();

    public static void load(AdViewAdRegistry registry, Context context) {
        adNative = TTAdManagerHolder.newInstance().get().createAdNative(context);
        registry.registerClass("tt_native", TtNativeAdapter.class);
    }

    @Override
    public void handle() {
        AdViewNativeManager nativeManager = (AdViewNativeManager) manager;
        loadAds(new AdSlot.Builder().setCodeId(key).setExpressViewAcceptedSize(nativeManager.width, nativeManager.height)
                .setAdCount(nativeManager.adCount).build());
    }

    /**
     * Package-private hook; the slot already carries the key, the accepted size and the ad count
     * built in handle.
     */
    void loadAds(AdSlot slot) {
        adNative.loadNativeExpressAd(slot, this);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> loaded) {
        // With no listener the result is dropped, with no failure reported and none of the ads
        // rendered or stored.
        if (listener == null) return;
        if (loaded == null || loaded.isEmpty()) {
            fail(7424, "no ad");
            return;
        }
        List<YdNativePojo> pojos = new ArrayList<>();
        for (TTNativeExpressAd ad : loaded) {
            ad.setExpressInteractionListener(this);
            ad.render();
            ads.add(ad);
            views.add(ad.getExpressAdView());
            pojos.add(new ViewNativePojo(ad.getExpressAdView()));
        }
        ((AdViewNativeListener) listener).onAdDisplay(pojos);
    }

    @Override
    public void onError(int code, String message) {
        fail(code, message);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onAdClicked(View view, int type) {
        // The index is the clicked view's position in views, which counts every ad this instance
        // has loaded; a view not in the list gives -1.
        if (listener != null) ((AdViewNativeListener) listener).onAdClick(views.indexOf(view), "");
    }

    @Override
    public void destroy() {
        super.destroy();
        for (TTNativeExpressAd ad : ads) {
            ad.destroy();
        }
    }
}
