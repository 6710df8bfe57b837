/*
 * Draw video feed listener: the loaded list, then exposure, playback, click events per ad, and
 * errors.
 */
package com.fn.sdk.api.draw;

import java.util.List;

/**
 * draw 视频信息流广告回调
 */
public interface FnDrawAdListener {
    /**
     * The list holds raw FnDrawData, so item types are unchecked.
     */
    void onLoaded(List<FnDrawData> list);

    void onExposure(FnDrawData data);

    void onVideoPlayStart(FnDrawData data);

    void onVideoPlayPause(FnDrawData data);

    void onVideoPlayResume(FnDrawData data);

    void onVideoPlayEnd(FnDrawData data);

    void onVideoPlayError(FnDrawData data);

    void onClick(FnDrawData data);

    void onError(int code, String message, String thirdCodeDetail);
}
