/*
 * Wraps runtime permission checks and requests, and shows a one-time dialog about important
 * permissions. A preference flag marks the first call after install. showImportantPermissionDialog
 * consumes that flag before it checks the device maker, so on a device that is not Oppo or Vivo
 * the flag is still spent and the dialog does not appear on any later call either.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;

import com.ralmenix.permissionsettinglibrary.controller.PermissionSettingController;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

public class PermissionController {
    private final static String FIRST_INSTALLED_KEY = "first_installed_5.0";

    /**
     * 是否有某个权限
     * @param context
     * @param permission
     * @return true，有某个权限 , false 没有某个权限
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 首次安装
     * @param baseActivity
     * @return
     */
    private static boolean consumeFirstInstall(BaseActivity baseActivity) {
        boolean isFirst = true;
        // The flag defaults to true when absent, so the first call ever returns true and writes
        // false, and every later call returns false.
        if (PreferenceUtil.getBoolean(baseActivity, FIRST_INSTALLED_KEY, true)) {
            PreferenceUtil.putBoolean(baseActivity, FIRST_INSTALLED_KEY, false);
        } else {
            isFirst = false;
        }
        return isFirst;
    }

    /**
     * 请求某个权限
     * @param context
     * @param permissions {@link android.Manifest.permission}
     */
    public static void requestPermissions(Context context, String[] permissions, int requestCode) {
        // The context is cast to Activity, so any other Context throws ClassCastException. The
        // results come back to that activity under requestCode.
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

    /**
     * 展示权限重要dialog
     * @param baseActivity
     */
    public static void showImportantPermissionDialog(final BaseActivity baseActivity) {
        boolean isFirst = consumeFirstInstall(baseActivity);//下载后第一次弹出该框
        if (!isFirst) {
            return;
        }
        if (!PermissionSettingController.isOppoOrVivo(baseActivity)) {
            return;
        }
        Spanned tip = Html.fromHtml("您有<font color='#ff525c'>重要权限</font>未开启，很可能导致不能及时接收重要来电信息。");
        baseActivity.showSpecialTextConfirmDialog("", tip,
                5, "立即设置", new PermissionDialogClickListener(baseActivity),
                "取消", new PermissionDialogCancelListener());
    }

}
