/*
 * Static helpers for audio routing, the lock-screen check, reading host-app metadata, mapping SDP
 * stream directions to ints, checking the do-not-disturb window saved by
 * HoriVdoorClient.setForbidenTime, reading the app label and screening callee numbers. They read
 * Prefs, the application context from VdoorManager and the Android system services.
 */
package com.ralmenix.vdoor.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import com.ralmenix.vdoor.VdoorManager;
import com.ralmenix.vdoortr.contacts.CallerIdResolver;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

    /**
     * 设置声音播放模式
     *
     * @param isSpeakerOn true为扬声器，false为听筒
     */
    public static void setSpeakerOn(Activity activity, boolean isSpeakerOn) {
        // Turning the speaker on only flips speakerphone. Turning it off also routes audio to the
        // earpiece, points the volume keys at the voice-call stream and sets MODE_IN_CALL, and the
        // on path does not undo those.
        final AudioManager mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (isSpeakerOn) {
            mAudioManager.setSpeakerphoneOn(true);
        } else {
            mAudioManager.setSpeakerphoneOn(false);// 关闭扬声器
            mAudioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);// 把声音设定成Earpiece（听筒）出来
            activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }


    /**
     * 屏幕是否锁屏
     */
    public static boolean isScreenLocked() {
        VdoorLog.info("isScreenLocked()");
        // The keyguard check returns true while the lock screen is showing.
        KeyguardManager mKeyguardManager = (KeyguardManager) VdoorManager.getApplication()
                .getSystemService(Context.KEYGUARD_SERVICE);
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }



    /**
     * Returns the HOST_APP_ID meta-data string. It falls back to the package name when the info,
     * the metaData bundle or that key is missing, or when the package lookup fails.
     */
    public static String getHostAppId(Context context) {
        try {
            final ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return context.getPackageName();
            } else {
                if (applicationInfo.metaData == null || applicationInfo.metaData.getString("HOST_APP_ID") == null) {
                    return context.getPackageName();
                } else {
                    return applicationInfo.metaData.getString("HOST_APP_ID");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return context.getPackageName();
        }
    }

    /**
     * 把流方向字符串转换成我们自己定义的int值
     */
    public static int parseDirection(String name, String direction) {
        VdoorLog.info(name + "'s dir is " + direction);
        // The direction is from the peer's side and the result is from ours: 1 means we send and 2
        // means we receive, so sendrecv gives 1|2 = 3. For example, a peer with recvonly only
        // receives, so we only send and the result is 1. A null direction throws
        // NullPointerException in the switch.
        switch (direction) {
            case "sendonly":
                // 对方只发，自己只收
                return 2;
            case "recvonly":
                // 对方只收，自己只发
                return 1;
            case "sendrecv":
                // 对方收发均有
                return 3;
            case "inactive":
                // 对方收发均无
                return 0;
            default:
                return -1;
        }
    }

    /**
     * 判断是否在限制时间内
     */
    public static boolean isCallForbidden() {
        // The -1 defaults apply when setForbidenTime has never stored the keys.
        long forbiddenStartTime = Prefs.getLong(Constants.forbidenStartTimeKey, -1);
        long forbiddenStopTime = Prefs.getLong(Constants.forbidenStopTimeKey, -1);
        // Both -1 means no restriction and both 0 means forbidden all day. Any other pair,
        // including one -1 with a real time, goes to the time-of-day check.
        if (-1 == forbiddenStartTime && -1 == forbiddenStopTime) {
            VdoorLog.info("call is forbiden no time.");
            return false;
        } else if (0 == forbiddenStartTime && 0 == forbiddenStopTime) {
            VdoorLog.info("call is forbiden all the time.");
            return true;
        } else {
            MinuteOfDay now, startTime, stopTime;
            // Only the local hour and minute of each timestamp are kept, so the stored bounds
            // repeat daily whatever date they carry.
            now = new MinuteOfDay(System.currentTimeMillis());
            startTime = new MinuteOfDay(forbiddenStartTime);
            stopTime = new MinuteOfDay(forbiddenStopTime);

            // Minutes of day decide both the window's direction and membership.
            // If start is later than stop, the window wraps past midnight: 22:00 to 07:00 forbids
            // when now >= 1320 or now < 420.
            if (startTime.getMinuteOfDay() <= stopTime.getMinuteOfDay()) {
                // With equal bounds, start <= stop, yet no minute is both >= start and < start.
                // For example, 09:00 to 09:00 never forbids.
                if ((now.getMinuteOfDay() >= startTime.getMinuteOfDay()) &&
                        (now.getMinuteOfDay() < stopTime.getMinuteOfDay())) {
                    return true;
                }
            } else {
                if ((now.getMinuteOfDay() >= startTime.getMinuteOfDay()) ||
                        (now.getMinuteOfDay() < stopTime.getMinuteOfDay())) {
                    return true;
                }
            }

            return false;
        }
    }


    /**
     * Converts an epoch-millisecond timestamp to minutes past local midnight, 0 to 1439. For
     * example, 14:35 gives 14*60+35 = 875.
     */
    private static class MinuteOfDay {

        private int minuteOfDay;

        private static final String HOUR_PATTERN = "HH";
        private static final String MINUTE_PATTERN = "mm";

        public MinuteOfDay(long timestamp) {
            Date nowAsDate = new Date(timestamp);
            // Each SimpleDateFormat uses the default time zone, so the result follows the device's
            // local clock.
            int hour = Integer.valueOf(new SimpleDateFormat(HOUR_PATTERN).format(nowAsDate));
            int minute = Integer.valueOf(new SimpleDateFormat(MINUTE_PATTERN).format(nowAsDate));
            minuteOfDay = hour * 60 + minute;

            VdoorLog.info("Hour = " + hour + ", Minute = " + minute);
            VdoorLog.info("Sum = " + minuteOfDay);
        }

        public int getMinuteOfDay() {
            return minuteOfDay;
        }

    }

    /**
     * 获得app的名字
     */
    public static String getAppLabel(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // labelRes names the label's string resource, which is resolved through the app's
            // resources.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Numbers that CallerIdResolver treats as terminal numbers pass. Any other number passes only
     * if it has more than 20 characters, so 21 characters pass and 20 do not.
     */
    public static boolean isAcceptableCallee(String number) {
        if(CallerIdResolver.getInstance().isTerminalNumber(number)){
            return true;
        }
        return number.length() > 20;
    }
}
