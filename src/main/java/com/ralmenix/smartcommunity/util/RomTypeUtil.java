/*
 * Classifies the device ROM by reading system properties from build.prop in the system root
 * directory. MIUI keys are checked before EMUI keys. The result is one of the three string codes,
 * with ROM_OTHER when neither set matches or the file cannot be read. getSystemProperty reads a
 * single property through reflection on android.os.SystemProperties instead.
 */
package com.ralmenix.smartcommunity.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * @file RomTypeUtil.java
 * @brief 用户手机的Rom，主要区分是MIUI、EMUI和其他
 */
public class RomTypeUtil {

    /**
     * miui 小米
     */
    public static final String ROM_MIUI = "2";
    /**
     * emui 华为
     */
    public static final String ROM_EMUI = "3";
    /**
     * other 其他
     */
    public static final String ROM_OTHER = "4";

    private static final String PROP_MIUI_UI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String PROP_MIUI_UI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String PROP_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    private static final String PROP_HW_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    private static final String PROP_BUILD_VERSION_EMUI = "ro.build.version.emui";
    private static final String PROP_CONFG_HW_SYSTEMVERSION = "ro.confg.hw_systemversion";

    /*
     * 获取rom类型
     */
    public static String getRomType() {
        String currentRom = ROM_OTHER;
        try {
            File file = new File(Environment.getRootDirectory(), "build.prop");
            Properties props = new Properties();
            try (FileInputStream in = new FileInputStream(file)) {
                props.load(in);
            }
            // Any one of the three MIUI keys is enough, and the EMUI keys are only checked when
            // none of them is present.
            if (props.getProperty(PROP_MIUI_UI_VERSION_CODE, null) != null
                    || props.getProperty(PROP_MIUI_UI_VERSION_NAME, null) != null
                    || props.getProperty(PROP_MIUI_INTERNAL_STORAGE, null) != null) {
                currentRom = ROM_MIUI;
            } else if (props.getProperty(PROP_HW_EMUI_API_LEVEL, null) != null
                    || props.getProperty(PROP_BUILD_VERSION_EMUI, null) != null
                    || props.getProperty(PROP_CONFG_HW_SYSTEMVERSION, null) != null) {
                currentRom = ROM_EMUI;
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return currentRom;
    }

    private static String getSystemProperty(String propName, String defaultVal) {
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            Method mtd = clz.getMethod("get", String.class, String.class);
            // The static get method is invoked with the class as receiver; any reflection failure,
            // including a missing class, returns defaultVal.
            return (String) mtd.invoke(clz, propName, defaultVal);
        } catch (Exception e) {
            return defaultVal;
        }
    }
}
