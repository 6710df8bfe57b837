/*
 * Process-wide client for one peer connection at a time, with each connection step posted to its
 * looper executor. A call runs in order: createPeerConnectionFactory resets per-call state,
 * createPeerConnection stores renderers and capturer, and createSession asks for an offer, which
 * adjustLocalSdp rewrites and onSetSuccess reports via onLocalDescription. setAnswerDescription
 * then sets the remote side, and onSetSuccess flushes queued remote candidates. Once reportError
 * sets isError, offer, description, candidate and stats work is skipped until the next factory
 * reset; close tears everything down on the executor.
 */
package com.ralmenix.codec.apprtc;

import android.content.Context;
import android.util.Log;

import com.ralmenix.codec.apprtc.a.LooperExecutor;
import com.ralmenix.codec.b.SdpErrorException;
import com.ralmenix.codec.b.SdpException;
import com.ralmenix.codec.b.SdpUtils;
import com.ralmenix.codec.b.SdpSessionDescription;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import java.util.LinkedList;
import java.util.List;

/**
 * 点对点媒体连接客户端(单例)。所有操作在自己的执行线程上进行: 创建 PeerConnectionFactory 与
 * PeerConnection, 生成本地 offer 并按 ConnectionParams 调整编码, 以 answer 设置远端描述,
 * 把连接事件交给 RtcConnectionEvents。
 */
public class PeerConnectionClient {
    private static final String TAG = "PCRTCClient";
    private static final String MEDIA_STREAM_ID = "ARDAMS";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";

    /**
     * Created eagerly at class load; the constructor blocks until the executor thread's looper is
     * ready, so the first getInstance call may wait briefly.
     */
    private static final PeerConnectionClient instance = new PeerConnectionClient();

    /**
     * Single thread that owns the connection, tracks and capturer; tasks posted from that thread
     * itself run inline instead of being queued.
     */
    final LooperExecutor executor;
    /**
     * Set by createPeerConnectionFactory; the observers call it without a null check, so it must
     * be set before any connection exists.
     */
    RtcConnectionEvents events;

    private final PCObserver pcObserver = new PCObserver();
    private final SDPObserver sdpObserver = new SDPObserver();
    private PeerConnectionFactory.Options options;
    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    /**
     * Replaced on each createPeerConnectionFactory; setContext, prepareConnection,
     * createPeerConnectionInternal, switchCamera and adjustLocalSdp read it.
     */
    private ConnectionParams params;
    private RtcConfig.RtcConfigParams rtcParams;
    private VideoRenderer.Callbacks localRender;
    private VideoRenderer.Callbacks remoteRender;
    private VideoCapturer videoCapturer;
    private VideoSource videoSource;
    private VideoTrack localVideoTrack;
    private VideoTrack remoteVideoTrack;
    private AudioSource audioSource;
    private AudioTrack localAudioTrack;
    private MediaConstraints pcConstraints;
    private MediaConstraints audioConstraints;
    private MediaConstraints sdpConstraints;
    /**
     * Adjusted offer, kept so onSetSuccess can report exactly the description that was set
     * locally.
     */
    private SessionDescription localSdp;
    /**
     * Remote candidates that arrive before any remote description; a fresh list per
     * createPeerConnectionFactory, drained and cleared in onSetSuccess once the answer is set.
     */
    private List<IceCandidate> queuedRemoteCandidates;
    /**
     * Effective capture format: filled by prepareConnection with defaults, changed by
     * updateParameters, and reused by startVideoSource for restarts.
     */
    private int videoWidth;
    private int videoHeight;
    private int videoFps;
    /**
     * True between a stopVideoSource and the next startVideoSource, so repeated stop or start
     * calls do nothing.
     */
    private boolean videoCapturerStopped;
    /**
     * Not reset by createPeerConnectionFactory, so the last setting persists on the singleton
     * across calls.
     */
    private boolean videoOrientationEnabled = true;
    /**
     * Armed by prepareInbandDtmf and copied into inbandDtmfStarted by startInbandDtmf; both are
     * reset per call, and sendDtmf reads the started flag only for its log text.
     */
    private boolean inbandDtmf;
    private boolean inbandDtmfStarted;
    /**
     * Set by reportError and cleared only by createPeerConnectionFactory; while true, guarded
     * tasks return without touching the connection.
     */
    boolean isError;

    /**
     * 连接事件
     */
    public interface RtcConnectionEvents {
        /**
         * Receives localSdp after its local set succeeds, while no remote description exists yet.
         */
        void onLocalDescription(SessionDescription sdp);

        void onLocalSdpUpdate(SessionDescription sdp);

        /**
         * Forwarded straight from the observer callback, without passing through the executor.
         */
        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        /**
         * Fired when the ICE state becomes CONNECTED.
         */
        void onIceConnected();

        void onIceDisconnected();

        /**
         * Sent at the end of closeInternal, on the executor thread.
         */
        void onPeerConnectionClosed();

        void onStatsReport(StatsReport[] reports);

        void onRemoteEvent(String eventInfo);

        void onDtmf(String dtmf);
    }

    /**
     * 连接参数
     */
    public static class ConnectionParams {
        /**
         * Gates the local video track, camera switching, format changes and the video codec edits
         * to the offer.
         */
        public final boolean videoCallEnabled;
        public final boolean loopback;
        public final boolean tracing;
        /**
         * Zero or negative values fall back in prepareConnection to 640, 480 and 15 for width,
         * height and fps.
         */
        public final int videoWidth;
        public final int videoHeight;
        public final int videoFps;
        public final int videoMaxBitrate;
        /**
         * Only its first space-separated word is used as the codec name in adjustLocalSdp.
         */
        public final String videoCodec;
        /**
         * Passed to PeerConnectionFactory.initializeAndroidGlobals when the factory is built.
         */
        public final boolean videoCodecHwAcceleration;
        public final boolean videoFlexfecEnabled;
        public final int audioStartBitrate;
        /**
         * Null leaves the audio codec order in the offer untouched.
         */
        public final String audioCodec;
        /**
         * When true, echo cancellation, auto gain control and noise suppression are turned off as
         * mandatory audio constraints.
         */
        public final boolean noAudioProcessing;
        public final boolean aecDump;
        public final boolean useOpenSLES;
        public final boolean disableBuiltInAEC;
        public final boolean disableBuiltInAGC;
        public final boolean disableBuiltInNS;
        public final boolean enableLevelControl;
        /**
         * Only values above zero are written into the offer, as the video codec's
         * x-google-start-bitrate parameter.
         */
        public final int videoStartBitrate;
        public final boolean captureEnabled;
        /**
         * Affects OfferToReceiveVideo only together with videoCallEnabled.
         */
        public final boolean remoteVideoEnabled;
        /**
         * Controls both the local audio track and OfferToReceiveAudio.
         */
        public final boolean audioEnabled;

        /**
         * Takes all 23 settings positionally, mostly booleans, so two swapped adjacent flags still
         * compile; videoStartBitrate sits near the end, far from videoMaxBitrate.
         */
        public ConnectionParams(boolean videoCallEnabled, boolean loopback, boolean tracing, int videoWidth,
                                int videoHeight, int videoFps, int videoMaxBitrate, String videoCodec,
                                boolean videoCodecHwAcceleration, boolean videoFlexfecEnabled, int audioStartBitrate,
                                String audioCodec, boolean noAudioProcessing, boolean aecDump, boolean useOpenSLES,
                                boolean disableBuiltInAEC, boolean disableBuiltInAGC, boolean disableBuiltInNS,
                                boolean enableLevelControl, int videoStartBitrate, boolean captureEnabled,
                                boolean remoteVideoEnabled, boolean audioEnabled) {
            this.videoCallEnabled = videoCallEnabled;
            this.loopback = loopback;
            this.tracing = tracing;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoMaxBitrate = videoMaxBitrate;
            this.videoCodec = videoCodec;
            this.videoCodecHwAcceleration = videoCodecHwAcceleration;
            this.videoFlexfecEnabled = videoFlexfecEnabled;
            this.audioStartBitrate = audioStartBitrate;
            this.audioCodec = audioCodec;
            this.noAudioProcessing = noAudioProcessing;
            this.aecDump = aecDump;
            this.useOpenSLES = useOpenSLES;
            this.disableBuiltInAEC = disableBuiltInAEC;
            this.disableBuiltInAGC = disableBuiltInAGC;
            this.disableBuiltInNS = disableBuiltInNS;
            this.enableLevelControl = enableLevelControl;
            this.videoStartBitrate = videoStartBitrate;
            this.captureEnabled = captureEnabled;
            this.remoteVideoEnabled = remoteVideoEnabled;
            this.audioEnabled = audioEnabled;
        }
    }

    /**
     * Starts the executor thread and waits for its looper, so posting works as soon as the
     * instance exists.
     */
    private PeerConnectionClient() {
        executor = new LooperExecutor();
        executor.requestStart();
    }

    public static PeerConnectionClient getInstance() {
        return instance;
    }

    /**
     * Read when the factory is built and by prepareConnection for DTLS-SRTP, so set it before
     * createPeerConnectionFactory.
     */
    public void setPeerConnectionFactoryOptions(PeerConnectionFactory.Options options) {
        this.options = options;
    }

    /**
     * Written on the caller's thread; it takes effect only when adjustLocalSdp runs for the next
     * created offer.
     */
    public void setVideoOrientationEnabled(boolean enabled) {
        videoOrientationEnabled = enabled;
    }

    public void enableAudioRecording() {
        Log.w(TAG, "Audio recording is not supported.");
    }

    /**
     * Resets per-call state on the caller's thread, then queues a ContextTask on the executor. Old
     * factory and connection references are only cleared here, not disposed; closeInternal does
     * the disposing.
     */
    public void createPeerConnectionFactory(Context context, ConnectionParams params, RtcConnectionEvents events) {
        this.params = params;
        this.events = events;
        factory = null;
        peerConnection = null;
        isError = false;
        videoCapturerStopped = false;
        inbandDtmf = false;
        inbandDtmfStarted = false;
        localSdp = null;
        queuedRemoteCandidates = new LinkedList<>();
        executor.execute(new ContextTask(this, context));
    }

    static void setContext(PeerConnectionClient client, Context context) {
        // Reads the params stored by createPeerConnectionFactory; the new factory uses whatever
        // options were set beforehand.
        PeerConnectionFactory.initializeAndroidGlobals(context, client.params.videoCodecHwAcceleration);
        client.factory = new PeerConnectionFactory(client.options);
        Log.d(TAG, "Peer connection factory created.");
    }

    /**
     * Stores renderers, capturer and ICE settings on the caller's thread, then queues a
     * PeerConnectionCreator on the executor.
     */
    public void createPeerConnection(EglBase.Context renderEGLContext, VideoRenderer.Callbacks localRender,
                                     VideoRenderer.Callbacks remoteRender, VideoCapturer videoCapturer,
                                     RtcConfig.RtcConfigParams rtcParams) {
        this.localRender = localRender;
        this.remoteRender = remoteRender;
        this.videoCapturer = videoCapturer;
        this.rtcParams = rtcParams;
        executor.execute(new PeerConnectionCreator(this, renderEGLContext));
    }

    /**
     * 连接、音频与 offer 的约束, 视频尺寸缺省时取 640x480@15
     */
    void prepareConnection() {
        // Fails fast unless a factory exists and no error is flagged, so this must follow factory
        // creation.
        if (factory == null || isError) {
            throw new IllegalStateException("Peer connection factory is not created");
        }
        pcConstraints = new MediaConstraints();
        // DTLS-SRTP agreement is "true" when no options are set or encryption is not disabled, and
        // "false" only when the options disable it.
        pcConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement",
                String.valueOf(options == null || !options.disableEncryption)));

        // Example: params of 1280x0 at 0 fps become 1280x480 at 15 fps.
        videoWidth = params.videoWidth > 0 ? params.videoWidth : 640;
        videoHeight = params.videoHeight > 0 ? params.videoHeight : 480;
        videoFps = params.videoFps > 0 ? params.videoFps : 15;

        audioConstraints = new MediaConstraints();
        if (params.noAudioProcessing) {
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "false"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "false"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "false"));
        }

        sdpConstraints = new MediaConstraints();
        // Receive offers mirror the local choices: a video call with remoteVideoEnabled false
        // still offers audio reception if audioEnabled is set, but not video.
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio",
                String.valueOf(params.audioEnabled)));
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo",
                String.valueOf(params.videoCallEnabled && params.remoteVideoEnabled)));
    }

    static void createPeerConnectionInternal(PeerConnectionClient client, EglBase.Context eglContext) {
        // The same EGL context is given for both local and remote hardware video use.
        client.factory.setVideoHwAccelerationOptions(eglContext, eglContext);
        // Needs rtcParams from createPeerConnection and pcConstraints from prepareConnection, so
        // both must have run first.
        client.peerConnection = client.factory.createPeerConnection(client.rtcParams.iceServers,
                client.pcConstraints, client.pcObserver);

        MediaStream mediaStream = client.factory.createLocalMediaStream(MEDIA_STREAM_ID);
        // Local video exists only for a video call with a capturer; capture starts at once, at the
        // format prepareConnection chose.
        if (client.params.videoCallEnabled && client.videoCapturer != null) {
            client.videoSource = client.factory.createVideoSource(client.videoCapturer);
            client.videoCapturer.startCapture(client.videoWidth, client.videoHeight, client.videoFps);
            client.localVideoTrack = client.factory.createVideoTrack(VIDEO_TRACK_ID, client.videoSource);
            client.localVideoTrack.addRenderer(new VideoRenderer(client.localRender));
            mediaStream.addTrack(client.localVideoTrack);
        }
        // Without audioEnabled the stream has no audio track, and setAudioEnabled later does
        // nothing.
        if (client.params.audioEnabled) {
            client.audioSource = client.factory.createAudioSource(client.audioConstraints);
            client.localAudioTrack = client.factory.createAudioTrack(AUDIO_TRACK_ID, client.audioSource);
            mediaStream.addTrack(client.localAudioTrack);
        }
        // One local stream carries whatever tracks were made, possibly none.
        client.peerConnection.addStream(mediaStream);
        Log.d(TAG, "Peer connection created.");
    }

    /**
     * Only logs and sets isError; it neither notifies events nor closes the connection.
     */
    static void reportError(PeerConnectionClient client, String errorMessage) {
        Log.e(TAG, "Peerconnection error: " + errorMessage);
        client.isError = true;
    }

    /**
     * 生成本地 offer
     */
    public void createSession() {
        executor.execute(new ClientTask(this));
    }

    /**
     * Silently skips when no connection exists or an error is flagged; the result arrives in
     * SDPObserver.onCreateSuccess.
     */
    void handleClientTask() {
        if (peerConnection != null && !isError) {
            Log.d(TAG, "PC Create OFFER");
            peerConnection.createOffer(sdpObserver, sdpConstraints);
        }
    }

    /**
     * 以本地 offer 反转得到的 answer 作为远端描述
     */
    public void setAnswerDescription(final SessionDescription sdp) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null && !isError) {
                    // Success returns to onSetSuccess, which now sees a remote description and
                    // flushes the queued candidates.
                    peerConnection.setRemoteDescription(sdpObserver, sdp);
                }
            }
        });
    }

    /**
     * 远端 candidate; 远端描述设置之前先排队
     */
    public void addRemoteIceCandidate(final IceCandidate candidate) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // With no connection, or after an error, the candidate is dropped rather than
                // queued.
                if (peerConnection == null || isError) {
                    return;
                }
                // Candidates cannot be applied before the remote description, so they wait in the
                // queue until onSetSuccess.
                if (peerConnection.getRemoteDescription() == null) {
                    queuedRemoteCandidates.add(candidate);
                } else {
                    peerConnection.addIceCandidate(candidate);
                }
            }
        });
    }

    public void setAudioEnabled(final boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Mutes only the local audio track; remote audio is untouched.
                if (localAudioTrack != null) {
                    localAudioTrack.setEnabled(enable);
                }
            }
        });
    }

    public void setVideoEnabled(final boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Local and remote video tracks are switched together.
                if (localVideoTrack != null) {
                    localVideoTrack.setEnabled(enable);
                }
                if (remoteVideoTrack != null) {
                    remoteVideoTrack.setEnabled(enable);
                }
            }
        });
    }

    public void stopVideoSource() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (videoCapturer != null && !videoCapturerStopped) {
                    try {
                        videoCapturer.stopCapture();
                    } catch (InterruptedException e) {
                        Log.e(TAG, "stop capture interrupted");
                    }
                    // Set even after an interruption, so a later startVideoSource restarts
                    // capture.
                    videoCapturerStopped = true;
                }
            }
        });
    }

    public void startVideoSource() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (videoCapturer != null && videoCapturerStopped) {
                    // Restarts at the last stored format, including any format set through
                    // changeVideoFormat.
                    videoCapturer.startCapture(videoWidth, videoHeight, videoFps);
                    videoCapturerStopped = false;
                }
            }
        });
    }

    public void switchCamera() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Only camera capturers on a video call switch; passing null means no completion
                // callback.
                if (videoCapturer instanceof CameraVideoCapturer && params.videoCallEnabled && !isError) {
                    ((CameraVideoCapturer) videoCapturer).switchCamera(null);
                }
            }
        });
    }

    public void changeVideoFormat(int width, int height, int framerate) {
        // Queues a ClientCallTask on the executor with the new format.
        executor.execute(new ClientCallTask(this, width, height, framerate));
    }

    void updateParameters(int width, int height, int framerate) {
        // Ignored when there is no capturer, on an audio-only call, or after an error.
        if (videoCapturer == null || !params.videoCallEnabled || isError) {
            return;
        }
        // Stored before the capturer changes, so a later startVideoSource resumes at this format.
        videoWidth = width;
        videoHeight = height;
        videoFps = framerate;
        videoCapturer.changeCaptureFormat(width, height, framerate);
    }

    /**
     * 带内 DTMF: 按键音混入音频流发送
     */
    public void prepareInbandDtmf() {
        // Runs on the caller's thread; it must come before startInbandDtmf, which only copies this
        // flag.
        inbandDtmf = true;
    }

    public void startInbandDtmf() {
        inbandDtmfStarted = inbandDtmf;
    }

    public void sendDtmf(int tone, int duration) {
        // Only logs; with in-band started, tone 5 for 100 prints "DTMF 5 for 100 in band".
        Log.d(TAG, "DTMF " + tone + " for " + duration + (inbandDtmfStarted ? " in band" : " as event"));
    }

    void collectStats() {
        if (peerConnection != null && !isError) {
            // Results go to a StatsCallback built around this client; skipped when there is no
            // connection or after an error.
            peerConnection.getStats(new StatsCallback(this), null);
        }
    }

    public void close() {
        // Posted rather than run directly, so tasks queued earlier finish before teardown.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                closeInternal();
            }
        });
    }

    private void closeInternal() {
        Log.d(TAG, "Closing peer connection.");
        // The connection is disposed first and the factory last, since the sources and connection
        // were made from that factory.
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Log.e(TAG, "stop capture interrupted");
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        if (factory != null) {
            factory.dispose();
            factory = null;
        }
        localVideoTrack = null;
        remoteVideoTrack = null;
        localAudioTrack = null;
        // events stays set after closing, and the executor keeps running for the next call on the
        // singleton.
        if (events != null) {
            events.onPeerConnectionClosed();
        }
    }

    /**
     * 编码优先级与码率写入本地 SDP, 可选去掉 video-orientation 扩展
     */
    private String adjustLocalSdp(String description) {
        // Any SDP parse or edit error returns the original text, so a bad rewrite never blocks the
        // offer.
        try {
            SdpSessionDescription sd = SdpUtils.parseSessionDescription(description);
            if (params.audioCodec != null) {
                SdpUtils.preferCodec(sd, params.audioCodec, true);
            }
            if (params.videoCallEnabled && params.videoCodec != null) {
                // Example: "H264 High" becomes "H264", while "VP8" stays "VP8".
                String codec = params.videoCodec.split(" ")[0];
                SdpUtils.preferCodec(sd, codec, false);
                // Example: videoStartBitrate 1000 writes x-google-start-bitrate with value "1000"
                // for that codec; 0 writes nothing.
                if (params.videoStartBitrate > 0) {
                    SdpUtils.setFmtpParameter(sd, codec, true, "x-google-start-bitrate",
                            String.valueOf(params.videoStartBitrate));
                }
            }
            // Turned off through setVideoOrientationEnabled(false), which
            // WebrtcEngine.disableOrientationExtend leads to.
            if (!videoOrientationEnabled) {
                SdpUtils.removeVideoOrientation(sd);
            }
            return sd.toString();
        } catch (SdpErrorException e) {
            return description;
        } catch (SdpException e) {
            return description;
        }
    }

    /**
     * ICE events go straight to events on the calling thread, while stream changes are posted to
     * the executor because they touch client fields.
     */
    private class PCObserver implements PeerConnection.Observer {
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            events.onIceCandidate(candidate);
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            events.onIceCandidatesRemoved(candidates);
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
            Log.d(TAG, "SignalingState: " + newState);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            Log.d(TAG, "IceConnectionState: " + newState);
            // FAILED only flags an error; no event reaches the listener.
            if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                events.onIceConnected();
            } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                events.onIceDisconnected();
            } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                reportError(PeerConnectionClient.this, "ICE connection failed.");
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
        }

        @Override
        public void onAddStream(final MediaStream stream) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Remote video is attached only when the stream has exactly one video track;
                    // the null check skips streams arriving after close.
                    if (peerConnection != null && stream.videoTracks.size() == 1) {
                        remoteVideoTrack = stream.videoTracks.get(0);
                        remoteVideoTrack.addRenderer(new VideoRenderer(remoteRender));
                    }
                }
            });
        }

        @Override
        public void onRemoveStream(final MediaStream stream) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Only drops the reference; the renderer added earlier is not removed here.
                    remoteVideoTrack = null;
                }
            });
        }

        @Override
        public void onRenegotiationNeeded() {
        }
    }

    private class SDPObserver implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription origSdp) {
            // The adjusted copy, not the library's original, is both stored and set, so the local
            // description matches what onLocalDescription reports.
            final SessionDescription sdp = new SessionDescription(origSdp.type, adjustLocalSdp(origSdp.description));
            localSdp = sdp;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (peerConnection != null && !isError) {
                        // Reuses sdpObserver, so success comes back through onSetSuccess.
                        peerConnection.setLocalDescription(sdpObserver, sdp);
                    }
                }
            });
        }

        @Override
        public void onSetSuccess() {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (peerConnection == null || isError) {
                        return;
                    }
                    // Which set succeeded is inferred from the remote description: if there is
                    // none yet, the local offer was set; otherwise the answer was.
                    if (peerConnection.getRemoteDescription() == null) {
                        // 本地 offer 已设置
                        events.onLocalDescription(localSdp);
                    } else {
                        // Queued candidates are applied in arrival order, then the list is
                        // cleared.
                        for (IceCandidate candidate : queuedRemoteCandidates) {
                            peerConnection.addIceCandidate(candidate);
                        }
                        queuedRemoteCandidates.clear();
                    }
                }
            });
        }

        @Override
        public void onCreateFailure(String error) {
            // Create and set failures only flag isError, which stops later offer and description
            // steps.
            reportError(PeerConnectionClient.this, "createSDP error: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            reportError(PeerConnectionClient.this, "setSDP error: " + error);
        }
    }
}
