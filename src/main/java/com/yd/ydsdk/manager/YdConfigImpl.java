/*
 * Starts each channel SDK whose name the adapter registry lists. init3Sdk walks the registered
 * network names and calls the matching SDK's start method with the given context and the same app
 * id. Names it does not know are skipped. Each start runs in its own try, so a channel that throws
 * is logged and the remaining channels still start. The singleton holds no state; getInstance only
 * ensures one object is shared.
 */
package com.yd.ydsdk.manager;

import android.app.Application;
import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.tencent.ep.shanhuad.adpublic.ShanHuAD;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.config.utils.LogcatUtil;

/**
 * 渠道 SDK 的启动: 启动已登记了适配器的渠道的 SDK (穿山甲在登记时已启动).
 * 渠道的应用 id 启动时还没有 (同穿山甲), 随广告位配置下发.
 */
public class YdConfigImpl {
    private static YdConfigImpl instance;

    public static synchronized YdConfigImpl getInstance() {
        if (instance == null) {
            instance = new YdConfigImpl();
        }
        return instance;
    }

    public void init3Sdk(Context context) {
        // This one value is passed to every channel's start call below.
        String appId = "";
        for (String network : AdViewAdRegistry.getInstance().getNetworks()) {
            try {
                switch (network) {
                    case "gdt":
                        GDTAdSdk.init(context, appId);
                        break;
                    case "ks":
                        KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).build());
                        break;
                    case "jd":
                        // This SDK takes an Application, so the application context is cast. A
                        // ClassCastException here is caught below like any other start failure.
                        JadYunSdk.init((Application) context.getApplicationContext(), new JadYunSdkConfig.Builder().setAppId(appId).build());
                        break;
                    case "sb":
                        WindAds.sharedAds().startWithOptions(context, new WindAdOptions(appId, ""));
                        break;
                    case "sh":
                        ShanHuAD.init(context, appId);
                        break;
                    case "to":
                        ATSDK.init(context, appId, "");
                        break;
                    case "gro":
                        TTMediationAdSdk.initialize(context, appId);
                        break;
                    // Any registered name with no case here is skipped without a log entry.
                    default:
                        break;
                }
            } catch (Exception e) {
                // The entry is tagged with the network name so the failing channel can be found;
                // the loop goes on with the next name.
                LogcatUtil.e("YdSDK-YdConfigImpl", network + " init fail: " + e.getMessage());
            }
        }
    }
}
