/*
 * Turns a locally gathered ICE candidate into a remote one. It splits the candidate line, swaps in
 * the SIP-negotiated remote address and port for the candidate's media section, and hands the
 * rebuilt candidate to the session's connection.
 */
package com.ralmenix.codec;

import com.ralmenix.codec.a.IceCandidateLine;

import org.webrtc.IceCandidate;

/**
 * 本地 candidate 换成 SIP 协商的对端地址与端口 (音频块用音频地址, 视频块用视频地址),
 * 作为远端 candidate 交给连接
 */
class AddIceCandidateTask implements Runnable {
    final RtcSession session;
    final IceCandidate candidate;

    AddIceCandidateTask(RtcSession session, IceCandidate candidate) {
        this.session = session;
        this.candidate = candidate;
    }

    @Override
    public void run() {
        MediaParameter param = session.mediaParameter;
        if (session.rtcConnection == null || param == null) {
            return;
        }
        // Any sdpMid other than exactly "video", null included, is treated as audio.
        boolean video = "video".equals(candidate.sdpMid);
        IceCandidateLine remote = new IceCandidateLine(candidate.sdp);
        remote.setIp(video ? param.video_remote_ip : param.audio_remote_ip);
        remote.setPort(video ? param.video_remote_port : param.audio_remote_port);
        session.rtcConnection.addRemoteIceCandidate(
                new IceCandidate(candidate.sdpMid, candidate.sdpMLineIndex, remote.toString()));
    }
}
