/*
 * Static UI helpers: dialogs, toasts, conversion between px, dp and sp, masking and parsing of
 * strings, screen size, a room label and a package lookup. showToast is the only thread-aware
 * method: off the main thread it posts to mainHandler. The screen-size methods need an Activity
 * context, while getDisplayWidth uses the application instance.
 */
package com.ralmenix.smartcommunity.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MyRoom;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UiUtils {

    /**
     * Bound to the main looper when the class loads, so runnables posted from any thread run on
     * the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private UiUtils() {

    }

    public static AlertDialog showAlertDialog(Context ctx, String title,
            String message, OnClickListener listener) {
        return new AlertDialog.Builder(ctx).setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, listener)
                .show();
    }

    public static boolean isValidCode(String code) {
        boolean validCode = false;
        // Accepts only 12 characters whose first 11 pass InputValidator.checkPhone. The twelfth
        // character is not checked, and a check that throws means false.
        if (code != null && code.length() == 12) {
            String available = code.substring(0, 11);
            try {
                InputValidator.checkPhone(available);
                validCode = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return validCode;
    }

    public static int pxToSp(Context context, float pxValue) {
        final float fontScale = context.getResources()
                .getDisplayMetrics().scaledDensity;
        // Unlike the other conversions this one truncates: 20 px at scaledDensity 1.5 gives 13.33,
        // which is returned as 13.
        return (int) (pxValue / fontScale);
    }

    public static int spToPx(Context context, float spValue) {
        final float scale = context.getResources()
                .getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: 3 sp at
        // 1.5 is 4.5, giving 5.
        return (int) (spValue * scale + 0.5f);
    }

    public static AlertDialog showConfirmDialog(Context ctx, String title,
            String message, OnClickListener yesListener,
            OnClickListener noListener) {

        return new AlertDialog.Builder(ctx).setTitle(title)
                .setIcon(android.R.drawable.ic_dialog_info).setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, yesListener)
                .setNegativeButton(R.string.no, noListener)
                .show();

    }

    /**
     * Keeps characters 0–2 and everything from index 7 on, replacing indexes 3–6; input shorter
     * than 7 characters makes substring throw.
     */
    public static String maskPhoneNumber(String phone) {
        // e.g. 138****0000
        String user = phone.substring(0, 3) + "****"
                + phone.substring(7);
        return user;
    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources()
                .getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources()
                .getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 将字符串中间的多个字符用****表示。 例如：将 12345678 转成 12****78
     * 
     * @param string 需要转换的字符串
     * @param startIndex 开始的索引。例如上面的例子就是2.（注意不是3）
     * @param lastLength 最后剩余几位。例如上面的例子就是2.
     * @return 如果string为空或者""返回null，否则返回转换后的结果
     */
    public static String maskMiddle(String string, int startIndex,
            int lastLength) {
        if (string == null || "".equals(string)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(string.substring(0, startIndex));
        // The asterisk count is the length minus both kept parts: "abcdef" with 1 and 2 gives
        // "a***ef". When the kept parts cover the whole string, the count is zero or negative and
        // no asterisks are added.
        for (int i = 0; i < string.length() - lastLength
                - startIndex; i++) {
            sb.append("*");
        }
        sb.append(string.substring(string.length() - lastLength,
                string.length()));
        return sb.toString();
    }

    public static void showToast(String message, Object... args) {
        // Both branches pass message to String.format, so it must be a valid format string even
        // with no args, and a literal % must be written as %%.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Toast.makeText(MerchantApp.getInstance(),
                    String.format(message, args), Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(
                    MerchantApp.getInstance(),
                    String.format(message, args),
                    Toast.LENGTH_SHORT).show());
        }
    }

    public static int getScreenWidth(Context c) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) c).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context c) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) c).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getDisplayWidth() {
    	// Uses the application instance's WindowManager, so no Activity is needed.
    	WindowManager windowManager = (WindowManager) MerchantApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getWidth();
    }

    public static String formatRoomName(MyRoom room) {
        StringBuffer sb = new StringBuffer();
        String areaName = room.getAreaName();
        String fullAddress = room.getHouseholdAddress();
        try {
            // Takes what follows "单元" (two characters) and drops one leading zero: "3单元0502" gives
            // "502" and the label "Area (502)". If "单元" is absent, indexOf returns -1 and the text
            // from index 1 on is used.
            String str = fullAddress
                    .substring(fullAddress.indexOf("单元") + 2);
            String addr = str.startsWith("0") ? str.substring(1) : str;
            return sb.append(areaName).append(" (").append(addr)
                    .append(")").toString();
        } catch (Exception e) {
            e.printStackTrace();
            return fullAddress;
        }
    }

    public static String extractPhoneNumber(String str) {
        String regex = "((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(18[0,5-9]))\\d{8}";
        Pattern p = Pattern.compile(regex);
        Matcher matcher = p.matcher(str);
        String res = "";
        // Each find advances the matcher, so the result is the last match in str, or "" when there
        // is none.
        while (matcher.find()) {
            res = matcher.group();
        }
        return res;
    }

    public static int randomInt(int max) {
        Random r = new Random();
        // The result is in 0..max-1; a max of zero or less makes nextInt throw
        // IllegalArgumentException.
        return r.nextInt(max);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also finds packages that were removed but kept their data,
            // so those count as installed.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getDefaultCode() {
        return "123456789123456789789";
    }
}
