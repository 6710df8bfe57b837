package com.ralmenix.codec;

/**
 * 画面缩放方式, 与 org.webrtc.RendererCommon.ScalingType 同名对应
 */
public enum IScalingType {
    SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
}
