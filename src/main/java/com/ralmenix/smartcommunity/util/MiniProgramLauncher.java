package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 小程序链接(nfys://开头)，通过微信打开
 */
public class MiniProgramLauncher {
    private static final String SCHEME = "nfys://";

    public static boolean isNfysUrl(String url) {
        return url != null && url.startsWith(SCHEME);
    }

    /**
     * 需要安装微信，未安装时提示
     */
    public static void openMiniProgram(Context context, String url) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
        }
    }
}
