/*
 * Called when a watched ad view counts as exposed on screen.
 */
package com.yd.common.listener;

/**
 * 广告视图进入屏幕的回调
 */
public interface VisibilityListener {
    void exposure();
}
