/*
 * Every method funnels into show(Context, CharSequence, int), which creates and shows a Toast.
 * Only that method and showText take a duration; the rest use LENGTH_SHORT. Resource-id forms
 * resolve the text with Context.getString first, and showShort(String) uses the MerchantApp
 * instance as its context.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.widget.Toast;

import com.ralmenix.smartcommunity.MerchantApp;

/**
 * 统一的 Toast 提示。各个 show* 只是提示的场合不同，显示方式相同。
 */
public class ToastUtil {

    /**
     * The single place a Toast is created; like any Toast, it must be called on a thread with a
     * Looper.
     */
    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * getString throws Resources.NotFoundException for an id with no string resource.
     */
    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    /**
     * Same as the three-argument show.
     */
    public static void showText(Context context, CharSequence text, int duration) {
        show(context, text, duration);
    }

    /**
     * Uses MerchantApp.getInstance() as the context, so callers without a Context can use it.
     */
    public static void showShort(String text) {
        show(MerchantApp.getInstance(), text);
    }

    /**
     * Same as show(context, text), with a short duration.
     */
    public static void showShort(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToastMessage(Context context, String text) {
        show(context, text);
    }

    /**
     * Resource-id form, resolved through show(Context, int).
     */
    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessage(Context context, String text) {
        show(context, text);
    }

    public static void showMessage(Context context, int resId) {
        show(context, resId);
    }

    public static void showResult(Context context, String text) {
        show(context, text);
    }

    public static void showTip(Context context, String text) {
        show(context, text);
    }

    public static void showTip(Context context, int resId) {
        show(context, resId);
    }

    public static void showAlert(Context context, String text) {
        show(context, text);
    }

    public static void showAlert(Context context, int resId) {
        show(context, resId);
    }

    /**
     * Short Toast of a string resource, like the other resource-id forms.
     */
    public static void showWarning(Context context, int resId) {
        show(context, resId);
    }

    /**
     * Short Toast, same as show(context, text).
     */
    public static void showError(Context context, String text) {
        show(context, text);
    }

    public static void showError(Context context, int resId) {
        show(context, resId);
    }
}
