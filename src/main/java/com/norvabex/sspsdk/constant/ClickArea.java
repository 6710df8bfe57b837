/*
 * Click areas with fixed integer codes from 1 to 5.
 */
package com.norvabex.sspsdk.constant;

/**
 * 点击区域，value 随点击事件上报并回调给宿主
 */
public enum ClickArea {
    GRAPHIC(1),
    BUTTON(2),
    CLICK_AREA_PLAYER(3),
    CLOSE(4),
    NEGATIVE(5);

    private final int value;

    ClickArea(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
