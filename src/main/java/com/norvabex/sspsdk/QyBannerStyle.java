/*
 * Lists the banner layouts. Each carries the aspect ratio strings used for image and for video
 * creatives.
 */
package com.norvabex.sspsdk;

/**
 * 横幅样式：标题在图内、图下、图上，或通栏
 */
public enum QyBannerStyle {
    QYBANNER_TITLEIN("16:9", "16:9"),
    QYBANNER_TITLEBELOW("16:9", "16:9"),
    QYBANNER_TITLEABOVE("16:9", "16:9"),
    /**
     * Strip is the only style whose ratio depends on the creative type: images use the wide 32:5,
     * while video keeps 16:9 like the other styles.
     */
    QYBANNER_STRIP("32:5", "16:9");

    /** 宽高比，用作 ConstraintLayout 的 dimensionRatio */
    private final String imageRadio;
    private final String videoRadio;

    QyBannerStyle(String imageRadio, String videoRadio) {
        this.imageRadio = imageRadio;
        this.videoRadio = videoRadio;
    }

    public String getImageRadio() {
        return imageRadio;
    }

    public String getVideoRadio() {
        return videoRadio;
    }
}
