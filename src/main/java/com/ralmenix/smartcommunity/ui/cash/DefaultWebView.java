/*
 * Hosts web pages inside the app and bridges page scripts to native code. Construction sets up the
 * settings, a fixed user agent, a download listener, a chrome client and two JavaScript objects.
 * It also installs DefaultWebViewClient, which forwards page events to an optional page client set
 * through setPageClient. Page scripts call contact.webJsMethod, and each call goes to every
 * registered JsProcessor. File choosing, browser opening and third-party links use the activity
 * stored by setActivity, so it must be set first; destroy drops it along with all processors.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.mall.FileChooserHelper;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.UiUtils;
import com.ralmenix.smartcommunity.util.WebViewUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 通用webview
 */
public class DefaultWebView extends WebView {
    /**
     * Copy-on-write list. webJsMethod iterates it on the WebView's JavaScript thread while
     * processors are added and removed from the UI thread. Each loop walks a snapshot, so changes
     * made during a call cannot break it.
     */
    private List<JsProcessor> jsProcessors = new CopyOnWriteArrayList<>();
    String tag = DefaultWebView.class.getSimpleName();
    WebViewClient pageClient;
    Activity activity;


    /**
     * Clears the activity and the processors before the platform teardown, so no later JS call
     * reaches them.
     */
    @Override
    public void destroy() {
        activity = null;
        jsProcessors.clear();
        super.destroy();
    }

    public Activity getActivity() {
        return activity;
    }

    public DefaultWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DefaultWebView(Context context) {
        super(context);
        initView();
    }

    public void addJsProcessor(JsProcessor jsProcessor) {
        DebugLog.debug(tag, "addJsProcessor:" + jsProcessor);
        jsProcessors.add(jsProcessor);
    }

    public void removeJsProcessor(JsProcessor jsProcessor) {
        DebugLog.debug(tag, "removeJsProcessor:" + jsProcessor);
        jsProcessors.remove(jsProcessor);
    }


    private void initView() {
        DebugLog.debug(tag, "#############  initView");
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        WebViewUtil.configureWebView(this);

        WebSettings webSettings = getSettings();
        webSettings.setGeolocationEnabled(true);

        // Replaces the default user agent with a fixed mobile Chrome string followed by an extra
        // suffix token.
        String userAgent = "Mozilla/5.0 (Linux; Android 6.0.1; SM-G920V Build/MMB29K) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.98 Mobile Safari/537.36;" +
                "lxj-user";
        webSettings.setUserAgentString(userAgent);


        setDownloadListener(new DownloadStartListener(this));
        setWebChromeClient(new WebChromeClientImpl());
        addJavascriptInterface(new Contact(), "contact");
        // Casts the context to Activity. This view can only be built with an Activity context; any
        // other context throws ClassCastException here.
        addJavascriptInterface(new QuekeApi((Activity) getContext()), "quekeApi");

        setWebViewClient(new DefaultWebViewClient(this));

    }


    /**
     * Opens the url in an external app with ACTION_VIEW and the browsable category. activity must
     * already be set through setActivity.
     */
    void openBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Receives every call made through contact.webJsMethod as an api name plus a parameter string,
     * in registration order. Calls arrive on the WebView's JavaScript thread, not the UI thread.
     */
    public interface JsProcessor {
        void process(String api, String params);
    }

    /**
     * js嗲用类
     */
    private final class Contact {

        @JavascriptInterface
        public void webJsMethod(String api, String params) {

            DebugLog.debug(tag, "##JS方法:" + api + "/" + params);
            if (jsProcessors != null) {
                for (JsProcessor processor : jsProcessors) {
                    processor.process(api, params);
                }
            } else {
                DebugLog.warn(tag, "jsProcessor not set");
            }
        }

    }

    public void setPageClient(WebViewClient pageClient) {
        this.pageClient = pageClient;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pushes the current login token into the page by calling its global setTokenSync function,
     * which the page must define for the token to arrive.
     */
    public void syncToken() {
        DebugLog.info(tag, "token synced");
        loadUrl("javascript:setTokenSync('" + MerchantApp.getInstance().getUums().getToken() + "')");
    }

    /**
     * The activity forwards its permission results here. For request code 1003 it walks the paired
     * permission and result arrays and opens the camera once CAMERA is granted. Other codes and a
     * denied camera do nothing.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1003: {
                for (int i = 0; i < permissions.length; i++) {
                    Log.i(tag, "权限申请" + permissions[i] + "=>" + grantResults[i]);
                    if (Manifest.permission.CAMERA.equals(permissions[i])) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            FileChooserHelper.getInstance().openCamera(DefaultWebView.this.getActivity());
                            return;
                        }
                    }
                }
            }
        }
    }

    private class WebChromeClientImpl extends WebChromeClient {

        /**
         * A confirm dialog asks the user, and the answer applies to this origin only and is not
         * retained, because the third argument is false.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            UiUtils.showConfirmDialog(getContext(), "提示", "是否允许 " + origin + " 获取您的位置",
                    (dialog, which) -> callback.invoke(origin, true, false),
                    (dialog, which) -> callback.invoke(origin, false, false));
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            if(LoginSession.isGuestUser()){
                return;
            }
            if (activity == null) {
                DebugLog.error(tag, "activity not set");
                return;
            }

        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            DebugLog.debug(tag, "onShowFileChooser");
            if (activity == null) {
                DebugLog.error(tag, "activity not set");
                return false;
            }
            // Stores the page's callback in the shared FileChooserHelper, where the chooser flow
            // can reach it. Returning true tells WebView the request is being handled.
            FileChooserHelper.getInstance().uploadMessageAboveL = filePathCallback;
            FileChooserHelper.getInstance().showChooserDialog(activity);

            return true;
        }

        /**
         * Single-Uri counterpart of onShowFileChooser: it stores the one-Uri callback and shows
         * the same chooser dialog, or does nothing when no activity is set.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            DebugLog.debug(tag, "openFileChooser");
            if (activity == null) {
                DebugLog.error(tag, "activity not set");
                return;
            }
            FileChooserHelper.getInstance().uploadMessage = uploadMsg;
            FileChooserHelper.getInstance().showChooserDialog(activity);
        }

        public void openFileChooserWithTypes(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            DebugLog.debug(tag, "openFileChooser2");
            if (activity == null) {
                DebugLog.error(tag, "activity not set");
                return;
            }
            FileChooserHelper.getInstance().uploadMessage = uploadMsg;
            FileChooserHelper.getInstance().showChooserDialog(activity);
        }


    }
}
