/*
 * Runs one audio/video call over WebRTC on Android, wrapping a PeerConnectionClient and turning
 * its callbacks into blocking waits. startSession first calls initRenderers, which creates the
 * executor, the EGL context and the views, and then queues a StartSessionTask on that executor.
 * initConnection builds the client through createRtcConnection and blocks until onLocalDescription
 * or onLocalSdpUpdate stores the local SDP. It then reverses that SDP's media directions and
 * applies the result as the answer. The callbacks update shared flags under their own monitor
 * objects, and release tears everything down so the session can be started again.
 */
package com.ralmenix.codec;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.ralmenix.codec.apprtc.PeerConnectionClient;
import com.ralmenix.codec.apprtc.RtcConfig;
import com.ralmenix.codec.apprtc.a.LooperExecutor;
import com.ralmenix.codec.b.SdpException;
import com.ralmenix.codec.b.SdpUtils;
import com.ralmenix.codec.b.SdpSessionDescription;
import com.ralmenix.codec.model.ModelMatcher;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.FileVideoCapturer;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;

public class RtcSession implements PeerConnectionClient.RtcConnectionEvents {
    final static String TAG = "e";

    /**
     * Upper bound in milliseconds for the single wait in initConnection; if no local SDP has
     * arrived by then, the connection setup stops and only an error is logged.
     */
    private static final int SDP_WAIT_TIMEOUT_MS = 10000; // 10秒超时

    private static final boolean ENABLE_AUDIO_PROCESSING = true;
    private static final boolean ENABLE_VIDEO_PROCESSING = true;

    /**
     * Every candidate reported by onIceCandidate is appended here under iceLock; its size before
     * the append is the number shown in that log line.
     */
    private List<IceCandidate> queuedIceCandidates = new LinkedList<>();
    /**
     * Written under connectionLock by onIceConnected and onIceDisconnected, and read without a
     * lock by isIceConnected.
     */
    private boolean iceConnected = false; // 是否ICE已连接

    // 线程锁，通过同步阻塞实现业务流程的同步
    private final Object sdpLock = new Object(); // 等待本地SDP成功
    /**
     * Notified after each new ICE candidate, so a thread waiting on it wakes once per candidate.
     */
    private final Object iceLock = new Object(); // 等待ICE candidate成功
    /**
     * Notified on every ICE connect and disconnect, together with the change to iceConnected.
     */
    private final Object connectionLock = new Object(); // 等待ICE连接成功
    /**
     * Guards peerConnectionClosed, which onPeerConnectionClosed sets before waking any waiters.
     */
    private final Object closedLock = new Object(); // 等待peerConnection关闭

    /**
     * Created and started in initRenderers and stopped in releaseResources; session start and ICE
     * candidate tasks run on it, so it must exist before either happens.
     */
    private LooperExecutor executor;

    /**
     * Filled by either SDP callback under sdpLock; initConnection reads it after the timed wait.
     */
    private SessionDescription localSdp; // 本地SDP

    private EglBase eglBase; // Egl的执行上下文环境

    private SurfaceViewRenderer localRenderer;
    private SurfaceViewRenderer remoteRenderer;

    private RendererCommon.ScalingType localScalingType;
    private RendererCommon.ScalingType remoteScalingType;

    private boolean peerConnectionClosed; // 会话已关闭

    /**
     * Renderers whose targets setSwappedFeeds can change at runtime; a proxy without a target
     * drops its frames.
     */
    private final ProxyRenderer localRendererProxy = new ProxyRenderer();
    private final ProxyRenderer remoteRendererProxy = new ProxyRenderer();

    /**
     * Turned on only by setScreenCapturePermission; while it is on, pauseVideo and resumeVideo do
     * nothing.
     */
    private boolean screenCaptureMode = false; // 是否截屏模式
    private boolean useCamera2 = true; // 是否使用高版本camera 2
    private boolean captureToTexture = false;
    private String fakeVideoFilePath = null; // 是否使用本地视频文件作为输入源

    /**
     * Guards against a second startSession; release clears it again.
     */
    private boolean started = false; // webrtc引擎是否已经开始
    private boolean swappedFeeds; // 本地与远端画面是否交换
    private boolean recordingEnabled = false;

    // 音频PayloadType与编码名的映射关系
    private static Map<Integer, String> PAYLOAD_NAMES = new HashMap<Integer, String>();

    static {
        // Any payload number not in this table maps to null, and that null becomes the audio codec
        // name in createCallParameters.
        PAYLOAD_NAMES.put(0, "PCMU");
        PAYLOAD_NAMES.put(8, "PCMA");
        PAYLOAD_NAMES.put(118, "ILBC");
    }

    // 应用层上下文
    private Context appContext;

    // 底层回调函数
    private WebrtcListener listener;
    private Intent screenCaptureIntent;
    private int screenCaptureResult;

    /**
     * Set by createCallParameters and read by initConnection for the in-band DTMF flag, so
     * parameters must be created before the connection.
     */
    MediaParameter mediaParameter;

    /**
     * Lets a renderer's destination be swapped or cleared without rebuilding the connection; both
     * methods are synchronized, so a target change never lands in the middle of a frame.
     */
    private class ProxyRenderer implements VideoRenderer.Callbacks {
        private VideoRenderer.Callbacks target;

        synchronized public void setTarget(VideoRenderer.Callbacks target) {
            this.target = target;
        }

        // 执行本地或远端渲染
        @Override
        synchronized public void renderFrame(VideoRenderer.I420Frame frame) {
            // With no target the frame is still handed back through renderFrameDone, so its buffer
            // is released instead of held.
            if (target == null) {
                Logging.d(TAG, "Dropping frame in proxy because target is null.");
                VideoRenderer.renderFrameDone(frame);
                return;
            }
            target.renderFrame(frame);
        }
    }

    protected RtcSession(Context appContext, WebrtcListener listener) {
        this.appContext = appContext;
        this.listener = listener;
        Log.d(TAG, "手机型号 model:" + Build.MODEL);
    }

    /**
     * 创建截屏视频捕获源
     */
    @TargetApi(21)
    private VideoCapturer createScreenCapturer() {
        // Any result other than RESULT_OK yields a null capturer, and the call then runs without a
        // video source.
        if (screenCaptureResult != Activity.RESULT_OK) {
            Logging.e(TAG, "User didn't give permission to capture the screen.");
            return null;
        }
        return new ScreenCapturerAndroid(screenCaptureIntent, new ScreenCaptureHandler(this));
    }

    /**
     * Picks the first source that applies, in this order: a video file path, screen capture, the
     * camera2 API, then camera1; every failure returns null.
     */
    private VideoCapturer createVideoCapturer() {
        VideoCapturer videoCapturer = null;
        if (fakeVideoFilePath != null) {  // 如果设置了本地视频源，则采用此文件
            try {
                videoCapturer = new FileVideoCapturer(fakeVideoFilePath);
            } catch (IOException e) {
                Logging.e(TAG, "Failed to open video file for emulated camera");
                return null;
            }
        } else if (screenCaptureMode) { // 动态判断是否使用截屏
            return createScreenCapturer();
        } else if (isCamera2Usable()) {
            // The camera2 path needs texture capture; supportsTextureCapture returns true, so this
            // branch always goes on to the camera.
            if (!supportsTextureCapture()) {
                Logging.e(TAG, "Camera2 only supports capturing to texture. Either disable Camera2 or enable capturing to texture in the options.");
                return null;
            }
            Logging.d(TAG, "Creating capturer using camera2 API.");
            videoCapturer = createCameraCapturer(new Camera2Enumerator(appContext));
        } else {
            Logging.d(TAG, "Creating capturer using camera1 API.");
            videoCapturer = createCameraCapturer(new Camera1Enumerator(supportsTextureCapture()));
        }
        if (videoCapturer == null) {
            Logging.e(TAG, "Failed to open camera");
            return null;
        }
        return videoCapturer;
    }

    // 回收用过的资源，包括executor、peerconnection、eglbase
    private void releaseResources() {
        // The executor is told to stop first, and the proxies are cleared before the views are
        // released, so no frame goes to a released surface.
        if (executor != null) {
            executor.requestStop();
        }

        // Clear the proxy so nothing keep the surface views.
        localRendererProxy.setTarget(null);
        remoteRendererProxy.setTarget(null);
        if (rtcConnection != null) {
            rtcConnection.close();
            rtcConnection = null;
        }
        if (localRenderer != null) {
            localRenderer.release();
            localRenderer = null;
        }
        if (remoteRenderer != null) {
            remoteRenderer.release();
            remoteRenderer = null;
        }
        // The EGL context is released, but the field keeps its reference.
        if (eglBase != null) {
            eglBase.release();
        }
    }

    /**
     * Both conditions are needed: device support for camera2 and the useCamera2 preference.
     */
    private boolean isCamera2Usable() {
        return Camera2Enumerator.isSupported(appContext) && useCamera2;
    }

    // ************************* 开放方法，供外部控制SDK接口流程使用 ********************************

    protected void setAudioEnabled(boolean enabled) {
        if (rtcConnection != null) {
            rtcConnection.setAudioEnabled(enabled);
        }
    }

    /**
     * Must run before initConnection and before any ICE candidate arrives, because both use the
     * executor and eglBase created here.
     */
    protected void initRenderers() {
        executor = new LooperExecutor();
        executor.requestStart();
        eglBase = EglBase.create();
        if (localRenderer != null) {
            // 部分机型需要以空的EGL上下文初始化
            if(ModelMatcher.useNullEglContext()){
                localRenderer.init(null, null);
            } else {
                localRenderer.init(eglBase.getEglBaseContext(), null);
            }
            localRenderer.setScalingType(localScalingType);
        }
        if (remoteRenderer != null) {
            // Devices picked out by ModelMatcher get a null EGL context, the same choice as for
            // the local view above.
            if(ModelMatcher.useNullEglContext()){
                remoteRenderer.init(null, null);
            } else {
                remoteRenderer.init(eglBase.getEglBaseContext(), null);
            }
            remoteRenderer.setScalingType(remoteScalingType);
        }
        // The local view is drawn as a media overlay above the remote view and uses the hardware
        // scaler; the remote view does not.
        if (this.localRenderer != null) {
            localRenderer.setZOrderMediaOverlay(true);
            localRenderer.setEnableHardwareScaler(true /* enabled */);
        }

        if (remoteRenderer != null) {
            remoteRenderer.setEnableHardwareScaler(false /* enabled */);
        }
        // The starting swap state comes from the captureToTexture flag.
        setSwappedFeeds(captureToTexture);
    }

    protected boolean isIceConnected() {
        return iceConnected;
    }

    protected void resumeVideo() {
        // Only the camera or file source is started or stopped here; a screen capture source is
        // left running.
        if (rtcConnection != null && !screenCaptureMode) {
            rtcConnection.startVideoSource();
        }
    }

    protected void pauseVideo() {
        if (rtcConnection != null && !screenCaptureMode) {
            rtcConnection.stopVideoSource();
        }
    }

    protected void toggleSwappedFeeds() {
        setSwappedFeeds(!swappedFeeds);
    }

    /**
     * Synchronized with startSession so a start and a teardown cannot interleave; clearing the
     * listener stops later callbacks from reaching the caller.
     */
    synchronized protected void release() {
        releaseResources();
        started = false;
        this.listener = null;
    }

    protected void flipCamera() {
        if (rtcConnection != null) {
            rtcConnection.switchCamera();
        }
    }

    protected void onInfo(String info) {
    }

    @Override
    public void onDtmf(String dtmf) {
        if (listener != null) {
            listener.onDtmf(dtmf);
        }
    }

    /**
     * Example: false sends remote frames to localRenderer and local frames to remoteRenderer, with
     * only localRenderer mirrored; true sends each stream to its own view and mirrors only
     * remoteRenderer. A null view leaves that proxy's previous target in place.
     */
    protected void setSwappedFeeds(boolean isSwappedFeeds) {
        Logging.d(TAG, "setSwappedFeeds: " + isSwappedFeeds);
        this.swappedFeeds = isSwappedFeeds;
        SurfaceViewRenderer remoteRenderTarget = isSwappedFeeds ? this.remoteRenderer : this.localRenderer;
        if (remoteRenderTarget != null) {
            this.remoteRendererProxy.setTarget(remoteRenderTarget);
        }
        SurfaceViewRenderer localRenderTarget = isSwappedFeeds ? this.localRenderer : this.remoteRenderer;
        if (localRenderTarget != null) {
            this.localRendererProxy.setTarget(localRenderTarget);
        }
        if (this.remoteRenderer != null) {
            this.remoteRenderer.setMirror(isSwappedFeeds);
        }
        if (this.localRenderer != null) {
            this.localRenderer.setMirror(!isSwappedFeeds);
        }
    }

    protected void setCaptureToTexture(boolean enable) {
        captureToTexture = enable;
    }

    protected void enableRecording() {
        recordingEnabled = true;
    }

    protected void setLocalRenderer(SurfaceViewRenderer view, RendererCommon.ScalingType type) {
        this.localRenderer = view;
        this.localScalingType = type;
    }

    // ************************* 工具方法，无外部依赖性 *********************************
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        // Makes two passes over the same device list: front-facing cameras first, then all others.
        // The first capturer that is created wins, and null means none could be opened.
        final String[] deviceNames = enumerator.getDeviceNames();
        Logging.d(TAG, "Looking for front facing cameras.");
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating front facing camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator
                        .createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        // Reached only when no front-facing camera produced a capturer, for example on a device
        // whose cameras all face the back.
        Logging.d(TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating other camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator
                        .createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        return null;
    }

    protected void setRemoteRenderer(SurfaceViewRenderer view, RendererCommon.ScalingType type) {
        this.remoteRenderer = view;
        this.remoteScalingType = type;
    }

    //根据媒体参数创建连接参数
    PeerConnectionClient.ConnectionParams createCallParameters(MediaParameter param) {

        // video_direct chooses the flags: 0 turns all video off, 1 sends only local video, 2 shows
        // only remote video, and any other value, such as 3, turns on both directions.
        boolean videoEnabled, localVideoEnabled, remoteVideoEnabled, audioEnabled;
        switch (param.video_direct) {
            case 0:
                videoEnabled = false;
                localVideoEnabled = false;
                remoteVideoEnabled = false;
                break;
            case 1:
                videoEnabled = true;
                localVideoEnabled = true;
                remoteVideoEnabled = false;
                break;
            case 2:
                videoEnabled = true;
                localVideoEnabled = false;
                remoteVideoEnabled = true;
                break;
            default:
                videoEnabled = true;
                localVideoEnabled = true;
                remoteVideoEnabled = true;
                break;
        }

        int frameWidth = param.video_width;
        int frameHeight = param.video_height;
        int frameRate = param.video_frameRate;
        int bitrate = param.video_bitRate;

        int payLoad = param.audio_payload;
        // Example: payload 8 gives the name "PCMA", while payload 9 is not in the table and gives
        // null.
        String payloadName = PAYLOAD_NAMES.get(payLoad);

        // Audio is on for any audio_direct other than 0.
        audioEnabled = (param.audio_direct != 0);
        this.mediaParameter = param;
        // The video codec is fixed to H264 Baseline, and the same bitrate value is passed twice:
        // once after the frame rate and once just before the local and remote flags.
        return new PeerConnectionClient.ConnectionParams(
                videoEnabled,
                false,
                false,
                frameWidth, // 宽
                frameHeight, // 高
                frameRate, // 帧率
                bitrate,  // 码率
                "H264 Baseline", // 视频编码
                false,
                false,
                0,
                payloadName, // 音频编码
                false,
                false,
                false,
                false,
                false,
                false,
                true,
                bitrate,
                localVideoEnabled,
                remoteVideoEnabled,
                audioEnabled
        );
    }

    protected void setVideoEnabled(boolean enable) {
        if (rtcConnection != null) {
            rtcConnection.setVideoEnabled(enable);
        }
    }

    //创建RTC客户端
    PeerConnectionClient rtcConnection = null;

    //创建连接
    void initConnection(PeerConnectionClient.ConnectionParams connectionParam) throws InterruptedException {
        // Uses eglBase, so initRenderers must have run first. The client is created here, and its
        // SDP then arrives through callbacks on another thread.
        rtcConnection = createRtcConnection(localRenderer, remoteRenderer, connectionParam, eglBase.getEglBaseContext());
        //等待本地创建创建完毕
        waitForLocalSdp(SDP_WAIT_TIMEOUT_MS);
        if (localSdp != null) {
            // 以answer类型重建本地sdp
            String description = localSdp.description;
            // 反转sdp信息
            final SdpSessionDescription sessionDescription;
            // If parsing or reversing fails, the trace is printed and the description keeps the
            // original, unreversed SDP text.
            try {
                sessionDescription = SdpUtils.parseSessionDescription(description);
                SdpUtils.reverseDirections(sessionDescription);
                description = sessionDescription.toString();
            } catch (SdpException e) {
                e.printStackTrace();
            }
            // The local SDP, with its directions reversed, is applied as an answer rather than as
            // the offer type it was created with.
            SessionDescription localAnswerSdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm("answer"), description);
            rtcConnection.setAnswerDescription(localAnswerSdp);

            //带内发送dtmf时的处理
            if (mediaParameter.dtmf_inband == 1) {
                // In-band DTMF is prepared and then started, in that order, only when dtmf_inband
                // equals 1.
                rtcConnection.prepareInbandDtmf();
                rtcConnection.startInbandDtmf();
            }
        } else {
            Log.e(TAG, "localSdp is still null");
        }
    }

    /**
     * 【同步】
     * 等待本地sdp创建完毕，超时仍未创建则返回false
     */
    private boolean waitForLocalSdp(int waitTimeout) throws InterruptedException {
        // Waits at most once and only while no SDP is stored; the return value says whether one
        // arrived, but initConnection checks localSdp directly.
        synchronized (sdpLock) {
            if (localSdp == null) {
                sdpLock.wait(waitTimeout);
            }
            if (localSdp != null) {
                return true;
            }
            return false;
        }
    }

    //【同步】
    @Override
    public void onPeerConnectionClosed() {
        Log.d(TAG, "PeerConnection closed");
        // The flag is set and the waiters are woken inside the same monitor, so a waiter cannot
        // miss the change.
        synchronized (closedLock) {
            peerConnectionClosed = true;
            closedLock.notifyAll();
        }
    }

    PeerConnectionClient createRtcConnection(
            final VideoRenderer.Callbacks localRender,
            final VideoRenderer.Callbacks remoteRender,
            final PeerConnectionClient.ConnectionParams connectionParam,
            final EglBase.Context renderEGLContext) {
        // The ICE server list stays empty, so only host and peer-derived candidates are possible.
        final List<PeerConnection.IceServer> iceServers = new LinkedList<PeerConnection.IceServer>();

        RtcConfig.RtcConfigParams rtcConfigParams = new RtcConfig.RtcConfigParams(
                iceServers,
                true,
                null,
                null,
                null,
                null,
                null
        );
        // The client comes from getInstance instead of being built here.
        final PeerConnectionClient rtcClient = PeerConnectionClient.getInstance();

        // Encryption and the network monitor are turned off, and the options are set on the client
        // before its factory is created.
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        // 忽略的网络适配器类型掩码
        options.networkIgnoreMask = 24;
        options.disableEncryption = true;
        options.disableNetworkMonitor = true;
        rtcClient.setPeerConnectionFactoryOptions(options);

        //仅在需要时创建视频捕获源
        VideoCapturer capturer = null;
        // A capturer is built only when video is on and capture is requested; otherwise null is
        // passed and no local video is sent.
        if (connectionParam.videoCallEnabled && connectionParam.captureEnabled) {
            capturer = createVideoCapturer();
        }
        if (recordingEnabled) {
            rtcClient.enableAudioRecording();
        }
        // The order matters: first the factory with this class as the event listener, then the
        // peer connection, then the session, which leads to the SDP callbacks.
        rtcClient.createPeerConnectionFactory(appContext, connectionParam, this);
        //创建PeerConnection
        rtcClient.createPeerConnection(renderEGLContext,
                localRender,
                remoteRender,
                capturer,
                rtcConfigParams
        );
        //创建会话
        rtcClient.createSession();
        return rtcClient;
    }

    //【同步】
    @Override
    public void onLocalSdpUpdate(SessionDescription answerSdp) {
        Log.d(TAG, "onLocalSDPUpdate");
        // Stored and announced under the same lock that waitForLocalSdp waits on, so the waiting
        // thread sees the value once it wakes.
        synchronized (sdpLock) {
            localSdp = answerSdp;
            sdpLock.notifyAll();
        }
    }

    protected void setVideoFormat(int width, int height, int bitrate) {
        if (rtcConnection != null) {
            rtcConnection.changeVideoFormat(width, height, bitrate);
        }
    }

    protected void sendDtmfTone(int sourceType) {
        if (rtcConnection != null) {
            // Always sends the same fixed pair of arguments, whatever the value of sourceType.
            rtcConnection.sendDtmf(1, 1);
        }
    }

    //【异步】
    //开始创建连接
    synchronized protected void startSession(MediaParameter mediaParam) {
        // Only one start is allowed until release resets the flag.
        if (started) {
            Logging.e(TAG, "engine already started!");
            return;
        }
        Log.d(TAG, "startWebrtcSession()");
        //初始化渲染模块
        initRenderers();
        // 启动engine
        executor.execute(new StartSessionTask(this, mediaParam));
        // Set after the task is queued; the connection itself is built later, on the executor
        // thread.
        started = true;
    }


    protected void setScreenCapturePermission(Intent permissionResultData, int result) {
        // Stores the permission result and switches to screen capture, which createVideoCapturer
        // checks before it looks for a camera.
        screenCaptureResult = result;
        screenCaptureIntent = permissionResultData;
        screenCaptureMode = true;
    }

    private boolean supportsTextureCapture() {
        return true;
    }

    //本地描述更新
    @Override
    public void onLocalDescription(final SessionDescription sdp) {
        Log.d(TAG, "onLocalDescription:" + sdp.description);
        // Does the same job as onLocalSdpUpdate; whichever callback runs last sets the SDP that
        // initConnection uses.
        synchronized (sdpLock) {
            localSdp = sdp;
            sdpLock.notifyAll();
        }
    }


    //ICE信息
    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        // Relies on the executor created in initRenderers. Each candidate is queued for handling
        // on that thread and kept in the list before the waiters are woken.
        synchronized (iceLock) {
            Log.d(TAG, "IceCandidate #" + queuedIceCandidates.size() + " : " + candidate.toString());
            //在执行线程上处理candidate
            executor.execute(new AddIceCandidateTask(this, candidate));
            queuedIceCandidates.add(candidate);
            //通知
            iceLock.notifyAll();
        }
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCs) {
    }


    @Override
    public void onIceConnected() {
        Log.d(TAG, "ICE Connected");
        // The listener is copied into a local variable first, so a release that clears the field
        // between the check and the call cannot cause a null dereference.
        synchronized (connectionLock) {
            iceConnected = true;
            connectionLock.notifyAll();
            WebrtcListener l = listener;
            if (l != null) {
                l.onIceConnected();
            }
        }
    }

    @Override
    public void onIceDisconnected() {
        Log.d(TAG, "ICE Disconnected");
        // Only the flag changes and waiters wake; unlike a connect, no listener is notified.
        synchronized (connectionLock) {
            iceConnected = false;
            connectionLock.notifyAll();
        }
    }

    @Override
    public void onRemoteEvent(String eventInfo) {
    }

    @Override
    public void onStatsReport(StatsReport[] reports) {

    }
}
