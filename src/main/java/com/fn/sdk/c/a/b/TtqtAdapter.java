/*
 * Channel adapter for the TTQT SDK. The getters pass through TtqtSdkInfo values. init starts the
 * SDK's task by reflection, handing it the channel's app key, ads ID, app ID and numeric secret,
 * plus a TtqtCallback that reports the outcomes.
 */
package com.fn.sdk.c.a.b;

import android.content.Context;
import android.util.Log;

import com.fn.sdk.library.AdChannel;
import com.fn.sdk.library.ChannelDataBean;
import com.fn.sdk.library.TtqtSdkInfo;
import com.tt.qt.l;

import java.lang.reflect.InvocationTargetException;

public class TtqtAdapter extends AdChannel<TtqtAdapter> {


    @Override
    public String getVersion() {
        return TtqtSdkInfo.getVersion();
    }

    @Override
    public String getChannel() {
        return TtqtSdkInfo.getMaxSdkVersion();
    }

    @Override
    public String getSdkName() {
        return TtqtSdkInfo.getMinSdkVersion();
    }

    @Override
    public String getPackageName() {
        // Used as the package prefix for the reflective QTexe lookup in init.
        return TtqtSdkInfo.getPackageName();
    }

    @Override
    public TtqtAdapter init(Context context, ChannelDataBean adInfo) {
        try {
            // Calls the static <package>.QTexe.task by reflection, with a TtqtCallback for the
            // results. The third secret is parsed as the int argument, so a non-numeric value
            // throws NumberFormatException, which is caught below.
            getStaticMethod(String.format("%s.%s", getPackageName(), "QTexe"), "task",
                    Context.class,String.class, String.class, String.class, int.class, l.class)
                    .invoke(null, context,adInfo.getThirdAppKey(), adInfo.getThirdAdsId(),
                            adInfo.getThirdAppid(), Integer.parseInt(adInfo.getThirdSecret()),new TtqtCallback(this,adInfo));
            // Logged once invoke returns without throwing, which means only that the call was
            // made; outcomes are reported through TtqtCallback.
            Log.i("ttqt", "init success");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Every listed failure is printed and swallowed, so the caller gets this back and is not
        // told that init failed.
        return this;
    }
}
