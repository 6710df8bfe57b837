/*
 * Builds a fresh SystemInfoBean of device, display, network, account and carrier details on each
 * getSystemInfo call, and getMachineInfo returns that snapshot as JSON. The account and community
 * id come from static fields set by setAccountInfo, so they appear only in snapshots taken after
 * it runs. Each snapshot also records the package name and, on API 22 and later, registers a SIM
 * subscription listener the first time it runs.
 */
package com.ralmenix.statisticalsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.ralmenix.statisticalsdk.bean.SystemInfoBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 收集终端信息，供终端上报、启动上报和崩溃记录使用
 */
public class DeviceInfoUtil {
    static final String logTag = "DeviceInfoUtil";
    /**
     * Written to operator, IMEI and IMSI before the telephony reads, so a failed read leaves it in
     * place.
     */
    private static final String fallbackText = "获取失败";

    /**
     * Static state shared by all callers, null until setAccountInfo runs.
     */
    private static String userAccount;
    private static String organizationSeq;
    private static String packageName;
    private static SubscriptionChangedListener subscriptionListener;

    /**
     * 设置当前用户帐号和社区id，之后的终端信息都带上这两个值
     */
    public static void setAccountInfo(String account, String seq) {
        userAccount = account;
        organizationSeq = seq;
    }

    public static String getUserAccount() {
        return userAccount;
    }

    /**
     * 最近一次getSystemInfo时的应用包名
     */
    public static String getPackageName() {
        return packageName;
    }

    public static SystemInfoBean getSystemInfo(Context context) {
        packageName = context.getPackageName();
        SystemInfoBean bean = new SystemInfoBean();
        bean.setBrand(Build.BRAND);
        bean.setModel(Build.MODEL);
        // 系统：2为Android
        bean.setSystem("2");
        bean.setVersion(Build.VERSION.RELEASE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width then height in pixels, for example "1080*1920".
        bean.setDistinguishability(dm.widthPixels + "*" + dm.heightPixels);
        bean.setNetworkingWay(getNetworkingWay(context));
        bean.setUserAccount(userAccount);
        bean.setOrganizationSeq(organizationSeq);
        // Local time in the default time zone; each call builds a new SimpleDateFormat, so
        // concurrent calls never share one.
        bean.setCreatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        // 运营商、IMEI和IMSI需要READ_PHONE_STATE权限，取不到时填获取失败
        bean.setOperator(fallbackText);
        bean.setIMEI(fallbackText);
        bean.setIMSI(fallbackText);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // If one read throws, fields read before it keep their values and the rest keep the
            // placeholder; a read returning null stores null.
            try {
                bean.setOperator(tm.getNetworkOperatorName());
                bean.setIMEI(tm.getDeviceId());
                bean.setIMSI(tm.getSubscriberId());
            } catch (Exception e) {
                Log.e(logTag, "获取终端信息失败：" + e.getMessage());
            }
        }
        // Called on every snapshot, but the listener is registered only the first time.
        listenSubscriptions(context);
        return bean;
    }

    /**
     * 终端信息json，用于启动上报
     */
    public static String getMachineInfo(Context context) {
        return GsonHelper.getInstance().toJson2(getSystemInfo(context));
    }

    private static String getNetworkingWay(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing or disconnected network all give the no-network text.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "无网络";
        }
        // Otherwise the platform's network type name, such as WIFI or MOBILE.
        return info.getTypeName();
    }

    /**
     * SIM卡变化时记录日志，只注册一次
     */
    private static synchronized void listenSubscriptions(Context context) {
        // A non-null listener field acts as the registered flag, and synchronized keeps two
        // threads from both registering; the listener API needs API 22.
        if (subscriptionListener != null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }
        try {
            SubscriptionManager sm = SubscriptionManager.from(context);
            // The field is set before adding, so if adding throws, later calls do not retry; if
            // from() throws, they do.
            subscriptionListener = new SubscriptionChangedListener(new DeviceInfoUtil(), sm);
            sm.addOnSubscriptionsChangedListener(subscriptionListener);
        } catch (Exception e) {
            Log.e(logTag, "注册SIM卡监听失败：" + e.getMessage());
        }
    }
}
