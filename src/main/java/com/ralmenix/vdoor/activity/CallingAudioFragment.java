/*
 * Runs the audio talking screen for a call. It shows the caller name and a call timer, starts a
 * WebRTC engine from the call's SipMediaInfo, and lets the user switch speaker output, open a door
 * or hang up. onCreateView inflates the layout. onViewCreated then reads the arguments, builds the
 * views, starts the engine when the handle and media info are usable, and applies the saved audio
 * route. onDestroy stops the engine and the timer, and update can replace the shown name with a
 * name pushed by an Observable.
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
import android.widget.TextView;
import android.widget.Toast;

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
import com.seldeto.hlsip.model.SipMediaInfo;

import java.util.Observable;
import java.util.Observer;

public class CallingAudioFragment
        extends Fragment
        implements View.OnClickListener, WebrtcListener, Observer {
    private int handle;
    private String callNum;
    private String callName;
    /**
     * Name pushed through update; when it is set, it is shown ahead of callName and the resolved
     * number.
     */
    private String remoteName;
    private SipMediaInfo mediaInfo;

    /**
     * Created in startCall, then stopped and cleared in onDestroy; it stays null when startCall is
     * skipped.
     */
    WebrtcEngine engine;

    TextView openDoorButton;
    TextView handsFreeButton;
    TextView earphoneButton;
    TextView hangUpButton;
    TextView callNameView;
    Chronometer timer;
    ViewStub talkingStub;
    ViewStub doorTalkingStub;

    private View mView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mView = inflater.inflate(R.layout.fragment_calling_voice, container, false);
        return this.mView;
    }

    /**
     * Copies the SipMediaInfo fields one to one into a MediaParameter. The exceptions are the
     * audio and video directions, which AppUtils.parseDirection converts using the media kind, and
     * the DTMF payload, which is fixed at 126. mediaInfo must be non-null, and onViewCreated
     * checks this before calling startCall.
     */
    private MediaParameter buildMediaParameter() {
        MediaParameter parameter = new MediaParameter();
        parameter.audio_payload = this.mediaInfo.audioPayload;
        parameter.audio_direct = AppUtils.parseDirection("audio", this.mediaInfo.audioDir);
        parameter.audio_local_port = this.mediaInfo.audioLocalPort;
        parameter.audio_remote_ip = this.mediaInfo.audioRemoteIp;
        parameter.audio_remote_port = this.mediaInfo.audioRemotePort;
        parameter.video_payload = this.mediaInfo.videoPayload;
        parameter.video_direct = AppUtils.parseDirection("video", this.mediaInfo.videoDir);
        parameter.video_width = this.mediaInfo.videoWidth;
        parameter.video_height = this.mediaInfo.videoHeight;
        parameter.video_frameRate = this.mediaInfo.frameRate;
        parameter.video_bitRate = this.mediaInfo.bitrate;
        parameter.video_local_port = this.mediaInfo.videoLocalPort;
        parameter.video_remote_ip = this.mediaInfo.videoRemoteIp;
        parameter.video_remote_port = this.mediaInfo.videoRemotePort;
        parameter.band_width = this.mediaInfo.bandwidth;
        parameter.dtmf_inband = this.mediaInfo.dtmfMode;
        parameter.dtmf_payload = 126;
        return parameter;
    }

    private void initViews() {
        this.talkingStub = ((ViewStub) this.mView.findViewById(R.id.vs_talking_handle_layout));
        this.doorTalkingStub = ((ViewStub) this.mView.findViewById(R.id.vs_door_talking_handle_layout));
        // The door layout, which has an open-door button, is used only for numbers that
        // isAcceptableCallee accepts and isPmnNumber rejects. All other calls get the layout with
        // speaker controls and no door button.
        if ((AppUtils.isAcceptableCallee(this.callNum)) && (!CallerIdResolver.getInstance().isPmnNumber(this.callNum))) {
            this.doorTalkingStub.inflate();
            this.openDoorButton = ((TextView) this.mView.findViewById(R.id.tv_open_door));
            this.handsFreeButton = ((TextView) this.mView.findViewById(R.id.tv_hands_free));
            this.earphoneButton = ((TextView) this.mView.findViewById(R.id.tv_earphone));
            this.openDoorButton.setOnClickListener(this);
            this.handsFreeButton.setOnClickListener(this);
            this.earphoneButton.setOnClickListener(this);
        } else {
            this.talkingStub.inflate();
            this.handsFreeButton = ((TextView) this.mView.findViewById(R.id.tv_hands_free));
            this.earphoneButton = ((TextView) this.mView.findViewById(R.id.tv_earphone));
            this.handsFreeButton.setOnClickListener(this);
            this.earphoneButton.setOnClickListener(this);
        }
        this.hangUpButton = ((TextView) this.mView.findViewById(R.id.tv_hang_up));
        this.hangUpButton.setOnClickListener(this);
        this.callNameView = ((TextView) this.mView.findViewById(R.id.tv_call_name));
        // Name priority is remoteName first, then callName, then the number resolved by
        // CallerIdResolver with its line breaks removed.
        if (!TextUtils.isEmpty(this.remoteName)) {
            this.callNameView.setText(this.remoteName);
        } else if (!TextUtils.isEmpty(this.callName)) {
            this.callNameView.setText(this.callName);
        } else {
            this.callNameView.setText(CallerIdResolver.getInstance().resolveCaller(this.callNum).replace("\n", ""));
        }
        this.timer = ((Chronometer) this.mView.findViewById(R.id.ch_talk_time));
        // The timer counts from the moment the views are built, not from when the media engine
        // starts.
        this.timer.setBase(SystemClock.elapsedRealtime());
        this.timer.start();
    }

    private void startCall() {
        // The engine reports back through this fragment as its WebrtcListener.
        this.engine = new WebrtcEngine(getActivity(), this);
        this.engine.startEngine(buildMediaParameter());
    }

    @Override
    public void onClick(View v) {
        // The open-door id is bound only in the door layout. Each speaker button hides itself and
        // shows the other, so the screen only offers the route to switch to.
        if (v.getId() == R.id.tv_open_door) {
            VdoorLog.debug("pressed open door...", new Object[0]);
            CallFacade.getInstance().openDoor(this.callNum, "0", "2", "1");
        } else if (v.getId() == R.id.tv_hands_free) {
            VdoorLog.debug("pressed hands-free...", new Object[0]);
            this.earphoneButton.setVisibility(View.VISIBLE);
            this.handsFreeButton.setVisibility(View.GONE);
            AppUtils.setSpeakerOn(getActivity(), true);
        } else if (v.getId() == R.id.tv_earphone) {
            VdoorLog.debug("pressed earphone...", new Object[0]);
            this.earphoneButton.setVisibility(View.GONE);
            this.handsFreeButton.setVisibility(View.VISIBLE);
            AppUtils.setSpeakerOn(getActivity(), false);
        } else if (v.getId() == R.id.tv_hang_up) {
            VdoorLog.debug("pressed hang up...", new Object[0]);
            // Ends the call by its handle, then closes the host activity.
            CallFacade.getInstance().hangUp(this.handle);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.engine != null) {
            this.engine.stopEngine();
            this.engine = null;
        }
        this.timer.stop();
    }

    @Override
    public void onDtmf(String digit) {
    }

    @Override
    public void onIceConnected() {
        // runOnUiThread makes FeedSwapTask run on the UI thread, whichever thread delivers the ICE
        // callback.
        getActivity().runOnUiThread(new FeedSwapTask(this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getInt without a default returns 0 for a missing key, so only an explicit -1 fails the
        // handle check below.
        this.handle = getArguments().getInt("handle");
        this.callNum = getArguments().getString("callNum");
        this.callName = getArguments().getString("callName");
        this.mediaInfo = ((SipMediaInfo) getArguments().getSerializable("mediaInfo"));
        initViews();
        // With unusable arguments the engine is not started and a short toast appears, but the
        // screen stays up.
        if ((this.handle != -1) && (this.mediaInfo != null)) {
            startCall();
        } else {
            Toast.makeText(getActivity(), "参数传递错误", Toast.LENGTH_SHORT).show();
        }
        // The saved mode defaults to EAR_PHONE. HANDS_FREE turns the speaker on and shows the
        // earphone button; any other value turns the speaker off and shows the hands-free button.
        if(Prefs.getInt("audioTalkingMode", AudioMode.EAR_PHONE.getMode()) == AudioMode.HANDS_FREE.getMode()) {
            this.earphoneButton.setVisibility(View.VISIBLE);
            this.handsFreeButton.setVisibility(View.GONE);
            AppUtils.setSpeakerOn(getActivity(), true);
        } else {
            this.earphoneButton.setVisibility(View.GONE);
            this.handsFreeButton.setVisibility(View.VISIBLE);
            AppUtils.setSpeakerOn(getActivity(), false);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (((TypeNotifier) observable).getType(data) == SipCallActivity.EVENT_CALL_NAME) {
            // remoteName is stored even when the view is not built yet, so initViews still shows
            // it if this event comes first.
            this.remoteName = ((String) data);
            if (this.callNameView != null)
                this.callNameView.setText(this.remoteName);
        }
    }
}
