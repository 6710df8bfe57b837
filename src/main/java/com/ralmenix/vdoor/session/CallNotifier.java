/*
 * Routes call-state changes to the call screen and keeps the call notification. Each show/notify
 * method calls the CallControl set through setCallUi when one exists. Otherwise it either launches
 * SipCallActivity with a type code (0 dialing, 1 audio incoming, 2 from notifyCallEnded, 5
 * monitoring) or, for the talking states, forwards code 3 or 4 to the CallListener.
 * updateNotification uses the same 0–5 codes to pick its text and also uses the code as the
 * notification id. The builder and notification fields are rebuilt on each update, and
 * cancelNotification clears them.
 */
package com.ralmenix.vdoor.session;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.ralmenix.vdoor.R;
import com.ralmenix.vdoor.VdoorManager;
import com.ralmenix.vdoor.call.CallInfo;
import com.ralmenix.vdoor.signal.CallControl;
import com.ralmenix.vdoor.listener.CallListener;
import com.ralmenix.vdoor.util.AppUtils;
import com.ralmenix.vdoor.util.Prefs;
import com.ralmenix.vdoor.util.VdoorLog;
import com.seldeto.hlsip.model.SipMediaInfo;

/**
 * vdoor
 *
 * 类说明：来电通知和通知栏
 */

public class CallNotifier {

    /**
     * Shared instance, created lazily by getInstance.
     */
    private static CallNotifier instance = null;

    private NotificationCompat.Builder builder = null;
    private Notification notification = null;
    private PowerManager.WakeLock wakeLock;

    private CallListener callListener;
    /**
     * When set, this UI callback takes priority over launching the activity or forwarding to
     * callListener in every routing method.
     */
    private CallControl uiListener;

    private NotificationManager notificationManager;

    /**
     * Needs the application from VdoorManager to be available, because the notification service is
     * fetched here.
     */
    public CallNotifier() {
        Context ctx = VdoorManager.getApplication();
        notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static CallNotifier getInstance() {
        if (null == instance) {
            instance = new CallNotifier();
        }

        return instance;
    }

    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    public CallListener getCallListener() {
        return callListener;
    }

    /**
     * Uses the same incoming-video UI call, or activity type 2, that updateNotification maps to
     * video call-in text.
     */
    public void notifyCallEnded(CallInfo info) {
        if (uiListener != null) {
            uiListener.showVideoIncoming(info.getHandle(), info.getCallNum());
        } else {
            startCallActivity(info, null, 2);
        }
    }

    public void setCallUi(CallControl listener) {
        this.uiListener = listener;
    }

    /**
     * mediaInfo may be null; incoming calls and notifyCallEnded pass null. FLAG_ACTIVITY_NEW_TASK
     * is required because the activity is started from the application context rather than from an
     * activity.
     */
    private void startCallActivity(CallInfo info, SipMediaInfo mediaInfo, int type) {
        // open call view of sip
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String pkgName = VdoorManager.getApplication().getPackageName();
        intent.setComponent(new ComponentName(pkgName, "com.ralmenix.vdoor.activity.SipCallActivity"));
        intent.putExtra("callNum", info.getCallNum());
        intent.putExtra("callName", info.getCallName());
        intent.putExtra("handle", info.getHandle());
        intent.putExtra("type", type);
        intent.putExtra("mediaInfo", mediaInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        VdoorManager.getApplication().startActivity(intent);
    }

    public void showMonitoring(CallInfo info, SipMediaInfo mediaInfo) {
        if (uiListener != null) {
            uiListener.showMonitoring(info.getHandle(), info.getCallNum(), mediaInfo);
        } else {
            startCallActivity(info, mediaInfo, 5);
        }
    }

    /**
     * Without a UI callback, no activity is launched; the state goes only to callListener as code
     * 4.
     */
    public void showVideoTalking(CallInfo info, SipMediaInfo mediaInfo) {
        if (uiListener != null) {
            uiListener.showVideoTalking(info.getHandle(), info.getCallNum(), mediaInfo);
        } else {
            forwardMedia(info.getHandle(), 4, mediaInfo);
        }
    }

    /**
     * Without a UI callback, the state goes only to callListener as code 3.
     */
    public void showAudioTalking(CallInfo info, SipMediaInfo mediaInfo) {
        if (uiListener != null) {
            uiListener.showAudioTalking(info.getHandle(), info.getCallNum(), mediaInfo);
        } else {
            forwardMedia(info.getHandle(), 3, mediaInfo);
        }
    }

    /**
     * 收到新的来电的时候显示
     *
     * @param newInfo
     */
    public void showCallIncoming(CallInfo newInfo) {
        if (null != uiListener) {
            uiListener.showAudioIncoming(newInfo.getHandle(), newInfo.getCallNum());
        } else {
            startCallActivity(newInfo, null, 1);
        }
    }

    /**
     * Takes the new and current call but only writes a log line.
     */
    public void onNewCall(CallInfo newInfo, CallInfo curInfo) {
        VdoorLog.printf("您有新的来电");
    }


    // 将状态切换的消息交给通话监听器
    public void forwardMedia(int handle, int status, SipMediaInfo mediaInfo) {
        // Reports are dropped silently when no CallListener has been set.
        if (null != callListener) {
            callListener.report(handle, status, mediaInfo);
        }
    }

    /**
     * The status doubles as the notification id, so different statuses post separate
     * notifications. For example, 1 and then 3 leaves two entries until cancelNotification. Any
     * status outside 0–5 returns before anything is posted.
     */
    public void updateNotification(int status) {
        String title;
        String tips;

        switch (status) {
            case 0:
                tips = VdoorManager.getApplication().getResources().getString(R.string.notification_dialing);
                title = VdoorManager.getApplication().getResources().getString(R.string.notification_dialing);
                break;
            case 1:
                tips = VdoorManager.getApplication().getResources()
                        .getString(R.string.notification_audio_callin);
                title = VdoorManager.getApplication().getResources()
                        .getString(R.string.notification_audio_callin);
                break;
            case 2:
                tips = VdoorManager.getApplication().getResources()
                        .getString(R.string.notification_video_callin);
                title = VdoorManager.getApplication().getResources()
                        .getString(R.string.notification_video_callin);
                break;
            case 3:
                tips = VdoorManager.getApplication().getResources()
                        .getString(R.string.notification_audio_talking);
                title = VdoorManager.getApplication().getResources()
                        .getString(R.string.notification_audio_talking);
                break;
            case 4:
                tips = VdoorManager.getApplication().getResources()
                        .getString(R.string.notification_video_talking);
                title = VdoorManager.getApplication().getResources()
                        .getString(R.string.notification_video_talking);
                break;
            case 5:
                tips = VdoorManager.getApplication().getResources()
                        .getString(R.string.notification_monitoring);
                title = VdoorManager.getApplication().getResources()
                        .getString(R.string.notification_monitoring);
                break;
            default:
                return;
        }

        Intent intent = new Intent(Intent.ACTION_MAIN);

        String pkgName = VdoorManager.getApplication().getPackageName();
        intent.setComponent(new ComponentName(pkgName, "com.ralmenix.vdoor.activity.SipCallActivity"));
        // CLEAR_TOP with SINGLE_TOP brings an existing SipCallActivity to the front instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every update reuses and refreshes the same
        // PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(VdoorManager.getApplication(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        buildNotification(title, tips, contentIntent);

        notificationManager.notify(status, notification);
    }

    /**
     * Fills the shared builder and notification fields; updateNotification reads notification
     * right after this returns.
     */
    private void buildNotification(String title, String tips, PendingIntent pendingInt) {
        // From API 26 a notification without a channel is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("vdoor_call", "vdoor_call", NotificationManager.IMPORTANCE_DEFAULT));
        }
        builder = new NotificationCompat.Builder(VdoorManager.getApplication(), "vdoor_call");

        // The content title is always the app label; the status text appears as the content text,
        // and the title only as the ticker.
        builder.setContentTitle(AppUtils.getAppLabel(VdoorManager.getApplication()));
        builder.setContentText(tips);
        builder.setTicker(title);

        // The value -1 marks a missing preference, in which case the bundled icon is used; the
        // same rule applies to the large icon below.
        int smallIconId = Prefs.getInt("smallIconId", -1);
        if (smallIconId == -1) {
            smallIconId = R.drawable.noti_small_icon;
        }
        builder.setSmallIcon(smallIconId);

        int largeIconId = Prefs.getInt("largeIconId", -1);
        if (largeIconId == -1) {
            largeIconId = R.drawable.noti_large_icon;
        }

        builder.setLargeIcon(BitmapFactory.decodeResource(VdoorManager.getApplication().getResources(), largeIconId));
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(pendingInt);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }

        // Assignment replaces any flags the builder set, so only these three remain.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR
                | Notification.FLAG_ONGOING_EVENT;
    }

    /**
     * Mirrors startCallActivity with type 0 but takes the fields directly and passes no media
     * info.
     */
    public void launchCallActivity(int handle, String callNum, String callName) {
        if (null != uiListener) {
            uiListener.showDialing(handle, callNum);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);


            String pkgName = VdoorManager.getApplication().getPackageName();
            intent.setComponent(new ComponentName(pkgName, "com.ralmenix.vdoor.activity.SipCallActivity"));

            intent.putExtra("handle", handle);
            intent.putExtra("callNum", callNum);
            intent.putExtra("callName", callName);
            intent.putExtra("type", 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            VdoorManager.getApplication().startActivity(intent);
        }
    }

    /**
     * The UI callback wins; callListener gets cancelCall only when no UI callback is set.
     */
    public void finishCall() {
        if (null != uiListener) {
            uiListener.finish();
        } else if (null != callListener) {
            callListener.cancelCall();
        }
    }

    /**
     * 取消通知
     */
    public void cancelNotification() {
        // cancelAll removes every notification this app has posted, not only the one for the
        // current status.
        notificationManager.cancelAll();
        builder = null;
        notification = null;
    }

}
