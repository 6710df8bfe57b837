/*
 * Computes the status bar height in pixels and caches it in a static field, together with the
 * dp-to-pixel conversion used for its fallback.
 */
package com.fn.sdk.library;

import android.content.Context;

import android.support.annotation.Nullable;

import java.lang.reflect.Field;

public class ScreenUtil {

  public static int statusBarHeight = 0;

  public static int getStatusBarHeight(@Nullable Context context) {
    // Zero means not yet computed, and only a positive result is ever stored; a null context
    // before any caching returns 0.
    if (statusBarHeight > 0) {
      return statusBarHeight;
    }

    if (context == null) {
      return statusBarHeight;
    }

    int resourceId = context.getResources()
        .getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
    } else {
      try {
        Class<?> clazz = Class.forName("com.android.internal.R$dimen");
        Object pObj = clazz.newInstance();
        Field field = clazz.getField("status_bar_height");
        field.setAccessible(true);
        int value = Integer.parseInt(field.get(pObj).toString());
        statusBarHeight = context.getResources().getDimensionPixelSize(value);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }

    if (statusBarHeight <= 0) {
      // Falls back to 25dp; at density 3.0 this is (int)(75 + 0.5) = 75 px.
      statusBarHeight = dpToPx(context, 25);
    }
    return statusBarHeight;
  }

  public static int dpToPx(final Context context, final float dp) {
    if (context == null) {
      // Without a context a density of 2 is assumed, so 25dp gives 50.
      return (int) (dp * 2);
    }
    return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
  }
}
