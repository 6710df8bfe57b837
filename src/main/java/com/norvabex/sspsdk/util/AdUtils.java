/*
 * Helpers for hashing, time, and describing a clicked view as report parameters. buildClickParams
 * combines the click's area, position, text and time with the view's screen rectangle into the map
 * passed to event reporting.
 */
package com.norvabex.sspsdk.util;

import android.view.View;
import android.widget.TextView;

import com.norvabex.sspsdk.constant.EventParamKey;
import com.norvabex.sspsdk.ssp.ad.ClickBean;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public final class AdUtils {

    public static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest positive, and %032x pads leading zeros, so the result is
            // always 32 hex characters. A digest starting with byte 0x0f prints "0f…" rather than
            // "f…".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the decimal hashCode is returned instead, which is not 32
            // characters long.
            return String.valueOf(value.hashCode());
        }
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * View 在屏幕上的位置和尺寸："x_y_宽_高"；没有 View 时为空串
     */
    public static String getViewCoordinate(View view) {
        if (view == null) {
            return "";
        }
        int[] location = new int[2];
        // Coordinates are in screen pixels. A view at (0, 120) sized 1080×300 gives
        // "0_120_1080_300".
        view.getLocationOnScreen(location);
        return location[0] + "_" + location[1] + "_" + view.getWidth() + "_" + view.getHeight();
    }

    /**
     * 被点击 View 上的文字（按钮文案），其他 View 为空串
     */
    public static String getViewValue(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text == null ? "" : text.toString();
        }
        return "";
    }

    /**
     * 点击事件上报参数
     */
    public static Map<EventParamKey, Object> buildClickParams(ClickBean clickBean, View view) {
        Map<EventParamKey, Object> params = new HashMap<>(6);
        // The area is always present; position and value are added only when non-null, and time
        // only when non-zero.
        params.put(EventParamKey.KEY_CLICK_AREA, clickBean.getClickArea().getValue());
        if (clickBean.getClickPosition() != null) {
            params.put(EventParamKey.KEY_CLICK_POSITION, clickBean.getClickPosition());
        }
        if (clickBean.getClickValue() != null) {
            params.put(EventParamKey.KEY_CLICK_VALUE, clickBean.getClickValue());
        }
        if (clickBean.getClickTime() != 0) {
            params.put(EventParamKey.KEY_CLICK_TIME, clickBean.getClickTime());
        }
        // The coordinate is always added, as an empty string for a null view, while the size entry
        // is added only for a non-null view.
        params.put(EventParamKey.KEY_VIEW_COORDINATE, getViewCoordinate(view));
        if (view != null) {
            params.put(EventParamKey.KEY_AD_VIEW_RECT, view.getWidth() + "_" + view.getHeight());
        }
        return params;
    }
}
