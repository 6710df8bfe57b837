/*
 * Lazily created singleton; getInstance is synchronized so concurrent first calls share one
 * instance, and init hands the Context and app id to GDTAdSdk.init.
 */
package com.dormelor.gdt;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * 广点通SDK初始化
 */
public class GdtApi {
    private static GdtApi instance;

    public static synchronized GdtApi getInstance() {
        if (instance == null) {
            instance = new GdtApi();
        }
        return instance;
    }

    public void init(Context context, String appId) {
        GDTAdSdk.init(context, appId);
    }
}
