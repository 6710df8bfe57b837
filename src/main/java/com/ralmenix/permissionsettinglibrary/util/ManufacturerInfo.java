/*
 * Returns the raw Build.MANUFACTURER string, which callers compare case-sensitively.
 */
package com.ralmenix.permissionsettinglibrary.util;

import android.os.Build;

public class ManufacturerInfo {
    /**
     * 获取手机厂家
     */
    public static String getManufacturer(){
        return Build.MANUFACTURER;
    }
}
