/*
 * Reflectively initializes a third-party SDK, then serves interstitial requests. init calls the
 * static init of CloudCodeInitializer in the channel package with the activity, the secret key and
 * the app id, in that order. It then stamps ChannelConfig's version name onto the AdInfo and sets
 * the initialized flag. interstitialAd checks the flag. When the flag is set, it builds an
 * InterstitialAdProvider, attaches the BaseAd and loads; otherwise it reports code 102.
 */
package com.fn.sdk.sdk.model.f13;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.AdEventCallback;
import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.ChannelLoadListener;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ChannelConfig;
import com.fn.sdk.library.ErrorMessageFormatter;
import com.fn.sdk.library.InterstitialAdProvider;
import com.fn.sdk.library.SdkAdapter;
import com.fn.sdk.library.SdkLog;

import java.lang.reflect.InvocationTargetException;

public class F13 extends SdkAdapter<F13> {

    /**
     * Set by init and read by interstitialAd; volatile so a request on another thread sees the
     * latest init result. Any failed init resets it to false.
     */
    public volatile boolean initialized = false;

    /**
     * The four getters read ChannelConfig; init and interstitialAd use them to name the package,
     * the channel and the log tag.
     */
    @Override
    public String getChannel() {
        return ChannelConfig.getChannelCode();
    }

    @Override
    public String getPackageName() {
        return ChannelConfig.getChannelPackage();
    }

    @Override
    public String getSdkName() {
        return ChannelConfig.getChannelVersion();
    }

    @Override
    public String getVersion() {
        return ChannelConfig.getVersionName();
    }

    @Override
    public F13 init(BaseAd ad, Activity context, String pid, AdInfo channelDataBean) {
        // A missing bean or empty app id is only logged with code 106. No reportError is sent, and
        // interstitialAd will later report 102.
        if (channelDataBean == null || TextUtils.isEmpty(channelDataBean.getThirdAppId())) {
            SdkLog.logErrorIf(new SdkError(106, getChannel() + " appId empty error"), true);
            initialized = false;
        } else {
            try {
                // For a package "p", the class resolved is "p.CloudCodeInitializer".
                String cloudCode = String.format("%s.%s", getPackageName(), "CloudCodeInitializer");
                Log.e("xxxx",channelDataBean.toString());
                getStaticMethod(cloudCode,
                        "init",
                        Context.class,
                        String.class,
                        String.class)
                        .invoke(null, context,channelDataBean.getSecretKey(),channelDataBean.getThirdAppId());

                // 设置第三方版本
                channelDataBean.setChannelVersion(ChannelConfig.getVersionName());

                // Reached only after the reflective call returns; the version is not queried from
                // the SDK but taken from ChannelConfig.
                initialized = true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                // Every failure prints its stack trace, reports code 106 and clears the flag. A
                // missing class or method is reported with false as the last argument, while the
                // two later catches pass true. Only the InvocationTargetException catch logs
                // through logErrorWithTag rather than the If variant.
                ad.reportError(channelDataBean.getChannelNumber(),
                        pid,
                        channelDataBean.getThirdAppId(),
                        channelDataBean.getThirdAdsId(),
                        106,
                        ErrorMessageFormatter.formatErrorMessage(
                                channelDataBean.getChannelName(),
                                channelDataBean.getChannelNumber(),
                                106,
                                "No channel package at present " + e.getMessage()
                        ),
                        false);
                SdkLog.logErrorWithTagIf(getSdkName(), new SdkError(106, "No channel package at present " + e.getMessage()), true);
                initialized = false;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                ad.reportError(channelDataBean.getChannelNumber(),
                        pid,
                        channelDataBean.getThirdAppId(),
                        channelDataBean.getThirdAdsId(),
                        106,
                        ErrorMessageFormatter.formatErrorMessage(
                                channelDataBean.getChannelName(),
                                channelDataBean.getChannelNumber(),
                                106,
                                "Channel interface error " + e.getMessage()
                        ),
                        false);
                SdkLog.logErrorWithTagIf(getSdkName(), new SdkError(106, "Channel interface error " + e.getMessage()), true);
                initialized = false;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                // An exception thrown by the SDK's own init lands here, wrapped by reflection.
                ad.reportError(channelDataBean.getChannelNumber(),
                        pid,
                        channelDataBean.getThirdAppId(),
                        channelDataBean.getThirdAdsId(),
                        106,
                        ErrorMessageFormatter.formatErrorMessage(
                                channelDataBean.getChannelName(),
                                channelDataBean.getChannelNumber(),
                                106,
                                "unknown error " + e.getMessage()
                        ),
                        true);
                SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, "unknown error " + e.getMessage()));
                initialized = false;
            } catch (IllegalAccessException | InstantiationError e) {
                e.printStackTrace();
                ad.reportError(channelDataBean.getChannelNumber(),
                        pid,
                        channelDataBean.getThirdAppId(),
                        channelDataBean.getThirdAdsId(),
                        106,
                        ErrorMessageFormatter.formatErrorMessage(
                                channelDataBean.getChannelName(),
                                channelDataBean.getChannelNumber(),
                                106,
                                "unknown error " + e.getMessage()
                        ),
                        true);
                SdkLog.logErrorWithTagIf(getSdkName(), new SdkError(106, "unknown error " + e.getMessage()),true);
                initialized = false;
            }
        }
        // Returns this in every case, so callers must check initialized rather than the return
        // value to learn whether init worked.
        return this;
    }

    public void interstitialAd(BaseAd ad, Activity activity, ViewGroup container, String id, AdInfo channelDataBean, ChannelLoadListener listener2) {
        AdEventCallback local2 = null;
        if (listener2 != null) {
            // listener2 must be null or an AdEventCallback, otherwise the cast throws
            // ClassCastException.
            local2 = (AdEventCallback) listener2;
        }
        if (initialized) {
            InterstitialAdProvider provider = new InterstitialAdProvider(
                    activity, getSdkName(), getChannel(), getPackageName(),
                    id, channelDataBean, local2
            );
            // The BaseAd is attached before createAdLoader().loadAd() starts the request.
            provider.setCallback(ad);
            provider.createAdLoader().loadAd();
        } else {
            // Without a successful init, reports code 102 with true as the last argument and logs
            // e.g. "sdk init error [c]" for channel code c.
            ad.reportError(channelDataBean.getChannelNumber(),
                    id,
                    channelDataBean.getThirdAppId(),
                    channelDataBean.getThirdAdsId(),
                    102,
                    ErrorMessageFormatter.formatErrorMessage(channelDataBean.getChannelName(),
                            channelDataBean.getChannelNumber(),
                            102,
                            "sdk init error"),
                    true);
            SdkLog.logErrorWithTagIf(getSdkName(), new SdkError(102, String.format("sdk init error [%s]", getChannel())),
                    true);
        }
    }
}
