/*
 * Detects the device's vendor ROM by probing system properties and build fields, and caches the
 * result in static romName and romVersion. isRom works out the ROM on its first call, then answers
 * later queries by a case-sensitive substring test on the cached name; isFlyme and isMiui are
 * fixed queries. getSystemProperty reads a property through the hidden SystemProperties class and
 * falls back to the getprop shell command.
 */
package com.fn.sdk.library;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RomUtils {
    private static final String ROM_MIUI = "MIUI";
    private static final String ROM_FLYME = "FLYME";
    private static final String ROM_OPPO = "OPPO";
    private static final String ROM_VIVO = "VIVO";
    private static final String ROM_EMUI = "EMUI";
    private static final String ROM_ONEPLUS = "OnePlus";
    private static final String ROM_SMARTISAN = "SMARTISAN";
    private static final String ROM_SAMSUNG = "SAMSUNG";
    /** Rom name */
    public static String romName;
    /** Rom version */
    public static String romVersion;

    public static boolean isFlyme() {
        return isRom(ROM_FLYME);
    }

    public static boolean isMiui() {
        return isRom(ROM_MIUI);
    }

    public static boolean isRom(String romName) {
        // Once romName is set, the cached name alone decides, and no property is read again while
        // it stays set.
        if (RomUtils.romName != null) {
            // contains is case-sensitive: isRom("OnePlus") matches the OnePlus name, but
            // isRom("ONEPLUS") does not.
            return RomUtils.romName.contains(romName);
        }
        // Probes run in a fixed order and the first non-empty one wins, so a device with both the
        // OPPO and EMUI properties set is named OPPO; romVersion keeps the value of the property
        // that matched.
        romVersion = getSystemProperty("ro.build.version.opporom");
        if (!TextUtils.isEmpty(romVersion)) {
            RomUtils.romName = ROM_OPPO;
            return RomUtils.romName.contains(romName);
        }
        romVersion = getSystemProperty("ro.vivo.os.version");
        if (!TextUtils.isEmpty(romVersion)) {
            RomUtils.romName = ROM_VIVO;
            return RomUtils.romName.contains(romName);
        }
        romVersion = getSystemProperty("ro.build.version.emui");
        if (!TextUtils.isEmpty(romVersion)) {
            RomUtils.romName = ROM_EMUI;
            return RomUtils.romName.contains(romName);
        }
        romVersion = getSystemProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(romVersion)) {
            RomUtils.romName = ROM_MIUI;
            return RomUtils.romName.contains(romName);
        }
        romVersion = getSystemProperty("ro.product.system.manufacturer");
        if (!TextUtils.isEmpty(romVersion)) {
            RomUtils.romName = ROM_ONEPLUS;
            return RomUtils.romName.contains(romName);
        }
        romVersion = getSystemProperty("ro.smartisan.version");
        if (!TextUtils.isEmpty(romVersion)) {
            RomUtils.romName = ROM_SMARTISAN;
            return RomUtils.romName.contains(romName);
        }
        // Samsung is recognized from the upper-cased manufacturer property, and romVersion is left
        // as the previous probe returned it.
        if (getSystemProperty("ro.product.manufacturer").toUpperCase().contains(ROM_SAMSUNG)) {
            RomUtils.romName = ROM_SAMSUNG;
            return RomUtils.romName.contains(romName);
        }
        // Last resort: a build display string containing FLYME names the ROM Flyme and keeps that
        // string as the version. Otherwise the version is "unknown" and the upper-cased
        // manufacturer becomes the name, so isRom("XIAOMI") can still match a device named XIAOMI.
        romVersion = Build.DISPLAY;
        if (romVersion.toUpperCase().contains(ROM_FLYME)) {
            RomUtils.romName = ROM_FLYME;
        } else {
            romVersion = "unknown";
            RomUtils.romName = Build.MANUFACTURER.toUpperCase();
        }
        return RomUtils.romName.contains(romName);
    }

    @SuppressLint("PrivateApi")
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // SystemProperties.get(String) is static, so the receiver passed to invoke is ignored;
            // any reflection failure leaves line null and moves on to the shell fallback.
            Class getPropertyClass = Class.forName("android.os.SystemProperties");
            Method getPropertyMethod = getPropertyClass.getDeclaredMethod("get", String.class);
            line = (String) getPropertyMethod.invoke(getPropertyClass, propName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            line = null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            line = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            line = null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            line = null;
        }
        // A null or empty result falls through to getprop.
        if (!TextUtils.isEmpty(line)) {
            return line;
        }
        Process process = null;
        try {
            String cmd = "getprop " + propName;
            process = Runtime.getRuntime().exec(cmd);
            // Only the first output line is read; readLine gives null when getprop prints nothing,
            // and an IOException leaves line as the reflection result.
            input = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = input.readLine(); // 第一行

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return line;
    }
}
