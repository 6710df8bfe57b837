/*
 * Player events forwarded by ThreadedMediaPlayer to its owner. PlayerController implements them to
 * drive its view.
 */
package com.norvabex.sspsdk.component.player;

/**
 * ThreadedMediaPlayer 的事件，在主线程回调
 */
interface PlayerListener {
    void onPrepared();

    void onInfo(int what);

    void onBufferingUpdate(int percent);

    void onVideoSizeChanged(int width, int height);

    void onCompletion();

    void onError(int what, int extra);
}
