/*
 * Builds a Ks content page for the numeric placement key and hands the app an empty FrameLayout as
 * a one-item native list. The page's fragment is placed into that layout only once the app
 * attaches it to a window. This needs the context to be a FragmentActivity, since the fragment
 * goes through its support fragment manager; any other context fails with 7426.
 */
package com.yd.ks;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewNativeListener;
import com.yd.common.pojo.ViewNativePojo;
import com.yd.common.pojo.YdNativePojo;

import java.util.Collections;

/**
 * 快手视频内容页: 内容页 fragment 放在一个视图里, 按原生广告交给应用; 视图显示时装入 fragment
 */
public class KSVideoContentAdpter extends AdViewAdapter {

    public static void load(AdViewAdRegistry registry) {
        registry.registerClass("ks_videocontent", KSVideoContentAdpter.class);
    }

    @Override
    public void handle() {
        Context context = contextRef.get();
        if (!(context instanceof FragmentActivity)) {
            fail(7426, "content page needs a FragmentActivity");
            return;
        }
        final KsContentPage contentPage;
        try {
            contentPage = KsAdSDK.getLoadManager().loadContentPage(new KsScene.Builder(Long.parseLong(key)).build());
        } catch (NumberFormatException e) {
            fail(7426, "ks posId error: " + key);
            return;
        }
        final FrameLayout pageView = new FrameLayout(context);
        // A generated id gives the layout a unique container id for the fragment transaction's
        // replace.
        pageView.setId(View.generateViewId());
        pageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The listener removes itself first so the fragment transaction runs on the first
                // attach only and a later reattach does not repeat it.
                v.removeOnAttachStateChangeListener(this);
                ((FragmentActivity) v.getContext()).getSupportFragmentManager().beginTransaction()
                        .replace(v.getId(), contentPage.getFragment()).commitAllowingStateLoss();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (listener != null) {
            ((AdViewNativeListener) listener).onAdDisplay(Collections.<YdNativePojo>singletonList(new ViewNativePojo(pageView)));
        }
    }
}
