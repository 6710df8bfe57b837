/*
 * Call-screen facade over RtcSession. The render setters translate the scaling enum, start pushes
 * the orientation-extension choice into the shared PeerConnectionClient singleton before starting
 * the session, and the remaining methods forward to session operations.
 */
package com.ralmenix.codec;

import android.content.Context;

import com.ralmenix.codec.apprtc.PeerConnectionClient;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

/**
 * 通话界面使用的媒体引擎: 设置本地/远端画面, 按 SIP 媒体参数启动和停止会话
 */
public class WebrtcEngine extends RtcSession {
    private boolean orientationExtend = true;

    public WebrtcEngine(Context context, WebrtcListener listener) {
        super(context, listener);
    }

    public void setRemoteRender(SurfaceViewRenderer view, IScalingType type) {
        // Mapping goes by constant name, so each IScalingType constant must exist in
        // RendererCommon.ScalingType or valueOf throws IllegalArgumentException.
        setRemoteRenderer(view, RendererCommon.ScalingType.valueOf(type.name()));
    }

    public void setLocalRender(SurfaceViewRenderer view, IScalingType type) {
        setLocalRenderer(view, RendererCommon.ScalingType.valueOf(type.name()));
    }

    /**
     * 本地 SDP 中去掉 video-orientation 扩展
     */
    public void disableOrientationExtend() {
        orientationExtend = false;
    }

    public void startEngine(MediaParameter param) {
        // The flag goes to a singleton and is read when the next offer is built, so
        // disableOrientationExtend must be called before startEngine to take effect.
        PeerConnectionClient.getInstance().setVideoOrientationEnabled(orientationExtend);
        startSession(param);
    }

    public void stopEngine() {
        release();
    }

    public void switchCamera() {
        flipCamera();
    }

    @Override
    public void setSwappedFeeds(boolean isSwappedFeeds) {
        super.setSwappedFeeds(isSwappedFeeds);
    }

    @Override
    public void pauseVideo() {
        super.pauseVideo();
    }

    @Override
    public void resumeVideo() {
        super.resumeVideo();
    }
}
