/*
 * Shows the unlocked incoming-call screen for one SIP call and turns the user's tap into a
 * CallManager answer or reject. onCreate wakes the display over the keyguard, registers
 * CloseAllReceiver and reads the number, call type and door flag from the launching intent. It
 * then builds the buttons and starts vibration and ringtone. onResume reads the call handle that
 * both CloseAllReceiver and onClick use to target this call. onDestroy unregisters the receiver.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iss.vdoorservice.R;
import com.iss.vdoorservice.manager.CallManager;
import com.iss.vdoorservice.manager.DataManager;
import com.iss.vdoorservice.manager.DoorCtrlManager;
import com.iss.vdoorservice.manager.MainManager;
import com.iss.vdoorservice.manager.MediaManager;
import com.iss.vdoorservice.manager.StatusManager;
import com.iss.vdoorservice.util.Constants;
import com.iss.vdoorservice.util.Logger;

public class SipDoorCallIncomActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "SipDoorCallIncomActivity";

    /**
     * Caller number from the InComingNum extra. It is passed unchanged to DataManager for display
     * and to CallManager when answering or rejecting.
     */
    private String callNum;
    /**
     * Call type from the CallType extra, Constants.AUDIO when absent. AUDIO hides the video answer
     * button in initView.
     */
    private int callType;
    // 接听视频按钮布局
    private LinearLayout accept_video_btn;
    // 接听视电话按钮布局
    private LinearLayout accept_voice_btn;
    // 拒绝按钮布局
    private LinearLayout reject_btn;

    private TextView callerNumTextView;

    private CloseAllReceiver closeAllRec;
    private IntentFilter filter;

    /**
     * Set in onResume, and -1 when the intent has no handle extra. It is still 0 between
     * registering the receiver in onCreate and the first onResume, so a close broadcast in that
     * gap matches only handle 0.
     */
    private int handle;

    private boolean isDoorcall;

    private boolean needNoti = true;

    /**
     * Handles the three actions registered in onCreate. A close request finishes this screen only
     * when its handle equals this screen's handle, so a close aimed at another call leaves this
     * one open.
     */
    class CloseAllReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            int tmpHandle = intent.getIntExtra("handle", -1);
            String pageNo = intent.getStringExtra("page");

            // Close requests tagged with page audio-callin or video-callin fail this test and
            // match neither later action, so they are ignored entirely. A broadcast without a
            // handle extra yields -1 and closes this screen only if the launching intent also
            // lacked a handle.
            if ("action.vdoor.sipcall.closeall".equals(action)
                    && !"audio-callin".equals(pageNo) && !"video-callin".equals(pageNo)) {
                if (tmpHandle == handle) {
                    Logger.debug(TAG, "The CLOSEALL broardcast intent is fit for handle "
                            + handle + ", so close this activity instantce.");
                    Logger.debug(TAG, "finish");
                    needNoti = false;
                    SipDoorCallIncomActivity.this.finish();
                    // onDestroy does not stop the ringtone, so it is stopped here right after
                    // finishing.
                    MediaManager.getInstance().callStopRingtone();
                } else {
                    Logger.debug(TAG, "The CLOSEALL broardcast intent's handle is " + tmpHandle
                            + ", while this activity's handle is " + handle
                            + ", so ignore it!");
                }

            } else if ("action.release.mediaplayer".equals(intent.getAction())) {
                Logger.debug(TAG, "receiver stop media adv intent");
                MediaManager.getInstance().callStopRingtone();
            } else if ("action.vdoor.stop.service".equals(intent.getAction())) {
                Logger.debug(TAG, "service is stopped, so finish the activity");
                SipDoorCallIncomActivity.this.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        // Must run before setContentView, or Android throws; it removes the title bar.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // 一些Flag的设置，保证Activity不会再被锁屏键锁屏
        winParams.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        // 但Activity在来电时，会显示在锁屏前端
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                // 保持屏幕亮屏
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON // 打开屏幕
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;
        // Writing the attributes back applies the flags: the window appears over the lock screen,
        // dismisses a non-secure keyguard, turns the display on and keeps it on.
        win.setAttributes(winParams);
        setContentView(R.layout.callinginlayout);

        filter = new IntentFilter();
        filter.addAction("action.vdoor.sipcall.closeall");
        filter.addAction("action.release.mediaplayer");
        filter.addAction("action.vdoor.stop.service");
        closeAllRec = new CloseAllReceiver();
        // Registered here and unregistered in onDestroy, so the receiver stays active while the
        // activity is stopped too.
        registerReceiver(closeAllRec, filter);

        // 接收界面传过来呼叫号码，呼叫类型
        Intent mIntent = getIntent();
        callNum = mIntent.getStringExtra("InComingNum");
        callType = mIntent.getIntExtra("CallType", Constants.AUDIO);

        isDoorcall = getIntent().getBooleanExtra("isDoorcall", false);

        // 初始化控件
        initView();

        // 设置呼叫号码，在复杂的架构中，可能还会是个别名
        DataManager.getInstance().setNameTextView(callerNumTextView, callNum, false);

        MediaManager.getInstance().startVibrate();
        // Door calls and ordinary calls get different ringtones, chosen by the isDoorcall extra
        // (false when absent).
        if (isDoorcall) {
            MediaManager.getInstance().callPlayRingtone("door");
        } else {
            MediaManager.getInstance().callPlayRingtone("call");
        }
        // Makes the volume keys adjust the ringer stream while this screen has focus.
        setVolumeControlStream(AudioManager.STREAM_RING);

        if(MainManager.getInstance().isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // StatusManager entry 0 is cancelled whenever the screen is destroyed, however the call
        // ended.
        StatusManager.getInstance().cancel(0);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so any failure is only logged.
        try {
            unregisterReceiver(closeAllRec);
            Logger.info(TAG, "Unregister Call Broadcast");
        } catch (Exception e) {
            Logger.info(TAG, "Unregister Call Broadcast", e);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        needNoti = true;
        // Re-read on every resume from the launching intent, -1 when the extra is missing.
        handle = getIntent().getIntExtra("handle", -1);
        Logger.debug(TAG, "The CallingInVideoActivity object get handle of " + handle);

        Logger.info(TAG, "Reqister Call Broadcast");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.debug(TAG, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // When the system saves state before the activity may be stopped, the status notification
        // switches to the Constants.NOTI_CALLIN kind.
        StatusManager.getInstance().changeNotification(Constants.NOTI_CALLIN, null);
    }

    @Override
    protected void onStop() {
        Logger.debug(TAG, "onStop");
        super.onStop();
    }

    // 点击事件处理
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each call button first disables all three, so a second tap cannot send another answer or
        // reject for the same handle. Nothing here enables them again.
        if (id == R.id.callin_accept_video_button) {
            Logger.info(TAG, "answer Video " + callNum);
            reject_btn.setEnabled(false);
            accept_video_btn.setEnabled(false);
            accept_voice_btn.setEnabled(false);
            CallManager.getInstance().answerVideo(handle, callNum);
        } else if (id == R.id.callin_accept_voice_button) {
            Logger.info(TAG, "answer Voice " + callNum);
            reject_btn.setEnabled(false);
            accept_video_btn.setEnabled(false);
            accept_voice_btn.setEnabled(false);
            CallManager.getInstance().answerVoice(handle, callNum);
        } else if (id == R.id.callin_reject_button) {
            Logger.info(TAG, "reject Voice " + callNum);
            reject_btn.setEnabled(false);
            accept_video_btn.setEnabled(false);
            accept_voice_btn.setEnabled(false);
            // Rejecting is sent to CallManager as a busy response.
            CallManager.getInstance().busyCall(handle, callNum);
        } else if (id == R.id.open_door_button) {
            // Opening the door leaves the call buttons enabled.
            DoorCtrlManager.getInstance().openDoor(this);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so it cannot finish the screen while the call is pending; other keys
        // keep default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Must run after setContentView, since the views come from the inflated layout, and after
     * callType is read, since it decides the video button's visibility.
     */
    private void initView() {
        accept_video_btn = (LinearLayout) findViewById(R.id.callin_accept_video_button);
        accept_voice_btn = (LinearLayout) findViewById(R.id.callin_accept_voice_button);
        reject_btn = (LinearLayout) findViewById(R.id.callin_reject_button);
        callerNumTextView = (TextView) findViewById(R.id.caller_num_textview);

        accept_video_btn.setOnClickListener(this);
        accept_voice_btn.setOnClickListener(this);
        reject_btn.setOnClickListener(this);

        // 若是呼叫类型是音频，则隐藏视频呼叫按钮
        accept_video_btn.setVisibility(callType == Constants.AUDIO ? View.GONE : View.VISIBLE);
    }
}
