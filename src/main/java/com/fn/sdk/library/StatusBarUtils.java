/*
 * Sets the status bar colour and icon tone for an Activity, depending on the API level. On API 21
 * and later it lays content under the status bar and sets the bar colour. From API 23 it can also
 * turn on light-status-bar mode and set a vendor extra flag through reflection. On API 19–20 it
 * only lays content fullscreen. applyStatusBarWithPadding and applyStatusBarDefault act only on
 * API 23 and later, and can pad the content root by the status bar height.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * 修改状态栏颜色(android5.0以上API不用透明状态栏),并设置状态栏图标颜色更改
     *
     * @param color      状态栏的颜色
     * @param modeDarken true 状态栏字体和图标显示为黑色,否则false 显示为白色
     */
    public static void applyStatusBar(@NonNull final Activity activity, @ColorInt int color, boolean modeDarken) {
        Window window = activity.getWindow();
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The default flags lay content behind the status bar with stable insets. With
            // modeDarken on API 23 and later, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is added so the
            // icons draw dark.
            int dark = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//全屏展示才能设置状态栏为透明色
            if (modeDarken && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //改变字体颜色为黑色,切换后一直显示到下一个切换
                dark = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                // A coloured bar needs translucent status cleared and system-bar background
                // drawing turned on; this happens only on the modeDarken branch.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // When RomUtils matches either ROM check, setMiuiDarkMode is also applied; both
                // branches call it with true.
                if (RomUtils.isMiui()) {
                    setMiuiDarkMode(activity, true);
                } else if (RomUtils.isFlyme()) {
                    setMiuiDarkMode(activity, true);
                }
            }
            //设置状态栏颜色
            window.getDecorView().setSystemUiVisibility(dark);
            window.setStatusBarColor(color);
            // Writes back the current navigation bar colour, leaving it unchanged.
            window.setNavigationBarColor(window.getNavigationBarColor());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //全屏展示
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 修改状态栏颜色(android5.0以上API不用透明状态栏),并设置状态栏图标颜色更改,可选择根布局不设置填充
     *
     * @param color      状态栏的颜色
     * @param modeDarken true 状态栏字体和图标显示为黑色,否则false 显示为白色
     * @param fullScreen true 根布局不添加paddingTop ,否则添加
     */
    public static void applyStatusBarWithPadding(@NonNull final Activity activity, @ColorInt int color, boolean modeDarken, boolean fullScreen) {
        // Does nothing below API 23, so on API 21–22 this entry point leaves the status bar
        // untouched.
        if (!isMarshmallowOrAbove()) {
            return;
        }
        applyStatusBar(activity, color, modeDarken);
        if (!fullScreen) {
            View root = activity.findViewById(android.R.id.content);
            // Without fullScreen, the content root is padded at the top by the status bar height,
            // so its views start below the bar that applyStatusBar laid content under. Padding on
            // the other sides is set to 0.
            root.setPadding(0, ScreenUtil.getStatusBarHeight(activity), 0, 0);
        }
    }

    public static boolean isMarshmallowOrAbove() {
        //判断是否大于6.0
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 设置Miui状态栏字体颜色
     *
     * @param activity {@link Activity} 上下文环境
     * @param dark     为true时代表Miui的状态栏字体为黑色,同理为false时代表白色
     * @return 设置是否成功
     */
    public static boolean setMiuiDarkMode(@NonNull final Activity activity, boolean dark) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object argument to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. The flag is passed as both to set it, or 0
            // with the flag as mask to clear only that bit. Any failure, such as the class being
            // absent, ends in false.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 修改状态栏颜色，根布局不设置填充
     */
    public static void applyStatusBarDefault(@NonNull final Activity activity, int colorId, boolean isTransparent) {
        // Passes isTransparent through as modeDarken and sets fullScreen to true, so no padding is
        // added.
        applyStatusBarWithPadding(activity, colorId, isTransparent, true);
    }
}
