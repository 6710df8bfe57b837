/*
 * Keeps the application context for the share SDK and forwards activity results to UMShareAPI.
 * init must run before handleActivityResult, which drops results silently while no context is
 * stored.
 */
package com.ralmenix.smartcommunity.util.share;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ralmenix.smartcommunity.model.bean.ShareInfo;
import com.umeng.socialize.UMShareAPI;

/**
 * 友盟分享的初始化与回调转发
 */
public class SocialShareKit {
    /** 绑定房屋接口返回的分享信息 */
    public static ShareInfo shareInfo;
    private static Context appContext;

    public static void init(Application application) {
        appContext = application.getApplicationContext();
    }

    /**
     * 分享页面返回后把结果交给分享SDK
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (appContext != null) {
            UMShareAPI.get(appContext).onActivityResult(requestCode, resultCode, data);
        }
    }
}
