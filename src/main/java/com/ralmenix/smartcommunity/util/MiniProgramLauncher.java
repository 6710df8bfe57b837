package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbiz.WXLaunchMiniProgram;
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
     * 需要安装微信，未安装时提示；nfys://小程序原始id/页面路径
     */
    public static void openMiniProgram(Context context, String url) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] parts = url.replaceFirst(SCHEME, "").split("/", 2);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = parts[0];
        req.path = parts.length > 1 ? parts[1] : "";
        api.sendReq(req);
    }
}
