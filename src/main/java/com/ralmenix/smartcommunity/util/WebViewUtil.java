/*
 * Static helpers for WebView setup and teardown. configureWebView enables JavaScript, file access,
 * DOM storage, geolocation and an app cache in the app's cache directory, and sets a fixed user
 * agent. destroyWebView releases a view when its use ends.
 */
package com.ralmenix.smartcommunity.util;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralmenix.smartcommunity.MerchantApp;

public class WebViewUtil {
    private static final String TAG = "WebViewUtil";

    public static void destroyWebView(WebView wv){
        if (null == wv){
            return;
        }
        // Below API 23 the view is not destroyed, so it can still be used after this call.
        if (Build.VERSION.SDK_INT >= 23){
            wv.destroy();
        }else {
            //低版本加载空白页以释放页面内容
            wv.loadUrl("about:blank");
        }
    }

    public static void configureWebView(WebView webView){
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        String cacheDirPath = MerchantApp.getInstance().getCacheDir().getAbsolutePath();
        settings.setDomStorageEnabled(true); // 开启DOM storage API 功能
        settings.setGeolocationEnabled(true);
        // This string replaces the default agent entirely, so the device's own version details are
        // not sent; it ends with ";lxj-user".
        String ua = "Mozilla/5.0 (Linux; Android 6.0.1; SM-G920V Build/MMB29K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.98 Mobile Safari/537.36;lxj-user";
        settings.setUserAgentString(ua);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 缓存模式
        settings.setAppCachePath(cacheDirPath); // 设置缓存路径
        settings.setAppCacheEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // MIXED_CONTENT_COMPATIBILITY_MODE lets HTTPS pages load some HTTP content; the setter
        // exists only from API 21, which is why the version check is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            DebugLog.verbose(TAG, "版本大于21，启动setMixedContentMode(2)");
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }else{
            DebugLog.verbose(TAG, "版本小于21，无须启动setMixedContentMode(2)");
        }
        settings.setUseWideViewPort(true);//大视图模式
        settings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }
}
