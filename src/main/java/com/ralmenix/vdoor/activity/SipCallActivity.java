/*
 * Full-screen call activity that shows one fragment per call state: dialing, incoming, audio call,
 * or video call and monitor. It registers as CallNotifier's call listener, and report() is called
 * with each new state for the handle read from the launching intent. report() removes the previous
 * fragment, checks runtime permissions for media states, and adds the matching fragment with
 * handle, number, name and media info as arguments. Call-name lookups go out by broadcast and
 * through the client listener. Replies land on callObservable, which the incoming and in-call
 * fragments observe.
 */
package com.ralmenix.vdoor.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralmenix.vdoor.R;
import com.ralmenix.vdoor.VdoorManager;
import com.ralmenix.vdoor.call.CallFacade;
import com.ralmenix.vdoor.client.HoriVdoorClient;
import com.ralmenix.vdoor.listener.CallListener;
import com.ralmenix.vdoor.session.Broadcaster;
import com.ralmenix.vdoor.session.CallNotifier;
import com.ralmenix.vdoor.session.NetworkMonitor;
import com.ralmenix.vdoor.session.RingtonePlayer;
import com.ralmenix.vdoor.util.AppUtils;
import com.ralmenix.vdoor.util.Prefs;
import com.ralmenix.vdoor.util.Toaster;
import com.ralmenix.vdoor.util.TypeNotifier;
import com.ralmenix.vdoor.util.VdoorLog;
import com.seldeto.hlsip.model.SipMediaInfo;

import java.util.Locale;

public class SipCallActivity extends FragmentActivity implements CallListener, NetworkMonitor.NetworkListener {
    /**
     * Keys shared by the launching intent and the argument Bundles that report() gives each
     * fragment.
     */
    public static final String EXTRA_HANDLE = "handle";
    public static final String EXTRA_CALL_NUM = "callNum";
    public static final String EXTRA_CALL_NAME = "callName";
    public static final String EXTRA_MEDIA_INFO = "mediaInfo";
    public static final String EXTRA_TYPE = "type";
    /**
     * Permission request codes that onRequestPermissionsResult matches before retrying report().
     */
    private static final int REQUEST_AUDIO = 1;
    private static final int REQUEST_VIDEO_AUDIO = 2;
    private static final int REQUEST_CAMERA = 3;
    private static final int REQUEST_SCREEN_CAPTURE = 1;

    /**
     * Event types passed to callObservable.recordType; CallingVideoFragment.update reacts to
     * EVENT_CALL_NAME.
     */
    public static final int EVENT_CALL_NAME = 0x10;
    public static final int EVENT_CALL_STATE = 0x11;

    /**
     * State codes from the intent and from report(); the switch in report() picks the fragment by
     * them.
     */
    public static final int TYPE_DIALING = 0;
    public static final int TYPE_INCOMING = 1;
    public static final int TYPE_INCOMING_LOCKED = 2;
    public static final int TYPE_AUDIO_CALL = 3;
    public static final int TYPE_VIDEO_CALL = 4;
    public static final int TYPE_VIDEO_MONITOR = 5;

    private FragmentManager fragmentManager;
    private DialingFragment dialingFragment;
    private CallIncomingFragment incomingFragment;
    private CallIncomingLockedFragment incomingLockedFragment;
    private CallingAudioFragment audioFragment;
    private CallingVideoFragment videoFragment;

    /**
     * -1 until read from the intent; after report() passes its checks it holds the type being
     * shown.
     */
    private int callType = -1;
    /**
     * Only reports carrying this handle are acted on.
     */
    private int handle = -1;
    /**
     * Lets report() show a type equal to callType once; set in onCreate and again after
     * permissions are granted.
     */
    private boolean firstShow;
    private String callNumber;
    private String callName;
    private SipMediaInfo mediaInfo;
    /**
     * Created in registerCallNameReceiver during onCreate, before the first report(), which adds
     * observers to it and records on it.
     */
    TypeNotifier callObservable;
    private BroadcastReceiver nameReceiver;
    /**
     * Last name from the broadcast reply; report() records it again after each fragment switch.
     */
    String cachedCallName = null;

    /**
     * Full physical display size, system bars included, through getRealMetrics, which needs API
     * 17.
     */
    @TargetApi(17)
    private DisplayMetrics getRealDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getRealMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * From KitKat on, adds sticky immersive mode, so bars hidden by a swipe hide again by
     * themselves.
     */
    @TargetApi(19)
    private static int getFullscreenFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // For Android 4.4 and above. We can use newer APIs.
            return View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        // This works on older devices.
        return View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }

    /**
     * Only on Meizu devices running API 21 or 22 is the camera opened as a test; if that throws,
     * the call is rejected, the activity finishes and false is returned. All other devices get
     * true without a test.
     */
    private boolean checkCameraAvailable() {
        // 魅族 API 21/22：尝试打开摄像头检测是否可用
        String manu = Build.MANUFACTURER;
        // Lower-cased for a case-insensitive match on the manufacturer string.
        if ("meizu".equals(manu.toLowerCase(Locale.getDefault()))) {
            if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
                try {
                    Camera camera = Camera.open();
                    camera.setPreviewDisplay(null);
                    camera.release();
                } catch (Exception e) {
                    VdoorLog.error(e.getMessage());
                    Toaster.showShort("摄像头被禁用，需开启其权限才能正常使用");
                    CallFacade.getInstance().rejectCall(handle);
                    finish();
                    return false;
                }
            }
        }
        return true;
    }

    private void registerCallNameReceiver() {
        callObservable = new TypeNotifier();
        nameReceiver = new CallNameReceiver(this);

        IntentFilter filter = new IntentFilter();
        // The action is the host app id followed by ".action.vdoor.call.getname.res"; the receiver
        // is unregistered in onDestroy.
        filter.addAction(String.format("%s.%s", AppUtils.getHostAppId(VdoorManager.getApplication()), "action.vdoor.call.getname.res"));
        registerReceiver(nameReceiver, filter);
    }

    /**
     * Handle and type default to -1; number, name and media info are null when absent.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        handle = intent.getIntExtra(EXTRA_HANDLE, -1);
        callType = intent.getIntExtra(EXTRA_TYPE, -1);
        callNumber = intent.getStringExtra(EXTRA_CALL_NUM);
        callName = intent.getStringExtra(EXTRA_CALL_NAME);
        mediaInfo = (SipMediaInfo) intent.getSerializableExtra(EXTRA_MEDIA_INFO);
    }

    /**
     * Opens the system screen-capture consent screen; its result comes back to onActivityResult
     * with REQUEST_SCREEN_CAPTURE.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void requestScreenCapture() {
        MediaProjectionManager manager =
                (MediaProjectionManager) getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent intent = manager.createScreenCaptureIntent();
        startActivityForResult(intent, REQUEST_SCREEN_CAPTURE);
    }


    /**
     * CallListener callback for a cancelled call; finishing runs onDestroy's cleanup.
     */
    @Override
    public void cancelCall() {
        finish();
    }

    /**
     * Only loss of network acts: the user is told and the screen closes; a restored network is
     * ignored.
     */
    @Override
    public void onNetworkChanged(boolean available) {
        if (!available) {
            Toaster.showShort("网络连接异常，请稍后重试");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Window setup precedes setContentView; intent extras and callObservable must exist before the
     * first report(), which checks the handle and adds observers.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 横屏
        boolean landscape = Prefs.getBoolean("if_on_landscreen", false);
        // Same preference CallingVideoFragment uses to size video.
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // 无标题栏，保持亮屏并在锁屏上显示
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Keeps the screen on, wakes it and shows over the lock screen, so an incoming call is
        // visible without unlocking.
        final int bits = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        getWindow().addFlags(bits);

        // Set only after the requestFeature call above, which Android requires to come before
        // setContentView.
        setContentView(R.layout.activity_sip_call);

        CallNotifier.getInstance().setCallListener(this);
        RingtonePlayer.getInstance().requestAudioFocus2();
        NetworkMonitor.getInstance().setListener(this);
        fragmentManager = getSupportFragmentManager();

        readIntentExtras();
        registerCallNameReceiver();

        firstShow = true;
        // The intent's own handle is passed, so the handle check in report() passes on this first
        // call.
        report(handle, callType, mediaInfo);
        // Asks the host for the name by broadcast; the reply reaches CallNameReceiver.
        Broadcaster.getInstance().sendGetCallName(this, callNumber);

        // When a client listener exists, the name is also requested from it, and its answer goes
        // to CallNameCallback.
        if (HoriVdoorClient.getListener() != null) {
            HoriVdoorClient.getListener().request(callNumber, new CallNameCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallNotifier.getInstance().cancelNotification();
        // Clears the listener only if it is still this activity, so a newer registration is not
        // wiped out.
        if (CallNotifier.getInstance().getCallListener() == this) {
            CallNotifier.getInstance().setCallListener(null);
        }

        RingtonePlayer.getInstance().abandonAudioFocus2();

        // Null when onCreate did not reach registerCallNameReceiver.
        if (nameReceiver != null) unregisterReceiver(nameReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed without calling super, so it never closes the call screen; other keys
        // go to super.
        return KeyEvent.KEYCODE_BACK == keyCode || super.onKeyDown(keyCode, event);
    }

    /**
     * Any denied permission rejects the call and finishes. If all are granted, report() is re-run
     * with the same type, and the name is requested again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_AUDIO || requestCode == REQUEST_VIDEO_AUDIO
            || requestCode == REQUEST_CAMERA) {
            for (int i = 0; i < permissions.length; ++i) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    VdoorLog.error("Permission " + permissions[i] + " is not granted");
                    if (Manifest.permission.CAMERA.equals(permissions[i])) {
                        Toaster.showShort("摄像头被禁用，需开启其权限才能正常使用");
                    } else {
                        Toaster.showShort("录音功能被禁用，需开启器权限才能正常使用");
                    }
                    CallFacade.getInstance().rejectCall(handle);
                    finish();
                    return;   // permission check failed
                }
            }

            // report() set callType before its permission check returned. For example, a video
            // call stored 4, so re-running with 4 would be skipped without firstShow.
            firstShow = true;
            report(handle, callType, mediaInfo);
            Broadcaster.getInstance().sendGetCallName(this, callNumber);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removes the call notification that onSaveInstanceState posts when the activity's state
        // is saved.
        CallNotifier.getInstance().cancelNotification();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CallNotifier.getInstance().updateNotification(callType);
    }

    /**
     * Below Android M, permissions are granted at install, so true is returned. Otherwise each
     * missing permission is requested on its own under the same code, and false is returned if any
     * was missing.
     */
    private boolean checkPermissions(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        boolean success = true;
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permission}, requestCode);
                success = false;
            }
        }

        return success;
    }

    /**
     * Removes, rather than hides, every fragment created so far. The branch in report() then
     * adds a new one for the new type.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (dialingFragment != null) {
            transaction.remove(dialingFragment);
        }

        if (incomingFragment != null) {
            transaction.remove(incomingFragment);
        }

        if (incomingLockedFragment != null) {
            transaction.remove(incomingLockedFragment);
        }

        if (audioFragment != null) {
            transaction.remove(audioFragment);
        }

        if (videoFragment != null) {
            transaction.remove(videoFragment);
        }
    }

    /**
     * Validates the handle and type, then swaps the shown fragment in one transaction and replays
     * the cached name.
     */
    @Override
    public void report(int callHandle, final int type, SipMediaInfo media) {
        VdoorLog.debug("handle=" + callHandle + " currentHandle=" + handle);
        VdoorLog.debug(media == null ? "MediaInfo = null" : media.toString());

        // Reports for another handle are dropped.
        if (handle != callHandle) {
            VdoorLog.error("handle前后不一致");
            return;
        }

        // A repeat of the shown type is ignored unless firstShow is set.
        if (!firstShow && this.callType == type) {
            VdoorLog.error("如果不是first in的情况下，同样的type不再进去");   // already on calling page...
            return;
        }

        VdoorLog.error("不是first in的情况下，替换type");    // change fragment...
        firstShow = false;
        callType = type;
        mediaInfo = media;

        Bundle params = new Bundle();
        params.putInt(SipCallActivity.EXTRA_HANDLE, callHandle);
        params.putString(SipCallActivity.EXTRA_CALL_NUM, callNumber);
        params.putString(SipCallActivity.EXTRA_CALL_NAME, callName);

        // Removals and the new add share one transaction. An early return below leaves it
        // uncommitted, so the current fragment stays until report() runs again.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);

        switch (type) {
            case TYPE_DIALING:
                dialingFragment = new DialingFragment();
                transaction.add(R.id.container, dialingFragment);

                // Arguments are set before commit, so they exist before the fragment's
                // onViewCreated reads them.
                dialingFragment.setArguments(params);
                break;

            case TYPE_INCOMING:
            case TYPE_INCOMING_LOCKED:
                params.putInt(SipCallActivity.EXTRA_TYPE, callType);

                // The locked or unlocked screen is chosen by the current lock state, not by which
                // incoming type arrived.
                if (AppUtils.isScreenLocked()) {
                    incomingLockedFragment = new CallIncomingLockedFragment();
                    // Each incoming and in-call fragment observes callObservable for name updates;
                    // the dialing fragment does not.
                    callObservable.addObserver(incomingLockedFragment);
                    transaction.add(R.id.container, incomingLockedFragment);
                    incomingLockedFragment.setArguments(params);
                } else {
                    incomingFragment = new CallIncomingFragment();
                    callObservable.addObserver(incomingFragment);
                    transaction.add(R.id.container, incomingFragment);
                    incomingFragment.setArguments(params);
                }
                break;

            case TYPE_AUDIO_CALL:
                if (!checkPermissions(new String[] {
                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.RECORD_AUDIO},
                        REQUEST_AUDIO)) {
                    return;
                }

                audioFragment = new CallingAudioFragment();
                callObservable.addObserver(audioFragment);
                transaction.add(R.id.container, audioFragment);

                params.putSerializable(SipCallActivity.EXTRA_MEDIA_INFO, media);
                audioFragment.setArguments(params);
                break;

            case TYPE_VIDEO_MONITOR:
            case TYPE_VIDEO_CALL:
                if (!checkPermissions(new String[] {
                        Manifest.permission.CAMERA },
                        REQUEST_CAMERA)) {
                    return;
                }

                // A video call also needs audio permissions; a monitor view needs only the camera.
                if (type == TYPE_VIDEO_CALL) {
                    if (!checkPermissions(new String[]{
                                    Manifest.permission.MODIFY_AUDIO_SETTINGS,
                                    Manifest.permission.RECORD_AUDIO},
                            REQUEST_VIDEO_AUDIO)) {
                        return;
                    }
                }
                // On failure, checkCameraAvailable has already rejected the call and finished the
                // activity.
                if (!checkCameraAvailable())
                    return;

                videoFragment = new CallingVideoFragment();
                callObservable.addObserver(videoFragment);
                transaction.add(R.id.container, videoFragment);

                params.putSerializable(SipCallActivity.EXTRA_MEDIA_INFO, media);
                // The type decides the video fragment's control layout and whether local video is
                // shown.
                params.putInt(SipCallActivity.EXTRA_TYPE, type);
                videoFragment.setArguments(params);
                break;
        }

        // Allows commit after state was saved, since reports can arrive while the activity is in
        // the background. The cached name is then recorded, so the new fragment gets a name that
        // arrived earlier.
        transaction.commitAllowingStateLoss();
        // 跳转后读取callname
        callObservable.recordType(EVENT_CALL_NAME, cachedCallName);
    }
}
