/*
 * Public-field holder for negotiated call media settings, with no logic; AddIceCandidateTask reads
 * the remote address and port pairs, and StartSessionTask hands the whole object to the session.
 */
package com.ralmenix.codec;

/**
 * SIP 协商得到的媒体参数。方向取值: 0 不收不发, 1 只发, 2 只收, 3 收发。
 */
public class MediaParameter {
    public int audio_payload;
    public int audio_direct;
    public int audio_local_port;
    public String audio_remote_ip;
    public int audio_remote_port;

    public int video_payload;
    public int video_direct;
    public int video_width;
    public int video_height;
    public int video_frameRate;
    public int video_bitRate;
    public int video_local_port;
    public String video_remote_ip;
    public int video_remote_port;

    public int band_width;
    public int dtmf_inband;
    public int dtmf_payload;
}
