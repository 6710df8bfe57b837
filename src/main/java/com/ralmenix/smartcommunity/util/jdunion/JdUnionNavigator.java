/*
 * Opens a url through the Kepler SDK web view service, with the system browser as a fallback.
 * openPage hands the url and context to an OpenAppStatusListener, which calls openInBrowser for
 * some status codes. The navigator itself is a single instance created lazily.
 */
package com.ralmenix.smartcommunity.util.jdunion;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralmenix.smartcommunity.MerchantApp;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

/**
 * Description : 打开京东联盟页面
 */

public class JdUnionNavigator {

    private static JdUnionNavigator instance;

    public static JdUnionNavigator getInstance() {
        if (instance == null) {
            synchronized (JdUnionNavigator.class) {
                if (instance == null) {//做两次非空判断，是为了保证instance只被创建一次，否则多个线程同时创建的话，有几个线程就会创建多少个instance
                    instance = new JdUnionNavigator();
                }
            }
        }
        return instance;
    }

    private JdUnionNavigator() {
    }
    private static final String TAG = "JDUnionOpenPage";
    /***
     * @param context 调用的上下文
     * @param url 要打开的url
     */
    public void openPage(Context context, String url) {
        // A default attach parameter, with nothing set on it, goes along with the request.
        KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
        KeplerApiManager.getWebViewService().openAppWebViewPage(context,
                url, keplerAttachParameter, new OpenAppStatusListener(this, url, context));
    }


    public static void openInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // The intent is started from the application object rather than from an Activity, and
        // Android requires FLAG_ACTIVITY_NEW_TASK for a start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MerchantApp.getInstance().startActivity(intent);
    }
}
