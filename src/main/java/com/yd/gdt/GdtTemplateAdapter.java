/*
 * Template adapter under "gdt_template", also used for draw video: handle requests the manager's
 * adCount full-width, auto-height views. Each loaded view is rendered and wrapped as a native
 * item, and the list is kept so clicks can be mapped back to an index and all views destroyed
 * later.
 */
package com.yd.gdt;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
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
 * 广点通模板广告: 渠道渲染好的视图, 按原生广告交给应用
 */
public class GdtTemplateAdapter extends AdViewAdapter implements NativeExpressAD.NativeExpressADListener {
    /**
     * Starts empty, so destroy before any load has nothing to release; it is replaced by the
     * loaded list.
     */
    private List<NativeExpressADView> adViews = new ArrayList<>();

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("gdt_template", GdtTemplateAdapter.class);
    }

    @Override
    public void handle() {
        new NativeExpressAD(contextRef.get(), new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), key, this)
                .loadAD(((AdViewNativeManager) manager).adCount);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> ads) {
        // Without a listener, loaded views are dropped and not kept for destroy.
        if (listener == null) return;
        if (ads == null || ads.isEmpty()) {
            fail(7424, "no ad");
            return;
        }
        adViews = ads;
        List<YdNativePojo> pojos = new ArrayList<>();
        for (NativeExpressADView view : ads) {
            // Rendering is started before the view goes to the app; the render callbacks below are
            // ignored.
            view.render();
            pojos.add(new ViewNativePojo(view));
        }
        ((AdViewNativeListener) listener).onAdDisplay(pojos);
    }

    @Override
    public void onNoAD(AdError error) {
        fail(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        // The index is the view's position in the loaded list; a view not in that list gives -1.
        if (listener != null) ((AdViewNativeListener) listener).onAdClick(adViews.indexOf(view), "");
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {
    }

    @Override
    public void destroy() {
        super.destroy();
        for (NativeExpressADView view : adViews) {
            view.destroy();
        }
    }
}
