/*
 * Callbacks for an icon ad: the view being shown, and clicks with their target URL.
 */
package com.yd.base.interfaces;

import android.view.View;

/**
 * icon 广告回调
 */
public interface AdViewIconListener extends AdViewListener {
    void onAdDisplay(View adView);

    void onAdClick(String url);
}
