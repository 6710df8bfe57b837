// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi): WeChat is not installed here, so
// no request (sign-in, share, pay) can be sent and no answer ever comes back; only a test's own call
// sets it installed, and then a sent request is kept for the test to see (still no answer).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXAPIFactory {
    /** set by a test only */
    public static boolean installed;
    /** the requests sent while installed */
    public static final List<BaseReq> sentRequests = new CopyOnWriteArrayList<>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WeChatApi();
    }

    private static class WeChatApi implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean isWXAppInstalled() {
            return installed;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return false;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (installed) {
                sentRequests.add(req);
            }
            return installed;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }
    }
}
