/*
 * Exposes WeChat mini-program ad loading by passing the activity, container, slot ID and listener
 * straight to the WxMiniAd singleton.
 */
package com.fn.sdk.api.wxmini;

import android.app.Activity;
import android.view.ViewGroup;

import com.fn.sdk.library.WxMiniAd;

/**
 * 微信小程序广告
 */
public class FnWxMini {
    public void loadAd(Activity activity, ViewGroup container, String customSlotId, FnWxMiniListener fnWxMiniListener) {
        WxMiniAd.getInstance().load(activity, container, customSlotId, fnWxMiniListener);
    }
}
