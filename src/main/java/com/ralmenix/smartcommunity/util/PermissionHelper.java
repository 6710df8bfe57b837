/*
 * Collects static helpers for runtime permissions, location provider checks and jumps to system
 * settings screens. On API 23 and above, checkPermission2 requests a missing permission through
 * requestPermission with REQUEST_CODE. The activity later passes the system's answer to
 * handlePermissionResult, which calls onSuccess or onFail. Below API 23, checkPermission2 inspects
 * the package's permission state and may show a GPS or phone confirm dialog. Such a dialog appears
 * only when the activity is a BaseActivity.
 */
package com.ralmenix.smartcommunity.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionHelper {

    final static String TAG = "D";
    /**
     * Passed to every request made by requestPermission, so the activity's
     * onRequestPermissionsResult can recognise results with code 164.
     */
    public final static int REQUEST_CODE = 0xa4;

    /**
     * Checks the network location provider; a null context or a missing LocationManager gives
     * false instead of an exception.
     */
    public static boolean isNetworkEnabled(Context context) {
        boolean result = false;
        if (context != null) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) result = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        return result;
    }

    /**
     * Returns whatever dialog was produced, or null when nothing was needed. On API 23+, null
     * means the permission is already granted. Below 23, the result is non-null only for a granted
     * location or phone permission, and then only if the dialog helper returns one.
     */
    public static CustomDialog checkPermission2(Activity activity, String permission) {
        DebugLog.verbose(TAG, "SDK=" + Build.VERSION.SDK_INT);
        CustomDialog customDialog = null;
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                customDialog = requestPermission(activity, permission);
            }
        } else if (Build.VERSION.SDK_INT < 23) {
            PackageManager pm = activity.getPackageManager();
            if (pm.checkPermission(permission, activity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                // For example, a granted ACCESS_FINE_LOCATION with GPS off on a BaseActivity shows
                // the GPS dialog, while with GPS on it returns null.
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission) || Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS.equals(permission)) {
                    customDialog = showGpsDialog(activity);
                } else if (Manifest.permission.CALL_PHONE.equals(permission) || Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                    customDialog = showConfirmDialog(activity, "通话要求允许拨打电话权限，请确保权限管理中允许拨打电话权限，是否设置？");
                }
            }
        }
        return customDialog;
    }

    /**
     * 通过反射调用 ContextWrapper.checkSelfPermission 判断权限是否已授权, 反射失败时返回false
     *
     * @param activity
     * @param permission 如: Manifest.permission.READ_PHONE_STATE
     * @return
     */
    private static boolean hasPermission(Activity activity, String permission) {
        // -3 is neither PERMISSION_GRANTED (0) nor PERMISSION_DENIED (-1), so any reflection
        // failure below leaves the method returning false.
        Integer result = -3;
        DebugLog.error(TAG, "permission : " + permission);
        try {
            Class c = Class.forName("android.content.ContextWrapper");
            // permission.getClass() is String.class, matching checkSelfPermission(String); where
            // that method does not exist, NoSuchMethodException is printed and the result stays
            // -3.
            Method method = c.getDeclaredMethod("checkSelfPermission", permission.getClass());
            // Invoking a ContextWrapper method on the activity works because Activity extends
            // ContextWrapper.
            result = (Integer) method.invoke(activity, permission);
            DebugLog.error(TAG, "result = " + result, null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result == PackageManager.PERMISSION_GRANTED ? true : false;
    }

    /**
     * 通过反射调用 Activity.requestPermissions 请求运行时权限
     *
     * @param activity
     * @param permission 如: Manifest.permission.READ_PHONE_STATE
     * @param requestCode
     */
    private static void requestPermissions(Activity activity, String[] permission, int requestCode) {
        try {
            Class c = Class.forName("android.app.Activity");
            // permission.getClass() is String[].class, matching requestPermissions(String[], int);
            // if the lookup or call fails, the stack trace is printed and no request is made.
            Method method = c.getDeclaredMethod("requestPermissions", permission.getClass(), int.class);
            method.invoke(activity, permission, requestCode);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理请求权限的响应
     * 有未授权且能查到权限信息的权限时回调onFail, 否则回调onSuccess
     * 使用了权限通过、不通过监听
     *
     * @param permissions 如: new String[]{Manifest.permission.CALL_PHONE}
     * @param grantResults
     * @param callback    结果监听器
     */
    public static void handlePermissionResult(PermissionCallback callback, Context context, String permissions[], int[] grantResults) {
        // Any null argument only logs the inputs and returns, so the callback hears neither
        // onSuccess nor onFail.
        if (context == null || permissions == null || grantResults == null || callback == null) {
            Log.d(TAG, "context=" + context + "\npermissions=" + Arrays.toString(permissions) + "\ngrantResults=" + Arrays.toString(grantResults));
            return;
        }
        DebugLog.debug(TAG, "permissions=" + Arrays.toString(permissions) + ",grantResults=" + Arrays.toString(grantResults));
        List<PermissionInfo> permissionInfoList = new ArrayList<>();
        // An empty result array, as when the request is interrupted, also returns without any
        // callback.
        if (grantResults.length <= 0) return;
        // Loops over permissions but indexes grantResults, so both arrays must be the same length.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                PermissionInfo pi = null;
                try {
                    pi = context.getPackageManager().getPermissionInfo(permissions[i], 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // A denied permission the package manager cannot describe is dropped. A single
                // denied unknown name therefore ends in onSuccess, while one known denial among
                // several still gives onFail.
                if (pi != null) {
                    permissionInfoList.add(pi);
                }
            }
        }
        if (permissionInfoList.size() == 0) {
            DebugLog.debug(TAG, "checkPermissionResult onSuccess");
            callback.onSuccess();
        } else {
            callback.onFail();

            DebugLog.debug(TAG, "checkPermissionResult onFail");
        }

    }

    /**
     * 权限是否授权结果回调
     */
    public interface PermissionCallback {
        /**
         * 权限通过回调
         */
        void onSuccess();

        /**
         * 权限未通过回调
         */
        void onFail();
    }

    /**
     * 显示确认对话框
     *
     * @param msg 对话框消息
     */
    public static CustomDialog showConfirmDialog(Activity context, String msg) {
        // Only a BaseActivity can show the dialog, and any other activity gets null; the confirm
        // action is a ClearCacheClickListener built with the same activity.
        if (context instanceof BaseActivity) {
            return ((BaseActivity) context).showDefaultConfirmDialog("提示", msg, new ClearCacheClickListener(context));
        }
        return null;
    }

    /**
     * 跳转wifi设置页面
     *
     * @param tag     Log标识
     * @param context
     */
    public static void openWifiSettings(String tag, Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        // NEW_TASK lets a non-activity context start the settings screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failed start is logged under the caller's tag and never thrown.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            DebugLog.verbose(tag, "跳转wifi设置页面失败！");
            e.printStackTrace();
        }
    }

    /**
     * 应用权限设置界面
     *
     * @param context
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI, of the form package:<this app's package name>, selects this app's own
        // details screen.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Unlike the other settings helpers, this one logs no stack trace.
            DebugLog.verbose(TAG, "启动应用权限设置失败！");
        }
    }

    /**
     * GPS是否已打开
     */
    public static boolean isGpsEnabled(Context context) {
        boolean isGpsEnable = false;
        if (context != null) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // A null context or missing LocationManager reports GPS as off.
            if (locationManager != null) isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        DebugLog.verbose(TAG, "isGPS=" + isGpsEnable);
        return isGpsEnable;
    }

    /**
     * 显示GPS引导对话框
     */
    public static CustomDialog showGpsDialog(Activity context) {
        CustomDialog customDialog = null;
        boolean isGPS = isGpsEnabled(context);
        // The dialog appears only when GPS is off and the activity is a BaseActivity; otherwise
        // null is returned. Its confirm action is a ClearDataClickListener.
        if (!isGPS && context instanceof BaseActivity) {
            customDialog = ((BaseActivity) context).showDefaultConfirmDialog("提示", "获取商家位置要求使用你的地理位置，请在位置设置中打开GPS和无线网络，是否允许？", new ClearDataClickListener(context));
        }
        return customDialog;
    }

    /**
     * 动态申请权限
     *
     * @param activity
     * @param permission 如: Manifest.permission.READ_PHONE_STATE
     */
    public static CustomDialog requestPermission(Activity activity, String permission) {
        // The CustomDialog is only constructed here, while the system prompt for the single
        // permission is started below. Its answer arrives later, asynchronously, in the activity's
        // onRequestPermissionsResult.
        CustomDialog customDialog = new CustomDialog(activity);
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        return customDialog;
    }

    /**
     * 跳转位置设置界面
     *
     * @param tag     Log标识
     * @param context
     */
    public static void openLocationSettings(String tag, Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // As with the wifi screen, NEW_TASK allows a non-activity context, and failures are logged
        // under the caller's tag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            DebugLog.verbose(tag, "跳转定位设置界面失败");
            e.printStackTrace();
        }
    }
}
