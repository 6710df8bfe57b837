/*
 * Callbacks for a splash ad: display, countdown ticks in seconds, skip and click.
 */
package com.yd.base.interfaces;

/**
 * 开屏广告回调
 */
public interface AdViewScreenListener extends AdViewListener {
    void onAdDisplay();

    void onAdTick(int seconds);

    void onAdSkipped();

    void onAdClick(String url);
}
