/*
 * Registers for a push token with the channel's third-party app key. When the token arrives, the
 * callback hands the TokenResult to a new JPushInitializer and calls init.
 */
package com.fn.sdk.sdk.initmodel.push.model.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSRegisterCallBack;

import com.fn.sdk.library.ChannelDataBean;
import com.fn.sdk.library.JPushInitializer;

public class JPushTokenRegistrar {

    public static void register(final Context context, ChannelDataBean channelDataBean) {
        // Returns silently on a null bean, a null third app id (an empty one passes) or an empty
        // app key; a null context likewise stops it before registering.
        if (channelDataBean == null || channelDataBean.getThirdAppid() == null || TextUtils.isEmpty(channelDataBean.getThirdAppKey())) {
            return;
        }

        if (context == null) {
            return;
        }

        registerPushToken(context, channelDataBean);
    }

    private static void registerPushToken(Context context, ChannelDataBean channelDataBean) {
        JPushUPSManager.registerToken(context, channelDataBean.getThirdAppKey(), "", "", new UPSRegisterCallBack() {
            @Override
            public void a(TokenResult tokenResult) {
                new JPushInitializer(context, tokenResult).init();
            }
        });
    }
}
