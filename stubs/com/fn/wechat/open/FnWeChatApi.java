// Stand-in for the fn WeChat open module (com.fn.wechat.open, closed): WeChat is never installed, so a mini program never opens.
package com.fn.wechat.open;

import android.app.Activity;

import org.json.JSONObject;

public class FnWeChatApi {
    private static FnWeChatApi instance;

    /**
     * Result of opening a mini program: code 0 opened, else the reason.
     */
    public interface OpenListener {
        void onResult(int code, String message);
    }

    public static synchronized FnWeChatApi getInstance(Activity activity, String appId) {
        if (instance == null) {
            instance = new FnWeChatApi();
        }
        return instance;
    }

    public static void openMini(JSONObject param, OpenListener listener) {
        if (listener != null) {
            listener.onResult(-1, "wechat not installed");
        }
    }
}
