// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat): counts the page visits and events the
// app reports instead of uploading them.
package com.baidu.mobstat;

import android.content.Context;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class StatService {
    private static final Map<String, Integer> counts = new HashMap<>();
    private static boolean authorized;
    private static String appKey;
    private static String oaid;

    public static void setAuthorizedState(Context context, boolean authorized) {
        StatService.authorized = authorized;
    }

    public static void setAppKey(String appKey) {
        StatService.appKey = appKey;
    }

    public static void setOaid(Context context, String oaid) {
        StatService.oaid = oaid;
    }

    public static void setOn(Context context, int flags) {
    }

    public static void setDebugOn(boolean on) {
    }

    public static void start(Context context) {
    }

    public static void autoTrace(Context context) {
    }

    public static void bindJSInterface(Context context, WebView webView) {
    }

    public static void onResume(Context context) {
        count("page_resume:" + name(context), 1);
    }

    public static void onPause(Context context) {
        count("page_pause:" + name(context), 1);
    }

    public static void onEvent(Context context, String eventId, String label) {
        onEvent(context, eventId, label, 1);
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
        count(eventId, acc);
    }

    /** How many times an event (or "page_resume:"/"page_pause:" and a page's class name) was counted. */
    public static synchronized int getCount(String key) {
        Integer n = counts.get(key);
        return n == null ? 0 : n;
    }

    /** Nothing is counted until the user has agreed to statistics. */
    private static synchronized void count(String key, int acc) {
        if (!authorized || key == null) return;
        Integer n = counts.get(key);
        counts.put(key, (n == null ? 0 : n) + acc);
    }

    private static String name(Context context) {
        return context == null ? "" : context.getClass().getSimpleName();
    }
}
