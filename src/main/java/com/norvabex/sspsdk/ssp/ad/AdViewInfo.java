/*
 * Describes the ad view under impression checking: a fixed view reference, plus the start time and
 * screen coordinate that AdContainer fills in.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.view.View;

/**
 * 曝光检测的广告 View 信息
 */
public final class AdViewInfo {
    final View view;
    /** 曝光时 View 在屏幕上的位置，见 AdUtils.getViewCoordinate */
    String viewCoordinate;
    /** 开始检测曝光的时间，毫秒 */
    long startTime;

    private AdViewInfo(Builder builder) {
        this.view = builder.view;
    }

    /**
     * View 的尺寸："宽_高"
     */
    public String getViewRect() {
        // Reads the current layout size, for example "1080_1920". Before layout both sizes are 0,
        // giving "0_0".
        return view == null ? "" : view.getWidth() + "_" + view.getHeight();
    }

    public static final class Builder {
        public View view;

        public AdViewInfo build() {
            return new AdViewInfo(this);
        }
    }
}
