/*
 * Shows the screen for a voice call in progress, keeps it visible over the lock screen, and routes
 * call audio between speakerphone and earpiece. onCreate reads the caller number, door flag and
 * call handle from the launching intent, builds the view, and registers CloseAllReceiver. That
 * receiver finishes the screen on matching close-all or service-stop broadcasts and switches audio
 * on headset plug events. The speaker choice lives in currentVoiceType and is applied through
 * changeVoiceType and setSpeaker, which also set the codec microphone gain for handle. Hanging up
 * ends the call through CallManager, and onDestroy restores normal audio mode and unregisters the
 * receiver.
 */
package com.iss.vdoorservice.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iss.codecengin.CodecController;
import com.iss.vdoorservice.R;
import com.iss.vdoorservice.manager.CallManager;
import com.iss.vdoorservice.manager.ConfigManager;
import com.iss.vdoorservice.manager.DataManager;
import com.iss.vdoorservice.manager.DoorCtrlManager;
import com.iss.vdoorservice.manager.MainManager;
import com.iss.vdoorservice.manager.StatusManager;
import com.iss.vdoorservice.util.Constants;
import com.iss.vdoorservice.util.Logger;

public class SipDoorVoiceTalkActivity extends Activity implements
		View.OnClickListener {
	private static final String TAG = "SipDoorVoiceTalkActivity";

	private Chronometer timerChronometer;
	private LinearLayout hangup_btn;
	/**
	 * Holds 1 when the speaker is on and -1 when it is off; phones start at -1, while tablets
	 * leave it at 0, which changeVoiceType neither flips nor applies.
	 */
	private int currentVoiceType;
	private LinearLayout opendoor_btn;
	private TextView openDoorTextView;
	private ImageButton openDoor;
	private ImageView voiceTypeImage;
	private LinearLayout voicetype_btn;
	private TextView callerNumTextView;
	private TextView voiceTypeText;
	private CloseAllReceiver closeAllRec;
	private IntentFilter filter;

	private String callNum;
	private boolean isDoorcall;
	/**
	 * Set when plugging in a headset moved audio off the speaker, so the next unplug turns the
	 * speaker back on; a manual toggle clears it.
	 */
	private boolean headsetAfterSpeaker = false;
	/**
	 * Read from the intent in onCreate, before the setSpeaker calls there, and again in onResume.
	 */
	private int handle;

	class CloseAllReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			int tmpHandle = intent.getIntExtra("handle", -1);
			String pageNo = intent.getStringExtra("page");
			String misc = intent.getStringExtra("misc");
			// Broadcasts for the video call-in page are ignored, and a missing page counts as
			// idle, which reaches the last branch and finishes.
			if ("action.vdoor.sipcall.closeall".equals(action)
					&& !"video-callin".equals(pageNo)) {
				if (pageNo == null) {
					pageNo = "idle";
				}
				// Audio or video exception reports close this screen whatever handle they carry.
				if ("audioException".equalsIgnoreCase(misc)
						|| "videoException".equalsIgnoreCase(misc)) {
					Logger.debug(TAG, "close all with misc=" + misc);
					finish();
				} else if (pageNo
						.equals("mul-video-callin")
						|| pageNo
								.equals("mul-audio-callin")
						|| pageNo.equals("audio-talking")) {
					Logger.debug(TAG,
							"The CLOSEALL broardcast intent's handle is "
									+ tmpHandle + ", while this activity's " +
									"handle is " + handle);

					if (pageNo.equals("idle")) {
						Logger.debug(TAG,
								"close all finish with 1 holding call was end");
						finish();
					}
				} else {
					Logger.debug(TAG,
							"The CLOSEALL broardcast intent is fit for handle "
									+ handle + ", so close this activity instantce.");

					// An info page closes this screen only when its handle matches, so handle 5
					// against our 3 is ignored; any other page finishes whatever its handle.
					if (pageNo.equals("info") && tmpHandle != handle) {
						Logger.debug(TAG,
								"It is the info for another call so ignore it");
					} else {
						finish();
					}
				}
			} else if ("action.vdoor.stop.service".equals(intent
					.getAction())) {
				Logger.debug(TAG, "service is stopped, so finish the activity");
				finish();
			} else if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
				// State 1 (plugged) while the speaker is on moves audio off the speaker and sets
				// the flag; state 0 (unplugged) turns the speaker back on only if the flag is set,
				// otherwise it reapplies the current choice.
				if(intent.hasExtra("state")){
					int state = intent.getIntExtra("state", 0);
			        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
					Logger.debug(TAG, "state = " + state +", speakerphoneon is " + mAudioManager.isSpeakerphoneOn());
					switch(state){
						case 0:
							changeVoiceType(headsetAfterSpeaker);
							break;
						case 1:
							if(1 == currentVoiceType){
								headsetAfterSpeaker = true;
								changeVoiceType(true);
							}
							break;
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// These flags wake the screen, show the call over the keyguard and keep the screen on
		// during the call.
		winParams.flags |= WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;
		winParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		winParams.flags |= WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
		winParams.flags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
		winParams.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
		
		win.setAttributes(winParams);
		setContentView(R.layout.callinglayout);

		filter = new IntentFilter();
		filter.addAction("action.vdoor.sipcall.closeall");
		filter.addAction("action.vdoor.stop.service");
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		closeAllRec = new CloseAllReceiver();
		registerReceiver(closeAllRec, filter);
		callNum = getIntent().getStringExtra("InComingNum");
		
		isDoorcall = getIntent().getBooleanExtra("isDoorcall", false);
		handle = getIntent().getIntExtra("handle", -1);
		Logger.debug(TAG, "callNum = " + callNum);
		initView();
		DataManager.getInstance().setNameTextView(callerNumTextView, callNum,
				false);

		setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

		// Tablets are held in landscape and start on speakerphone; phones start with the speaker
		// off through changeVoiceType.
		if (MainManager.getInstance().isTablet()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setSpeaker(true);
		} else {
			currentVoiceType = -1;
			Logger.debug(TAG, "changeVoiceType");
			changeVoiceType(false);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		handle = getIntent().getIntExtra("handle", -1);
		Logger.debug(TAG, "onResume handle=" + handle);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Logger.debug(TAG, "onSaveInstanceState");
		super.onSaveInstanceState(outState);
		// Runs as the screen leaves the foreground, so the ongoing voice-call notification is
		// posted here.
		StatusManager.getInstance().changeNotification(Constants.NOTI_CALLING_VOICE, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		StatusManager.getInstance().cancel(0);
		timerChronometer.stop();
		AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Undoes the MODE_IN_COMMUNICATION that setSpeaker may have set.
		mAudioManager.setMode(AudioManager.MODE_NORMAL);
		// unregisterReceiver throws if the receiver is not registered, so a failure is only
		// logged.
		try {
			unregisterReceiver(closeAllRec);
			Logger.info(TAG, "Unregister Call Broadcast");
		} catch (Exception e) {
			Logger.info(TAG, "Unregister Call Broadcast", e);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.voice_type_button:
			// A manual toggle clears the headset flag so that a later unplug does not override
			// this choice.
			headsetAfterSpeaker = false;
			changeVoiceType(true);
			break;
		case R.id.calling_hangup:
			// Disabled first so a second tap cannot send another endCall before finish takes
			// effect.
			hangup_btn.setEnabled(false);
			CallManager.getInstance().endCall(handle, callNum);
			finish();
			break;
		case R.id.open_door_button:
		case R.id.open_door_layout:
			DoorCtrlManager.getInstance().openDoor(this);
		}

	}

	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	    // Back is consumed so it cannot dismiss the call screen; hanging up or a close broadcast
	    // ends it instead.
	    if (KeyEvent.KEYCODE_BACK ==keyCode) {
	        return true; 
	    }
        return super.onKeyDown(keyCode, event);
	} 
	
	private void initView() {
		hangup_btn = (LinearLayout) findViewById(R.id.calling_hangup);
		opendoor_btn = (LinearLayout) findViewById(R.id.open_door_layout);
		openDoorTextView = (TextView) findViewById(R.id.open_door_textview);

		voicetype_btn = (LinearLayout) findViewById(R.id.voice_type_button);
		callerNumTextView = (TextView) findViewById(R.id.caller_num_textview);
		openDoor = (ImageButton) findViewById(R.id.open_door_button);
		voiceTypeImage = (ImageView) findViewById(R.id.voice_type_icon);
		voiceTypeText = (TextView) findViewById(R.id.voice_type_textview);

		// The door-open views may be absent from the layout and are shown only for door calls; the
		// container is removed with GONE, while the button and text keep their space with
		// INVISIBLE.
		if(null != opendoor_btn){
			opendoor_btn.setVisibility(isDoorcall ? View.VISIBLE : View.GONE);
		}
		if(null != openDoorTextView){
			openDoorTextView.setVisibility(isDoorcall ? View.VISIBLE : View.INVISIBLE);
		}
		if(null != openDoor){
			openDoor.setVisibility(isDoorcall ? View.VISIBLE : View.INVISIBLE);
		}
		
		timerChronometer = (Chronometer) findViewById(R.id.voice_call_timer);

		timerChronometer.start();
		// Setting the base to now right after start makes the timer count from zero when the
		// screen is created.
		timerChronometer.setBase(SystemClock.elapsedRealtime());

		hangup_btn.setOnClickListener(this);
		if (null != opendoor_btn) {
			opendoor_btn.setOnClickListener(this);
		}
		if (null != voicetype_btn) {
			voicetype_btn.setOnClickListener(this);
		}

		if (null != openDoor) {
			openDoor.setOnClickListener(this);
		}
	}

	private void changeVoiceType(boolean change) {
        // Flipping the sign toggles between speaker (1) and earpiece (-1); with change false the
        // current choice is simply reapplied to icon, label and audio.
        if(change){
        	currentVoiceType = - currentVoiceType;
        }

        // While the speaker is on, the button shows the receiver icon and label, the mode that a
        // tap switches to.
        if (1 == currentVoiceType) {
            voiceTypeImage.setImageResource(R.drawable.receiver_icon);
            voiceTypeText.setText(this.getResources().getString(R.string.receiver));
            setSpeaker(true);
        }else if(-1 == currentVoiceType){
        	voiceTypeImage.setImageResource(R.drawable.speaker_icon);
        	voiceTypeText.setText(this.getResources().getString(R.string.speaker));
            setSpeaker(false);
        }
    }
	
	private void setSpeaker(boolean status){
        AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
    	mAudioManager.setSpeakerphoneOn(status);
    	CodecController cc = CodecController.getInstance();
    	String micGain = ConfigManager.getInstance().getMicGain(this);
    	String micGainEar = ConfigManager.getInstance().getMicGainEar(this);
        // Earpiece use pairs MODE_NORMAL with the ear mic gain, and speakerphone pairs
        // MODE_IN_COMMUNICATION with the normal mic gain; both gains come from ConfigManager as
        // strings, and parseDouble throws if one is not a number.
        if(!status){
        	mAudioManager.setMode(AudioManager.MODE_NORMAL);
        	cc.setInputVolumeGain(handle, Double.parseDouble(micGainEar));
        }else {
        	mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        	cc.setInputVolumeGain(handle, Double.parseDouble(micGain));
        }
    }
}
