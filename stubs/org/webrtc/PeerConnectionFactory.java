// Stand-in for WebRTC's Android API (org.webrtc, 2017-18): makes peer connections, sources and tracks.
// Each factory has one signaling thread on which its connections call their observers.
package org.webrtc;

import android.content.Context;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class PeerConnectionFactory {
    public static class Options {
        public int networkIgnoreMask;
        public boolean disableEncryption;
        public boolean disableNetworkMonitor;
    }

    private final Options options;
    private final ExecutorService signaling = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "signaling_thread");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Does nothing in this stub, while WebRTC's version sets up its native Android globals from
     * the context.
     */
    public static void initializeAndroidGlobals(Context context, boolean videoHwAcceleration) {
    }

    public static void initializeFieldTrials(String fieldTrialsInitString) {
    }

    public PeerConnectionFactory(Options options) {
        this.options = options != null ? options : new Options();
    }

    public void setVideoHwAccelerationOptions(EglBase.Context localEglContext, EglBase.Context remoteEglContext) {
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, MediaConstraints constraints,
                                               PeerConnection.Observer observer) {
        // The configuration and constraints are ignored here; unlike WebRTC, the only setting
        // carried into the connection is whether encryption is on.
        return new PeerConnection(signaling, observer, !options.disableEncryption);
    }

    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers, MediaConstraints constraints,
                                               PeerConnection.Observer observer) {
        return createPeerConnection(new PeerConnection.RTCConfiguration(iceServers), constraints, observer);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public VideoSource createVideoSource(VideoCapturer capturer) {
        return new VideoSource(capturer);
    }

    /**
     * The source is ignored, so the track is not tied to it as a WebRTC track is.
     */
    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource(constraints);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    /** Ends the signaling thread once the callbacks already queued have run. */
    public void dispose() {
        signaling.shutdown();
    }
}
