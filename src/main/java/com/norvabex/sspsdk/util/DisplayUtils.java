/*
 * Converts dp and sp to whole pixels, rounding half up by adding 0.5 before truncation. For
 * example, 6dp at density 2.75 gives 16.5 + 0.5, which is 17px.
 */
package com.norvabex.sspsdk.util;

import android.content.Context;

public final class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
