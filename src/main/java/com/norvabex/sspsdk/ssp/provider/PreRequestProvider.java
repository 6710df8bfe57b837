/*
 * Requests splash ads in advance and hands their materials to a callback for download. On success,
 * each ad with a non-empty creative URL becomes a resource that expires seven days from now, and
 * the collected holder is passed to the callback on the main thread. On failure the error is only
 * logged and the callback is not called.
 */
package com.norvabex.sspsdk.ssp.provider;

import android.support.annotation.NonNull;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.component.video.AdResourceHolder;
import com.norvabex.sspsdk.constant.AdType;
import com.norvabex.sspsdk.ssp.ad.Callback;
import com.norvabex.sspsdk.ssp.model.AdData;
import com.norvabex.sspsdk.ssp.model.AdRequestParams;
import com.norvabex.sspsdk.ssp.model.AdResource;
import com.norvabex.sspsdk.util.Logger;
import com.norvabex.sspsdk.util.StringUtils;

/**
 * 预请求下一次开屏的广告，把其素材交给回调预先下载
 */
public final class PreRequestProvider {

    public static void preRequest(QyAdSlot slot, final Callback callback) {
        AdProviderFactory.builder().setAdSlot(slot).setAdType(AdType.SPLASH)
                .setCallback(new AdProviderCallback() {
                    @Override
                    public void onSuccess(AdRequestParams params) {
                        AdResourceHolder holder = new AdResourceHolder();
                        for (AdData ad : params.getAdList()) {
                            // Ads without a creative URL are skipped, so the holder can hold fewer
                            // items than there are ads, or none.
                            if (!StringUtils.isEmpty(ad.getCreativeUrl())) {
                                // 素材保留 7 天
                                holder.items.add(new AdResource(ad.getCreativeUrl(), ad.getMaterialType(),
                                        System.currentTimeMillis() / 1000 + 7 * 24 * 3600));
                            }
                        }
                        // Called even when no items were collected, so the callback must handle an
                        // empty holder.
                        callback.onCallback(holder);
                    }

                    @Override
                    public void onFailure(int errorCode, @NonNull String errorMsg) {
                        Logger.log("ssp_pre_request", "failed: ", errorCode, errorMsg);
                    }
                }).build().load();
    }
}
