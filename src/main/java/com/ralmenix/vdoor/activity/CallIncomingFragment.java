/*
 * Shows the incoming-call screen and turns taps into call actions. onCreateView inflates the
 * layout into mView. onViewCreated then reads the handle, number and name arguments, builds the
 * buttons through initViews and starts a ringtone, which onDestroy stops. onClick sends each tap
 * to CallFacade with the stored handle, and update lets an Observable push a new caller name into
 * the name view.
 */
package com.ralmenix.vdoor.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.ralmenix.vdoor.R;
import com.ralmenix.vdoor.call.CallFacade;
import com.ralmenix.vdoor.session.RingtonePlayer;
import com.ralmenix.vdoor.util.AppUtils;
import com.ralmenix.vdoor.util.TypeNotifier;
import com.ralmenix.vdoor.util.VdoorLog;
import com.ralmenix.vdoortr.contacts.CallerIdResolver;

import java.util.Observable;
import java.util.Observer;

public class CallIncomingFragment
        extends Fragment
        implements View.OnClickListener, Observer {
    /**
     * Call handle passed to every CallFacade action; it is -1 when the argument is missing.
     */
    private int handle;
    private String callNum;
    private String callName;

    TextView videoButton;
    TextView voiceButton;
    TextView rejectButton;
    TextView callTypeView;
    TextView callNameView;
    ViewStub videoAnswerStub;
    ViewStub audioAnswerStub;

    private View mView;

    public CallIncomingFragment() {
        VdoorLog.debug("构建 incoming 视图, " + Thread.currentThread().getName(), new Object[0]);
    }

    /**
     * Needs mView from onCreateView and non-null arguments. A type argument of 1 inflates the
     * audio layout, which has only a voice button. Any other value, including a missing one read
     * as -1, inflates the video layout with video and voice buttons. The reject button and text
     * views are looked up only after a stub has been inflated.
     */
    private void initViews() {
        videoAnswerStub = ((ViewStub) this.mView.findViewById(R.id.vs_video_answer_layout));
        audioAnswerStub = ((ViewStub) this.mView.findViewById(R.id.vs_audio_answer_layout));
        if (getArguments().getInt("type", -1) == 1) {
            audioAnswerStub.inflate();
            this.voiceButton = ((TextView) this.mView.findViewById(R.id.tv_voice));
            this.voiceButton.setOnClickListener(this);
        } else {
            videoAnswerStub.inflate();
            this.videoButton = ((TextView) this.mView.findViewById(R.id.tv_video));
            this.voiceButton = ((TextView) this.mView.findViewById(R.id.tv_voice));
            this.videoButton.setOnClickListener(this);
            this.voiceButton.setOnClickListener(this);
        }
        this.rejectButton = ((TextView) this.mView.findViewById(R.id.tv_reject));
        this.callTypeView = ((TextView) this.mView.findViewById(R.id.tv_call_type));
        this.callNameView = ((TextView) this.mView.findViewById(R.id.tv_call_name));
        this.rejectButton.setOnClickListener(this);
        this.callTypeView.setText(CallerIdResolver.getInstance().getCallType(this.callNum));
        // When no name was passed, the caller is resolved from the number and its line breaks are
        // removed so it shows on one line.
        if (TextUtils.isEmpty(this.callName)) {
            this.callNameView.setText(CallerIdResolver.getInstance().resolveCaller(this.callNum).replace("\n", ""));
        } else {
            this.callNameView.setText(this.callName);
        }
    }

    @Override
    public void onClick(View v) {
        // Answering leaves the activity open, while rejecting also finishes it.
        if (v.getId() == R.id.tv_video) {
            VdoorLog.debug("pressed video...", new Object[0]);
            CallFacade.getInstance().answerVideo(this.handle);
        } else if (v.getId() == R.id.tv_voice) {
            VdoorLog.debug("pressed voice...", new Object[0]);
            CallFacade.getInstance().answerAudio(this.handle);
        } else if (v.getId() == R.id.tv_reject) {
            VdoorLog.debug("pressed reject...", new Object[0]);
            CallFacade.getInstance().rejectCall(this.handle);
            getActivity().finish();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mView = inflater.inflate(R.layout.fragment_call_incoming, container, false);
        return this.mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RingtonePlayer.getInstance().stopRingtone();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.handle = getArguments().getInt("handle", -1);
        this.callNum = getArguments().getString("callNum");
        this.callName = getArguments().getString("callName");
        initViews();
        // Numbers that AppUtils.isAcceptableCallee accepts get the door ringtone; all other
        // numbers get the call ringtone.
        if (AppUtils.isAcceptableCallee(this.callNum)) {
            RingtonePlayer.getInstance().playRingtone("door");
        } else {
            RingtonePlayer.getInstance().playRingtone("call");
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only events whose TypeNotifier type is EVENT_CALL_NAME are handled, and their data is
        // the new name. The null check skips updates that arrive before initViews has run.
        if (((TypeNotifier) observable).getType(data) == SipCallActivity.EVENT_CALL_NAME) {
            if (this.callNameView != null) {
                this.callNameView.setText((String) data);
            }
        }
    }
}
