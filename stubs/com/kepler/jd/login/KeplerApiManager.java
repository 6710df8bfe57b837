// Stand-in for the JD Kepler SDK (com.kepler.jd.login): init needs no app, so it succeeds; the JD app
// is never installed here, so opening a page reports status 3 (open it in a browser instead).
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    public static final int STATUS_APP_NOT_INSTALLED = 3;

    private static final KeplerApiManager instance = new KeplerApiManager();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void asyncInitSdk(Application application, String appKey, String appSecret, final AsyncInitListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onSuccess();
            }
        });
    }

    public static KeplerApiManager getWebViewService() {
        return instance;
    }

    public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, final OpenAppAction action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (action != null) action.onStatus(STATUS_APP_NOT_INSTALLED, "京东客户端未安装");
            }
        });
    }
}
