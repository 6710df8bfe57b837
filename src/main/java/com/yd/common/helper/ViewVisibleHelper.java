/*
 * Counts a view as exposed when at least half its area is on screen, checking before every draw
 * through a pre-draw listener. The listener is kept per view so it can be removed later, and
 * registering a view again replaces its old listener.
 */
package com.yd.common.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.yd.common.listener.VisibilityListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 监听广告视图是否可见: 视图有一半以上显示在屏幕上时回调曝光
 */
public class ViewVisibleHelper {
    private final Map<View, ViewTreeObserver.OnPreDrawListener> views = new HashMap<>();

    public void registerView(final View view, final VisibilityListener listener) {
        unregister(view);
        ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Rect rect = new Rect();
                if (view.isShown() && view.getGlobalVisibleRect(rect)
                        && (long) rect.width() * rect.height() * 2 >= (long) view.getWidth() * view.getHeight()) {
                    listener.exposure();
                }
                return true;
            }
        };
        views.put(view, preDrawListener);
        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    private void unregister(View view) {
        ViewTreeObserver.OnPreDrawListener preDrawListener = views.remove(view);
        if (preDrawListener != null) view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    public void destroy() {
        // Copied to an array first because unregister removes entries from the map being walked.
        for (View view : views.keySet().toArray(new View[0])) {
            unregister(view);
        }
    }
}
