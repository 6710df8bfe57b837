/*
 * Starts the channel's SDKs through a fixed sequence of reflective static calls, all using the
 * application context and the bean's app key. The calls disable logging, set up PushAgent with the
 * secret, pre-initialize, and then initialize. After that the PushAgent instance is configured and
 * registered, and UMUnionSdk is given the shared AdCallbackHolder. Each step runs only if every
 * earlier one returned.
 */
package com.fn.sdk.sdk.initmodel.umeng;

import android.content.Context;

import com.fn.sdk.library.AdCallbackHolder;
import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.AdChannel;
import com.fn.sdk.library.ChannelDataBean;
import com.fn.sdk.library.SdkLog;
import com.fn.sdk.library.UmengConfig;
import com.umeng.message.PushAgent;
import com.umeng.union.UMUnionSdk;

public class F24 extends AdChannel<F24> {

    @Override
    public String getChannel() {
        return UmengConfig.getTargetVersion();
    }

    @Override
    public String getPackageName() {
        return UmengConfig.getPackageName();
    }

    @Override
    public String getSdkName() {
        return UmengConfig.getMinVersion();
    }

    @Override
    public String getVersion() {
        return UmengConfig.getSdkVersion();
    }

    @Override
    public F24 init(Context context, ChannelDataBean channelDataBean) {
        try {
            String uno = String.format("%s.%s", UmengConfig.getPackageName(), UmengConfig.getConfigureClassName());
            String push = String.format("%s.%s", "com.umeng.message", "PushAgent");
            getStaticMethod(uno, "setLogEnabled", boolean.class)
                    .invoke(null, false);
            getStaticMethod(push,
                    "setup",
                    Context.class,
                    String.class,
                    String.class)
                    .invoke(null,
                            context.getApplicationContext(),
                            channelDataBean.getThirdAppKey(),
                            channelDataBean.getThirdSecret());

            getStaticMethod(uno, "preInit",
                    Context.class,
                    String.class,
                    String.class)
                    .invoke(null, context.getApplicationContext(),
                            channelDataBean.getThirdAppKey(), "fn");
            getStaticMethod("com.umeng.commonsdk.UMConfigure", "init",
                    Context.class,
                    String.class,
                    String.class,
                    int.class,
                    String.class)
                    .invoke(null, context.getApplicationContext(),
                            channelDataBean.getThirdAppKey(),
                            "fn",
                            1,
                            channelDataBean.getThirdSecret());

            PushAgent mPushAgent = PushAgent.getInstance(context.getApplicationContext());
            // Zero goes straight to setDisplayNotificationNumber, and the bean's third app id is
            // used as the resource package name.
            mPushAgent.setDisplayNotificationNumber(0);
            mPushAgent.setResourcePackageName(channelDataBean.getThirdAppid());
            // Registration results go to UmengRegisterCallback, which discards them.
            mPushAgent.register(new UmengRegisterCallback(this));
            UMUnionSdk.setAdCallback(AdCallbackHolder.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
            SdkLog.logErrorWithTag("upush", new SdkError(106, "uno error " + e.getMessage()));
        }

        return this;
    }
}
