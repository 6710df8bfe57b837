/*
 * Shows the incoming-call screen for a locked device, where the user answers or rejects by
 * dragging a GlowPadView handle to a target. onCreate acquires a wake lock, and onDestroy releases
 * it and stops the ringtone. onCreateView and onViewCreated inflate the layout, read the call
 * arguments, set up both pads and a looping hint animation, and start the ringtone. Grab and
 * release callbacks hide and restore the animation, and onTrigger maps the chosen target to a
 * CallFacade action with the stored handle.
 */
package com.ralmenix.vdoor.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.vdoor.R;
import com.ralmenix.vdoor.VdoorManager;
import com.ralmenix.vdoor.call.CallFacade;
import com.ralmenix.vdoor.session.RingtonePlayer;
import com.ralmenix.vdoor.util.AppUtils;
import com.ralmenix.vdoor.util.TypeNotifier;
import com.ralmenix.vdoor.util.VdoorLog;
import com.ralmenix.vdoor.widget.call.GlowPadView;
import com.ralmenix.vdoortr.contacts.CallerIdResolver;

import java.util.Observable;
import java.util.Observer;

public class CallIncomingLockedFragment
        extends Fragment
        implements GlowPadView.GlowPadListener, Observer {
    private int handle;
    private String callNum;
    private String callName;

    private TextView callTypeView;
    private TextView callNameView;
    private GlowPadView videoPadView;
    private GlowPadView audioPadView;
    private ImageView animationView;

    private AnimationDrawable animationDrawable;
    /**
     * Held from onCreate until onDestroy; it is set to null after release so it is released only
     * once.
     */
    private PowerManager.WakeLock wakeLock;

    private View mView;

    /**
     * Both pads get this fragment as their listener and have grabbing enabled before their
     * visibility is set. A type of 1 hides the video pad, shows the audio pad and uses the audio
     * animation. Any other value leaves the pad visibility as the layout sets it and uses the
     * video animation.
     */
    private void initViews() {
        this.callTypeView = ((TextView) this.mView.findViewById(R.id.tv_call_type));
        this.callNameView = ((TextView) this.mView.findViewById(R.id.tv_call_name));
        this.videoPadView = ((GlowPadView) this.mView.findViewById(R.id.glow_pad_view_video));
        this.audioPadView = ((GlowPadView) this.mView.findViewById(R.id.glow_pad_view_audio));
        this.videoPadView.setListener(this);
        this.audioPadView.setListener(this);
        this.videoPadView.setGrabEnabled(true);
        this.audioPadView.setGrabEnabled(true);
        this.callTypeView.setText(CallerIdResolver.getInstance().getCallType(this.callNum));
        // The passed name is shown first; without one, the number is resolved and its line breaks
        // are stripped.
        if (TextUtils.isEmpty(this.callName)) {
            this.callNameView.setText(CallerIdResolver.getInstance().resolveCaller(this.callNum).replace("\n", ""));
        } else {
            this.callNameView.setText(this.callName);
        }
        if (getArguments().getInt("type", -1) == 1) {
            this.videoPadView.setVisibility(View.GONE);
            this.audioPadView.setVisibility(View.VISIBLE);
            this.animationDrawable = ((AnimationDrawable) getResources().getDrawable(R.drawable.lockscreen_audio_animation));
        } else {
            this.animationDrawable = ((AnimationDrawable) getResources().getDrawable(R.drawable.lockscreen_animation));
        }
        this.animationView = ((ImageView) this.mView.findViewById(R.id.animation));
        // View.setBackground exists only from API 16, so older versions never attach the drawable,
        // although it is still started.
        if (Build.VERSION.SDK_INT >= 16)
            this.animationView.setBackground(this.animationDrawable);
        this.animationDrawable.start();
    }

    @Override
    public void onGrabbedStateChange(View v, int handle) {
        VdoorLog.debug("onGrabbedStateChange", new Object[0]);
    }

    @Override
    public void onGrabbed(View v, int handle) {
        VdoorLog.debug("grabbed", new Object[0]);
        // While a handle is held, the hint animation is hidden and stopped; onReleased shows it
        // and starts it again.
        this.animationView.setVisibility(View.GONE);
        this.animationDrawable.stop();
    }

    @Override
    public void onReleased(View v, int handle) {
        VdoorLog.debug("onReleased", new Object[0]);
        this.animationView.setVisibility(View.VISIBLE);
        this.animationDrawable.start();
    }

    @Override
    public void onTrigger(View v, int target) {
        VdoorLog.debug("onTrigger", new Object[0]);
        // The target index is turned into its drawable resource id through the video pad, and that
        // id selects reject, video answer or voice answer. Any other id does nothing, and only
        // reject finishes the activity.
        int resId = this.videoPadView.getTargetResource(target);
        if (resId == R.drawable.lockscreen_reject) {
            VdoorLog.debug("reject", new Object[0]);
            CallFacade.getInstance().rejectCall(this.handle);
            getActivity().finish();
        } else if (resId == R.drawable.lockscreen_video_accept) {
            VdoorLog.debug("video accept", new Object[0]);
            CallFacade.getInstance().answerVideo(this.handle);
        } else if (resId == R.drawable.lockscreen_voice_accept) {
            VdoorLog.debug("voice accept", new Object[0]);
            CallFacade.getInstance().answerAudio(this.handle);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PowerManager pm = (PowerManager) VdoorManager.getApplication().getSystemService("power");
        // ON_AFTER_RELEASE | PARTIAL_WAKE_LOCK
        this.wakeLock = pm.newWakeLock(536870913, VdoorManager.getApplication().getPackageName() + "VdoorServiceX");
        if (this.wakeLock != null) {
            this.wakeLock.acquire();
            VdoorLog.debug("acquire new wakelock!", new Object[0]);
        } else {
            VdoorLog.debug("acquire wakelock error!", new Object[0]);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mView = inflater.inflate(R.layout.fragment_call_incoming_locked, container, false);
        return this.mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping here ties the ringtone started in onViewCreated to the lifetime of the
        // fragment.
        RingtonePlayer.getInstance().stopRingtone();
        if (this.wakeLock != null) {
            this.wakeLock.release();
            VdoorLog.debug("release wakelock!", new Object[0]);
            this.wakeLock = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.handle = getArguments().getInt("handle", -1);
        this.callNum = getArguments().getString("callNum");
        this.callName = getArguments().getString("callName");
        initViews();
        // Numbers that AppUtils.isAcceptableCallee accepts get the door ringtone; all others get
        // the call ringtone.
        if (AppUtils.isAcceptableCallee(this.callNum)) {
            RingtonePlayer.getInstance().playRingtone("door");
        } else {
            RingtonePlayer.getInstance().playRingtone("call");
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // EVENT_CALL_NAME updates replace the shown name only once initViews has set callNameView.
        if (((TypeNotifier) observable).getType(data) == SipCallActivity.EVENT_CALL_NAME) {
            if (this.callNameView != null) {
                this.callNameView.setText((String) data);
            }
        }
    }

    @Override
    public void onFinishFinalAnimation() {
        VdoorLog.debug("onFinishFinalAnimation", new Object[0]);
    }
}
