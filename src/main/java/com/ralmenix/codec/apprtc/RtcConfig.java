/*
 * Holds the ICE servers and signaling values handed to PeerConnectionClient.createPeerConnection;
 * createPeerConnectionInternal reads iceServers from it when the connection is built.
 */
package com.ralmenix.codec.apprtc;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import java.util.List;

/**
 * 建立 PeerConnection 所需的连接配置
 */
public class RtcConfig {

    /**
     * ICE 服务器与信令参数。SIP 已完成媒体协商时, 信令部分可为 null。
     */
    public static class RtcConfigParams {
        /**
         * Handed unchanged to the factory when the connection is created.
         */
        public final List<PeerConnection.IceServer> iceServers;
        public final boolean initiator;
        public final String clientId;
        public final String wssUrl;
        public final String wssPostUrl;
        public final SessionDescription offerSdp;
        public final List<IceCandidate> iceCandidates;

        /**
         * Fields are final and set once; list arguments are stored as given, so later changes made
         * by the caller show through.
         */
        public RtcConfigParams(List<PeerConnection.IceServer> iceServers, boolean initiator, String clientId,
                               String wssUrl, String wssPostUrl, SessionDescription offerSdp,
                               List<IceCandidate> iceCandidates) {
            this.iceServers = iceServers;
            this.initiator = initiator;
            this.clientId = clientId;
            this.wssUrl = wssUrl;
            this.wssPostUrl = wssPostUrl;
            this.offerSdp = offerSdp;
            this.iceCandidates = iceCandidates;
        }
    }
}
