/*
 * Reports device and storage facts: the external storage state and path, the file-name part of a
 * path, the app files directory, whether a navigation bar is shown, and system properties read
 * through the getprop command. Every method is static and none keeps state.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * 
 * 说明：系统工具类
 * 
 */
public class SystemUtils {
    /**
     * 判断sd卡是否存在
     * 
     * @return
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    /**
     * 获得SD卡路径 不带最后的“/”
     * 
     * @return
     */
    public static String getExternalStoragePath() {
        String sdStatus = Environment.getExternalStorageState();
        // 检测sd是否可用
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            // Unmounted storage gives "" rather than null, so callers building paths must check
            // for empty.
            return "";
        }
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 根据路径获得文件名
     * 
     * @param path
     * @return
     */
    public static String getFileName(String path) {
        if (path != null) {
            // Returns the text after the last slash: "a/b/c.jpg" gives "c.jpg"; with no slash,
            // lastIndexOf is -1 and the whole string is returned.
            return path.substring(path.lastIndexOf("/") + 1, path.length());
        } else {
            return "";
        }
    }

    /**
     * 返回context.getFilesDir()路径
     * 
     * @param context
     * @return
     */
    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().toString();
    }

    /**
     * 判断有无导航栏
     * 
     * @param context
     * @return
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigation = false;

        Resources rs = context.getResources();
        // The framework's config_showNavigationBar boolean gives the starting answer; an id of 0
        // means it was not found, and the answer stays false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigation = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class
                    .forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass,
                    "qemu.hw.mainkeys");
            // The qemu.hw.mainkeys property overrides the resource: "1" means hardware keys and no
            // bar, and "0" forces a bar. Any other value, or any reflection failure, leaves the
            // resource answer in place.
            if ("1".equals(navBarOverride)) {
                hasNavigation = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigation = true;
            }
        } catch (Exception e) {

        }
        return hasNavigation;
    }

    /**
     * 读取系统属性
     * 
     * @return
     */
    public static String getSystemProperty(String name) {
        String line;
        BufferedReader input = null;
        java.lang.Process p = null;
        try {
            // Runs the getprop shell command and keeps only the first line of its output; that
            // line is null when the command prints nothing.
            p = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(
                    new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            DebugLog.error("Util", "Unable to read prop " + name, ex);
            // An I/O failure yields null, so a null result means either failure or no output.
            return null;
        } finally {
            // The finally block closes the reader again, which has no effect on an already closed
            // BufferedReader, and destroys the child process on both the success and failure
            // paths.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }
}
