/*
 * Holds the most recently saved banner playback state in a static field; each save replaces the
 * previous one.
 */
package com.norvabex.sspsdk.ssp.provider;

import com.norvabex.sspsdk.ssp.ad.BannerState;

/**
 * 保存横幅视频的播放状态，点击跳转返回后据此续播
 */
public final class AdProviderHelper {
    private static BannerState bannerState;

    public static void saveBannerState(BannerState state) {
        bannerState = state;
    }
}
