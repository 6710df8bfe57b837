/*
 * Runs the in-call screen for a video or door call, sending call actions to CallManager and video
 * and audio settings to CodecController. onCreate reads the call handle, peer number and call
 * status from the launching intent, registers a broadcast receiver, and wires a portrait and a
 * landscape copy of each control. switchMode then picks which buttons and timers show for an
 * incoming, monitoring or talking call. Each surface view hands its holder to the codec once, on
 * its first surfaceChanged, and initViewOrientation resizes the views and passes the display
 * rotation to the codec whenever the configuration changes. Broadcasts for close-all, door-call
 * acceptance, service stop and headset plug can finish the screen, switch it to talking mode, or
 * move audio between speaker and receiver.
 */
package com.iss.vdoorservice.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.iss.codecengin.CodecController;
import com.iss.codecengin.CodecEngin;
import com.iss.vdoorservice.R;
import com.iss.vdoorservice.manager.CallManager;
import com.iss.vdoorservice.manager.ConfigManager;
import com.iss.vdoorservice.manager.DataManager;
import com.iss.vdoorservice.manager.DoorCtrlManager;
import com.iss.vdoorservice.manager.MainManager;
import com.iss.vdoorservice.manager.MediaManager;
import com.iss.vdoorservice.manager.StatusManager;
import com.iss.vdoorservice.util.Constants;
import com.iss.vdoorservice.util.Logger;

/**
 * This class is the inCallActivity for video call.
 */
public class SipDoorCallingVideoActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "SipDoorCallingVideoActivity";
	/* statec for the view on screen */
	private static final int REMOTE_VIDEO_BIG = 0;
	/**
	 * Values of switchVideoZoneType, which videoSwitch flips between these two states.
	 */
	private static final int REMOTE_VIDEO_SMALL = 1;
	private static final int CLOSE_LOCAL_VIDEO = 2;
	/**
	 * Raw flag value passed to setSystemUiVisibility in onCreate.
	 */
	private static final int SYSTEM_UI_FLAG_FULLSCREEN = 8;
	/* the resource view */
	private ImageView voiceTypeImage;
	private TextView voiceTypeText;
	private ImageView voiceTypeImageLand;
	private TextView voiceTypeTextLand;
	private TextView peerNumTextView;
	private TextView statusTextView;
	private TextView peerNumTextViewLand;
	private TextView statusTextViewLand;
	private Chronometer timerChronometer;
	private Chronometer timerChronometerLand;
	/* Tow different layout type use for accept call */
	private LinearLayout mAcceptCallButton;
	private LinearLayout mAcceptCallButtonLand;
	private LinearLayout mRejectCallButton;
	private LinearLayout mRejectCallButtonLand;
	private LinearLayout mEndCallButton;
	private LinearLayout mEndCallButtonLand;
	private LinearLayout mOpenDoorButton;
	private LinearLayout mOpenDoorButtonLand;
	private LinearLayout mOpenDoorLayout;
	/* The widgets for play video */
	public int handle;
	private LayoutInflater mInflater;
	private CallingVideoActivityRec mReceiver;
	private surfaceCallback videoCallback;
	private SurfaceView surfaceViewRemote;
	private SurfaceView surfaceViewLocal;
	private SurfaceHolder surfaceRemotelHolder;
	/**
	 * Set once the remote holder has been given to the codec, so later surfaceChanged calls on
	 * that holder do not pass it again.
	 */
	private boolean hasRemoteSurfaceSet = false;
	private SurfaceHolder surfaceLocalHolder;
	private boolean hasLocalSurfaceSet = false;
	/**
	 * Captured in onCreate for non-door calls only, so they stay null for door calls.
	 */
	private RelativeLayout.LayoutParams smallViewParam;
	private RelativeLayout.LayoutParams largeViewParam;
    private int switchVideoZoneType = REMOTE_VIDEO_BIG;
	private LinearLayout action_layout;
	/**
	 * Copied from the local surface's layout params in onCreate, and only when this is not a door
	 * call.
	 */
	private int localViewWidth;
	private int localViewHeight;
	private int localViewRight;
	private int localViewBottom;
	private int localViewFormat;
	private Dialog mTipsDialog = null;

	private boolean showWindow = true;

	private boolean isMicMute = false;
	private boolean isVoiceMute = false;
	private boolean isHandsfree = false;
	private String secDialNum = "";

	/**
	 * Starts at 1. endCall lowers it only while holdCallsum is non-zero, and onDestroy resets it
	 * to 0. The close-all broadcast logic reads it to decide whether to finish.
	 */
	private int activityCallCount = 1;
	private int holdCallsum = 0;
	private String callwaitingNow = "";
	private boolean isCallin;

	private final int MAX_CALL_COUNT_NUM = 4;
	private final String ANS_VOICE = "ans_voice";
	private final String ANS_VIDEO = "ans_video";

	private boolean startAddCall = false;

	private int callholdStatus = 0;
	private boolean isCallFull = false;

	private String callNum;

	private final String VIDEO_CONFERENCE_NUM = "701042";

	private String callstatus;
	private IntentFilter filter;

	private boolean isOnPause = false;
	private boolean hadMulCallin = false;
	private long durationOffset = 0;
	public LayoutInflater layInflater = null;

	private AudioManager audioManager;
	private boolean isLand;
	private boolean headsetAfterSpeaker = false;

	private int degrees = 90;
	private int rotation = 90;

	private Handler mHandler = new Handler();
	/**
	 * Closes the tips dialog if it is still on screen when the runnable runs on mHandler.
	 */
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			if (mTipsDialog != null && mTipsDialog.isShowing()) {
				mTipsDialog.dismiss();
			}
		}
	};
	/**
	 * From the intent extra "isDoorcall", false by default. When true, there is no local preview
	 * and the open-door controls are shown.
	 */
	private Boolean isDoorcall;
	private View keyboardView;
	private ResetCallProgressDialog progressDialog;
	/**
	 * Holds 1 or -1. With 1 the control shows the receiver label and the speakerphone is on, and
	 * with -1 it shows the speaker label and the speakerphone is off.
	 */
	private int currentVoiceType;
	/**
	 * Shows the progress dialog before asking CallManager to end the call, so the user sees
	 * feedback while teardown runs. The mic-mute flag is cleared locally first.
	 */
	private void endCall() {
		if (progressDialog != null)
			progressDialog.show();
		if (isMicMute) {
			isMicMute = false;
		}

		CallManager.getInstance().endCall(handle, callNum);

		// With no held calls the count is left as is; only a held-call setup lowers it here.
		if (holdCallsum != 0) {
			activityCallCount--;
		}
	}

	private void acceptCall() {
		// Answers the incoming call as a video call, never as audio only.
		CallManager.getInstance().answerVideo(handle, callNum);
	}

	private void handsFree(boolean bIsHandFree) {
		isHandsfree = bIsHandFree;
	}

	private void muteMic() {
		// Only the local flag flips; the codec switch is called with mode argument 1 for the mic,
		// while muteVoice below uses 3.
		isMicMute = !isMicMute;
		Logger.debug(TAG, "Set mic mute to " + isMicMute);
		CodecEngin codec = CodecEngin.getInstance();
		codec.switchAudioMute(handle, 1);
	}

	private void muteVoice() {
		isVoiceMute = !isVoiceMute;
		Logger.debug(TAG, "Set voice mute to " + isVoiceMute);
		CodecEngin codec = CodecEngin.getInstance();
		codec.switchAudioMute(handle, 3);
	}

	private void resetVideoButton() {
		Logger.info(TAG, "mPauseVideoButton setEnabled true");
		// Shows the video_shut_fail message through showTip_nobtn.
		showTip_nobtn(getString(R.string.video_shut_fail));
	}

	private void videoSwitch() {
		// Each call swaps the two views and records the new state. For example, from
		// REMOTE_VIDEO_BIG the local view is made big, the remote view small, and the state
		// becomes REMOTE_VIDEO_SMALL.
		switch (switchVideoZoneType) {
		case REMOTE_VIDEO_BIG:
			Logger.debug(TAG, "switch videoZone to REMOTE_VIDEO_SMALL");

			toggleLocalVideoView(REMOTE_VIDEO_BIG);
			toggleRemoteVideoView(REMOTE_VIDEO_SMALL);

            switchVideoZoneType = REMOTE_VIDEO_SMALL;
			break;
		case REMOTE_VIDEO_SMALL:
			Logger.debug(TAG, "switch videoZone to REMOTE_VIDEO_BIG");

			toggleRemoteVideoView(REMOTE_VIDEO_BIG);
			toggleLocalVideoView(REMOTE_VIDEO_SMALL);

            switchVideoZoneType = REMOTE_VIDEO_BIG;
			break;
		}
	}

	private void setLocalVideo() {
	}

	private void toggleRemoteVideoView(int action) {
	}

	private void toggleLocalVideoView(int action) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initViewOrientation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView below, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Window win = getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		// Lets the call screen wake the display, show over the lock screen, dismiss the keyguard
		// and stay on for the length of the call.
		params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;
		win.setAttributes(params);

		getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_FULLSCREEN);

		/* Set content view into this activity */
		Logger.debug(TAG, "CallingVideoActivity onCreate");

		setContentView(R.layout.callingvideolayout);

		// The receiver is registered here and unregistered only in onDestroy, so it keeps reacting
		// while the screen is paused.
		filter = new IntentFilter();
		filter.addAction("action.vdoor.sipcall.closeall");
		filter.addAction("action.accept.door.call");
		filter.addAction("action.vdoor.stop.service");
		filter.addAction(Intent.ACTION_HEADSET_PLUG);

		mReceiver = new CallingVideoActivityRec();
		registerReceiver(mReceiver, filter);

		/* Get this video call's handle */
		Intent intent = getIntent();
		// A missing handle yields -1, and onResume finishes the activity in that case.
		handle = intent.getIntExtra("handle", -1);
		callNum = intent.getStringExtra("InComingNum");
		isDoorcall = intent.getBooleanExtra("isDoorcall", false);

		callstatus = intent.getStringExtra("callstatus");
		Logger.debug(TAG, "callstatus = " + callstatus);

		Logger.debug(TAG,
				"Now create remote surface view object for handle " + handle);

		surfaceViewRemote = (SurfaceView) findViewById(R.id.remote_video_surfaceView);
		surfaceViewLocal = (SurfaceView) findViewById(R.id.local_video_surfaceView);
		surfaceViewRemote.setOnClickListener(this);
		
		surfaceRemotelHolder = surfaceViewRemote.getHolder();
		
		surfaceLocalHolder = surfaceViewLocal.getHolder();
		videoCallback = new surfaceCallback();
		
		surfaceRemotelHolder.addCallback(videoCallback);
		
		// Door calls get no local preview. Only the remote holder gets the callback, so
		// hasLocalSurfaceSet stays false.
		if (!isDoorcall) {
			Logger.debug(TAG,
					"surfaceLocalHolder.addCallback(videoCallback)");
			surfaceLocalHolder.addCallback(videoCallback);
			largeViewParam = (RelativeLayout.LayoutParams) surfaceViewRemote
					.getLayoutParams();
			smallViewParam = (RelativeLayout.LayoutParams) surfaceViewLocal
					.getLayoutParams();
			RelativeLayout.LayoutParams viewParam = (RelativeLayout.LayoutParams) surfaceViewLocal
					.getLayoutParams();
			localViewWidth = viewParam.width;
			localViewHeight = viewParam.height;
			localViewRight = viewParam.rightMargin;
			localViewBottom = viewParam.bottomMargin;
		} else {
			surfaceViewLocal.setVisibility(View.GONE);
		}
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Shown by endCall, cancelled in onPause and onDestroy, and dismissed in onStop.
		progressDialog = new ResetCallProgressDialog(this);
		progressDialog.setMessage(getString(R.string.end_the_call));
		
		// Landscape controls live in this drawer and portrait controls in action_layout;
		// initViewOrientation shows one and hides the other.
		action_slidingdrawer = (SlidingDrawer) findViewById(R.id.land_actionbar_layout);
		action_layout = (LinearLayout) findViewById(R.id.port_actionbar_layout);
		
		peerNumTextView = (TextView) findViewById(R.id.peer_num_textview);
		statusTextView = (TextView) findViewById(R.id.status_textview);
		timerChronometer = (Chronometer) findViewById(R.id.video_call_timer);
		mEndCallButton = (LinearLayout) findViewById(R.id.calling_hangup);
		mEndCallButton.setOnClickListener(this);
		mAcceptCallButton = (LinearLayout) findViewById(R.id.callin_accept_button);
		mAcceptCallButton.setOnClickListener(this);
		mOpenDoorButton = (LinearLayout) findViewById(R.id.open_door_button);
		mOpenDoorButton.setOnClickListener(this);
		mOpenDoorLayout = (LinearLayout) findViewById(R.id.open_door_layout);
		mOpenDoorLayout.setVisibility(isDoorcall ? View.VISIBLE : View.GONE);
		
		mRejectCallButton = (LinearLayout) findViewById(R.id.callin_reject_button);
		mRejectCallButton.setOnClickListener(this);
		voicetypeButton = (LinearLayout) findViewById(R.id.voice_type_button);
		voicetypeButton.setOnClickListener(this);
		
		voiceTypeImage = (ImageView) findViewById(R.id.voice_type_icon);
		voiceTypeText = (TextView) findViewById(R.id.voice_type_textview);

		peerNumTextViewLand = (TextView) findViewById(R.id.peer_num_textview_land);
		statusTextViewLand = (TextView) findViewById(R.id.status_textview_land);
		timerChronometerLand = (Chronometer) findViewById(R.id.video_call_timer_land);
		mEndCallButtonLand = (LinearLayout) findViewById(R.id.calling_hangup_land);
		mEndCallButtonLand.setOnClickListener(this);
		mAcceptCallButtonLand = (LinearLayout) findViewById(R.id.callin_accept_button_land);
		mAcceptCallButtonLand.setOnClickListener(this);
		mOpenDoorButtonLand = (LinearLayout) findViewById(R.id.open_door_button_land);
		mOpenDoorButtonLand.setOnClickListener(this);
		mOpenDoorButtonLand.setVisibility(isDoorcall ? View.VISIBLE : View.GONE);
		
		mRejectCallButtonLand = (LinearLayout) findViewById(R.id.callin_reject_button_land);
		mRejectCallButtonLand.setOnClickListener(this);
		voicetypeButtonLand = (LinearLayout) findViewById(R.id.voice_type_button_land);
		voicetypeButtonLand.setOnClickListener(this);
		
		voiceTypeImageLand = (ImageView) findViewById(R.id.voice_type_icon_land);
		voiceTypeTextLand = (TextView) findViewById(R.id.voice_type_textview_land);
		
		// Must be set before the branches below. On a phone, changeVoiceType(false) applies type
		// 1, which shows the receiver label and turns the speaker on. A tablet turns the speaker
		// on directly and leaves the labels as set in the layout.
		currentVoiceType = 1;

		if (MainManager.getInstance().isTablet()) {
			Logger.debug(TAG, "is Tablet");
			// Tablets are locked to landscape, so only the drawer layout is used there.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			switchMode(callstatus);
			initViewOrientation();
			setSpeaker(true);
		} else {
			Logger.debug(TAG, "not Tablet");
			switchMode(callstatus);
			initViewOrientation();
			changeVoiceType(false);
		}
		layInflater = (LayoutInflater) this
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}
	
	/**
	 * Turns the display rotation into degrees. An unknown rotation keeps the previous value, which
	 * starts at 90. The method then lays out the two surfaces for the current orientation at a 704
	 * by 576 aspect and tells the codec the display degrees plus a fixed rotation: 90 for
	 * landscape and 0 for portrait. Any other orientation value leaves the layout and codec
	 * untouched.
	 */
	private void initViewOrientation() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		CodecController cc = CodecController.getInstance();
		switch (getWindowManager().getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}
		
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Logger.debug(TAG, "IS LAND");
			isLand = true;
			action_layout.setVisibility(View.GONE);
			action_slidingdrawer.setVisibility(View.VISIBLE);
			peerNumTextViewLand.setVisibility(View.VISIBLE);
			// Set to the opposite of the wanted state, because toggleActionBar flips it next. On a
			// tablet it becomes false and is toggled to open; on a phone the drawer ends up
			// closed.
			openAction = !MainManager.getInstance().isTablet();
			toggleActionBar();
			
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			surfaceViewRemote.setLayoutParams(params1);
			
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) surfaceViewLocal
					.getLayoutParams();
			// Local preview takes a third of the screen height, with width from the 704:576 ratio
			// using integer division. For example, a height of 720 gives 240 by 293.
			params2.height = dm.heightPixels / 3;
			params2.width = params2.height * 704 / 576;
			surfaceViewLocal.setLayoutParams(params2);
			
			rotation = 90;
			cc.setOrientatoin(degrees, rotation, 0, true);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Logger.debug(TAG, "IS PORT");
			isLand = false;
			action_layout.setVisibility(View.VISIBLE);
			action_slidingdrawer.setVisibility(View.GONE);
			peerNumTextViewLand.setVisibility(View.GONE);
			
			RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) surfaceViewRemote
					.getLayoutParams();
			// Remote video spans the full width, with height from the 576:704 ratio. For example,
			// a width of 1080 gives a height of 883, and the local preview becomes 360 wide by 440
			// high.
			params1.width = dm.widthPixels;
			params1.height = dm.widthPixels * 576 / 704;
			params1.addRule(RelativeLayout.CENTER_IN_PARENT);
			surfaceViewRemote.setLayoutParams(params1);
			
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) surfaceViewLocal
					.getLayoutParams();
			params2.width = dm.widthPixels / 3;
			params2.height = params2.width * 704 / 576;
			surfaceViewLocal.setLayoutParams(params2);
			
			rotation = 0;
			cc.setOrientatoin(degrees,rotation,0,true);
		}
	}

	private LinearLayout voicetypeButton;
	private LinearLayout voicetypeButtonLand;
	private SlidingDrawer action_slidingdrawer;
	
	/**
	 * "callin" rings, shows accept and reject, hides end, voice-type and the timers, and sends
	 * volume keys to the ring stream. "monitor" shows end and a running timer without the
	 * voice-type button and leaves the volume stream unchanged. Any other value, including null or
	 * the empty string sent on door-call acceptance, is treated as talking mode and uses the
	 * voice-call stream.
	 */
	private void switchMode(String callstatus) {
		if ("callin".equals(callstatus)) {
			isCallin = true;
			MediaManager.getInstance().callPlayRingtone("door");
			mEndCallButton.setVisibility(View.GONE);
			voicetypeButton.setVisibility(View.GONE);
			mAcceptCallButton.setVisibility(View.VISIBLE);
			mRejectCallButton.setVisibility(View.VISIBLE);
			statusTextView.setText(R.string.callin);
			timerChronometer.setVisibility(View.GONE);

			mEndCallButtonLand.setVisibility(View.GONE);
			voicetypeButtonLand.setVisibility(View.GONE);
			mAcceptCallButtonLand.setVisibility(View.VISIBLE);
			mRejectCallButtonLand.setVisibility(View.VISIBLE);
			statusTextViewLand.setText(R.string.callin);
			timerChronometerLand.setVisibility(View.GONE);
			
			setVolumeControlStream(AudioManager.STREAM_RING);
		} else if ("monitor".equals(callstatus)) {
			isCallin = false;
			mEndCallButton.setVisibility(View.VISIBLE);
			voicetypeButton.setVisibility(View.GONE);
			
			mAcceptCallButton.setVisibility(View.GONE);
			mRejectCallButton.setVisibility(View.GONE);
			statusTextView.setText(R.string.monitoring);
			timerChronometer.setVisibility(View.VISIBLE);
			// The base is reset right after start so the timer counts up from zero at this moment.
			timerChronometer.start();
			timerChronometer.setBase(SystemClock.elapsedRealtime());

			mEndCallButtonLand.setVisibility(View.VISIBLE);
			voicetypeButtonLand.setVisibility(View.GONE);
			mAcceptCallButtonLand.setVisibility(View.GONE);
			mRejectCallButtonLand.setVisibility(View.GONE);
			statusTextViewLand.setText(R.string.monitoring);
			timerChronometerLand.setVisibility(View.VISIBLE);
			timerChronometerLand.start();
			timerChronometerLand.setBase(SystemClock.elapsedRealtime());
		} else {
			isCallin = false;
			mEndCallButton.setVisibility(View.VISIBLE);
			voicetypeButton.setVisibility(View.VISIBLE);
			
			mAcceptCallButton.setVisibility(View.GONE);
			mRejectCallButton.setVisibility(View.GONE);
			
			statusTextView.setText(R.string.callingtime);
			timerChronometer.setVisibility(View.VISIBLE);
			timerChronometer.start();
			timerChronometer.setBase(SystemClock.elapsedRealtime());
			mEndCallButtonLand.setVisibility(View.VISIBLE);

			//为平板与盒子区分显示不同的view
			if (MainManager.getInstance().isTablet()) {
				voicetypeButtonLand.setVisibility(View.GONE);
			} else {
				voicetypeButtonLand.setVisibility(View.VISIBLE);	
			}
			
			mAcceptCallButtonLand.setVisibility(View.GONE);
			mRejectCallButtonLand.setVisibility(View.GONE);
			statusTextViewLand.setText(R.string.callingtime);
			timerChronometerLand.setVisibility(View.VISIBLE);
			timerChronometerLand.start();
			timerChronometerLand.setBase(SystemClock.elapsedRealtime());
			setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		}
	}
	
	/**
	 * When change is true the sign is flipped before the new type is applied. For example, 1
	 * becomes -1, which shows the speaker icon and turns the speakerphone off. When change is
	 * false the current type is only reapplied.
	 */
	private void changeVoiceType(boolean change) {
		if (change) {
			currentVoiceType = -currentVoiceType;
		}

		if (1 == currentVoiceType) {
			voiceTypeImage.setImageResource(R.drawable.receiver_icon);
			voiceTypeText.setText(getResources().getString(
					R.string.receiver));

			voiceTypeImageLand.setImageResource(R.drawable.receiver_icon);
			voiceTypeTextLand.setText(getResources().getString(
					R.string.receiver));

			setSpeaker(true);
		} else if (-1 == currentVoiceType) {
			voiceTypeImage.setImageResource(R.drawable.speaker_icon);
			voiceTypeText.setText(getResources().getString(
					R.string.speaker));

			voiceTypeImageLand.setImageResource(R.drawable.speaker_icon);
			voiceTypeTextLand.setText(getResources().getString(
					R.string.speaker));
			
			setSpeaker(false);
		}
	}

	/**
	 * The gain strings come from ConfigManager and are parsed with parseDouble, which throws if a
	 * string is not numeric and NullPointerException if it is null. The speaker path uses
	 * communication mode with the normal mic gain, and the earpiece path uses normal mode with the
	 * ear gain.
	 */
	private void setSpeaker(boolean status) {
		AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mAudioManager.setSpeakerphoneOn(status);
		CodecController cc = CodecController.getInstance();
		String micGain = ConfigManager.getInstance().getMicGain(this);
		String micGainEar = ConfigManager.getInstance().getMicGainEar(this);

		if (!status) {
			mAudioManager.setMode(AudioManager.MODE_NORMAL);
			cc.setInputVolumeGain(handle, Double.parseDouble(micGainEar));
		} else {
			mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			cc.setInputVolumeGain(handle, Double.parseDouble(micGain));
		}
	}

	/**
	 * Current drawer state, flipped before use by toggleActionBar.
	 */
	private boolean openAction = true;
	/**
	 * Acts only in landscape. Tapping the remote video calls it to show or hide the drawer and the
	 * peer name together.
	 */
	private void toggleActionBar() {
		if (isLand && action_slidingdrawer != null) {
			openAction = !openAction;
			if (openAction) {
				action_slidingdrawer.setVisibility(View.VISIBLE);
				peerNumTextViewLand.setVisibility(View.VISIBLE);
				action_slidingdrawer.open();
			} else {
				action_slidingdrawer.animateClose();
				action_slidingdrawer.setVisibility(View.GONE);
				peerNumTextViewLand.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		Logger.debug(TAG, this.getClass().getCanonicalName() + " onDestroy");

		super.onDestroy();
		timerChronometer.stop();
		timerChronometerLand.stop();
		StatusManager.getInstance().cancel(0);
		activityCallCount = 0;
		holdCallsum = 0;
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		notifyActivityEnd();
		isOnPause = false;
		AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mAudioManager.setMode(AudioManager.MODE_NORMAL);
		try {
			unregisterReceiver(mReceiver);
			Logger.info(TAG, "Unregister Call Broadcast");

		} catch (Exception e) {
			Logger.info(TAG, "Unregister Call Broadcast",e);
		}
	}

	/**
	 * Drops any open dialogs so they do not outlive the visible screen.
	 */
	protected void onPause() {
		Logger.debug(TAG, this.getClass().getCanonicalName() + " onPause");
		super.onPause();

		if (progressDialog != null) {
			progressDialog.cancel();
		}
		if (mTipsDialog != null) {
			mTipsDialog.cancel();
		}
		close();
		isOnPause = true;
	}

	private void update() {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.calling_hangup_land || id == R.id.calling_hangup) {
			endCall();
		} else if (id == R.id.voice_type_button_land || id == R.id.voice_type_button) {
			// A manual switch clears the headset flag, so unplugging a headset later does not flip
			// the audio route back.
			headsetAfterSpeaker = false;
			changeVoiceType(true);
		} else if (id == R.id.callin_accept_button_land || id == R.id.callin_accept_button) {
			acceptCall();
		} else if (id == R.id.open_door_button_land || id == R.id.open_door_button) {
			openDoor();
		} else if (id == R.id.callin_reject_button_land || id == R.id.callin_reject_button) {
			rejectCall();
		} else if (id == R.id.remote_video_surfaceView) {
			toggleActionBar();
		}
	}

	private void openDoor() {
		DoorCtrlManager.getInstance().openDoor(this);
	}

	private void rejectCall() {
		CallManager.getInstance().busyCall(handle, callNum);
	}

	protected void onResume() {
		super.onResume();
		// The peer's name lookup is enabled only while monitoring, and both labels get the same
		// text.
		boolean useName = "monitor".equals(callstatus) ? true : false;
		DataManager.getInstance().setNameTextView(peerNumTextView, callNum,
				useName);
		DataManager.getInstance().setNameTextView(peerNumTextViewLand,
				callNum, useName);

		Intent intent = getIntent();
		// Read again from the intent on every resume. If it is -1, finish() is requested, but the
		// rest of this method still runs.
		handle = intent.getIntExtra("handle", -1);

		Logger.debug(TAG, "onResume handle=" + handle);
		setAllButtonEnable(true);

		if (handle == -1) {
			Logger.debug(TAG, "onResume finsih");
			finish();
		}

		Logger.debug(TAG, "The CallingVideoActivity object get handle of "
				+ handle);
		// These intent extras overwrite the local hands-free and mute flags without touching the
		// audio path.
		isHandsfree = intent.getBooleanExtra("isHandFree", false);
		isMicMute = intent.getBooleanExtra("isMute", false);
		if (isMicMute) {
		}
		if (isHandsfree) {
		}

		Logger.info(TAG, "Reqister Call Broadcast");
		isOnPause = false;
	}

	/**
	 * Posts the notification type that matches the current status: incoming, monitoring, or the
	 * video-call default.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		Logger.debug(TAG, this.getClass().getCanonicalName()
				+ " onSaveInstanceState");
		super.onSaveInstanceState(outState);

		if ("callin".equals(callstatus)) {
			StatusManager.getInstance().changeNotification(Constants.NOTI_CALLIN, null);
		} else if ("monitor".equals(callstatus)) {
			StatusManager.getInstance().changeNotification(Constants.NOTI_CALLING_MONITOR, null);
		} else {
			StatusManager.getInstance().changeNotification(Constants.NOTI_CALLING_VIDEO, null);
		}
	}

	protected void onStop() {
		super.onStop();

		Logger.debug(TAG, "onStop start.");

		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		Logger.debug(TAG, "onStop finished.");
	}

	private void notifyActivityEnd() {

	}

	/**
	 * Back, Home and Menu return false without calling super. Because the super handler never runs
	 * for them, Back does not close the call screen here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.debug(TAG, "the keyCode=" + keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_MENU:
			return false;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void showTip_nobtn(String tipString) {
	}

	private void close() {
	}

	/**
	 * Dismisses the tips dialog if it is showing and drops the reference, so it can be checked for
	 * null afterwards.
	 */
	private void closeProgressingDialog() {
		if (mTipsDialog != null) {
			if (mTipsDialog.isShowing()) {
				mTipsDialog.dismiss();
			}
			mTipsDialog = null;
		}
	}

	/**
	 * Shows the text as a long toast.
	 */
	private void showTipsAlert(String tips) {
		Toast.makeText(this, tips, Toast.LENGTH_LONG).show();

	}

	/**
	 * One instance serves both holders and tells them apart by identity. Only the first
	 * surfaceChanged per holder passes the surface to the codec, and later size changes are only
	 * logged. The local holder also resends the current degrees and rotation, with false as the
	 * last argument where initViewOrientation passes true.
	 */
	private class surfaceCallback implements SurfaceHolder.Callback {
		public void surfaceCreated(SurfaceHolder holder) {
			Logger.debug(TAG, "SurfaceRemoteView created");
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			Logger.debug(TAG, "SurfaceRemoteView destroyed");
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			Logger.debug(TAG, "In SurfaceChanged called");
			
			if (surfaceRemotelHolder == holder) {
				Logger.debug(
						TAG,
						"SurfaceRemoteView changed: width=" + width + " height="
								+ height);
				if (!hasRemoteSurfaceSet) {
					Logger.debug(TAG,
							"Passing remote surface object of handle " + handle
									+ " to codec engin.");
					CodecController cc = CodecController.getInstance();
					cc.setRemoteView(handle, holder);
					hasRemoteSurfaceSet = true;
				}
			} else if (surfaceLocalHolder == holder) {
				Logger.debug(TAG,
						"SurfaceLocalView changed: width=" + width + " height="
								+ height);
				if (!hasLocalSurfaceSet) {
					Logger.debug(TAG,
							"Passing local surface object of handle " + handle
									+ " to codec engin.");
					CodecController cc = CodecController.getInstance();
					cc.setLocalview(handle, holder);
					cc.setOrientatoin(degrees,rotation,0,false);
					hasLocalSurfaceSet = true;
				}
			} else
				Logger.debug(TAG, "Something unexpected happened!");
		}
	}
	
	/**
	 * Handles four actions: close-all, headset plug, door-call acceptance and service stop.
	 */
	class CallingVideoActivityRec extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			int tmpHandle = intent.getIntExtra("handle", -1);
			String pageNo = intent.getStringExtra("page");
			String misc = intent.getStringExtra("misc");
			boolean isHoldCallEnd = intent.getBooleanExtra("isHoldCallEnd",
					false);
			boolean isAutoAns = intent.getBooleanExtra("isAutoAns", false);
			Logger.debug(TAG, "receive pageNo is:" + pageNo);
			Logger.debug(TAG, "receive isAutoAns is:" + isAutoAns);

			// A missing page counts as "idle". An audio or video exception in misc finishes at
			// once. The middle branch finishes only for page "idle" with activityCallCount at -1
			// or 0 and no held calls. The last branch finishes unless the page is "info" for a
			// different handle. For example, page "idle" with count 1 and no held calls skips the
			// middle test and finishes, while page "video-talking" with the same counts only logs.
			if ("action.vdoor.sipcall.closeall".equals(action)) {
				if (pageNo == null) {
					pageNo = "idle";
				}
				if ("audioException".equalsIgnoreCase(misc)
						|| "videoException".equalsIgnoreCase(misc)) {
					Logger.debug(TAG, "close all with misc=" + misc);
					finish();
				} else if (pageNo.equals("mul-video-callin")
						|| pageNo.equals("mul-audio-callin")
						|| pageNo.equals("video-talking")
						|| activityCallCount == 0
						|| (holdCallsum != 0 && !pageNo
								.equals("audio-talking"))) {
					Logger.debug(TAG,
							"The CLOSEALL broardcast intent's handle is "
									+ tmpHandle + ", while this activity's handle is "
									+ handle);
					if (pageNo.equals("idle")
							&& (activityCallCount == -1 || activityCallCount == 0)
							&& holdCallsum < 1){
						Logger.debug(TAG, "close all finish with 1 holding call was end");
						finish();
					} else {
						Logger.debug(TAG, "isHoldCallEnd in cva:"
								+ isHoldCallEnd);
						Logger.debug(TAG, "activityCallCount=" + activityCallCount);
						Logger.debug(TAG, "holdCallsum=" + holdCallsum);
					}
				} else {
					Logger.debug(TAG,
							"The CLOSEALL broardcast intent is fit for handle "
									+ handle + ", so close this activity instantce.");
					if (pageNo.equals("info") && tmpHandle != handle) {
						Logger.debug(TAG, "It is the info for another call so ignore it");
					} else {
						if (isMicMute) {
							isMicMute = false;
						}
						Logger.debug(TAG, "start to finish.");
						finish();
					}
				}
			} else if (Intent.ACTION_HEADSET_PLUG.equals(intent
					.getAction())) {
				// State 1 (plugged) with the speaker on flips to the earpiece and remembers that
				// it did. State 0 (unplugged) flips back only when that flag is set, so a route
				// the user chose by hand stays as it is.
				if (intent.hasExtra("state")) {
					int state = intent.getIntExtra("state", 0);
					AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
					Logger.debug(TAG, "state = " + state
							+ ", speakerphoneon is "
							+ mAudioManager.isSpeakerphoneOn());
					switch (state) {
					case 0:
						changeVoiceType(headsetAfterSpeaker);
						break;
					case 1:
						if (1 == currentVoiceType) {
							headsetAfterSpeaker = true;
							changeVoiceType(true);
						}
						break;
					default:
						break;
					}
				}
			} else if ("action.accept.door.call".equals(action)) {
				getIntent().getStringExtra("VideoSize");
				switchMode("");
			} else if ("action.vdoor.stop.service"
					.equals(intent.getAction())) {
				// Finishes the call screen as soon as the service announces that it has stopped.
				Logger.debug(TAG, "service is stopped, so finish the activity");
				finish();
			}
		}
	}

	private void setAllButtonEnable(boolean enable) {
	}

}
