/*
 * Channel adapter for the push SDK. Its getters pass through values from PushConfig, and init uses
 * reflection to call the static init(Context, ChannelDataBean) of the JPushAppInit class under
 * getPackageName().
 */
package com.fn.sdk.c.a.a;

import android.content.Context;

import com.fn.sdk.library.AdChannel;
import com.fn.sdk.library.ChannelDataBean;
import com.fn.sdk.library.PushConfig;

import java.lang.reflect.InvocationTargetException;

public class JPushAdapter extends AdChannel<JPushAdapter> {
    @Override
    public String getVersion() {
        return PushConfig.getPushVersion();
    }

    @Override
    public String getChannel() {
        return PushConfig.getTargetSdkVersion();
    }

    @Override
    public String getSdkName() {
        return PushConfig.getMinSdkVersion();
    }

    @Override
    public String getPackageName() {
        // This value also forms the package prefix for the reflective lookup in init.
        return PushConfig.getPushClassName();
    }

    @Override
    public JPushAdapter init(Context context, ChannelDataBean adInfo) {
        // Each reflection failure is printed and swallowed, including an exception thrown inside
        // the target init and wrapped in InvocationTargetException, so init always returns this.
        try {
            getStaticMethod(String.format("%s.%s", getPackageName(), "JPushAppInit"), "init",
                    Context.class, ChannelDataBean.class).invoke(null, context, adInfo);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return this;
    }
}
