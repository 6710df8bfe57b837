/*
 * Self-rendered native adapter under "gdt_native": handle asks for the manager's adCount ads, and
 * each loaded ad becomes a native item whose view is a new network container. The app later places
 * that container with bindViewGroup and passes its own views to bindClickViews. That call binds
 * the ad data to the container with those views as click areas, and clicks come back with the ad's
 * index.
 */
package com.yd.gdt;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewNativeListener;
import com.yd.base.manager.AdViewNativeManager;
import com.yd.common.pojo.ViewNativePojo;
import com.yd.common.pojo.YdNativePojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通自渲染原生广告: 每条广告绑在一个渠道容器上, 应用给的视图作为点击区域
 */
public class GdtNativeAdapter extends AdViewAdapter implements NativeADUnifiedListener {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("gdt_native", GdtNativeAdapter.class);
    }

    @Override
    public void handle() {
        new NativeUnifiedAD(contextRef.get(), key, this).loadData(((AdViewNativeManager) manager).adCount);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        final Context context = contextRef.get();
        // Without a listener or a live Context, the loaded ads are dropped without any callback.
        if (listener == null || context == null) return;
        // A null or empty list is treated as a failure with code 7424.
        if (ads == null || ads.isEmpty()) {
            fail(7424, "no ad");
            return;
        }
        List<YdNativePojo> pojos = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            final NativeUnifiedADData data = ads.get(i);
            // A final copy of i for the click callback: with three ads, a click on the third
            // reports index 2.
            final int index = i;
            final NativeAdContainer container = new NativeAdContainer(context);
            data.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                }

                @Override
                public void onADClicked() {
                    if (listener != null) ((AdViewNativeListener) listener).onAdClick(index, "");
                }

                @Override
                public void onADError(AdError error) {
                }

                @Override
                public void onADStatusChanged() {
                }
            });
            pojos.add(new ViewNativePojo(container) {
                @Override
                public void bindClickViews(List<View> views) {
                    // Binding happens only when the app supplies click views, so the ad stays
                    // unbound until then.
                    data.bindAdToView(context, container, null, views, null);
                }
            });
        }
        ((AdViewNativeListener) listener).onAdDisplay(pojos);
    }

    @Override
    public void onNoAD(AdError error) {
        fail(error.getErrorCode(), error.getErrorMsg());
    }
}
