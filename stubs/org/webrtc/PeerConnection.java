// Stand-in for WebRTC's Android API (org.webrtc, 2017-18): a peer connection with no media. It makes
// offers and answers from its tracks and the remote description, keeps the descriptions and ICE
// candidates it is given, and tells its observer of each step (local candidates, remote stream,
// ICE connected once both descriptions are set) on the factory's signaling thread.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public class PeerConnection {
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum KeyType { RSA, ECDSA }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onRenegotiationNeeded();
    }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private final Executor signaling;
    private final Observer observer;
    private final boolean encrypted;
    private final String iceUfrag;
    private final String icePwd;
    private final long sessionId;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;

    PeerConnection(Executor signaling, Observer observer, boolean encrypted) {
        this.signaling = signaling;
        this.observer = observer;
        this.encrypted = encrypted;
        Random random = new Random();
        iceUfrag = randomToken(random, 4);
        icePwd = randomToken(random, 24);
        sessionId = Math.abs(random.nextLong() % 1000000000000L);
    }

    public synchronized SessionDescription getLocalDescription() {
        return localDescription;
    }

    public synchronized SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public synchronized SignalingState signalingState() {
        return signalingState;
    }

    public synchronized IceConnectionState iceConnectionState() {
        return iceConnectionState;
    }

    public synchronized boolean addStream(MediaStream stream) {
        if (localStreams.contains(stream)) return false;
        localStreams.add(stream);
        return true;
    }

    public synchronized void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    /** An offer for the local tracks, and for receiving what the constraints ask for. */
    public void createOffer(final SdpObserver sdpObserver, final MediaConstraints constraints) {
        post(new Runnable() {
            @Override
            public void run() {
                String sdp;
                synchronized (PeerConnection.this) {
                    if (signalingState == SignalingState.CLOSED) {
                        sdp = null;
                    } else {
                        StringBuilder sb = sessionLines();
                        for (String kind : new String[]{"audio", "video"}) {
                            boolean send = hasLocalTrack(kind);
                            String wanted = constraints == null ? null
                                    : constraints.find("OfferToReceive" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1));
                            boolean receive = "true".equalsIgnoreCase(wanted);
                            if (send || receive) mediaSection(sb, kind, null, direction(send, receive || (send && wanted == null)));
                        }
                        sdp = sb.toString();
                    }
                }
                if (sdp == null) sdpObserver.onCreateFailure("PeerConnection is closed.");
                else sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp));
            }
        });
    }

    /** An answer to the remote offer: one media section for each of the offer's, directions mirrored. */
    public void createAnswer(final SdpObserver sdpObserver, MediaConstraints constraints) {
        post(new Runnable() {
            @Override
            public void run() {
                String sdp = null;
                synchronized (PeerConnection.this) {
                    if (remoteDescription != null && remoteDescription.type == SessionDescription.Type.OFFER
                            && signalingState == SignalingState.HAVE_REMOTE_OFFER) {
                        StringBuilder sb = sessionLines();
                        for (String[] section : sections(remoteDescription.description)) {
                            String kind = section[0].substring(2, section[0].indexOf(' '));
                            String remoteDirection = directionOf(section);
                            boolean send = hasLocalTrack(kind) && !"sendonly".equals(remoteDirection) && !"inactive".equals(remoteDirection);
                            boolean receive = "sendrecv".equals(remoteDirection) || "sendonly".equals(remoteDirection);
                            mediaSection(sb, kind, section, direction(send, receive));
                        }
                        sdp = sb.toString();
                    }
                }
                if (sdp == null) sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription.");
                else sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp));
            }
        });
    }

    /** Keeps the description, then gathers one host candidate for each media section. */
    public void setLocalDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        post(new Runnable() {
            @Override
            public void run() {
                String error;
                SignalingState newState;
                List<String[]> sections;
                synchronized (PeerConnection.this) {
                    error = check(sdp, true);
                    if (error != null) {
                        newState = null;
                        sections = null;
                    } else {
                        localDescription = sdp;
                        newState = signalingState = sdp.type == SessionDescription.Type.OFFER
                                ? SignalingState.HAVE_LOCAL_OFFER
                                : sdp.type == SessionDescription.Type.PRANSWER ? SignalingState.HAVE_LOCAL_PRANSWER : SignalingState.STABLE;
                        sections = sections(sdp.description);
                    }
                }
                if (error != null) {
                    sdpObserver.onSetFailure(error);
                    return;
                }
                sdpObserver.onSetSuccess();
                observer.onSignalingChange(newState);
                observer.onIceGatheringChange(IceGatheringState.GATHERING);
                for (int i = 0; i < sections.size(); i++) {
                    String mid = midOf(sections.get(i));
                    // Each section gets one loopback host candidate with a made-up port of 50000 +
                    // 2 × index (50000, 50002, …), and no socket is opened; WebRTC gathers the
                    // device's real host candidates, plus STUN and TURN ones from its ICE servers.
                    String candidate = "candidate:" + (1000 + i) + " 1 udp 2122260223 127.0.0.1 "
                            + (50000 + 2 * i) + " typ host generation 0 ufrag " + iceUfrag;
                    observer.onIceCandidate(new IceCandidate(mid, i, candidate));
                }
                observer.onIceGatheringChange(IceGatheringState.COMPLETE);
                connectIfReady();
            }
        });
    }

    /** Keeps the description; the media it sends arrives as one remote stream. */
    public void setRemoteDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        post(new Runnable() {
            @Override
            public void run() {
                String error;
                SignalingState newState;
                MediaStream remote = null;
                synchronized (PeerConnection.this) {
                    error = check(sdp, false);
                    if (error != null) {
                        newState = null;
                    } else {
                        remoteDescription = sdp;
                        newState = signalingState = sdp.type == SessionDescription.Type.OFFER
                                ? SignalingState.HAVE_REMOTE_OFFER
                                : sdp.type == SessionDescription.Type.PRANSWER ? SignalingState.HAVE_REMOTE_PRANSWER : SignalingState.STABLE;
                        for (String[] section : sections(sdp.description)) {
                            String direction = directionOf(section);
                            if (!"sendrecv".equals(direction) && !"sendonly".equals(direction)) continue;
                            // The stream label and track ids are fixed here; WebRTC takes them
                            // from the description's msid or ssrc lines.
                            if (remote == null) remote = new MediaStream("remote");
                            if (section[0].startsWith("m=audio")) remote.addTrack(new AudioTrack("remote_audio"));
                            else if (section[0].startsWith("m=video")) remote.addTrack(new VideoTrack("remote_video"));
                        }
                    }
                }
                if (error != null) {
                    sdpObserver.onSetFailure(error);
                    return;
                }
                sdpObserver.onSetSuccess();
                observer.onSignalingChange(newState);
                if (remote != null) observer.onAddStream(remote);
                connectIfReady();
            }
        });
    }

    /** Kept for the connection; refused before a remote description is set. */
    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || signalingState == SignalingState.CLOSED) return false;
        remoteCandidates.add(candidate);
        return true;
    }

    public synchronized boolean removeIceCandidates(IceCandidate[] candidates) {
        boolean removed = false;
        for (IceCandidate c : candidates) {
            for (int i = remoteCandidates.size() - 1; i >= 0; i--) {
                IceCandidate k = remoteCandidates.get(i);
                if (k.sdpMLineIndex == c.sdpMLineIndex && k.sdp.equals(c.sdp)) {
                    remoteCandidates.remove(i);
                    removed = true;
                }
            }
        }
        return removed;
    }

    /** One report of the connection's state. */
    public boolean getStats(final StatsObserver statsObserver, MediaStreamTrack track) {
        final StatsReport report;
        synchronized (this) {
            if (signalingState == SignalingState.CLOSED) return false;
            // One fixed report with bytes sent and received always 0, whereas WebRTC returns many
            // reports with real counts.
            report = new StatsReport("conn", "googCandidatePair", System.currentTimeMillis(), new StatsReport.Value[]{
                    new StatsReport.Value("googActiveConnection", String.valueOf(iceConnectionState == IceConnectionState.CONNECTED)),
                    new StatsReport.Value("googRemoteCandidates", String.valueOf(remoteCandidates.size())),
                    new StatsReport.Value("bytesSent", "0"),
                    new StatsReport.Value("bytesReceived", "0")});
        }
        post(new Runnable() {
            @Override
            public void run() {
                statsObserver.onComplete(new StatsReport[]{report});
            }
        });
        return true;
    }

    public void close() {
        synchronized (this) {
            if (signalingState == SignalingState.CLOSED) return;
            signalingState = SignalingState.CLOSED;
            iceConnectionState = IceConnectionState.CLOSED;
        }
        post(new Runnable() {
            @Override
            public void run() {
                observer.onIceConnectionChange(IceConnectionState.CLOSED);
                observer.onSignalingChange(SignalingState.CLOSED);
            }
        });
    }

    public void dispose() {
        close();
        synchronized (this) {
            // Local streams are only dropped from the list, not disposed; WebRTC's dispose also
            // disposes each local stream.
            localStreams.clear();
            remoteCandidates.clear();
        }
    }

    /** Callbacks of a connection whose factory is disposed are dropped. */
    private void post(Runnable callback) {
        try {
            signaling.execute(callback);
        } catch (RejectedExecutionException e) {
            // the factory's signaling thread has ended
        }
    }

    private void connectIfReady() {
        synchronized (this) {
            if (localDescription == null || remoteDescription == null || iceConnectionState != IceConnectionState.NEW) return;
            // ICE is marked CONNECTED as soon as both descriptions are set, with no connectivity
            // checks and no use of the remote candidates; unlike WebRTC, it never goes to FAILED
            // or DISCONNECTED.
            iceConnectionState = IceConnectionState.CONNECTED;
        }
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
    }

    private String check(SessionDescription sdp, boolean local) {
        if (signalingState == SignalingState.CLOSED) return "PeerConnection is closed.";
        if (sdp == null || sdp.description == null || !sdp.description.startsWith("v=")) return "Invalid SDP.";
        boolean offer = sdp.type == SessionDescription.Type.OFFER;
        SignalingState waitingForAnswer = local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER;
        SignalingState ownOffer = local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
        if (offer && signalingState != SignalingState.STABLE && signalingState != ownOffer) {
            return "Called in wrong state: " + signalingState;
        }
        if (!offer && signalingState != waitingForAnswer
                && signalingState != (local ? SignalingState.HAVE_LOCAL_PRANSWER : SignalingState.HAVE_REMOTE_PRANSWER)) {
            return "Called in wrong state: " + signalingState;
        }
        return null;
    }

    private boolean hasLocalTrack(String kind) {
        for (MediaStream stream : localStreams) {
            if ("audio".equals(kind) ? !stream.audioTracks.isEmpty() : !stream.videoTracks.isEmpty()) return true;
        }
        return false;
    }

    private StringBuilder sessionLines() {
        return new StringBuilder("v=0\r\no=- ").append(sessionId).append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
    }

    /** A media section; an answer takes the m= line and codec lines of the offer's section. */
    private void mediaSection(StringBuilder sb, String kind, String[] offered, String direction) {
        // No a=fingerprint or a=setup lines are written, even with the encrypted profile; WebRTC
        // writes them whenever DTLS is on.
        String proto = encrypted ? "UDP/TLS/RTP/SAVPF" : "RTP/AVPF";
        List<String> codecLines = new ArrayList<>();
        if (offered != null) {
            sb.append(offered[0]).append("\r\n");
            for (String line : offered) {
                if (line.startsWith("a=rtpmap:") || line.startsWith("a=fmtp:") || line.startsWith("a=rtcp-fb:")) codecLines.add(line);
            }
        } else if ("audio".equals(kind)) {
            // The codec list is fixed here, whereas WebRTC's offers list the codecs the device
            // supports, with their rtcp-fb and fmtp lines.
            sb.append("m=audio 9 ").append(proto).append(" 111 102 0 8\r\n");
            codecLines.add("a=rtpmap:111 opus/48000/2");
            codecLines.add("a=rtpmap:102 ILBC/8000");
            codecLines.add("a=rtpmap:0 PCMU/8000");
            codecLines.add("a=rtpmap:8 PCMA/8000");
        } else {
            sb.append("m=video 9 ").append(proto).append(" 96 100\r\n");
            codecLines.add("a=rtpmap:96 VP8/90000");
            codecLines.add("a=rtpmap:100 H264/90000");
            codecLines.add("a=fmtp:100 level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f");
        }
        sb.append("c=IN IP4 0.0.0.0\r\n");
        sb.append("a=rtcp:9 IN IP4 0.0.0.0\r\n");
        sb.append("a=ice-ufrag:").append(iceUfrag).append("\r\n");
        sb.append("a=ice-pwd:").append(icePwd).append("\r\n");
        sb.append("a=mid:").append(offered != null ? midOf(offered) : kind).append("\r\n");
        sb.append("a=").append(direction).append("\r\n");
        sb.append("a=rtcp-mux\r\n");
        for (String line : codecLines) sb.append(line).append("\r\n");
    }

    /** The lines of each media section; the first line of each is its m= line. */
    private static List<String[]> sections(String sdp) {
        List<String[]> sections = new ArrayList<>();
        List<String> current = null;
        for (String line : sdp.split("\r\n|\n")) {
            if (line.startsWith("m=")) {
                if (current != null) sections.add(current.toArray(new String[0]));
                current = new ArrayList<>();
            }
            if (current != null && !line.isEmpty()) current.add(line);
        }
        if (current != null) sections.add(current.toArray(new String[0]));
        return sections;
    }

    private static String midOf(String[] section) {
        for (String line : section) if (line.startsWith("a=mid:")) return line.substring(6);
        return section[0].substring(2, section[0].indexOf(' '));
    }

    private static String directionOf(String[] section) {
        for (String line : section) {
            String a = line.startsWith("a=") ? line.substring(2) : "";
            if (a.equals("sendrecv") || a.equals("sendonly") || a.equals("recvonly") || a.equals("inactive")) return a;
        }
        return "sendrecv";
    }

    private static String direction(boolean send, boolean receive) {
        return send ? (receive ? "sendrecv" : "sendonly") : (receive ? "recvonly" : "inactive");
    }

    private static String randomToken(Random random, int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+/";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }
}
