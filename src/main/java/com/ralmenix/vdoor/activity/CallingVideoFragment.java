/*
 * Video call screen hosted by SipCallActivity. onViewCreated reads the handle, number, name, media
 * info and type from the fragment arguments, keeps the aspect ratio in range, and builds the
 * controls. It then starts a WebrtcEngine only when the handle is not -1 and media info is
 * present. The controls depend on type and number: a monitor view gets only an open-door button;
 * numbers that isAcceptableCallee accepts and isPmnNumber rejects also get the speaker toggles;
 * all others get just the toggles. The name label follows callObservable through update(), and the
 * engine follows the fragment lifecycle.
 */
package com.ralmenix.vdoor.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.codec.IScalingType;
import com.ralmenix.codec.MediaParameter;
import com.ralmenix.codec.WebrtcEngine;
import com.ralmenix.codec.WebrtcListener;
import com.ralmenix.vdoor.R;
import com.ralmenix.vdoor.call.CallFacade;
import com.ralmenix.vdoor.call.AudioMode;
import com.ralmenix.vdoor.util.AppUtils;
import com.ralmenix.vdoor.util.Prefs;
import com.ralmenix.vdoor.util.TypeNotifier;
import com.ralmenix.vdoor.util.VdoorLog;
import com.ralmenix.vdoortr.contacts.CallerIdResolver;
import com.ralmenix.vdoor.widget.MarqueeTextView;
import com.seldeto.hlsip.model.SipMediaInfo;

import java.util.Observable;
import java.util.Observer;

import org.webrtc.SurfaceViewRenderer;

public class CallingVideoFragment extends Fragment implements View.OnClickListener, WebrtcListener, Observer {
    private View mView;

    ViewStub monitorHandleStub;
    TextView openDoorView;

    ViewStub talkingHandleStub;
    ViewStub doorTalkingHandleStub;
    TextView handsFreeView;
    TextView earphoneView;

    TextView hangUpView;
    MarqueeTextView callNameView;
    Chronometer talkTimer;

    SurfaceViewRenderer remoteVideoView;
    SurfaceViewRenderer localVideoView;

    private int handle;
    private String callNumber;
    private String callName;
    /**
     * Default value, replaced by "3" in initViews for monitor calls; it is sent as the third
     * argument of openDoor.
     */
    private String callType = "2";
    private SipMediaInfo mediaInfo;
    private WebrtcEngine webrtcEngine;
    /**
     * Width over height of the negotiated video, set in onViewCreated before initViews and kept
     * between 0.5 and 2, because adjustVideoSize divides and multiplies by it.
     */
    private float aspectRatio;
    /**
     * Latest name delivered through update(); initViews prefers it over the callName argument.
     */
    private String cachedCallName;

    /**
     * Copies the negotiated SDP fields from mediaInfo into engine parameters; mediaInfo must be
     * non-null, which holds because startWebrtc is only called after that check in onViewCreated.
     */
    private MediaParameter buildMediaParameter() {
        MediaParameter par = new MediaParameter();
        par.audio_payload = mediaInfo.audioPayload;
        par.audio_direct = AppUtils.parseDirection("audio", mediaInfo.audioDir);
        par.audio_local_port = mediaInfo.audioLocalPort;
        par.audio_remote_ip = mediaInfo.audioRemoteIp;
        par.audio_remote_port = mediaInfo.audioRemotePort;
        par.video_payload = mediaInfo.videoPayload;
        // For numbers isPmnNumber rejects and longer than 20 characters, for example a
        // 21-character number, the video direction is fixed at 1 instead of being parsed from
        // videoDir.
        if (!CallerIdResolver.getInstance().isPmnNumber(callNumber) && callNumber.length() > 20) {
            par.video_direct = 1;
        } else {
            par.video_direct = AppUtils.parseDirection("video", mediaInfo.videoDir);
        }
        par.video_width = mediaInfo.videoWidth;
        par.video_height = mediaInfo.videoHeight;
        par.video_frameRate = mediaInfo.frameRate;
        par.video_bitRate = mediaInfo.bitrate;
        par.video_local_port = mediaInfo.videoLocalPort;
        par.video_remote_ip = mediaInfo.videoRemoteIp;
        par.video_remote_port = mediaInfo.videoRemotePort;
        par.band_width = mediaInfo.bandwidth;
        par.dtmf_inband = mediaInfo.dtmfMode;
        // The DTMF payload type is a constant 126 and is not taken from mediaInfo.
        par.dtmf_payload = 126;
        return par;
    }

    /**
     * Relies on callNumber, callName and aspectRatio already being set by onViewCreated;
     * adjustVideoSize at the end needs remoteVideoView, which is found just before it.
     */
    private void initViews() {
        monitorHandleStub = (ViewStub) mView.findViewById(R.id.vs_monitor_handle_layout);
        talkingHandleStub = (ViewStub) mView.findViewById(R.id.vs_talking_handle_layout);
        doorTalkingHandleStub = (ViewStub) mView.findViewById(R.id.vs_door_talking_handle_layout);

        // A missing type gives -1, which skips the monitor branch and falls through to the
        // number-based choice.
        int type = getArguments().getInt(SipCallActivity.EXTRA_TYPE, -1);
        if (type == SipCallActivity.TYPE_VIDEO_MONITOR) {
            callType = "3";
            // Only one stub is inflated per view, so openDoorView, handsFreeView and earphoneView
            // exist only in the layouts that hold them and stay null otherwise; onClick and
            // onViewCreated only touch views the chosen layout provides.
            monitorHandleStub.inflate();
            openDoorView = (TextView) mView.findViewById(R.id.tv_open_door);
            openDoorView.setOnClickListener(this);
        } else if (AppUtils.isAcceptableCallee(callNumber)
                && !CallerIdResolver.getInstance().isPmnNumber(callNumber)) {
            doorTalkingHandleStub.inflate();
            openDoorView = (TextView) mView.findViewById(R.id.tv_open_door);
            handsFreeView = (TextView) mView.findViewById(R.id.tv_hands_free);
            earphoneView = (TextView) mView.findViewById(R.id.tv_earphone);

            openDoorView.setOnClickListener(this);
            handsFreeView.setOnClickListener(this);
            earphoneView.setOnClickListener(this);
        } else {
            talkingHandleStub.inflate();
            handsFreeView = (TextView) mView.findViewById(R.id.tv_hands_free);
            earphoneView = (TextView) mView.findViewById(R.id.tv_earphone);

            handsFreeView.setOnClickListener(this);
            earphoneView.setOnClickListener(this);
        }
        // The hang-up button is looked up and wired for every layout.
        hangUpView = (TextView) mView.findViewById(R.id.tv_hang_up);
        hangUpView.setOnClickListener(this);

        // callName
        callNameView = (MarqueeTextView) mView.findViewById(R.id.tv_call_name);
        // Name priority: a name already pushed through update(), then the callName argument, then
        // the CallerIdResolver lookup for the number.
        if (!TextUtils.isEmpty(cachedCallName)) {
            callNameView.setText(cachedCallName);
        } else if (!TextUtils.isEmpty(callName)) {
            callNameView.setText(callName);
        } else {
            String displayCallName = CallerIdResolver.getInstance().resolveCaller(callNumber);
            // Line breaks are removed so the resolved name fits the single-line marquee label.
            displayCallName = displayCallName.replace("\n", "");
            callNameView.setText(displayCallName);
        }

        // talk timer
        talkTimer = (Chronometer) mView.findViewById(R.id.ch_talk_time);
        // The base is the current elapsedRealtime, so the timer counts from when this view is
        // built; onDestroy stops it.
        talkTimer.setBase(SystemClock.elapsedRealtime());
        talkTimer.start();

        remoteVideoView = (SurfaceViewRenderer) mView.findViewById(R.id.sfvr_remote_video_view);
        localVideoView = (SurfaceViewRenderer) mView.findViewById(R.id.sfvr_local_video_view);

        adjustVideoSize();
    }

    /**
     * Creates the engine with this fragment as listener and attaches the remote renderer before
     * startEngine, so the remote stream has a surface from the start.
     */
    private void startWebrtc() {
        // start webrtc engine
        webrtcEngine = new WebrtcEngine(getActivity(), this);
        webrtcEngine.setRemoteRender(remoteVideoView, IScalingType.SCALE_ASPECT_FIT);
        int type = getArguments().getInt(SipCallActivity.EXTRA_TYPE, -1);
        // Local preview and tap-to-switch-camera exist only for calls that are not monitors and
        // whose callee isAcceptableCallee rejects; the other calls show only remote video.
        if (type != SipCallActivity.TYPE_VIDEO_MONITOR && !AppUtils.isAcceptableCallee(callNumber)) {
            webrtcEngine.setLocalRender(localVideoView, IScalingType.SCALE_ASPECT_FIT);
            localVideoView.setOnClickListener(this);
        }

        if (CallerIdResolver.getInstance().isPmnNumber(callNumber))
            webrtcEngine.disableOrientationExtend();

        webrtcEngine.startEngine(buildMediaParameter());
    }

    /**
     * Sizes the remote view from the display and aspectRatio. Landscape: height 1080 and ratio
     * 1.78 give width 1920. Portrait: width 1080 and ratio 1.78 give height 606.7, cast down to
     * 606.
     */
    private void adjustVideoSize() {
        // Same preference SipCallActivity reads to lock orientation, so the sizing matches the
        // orientation actually used.
        boolean landscape = Prefs.getBoolean("if_on_landscreen", false);

        float width, height;
        if (landscape) { // 横屏
            height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            width = height * aspectRatio;
        } else { // 竖屏
            width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            height = width / aspectRatio;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)remoteVideoView.getLayoutParams();
        params.width = (int) width;
        params.height = (int) height;
        remoteVideoView.setLayoutParams(params);

        VdoorLog.debug(String.format("视频宽高: %.02f * %.02f",width, height));
    }

    /**
     * Dispatches on the clicked view's id; ids not listed here are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sfvr_local_video_view) {
            // switch camera
            webrtcEngine.switchCamera();
        }

        else if (view.getId() == R.id.tv_open_door) {
            VdoorLog.debug("pressed open door...");
            // Sends the open-door request for this number with callType; the other two arguments
            // are fixed strings.
            CallFacade.getInstance().openDoor(callNumber, "0", callType, "1");
        } else if (view.getId() == R.id.tv_hands_free) {
            VdoorLog.debug("pressed hands-free...");
            // Only one of the two toggle buttons is visible at a time: the one that switches back
            // to the other mode.
            earphoneView.setVisibility(View.VISIBLE);
            handsFreeView.setVisibility(View.GONE);
            AppUtils.setSpeakerOn(getActivity(), true);
        } else if (view.getId() == R.id.tv_earphone) {
            VdoorLog.debug("pressed earphone...");
            earphoneView.setVisibility(View.GONE);
            handsFreeView.setVisibility(View.VISIBLE);
            AppUtils.setSpeakerOn(getActivity(), false);
        }

        else if (view.getId() == R.id.tv_hang_up) {
            VdoorLog.debug("pressed hang up...");
            // Hangs up by handle, then finishes the hosting activity, whose onDestroy releases
            // notification, audio focus and the name receiver.
            CallFacade.getInstance().hangUp(handle);
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_calling_video, container, false);
        return mView;
    }

    /**
     * The engine is null when it was never started, so it is stopped only when present and cleared
     * afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webrtcEngine != null) {
            webrtcEngine.stopEngine();
            webrtcEngine = null;
        }
        talkTimer.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video is paused and resumed only when an engine was started.
        if (webrtcEngine != null)
            webrtcEngine.pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webrtcEngine != null)
            webrtcEngine.resumeVideo();
    }

    /**
     * Order matters: every argument field and aspectRatio must be set before initViews and
     * startWebrtc read them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read without a default, so a missing key gives 0 rather than -1; SipCallActivity.report
        // always puts it.
        handle = getArguments().getInt(SipCallActivity.EXTRA_HANDLE);
        callNumber = getArguments().getString(SipCallActivity.EXTRA_CALL_NUM);
        callName = getArguments().getString(SipCallActivity.EXTRA_CALL_NAME);
        mediaInfo = (SipMediaInfo)getArguments().getSerializable(SipCallActivity.EXTRA_MEDIA_INFO);
        aspectRatio = mediaInfo != null ? mediaInfo.videoWidth / (float)mediaInfo.videoHeight : 1f;
        // Ratios outside 0.5 to 2 fall back to 1: 720x1600 gives 0.45 and becomes 1, while
        // 1280x720 gives 1.78 and is kept.
        if (aspectRatio > 2f || (aspectRatio - 0.5f < 0)) {
            aspectRatio = 1f;
        }

        initViews();

        // Without a handle or media info the screen still shows, but no media engine runs.
        if (handle != -1 && mediaInfo != null) {
            startWebrtc();
        } else {
            VdoorLog.error("handle == null or mediaInfo == null");
        }

        // 默认是扬声器模式
        int type = getArguments().getInt(SipCallActivity.EXTRA_TYPE, -1);
        // Monitor layouts have no speaker toggles, so they skip this; other calls start in the
        // saved "videoTalkingMode", which defaults to hands-free.
        if (type != SipCallActivity.TYPE_VIDEO_MONITOR) {
            if (Prefs.getInt("videoTalkingMode", AudioMode.HANDS_FREE.getMode())
                    == AudioMode.HANDS_FREE.getMode()) {

                earphoneView.setVisibility(View.VISIBLE);
                handsFreeView.setVisibility(View.GONE);
                AppUtils.setSpeakerOn(getActivity(), true);
            } else {
                earphoneView.setVisibility(View.GONE);
                handsFreeView.setVisibility(View.VISIBLE);
                AppUtils.setSpeakerOn(getActivity(), false);
            }
        }
    }

    /**
     * Called through callObservable; the name is always stored first, because callNameView is null
     * until initViews runs, and initViews then shows the stored name.
     */
    @Override
    public void update(Observable o, Object arg) {
        long eventType = ((TypeNotifier)o).getType(arg);
        if (eventType == SipCallActivity.EVENT_CALL_NAME) {
            cachedCallName = (String)arg;
            if (callNameView != null) {
                callNameView.setText(cachedCallName);
            }
        }
    }

    /**
     * The DTMF and ICE-connected callbacks required by WebrtcListener do nothing here.
     */
    @Override
    public void onDtmf(String dtmf) {

    }

    @Override
    public void onIceConnected() {

    }
}
