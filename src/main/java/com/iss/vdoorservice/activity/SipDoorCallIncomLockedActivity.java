/*
 * Shows the incoming-call screen used while the device is locked, where the user drags on a
 * GlowPadView to answer or reject. onCreate wakes the display over the keyguard, registers
 * CloseAllReceiver and reads the call extras. Through initView it picks the audio or video pad and
 * starts a hint animation plus a 500 ms ping loop on the main-thread Handler. onGrabbed and
 * onReleased pause and resume those hints, and onTrigger maps the chosen target to a CallManager
 * call. Both onTrigger and the receiver use the handle read in onResume.
 */
package com.iss.vdoorservice.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.iss.vdoorservice.R;
import com.iss.vdoorservice.glowpadview.GlowPadView;
import com.iss.vdoorservice.manager.CallManager;
import com.iss.vdoorservice.manager.DataManager;
import com.iss.vdoorservice.manager.MediaManager;
import com.iss.vdoorservice.manager.StatusManager;
import com.iss.vdoorservice.util.Constants;
import com.iss.vdoorservice.util.Logger;

/**
 * 来电时应用锁屏了应该显示这个页面
 */
public class SipDoorCallIncomLockedActivity extends Activity implements GlowPadView.OnTriggerListener {

    private static final String TAG = "SipDoorCallIncomLockedActivity";

    private String callNum;
    private int callType;


    private TextView callerNumTextView;
    private GlowPadView mGlowPadView;
    private GlowPadView mGlowPadVideoView;
    private GlowPadView mGlowPadAudioView;
    private AnimationDrawable animation;
    private ImageView animationImage;
    /**
     * Created during construction on the main thread, so runnable runs on the UI thread where the
     * pad and animation may be touched.
     */
    private final Handler handler = new Handler();
    /**
     * Self-reposting ping task built in initView; onGrabbed and onDestroy remove it.
     */
    private Runnable runnable;

    private CloseAllReceiver closeAllRec;
    private IntentFilter filter;

    /**
     * Read in onResume, -1 when the extra is absent and 0 before the first onResume.
     * CloseAllReceiver and onTrigger both use it.
     */
    private int handle;

    private boolean isDoorcall;

    /**
     * Handles the three actions registered in onCreate. A close request finishes this screen only
     * when its handle matches.
     */
    class CloseAllReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int tmpHandle = intent.getIntExtra("handle",  -1);
            String pageNo = intent.getStringExtra("page");

            // Only the video-callin page is exempt here. A close tagged audio-callin still reaches
            // the handle check, unlike on the unlocked screen.
            if ("action.vdoor.sipcall.closeall".equals(action) && (!"video-callin".equals(pageNo))) {
                Logger.debug(TAG, "The CLOSEALL broardcast intent is fit for handle " +
                        handle +
                        ", so close this activity instantce.");
                if (tmpHandle == handle) {
                    Logger.debug(TAG, "finish");
                    finish();
                    // Nothing in onDestroy stops the ringtone, so it is stopped here after
                    // finishing.
                    MediaManager.getInstance().callStopRingtone();
                }
                else {
                    Logger.debug(TAG, "The CLOSEALL broardcast intent's handle is " +
                            tmpHandle + ", while this activity's handle is " + handle  +
                            ", so ignore it!");
                }

            } else if ("action.release.mediaplayer".equals(intent.getAction())) {
                Logger.debug(TAG, "receiver stop media adv intent");
                MediaManager.getInstance().callStopRingtone();
            } else if("action.vdoor.stop.service".equals(intent.getAction())){
                Logger.debug(TAG, "service is stopped, so finish the activity");
                SipDoorCallIncomLockedActivity.this.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        // Must precede setContentView, or Android throws; it removes the title bar.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // 一些Flag的设置，保证Activity不会再被锁屏键锁屏
        winParams.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                // 但Activity在来电时，会显示在锁屏前端
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                // 保持屏幕亮屏
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON // 打开屏幕
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;
        // Writing the attributes back applies the flags: the window shows over the lock screen,
        // dismisses a non-secure keyguard, turns the display on and keeps it on.
        win.setAttributes(winParams);
        setContentView(R.layout.callinginlockedlayout);

        filter = new IntentFilter();
        filter.addAction("action.vdoor.sipcall.closeall");
        filter.addAction("action.release.mediaplayer");
        filter.addAction("action.vdoor.stop.service");
        closeAllRec = new CloseAllReceiver();
        // Lives until onDestroy, so close broadcasts are still handled while the activity is
        // stopped.
        registerReceiver(closeAllRec, filter);
        Logger.info(TAG, "Reqister Call Broadcast");

        // 接收界面传过来呼叫号码，呼叫类型
        Intent mIntent = getIntent();
        callNum = mIntent.getStringExtra("InComingNum");
        // Constants.AUDIO, also the default, selects the audio animation and the audio pad in
        // initView; any other value selects the video ones.
        callType = mIntent.getIntExtra("CallType", Constants.AUDIO);

        isDoorcall = getIntent().getBooleanExtra("isDoorcall",false);
        // 初始化控件
        initView();

        // 设置呼叫号码，在复杂的架构中，可能还会是个别名
        callerNumTextView.setText(DataManager.getInstance().getNameByDoorNums(callNum,false));

        MediaManager.getInstance().startVibrate();
        // The isDoorcall extra, false when absent, chooses between the door and the ordinary call
        // ringtone.
        if(isDoorcall) {
            MediaManager.getInstance().callPlayRingtone("door");
        }else{
            MediaManager.getInstance().callPlayRingtone("call");
        }
        // Volume keys adjust the ringer stream while this screen has focus.
        setVolumeControlStream(AudioManager.STREAM_RING);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the ping task first keeps it from firing against a destroyed activity.
        handler.removeCallbacks(runnable);
        StatusManager.getInstance().cancel(0);
        // unregisterReceiver throws IllegalArgumentException for an unregistered receiver, so a
        // failure is only logged.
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
        // Re-read on each resume from the launching intent.
        handle = getIntent().getIntExtra("handle", -1);
        Logger.debug(TAG, "The CallingInVideoActivity object get handle of " +
                handle);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.debug(TAG, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // On state save the status notification switches to the Constants.NOTI_CALLIN_LOCKED kind.
        StatusManager.getInstance().changeNotification(Constants.NOTI_CALLIN_LOCKED, null);
    }

    @Override
    public void onGrabbedStateChange(View v, int handle) {

    }

    @Override
    public void onFinishFinalAnimation() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the locked call screen cannot be left with it.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        callerNumTextView = (TextView) findViewById(R.id.caller_num_textview);
        // The animation resource follows the call type: the audio animation for Constants.AUDIO,
        // the video one otherwise.
        animation = (AnimationDrawable)getResources().getDrawable(callType == Constants.AUDIO ? R.drawable.lockscreen_audio_animation : R.drawable.lockscreen_animation);
        animationImage = (ImageView)findViewById(R.id.animation);
        // View.setBackground exists only from API 16, so older devices skip attaching the
        // drawable.
        if(Build.VERSION.SDK_INT >= 16) {
            animationImage.setBackground(animation);
        }
        mGlowPadVideoView = (GlowPadView) findViewById(R.id.glow_pad_view_video);
        // Both pads get the listener, so onTrigger fires whichever one is visible.
        mGlowPadVideoView.setOnTriggerListener(this);

        mGlowPadAudioView = (GlowPadView) findViewById(R.id.glow_pad_view_audio);
        mGlowPadAudioView.setOnTriggerListener(this);

        // mGlowPadView points at the visible pad; the ping loop, onReleased and onTrigger all act
        // on it.
        mGlowPadView = callType == Constants.AUDIO ? mGlowPadAudioView : mGlowPadVideoView;
        mGlowPadAudioView.setVisibility(callType == Constants.AUDIO ? View.VISIBLE : View.GONE);
        mGlowPadVideoView.setVisibility(callType == Constants.AUDIO ? View.GONE : View.VISIBLE);
        mGlowPadView.setShowTargetsOnIdle(true);
        // 每500毫秒提示一次滑动目标
        runnable = new Runnable() {

            @Override
            public void run() {
                mGlowPadView.ping();
                // Reposting keeps a ping every 500 ms until the callbacks are removed.
                handler.postDelayed(this,500);
            }
        };

        handler.postDelayed(runnable,500);

        animation.start();
    }

    @Override
    public void onGrabbed(View v, int handle) {
        // While the user drags, pinging stops and the animation is hidden.
        handler.removeCallbacks(runnable);
        animationImage.setVisibility(View.GONE);
        animation.stop();
    }

    @Override
    public void onReleased(View v, int handle) {
        // One ping and the restarted animation bring the hints back; the 500 ms loop is not
        // reposted here.
        mGlowPadView.ping();
        animationImage.setVisibility(View.VISIBLE);
        animation.start();
    }

    @Override
    public void onTrigger(View v, int target) {
        // Targets are identified by their drawable resource id, so one mapping serves both pads;
        // any other id does nothing. The handle passed on is the field read in onResume.
        final int resId = mGlowPadView.getResourceIdForTarget(target);
        if (resId == R.drawable.lockscreen_reject ) {
             // Rejecting is sent as a busy response.
             CallManager.getInstance().busyCall(handle, callNum);
        }else if(resId == R.drawable.lockscreen_video_accept) {
            CallManager.getInstance().answerVideo(handle, callNum);
        }else if(resId == R.drawable.lockscreen_voice_accept) {
            CallManager.getInstance().answerVoice(handle, callNum);
        }
    }
}
