/*
 * Two static helpers that create and show a Toast in one call, short or long.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 的简写
 */
public class T {

    /**
     * Toast.makeText needs a thread with a Looper, normally the main thread.
     */
    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
