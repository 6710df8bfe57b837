/*
 * Opens a platform ad's click URL with an ACTION_VIEW intent, through a singleton created on first
 * use.
 */
package com.yd.common.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.yd.common.pojo.AdInfoPoJo;

/**
 * 平台自有广告的点击跳转: 打开落地页
 */
public class CommJumpHelper {
    private static CommJumpHelper instance;

    public static synchronized CommJumpHelper getInstance() {
        if (instance == null) {
            instance = new CommJumpHelper();
        }
        return instance;
    }

    public void jump(Context context, AdInfoPoJo ad, String key) {
        // No context or an empty click URL means no jump; ad itself must not be null.
        if (context == null || TextUtils.isEmpty(ad.click_url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.click_url));
        // NEW_TASK lets any Context, not just an Activity, start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
