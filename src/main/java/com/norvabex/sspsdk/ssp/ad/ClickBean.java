/*
 * Describes one click on an ad, with its area, position, value, time and URL, and is read by click
 * handling and event reporting. ClickBeanBuilder sets area, position and value, while time and URL
 * can be changed on the built object.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.support.annotation.RestrictTo;

import com.norvabex.sspsdk.constant.ClickArea;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ClickBean {
    private ClickArea clickArea;
    private String    clickPosition;
    private String    clickValue;
    private int       clickTime;
    private String    clickUrl;

    private ClickBean(ClickBeanBuilder builder) {
        this.clickArea = builder.clickArea;
        this.clickPosition = builder.clickPosition;
        this.clickValue = builder.clickValue;
        // The builder has no setter for clickTime, so it starts at 0 until setClickTime; clickUrl
        // stays null until setClickUrl.
        this.clickTime = builder.clickTime;
    }

    public final ClickArea getClickArea() {
        // A missing area defaults to GRAPHIC, so callers never receive null.
        return this.clickArea == null ? ClickArea.GRAPHIC : this.clickArea;
    }

    public final String getClickPosition() {
        return this.clickPosition;
    }

    public final String getClickValue() {
        return this.clickValue;
    }

    public final int getClickTime() {
        return this.clickTime;
    }

    public final String getClickUrl() {
        return this.clickUrl;
    }

    public final void setClickTime(int clickTime) {
        this.clickTime = clickTime;
    }

    public final void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    @Override
    public final String toString() {
        // Lists only area, position and value.
        return "ClickBean{" +
                "CA=" + clickArea +
                ", CP='" + clickPosition + '\'' +
                ", CVL='" + clickValue +
                '}';
    }

    public static final class ClickBeanBuilder {
        private ClickArea clickArea;
        private String    clickPosition;
        private String    clickValue;
        private int       clickTime;

        public final ClickBeanBuilder area(ClickArea clickArea) {
            this.clickArea = clickArea;
            return this;
        }

        public final ClickBeanBuilder position(float x, float y) {
            // Coordinates are truncated toward zero and joined by an underscore, so (12.7, 40.2)
            // gives 12_40.
            this.clickPosition = (int) x + "_" + (int) y;
            return this;
        }

        public final ClickBeanBuilder value(String clickValue) {
            this.clickValue = clickValue;
            return this;
        }

        public final ClickBean build() {
            return new ClickBean(this);
        }
    }
}
