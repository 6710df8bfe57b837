/*
 * Plays the logged-in user's account data as an encrypted sound signal again and again, and shows
 * the progress in a TextView. The key for each month comes from a JSON list cached in preferences;
 * when that cache is empty, getVoiceKey starts a download that saves the list for later calls.
 * startUpload runs up to 100 plays, two seconds apart, on a worker thread while a second thread
 * clears the uploading flag on logout. Progress reaches the view through the Handler, and the
 * volatile progress and uploading fields are shared between the threads.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.VoiceEnKeyBean;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.voice.WaveProcessor;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VoiceWaveController {
    private static final String TAG = "VoiceWaveController";
    public static final String VOICE_KEY_PREF_NAME = "voice_key_new";
    /**
     * Set by each accepted startUpload and read by WaveMessageCallback to show the count.
     */
    TextView textView;
    private Handler handler;
    /**
     * Number of plays in the current run, from 0 up to maxProgress; it is kept after a run ends.
     */
    volatile int progress = 0;
    /**
     * True while a run is active; startUpload returns early while it is set.
     */
    private volatile boolean uploading = false;
    final int maxProgress = 100;

    public VoiceWaveController() {
        // The Handler binds to the looper of the thread running this constructor, so messages are
        // handled on that thread.
        handler = new Handler(new WaveMessageCallback(this));
    }

    public static boolean hasCachedKey(Context context) {
        String json = getCachedJson(context);
        return !"".equals(json);
    }

    public void uploadRecord(Context context) {
        String key = getVoiceKey(context);
        String mobile = LoginSession.currentUser.getAccount();
        // number of 5-minute intervals since the start of the current month
        int createTime = (int) ((System.currentTimeMillis() - getMonthStartMillis()) / (1000 * 60 * 5));
        // Guest sessions send 1 for both counts; all other sessions send 0.
        int inviteNum = LoginSession.isGuestUser() ? 1 : 0;
        int actionNum = LoginSession.isGuestUser() ? 1 : 0;
        WaveProcessor.getInstance().encryptAndPlayRepeated(0, 0, mobile, createTime, inviteNum, actionNum, key, 3, 0);
        // The key is masked in this log line.
        DebugLog.error(TAG, "account : " + mobile + ", createTime : " + createTime + ", inviteNum : " + inviteNum + ", actionNum : " + actionNum + ", key : ***, times : 3, interval : 0");
    }

    /**
     * Returns midnight on day 1 of the current month in the default time zone, which is the base
     * for createTime.
     */
    public static long getMonthStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String getVoiceKey(Context context) {
        String key = "";
        String jsonData = getCachedJson(context);
        final int currentMonth = getCurrentMonth();
        DebugLog.error(TAG, "currentMonth = " + currentMonth);
        // With a cached list, the first entry whose month text matches gives the key; no match or
        // an unparsable list leaves the key empty.
        if (!"".equals(jsonData)) {
            VoiceEnKeyBean voiceEnKeyBean = GsonUtil.fromJson(jsonData, VoiceEnKeyBean.class);
            if (voiceEnKeyBean != null) {
                List<VoiceEnKeyBean.VoiceEnKey> voiceKeys = voiceEnKeyBean.getVoiceKeys();
                if (voiceKeys != null && voiceKeys.size() > 0) {
                    for (VoiceEnKeyBean.VoiceEnKey voiceEnKey : voiceKeys) {
                        if (("" + currentMonth).equals(voiceEnKey.getMonth())) {
                            key = voiceEnKey.getKey();
                            break;
                        }
                    }
                }
            }
        } else {
            // Without a cache the download runs in the background and this call still returns an
            // empty key; only a later call can use the saved list.
            fetchVoiceKey(context, true);
        }
        return key;
    }

    public static String getCachedJson(Context context) {
        return PreferenceUtil.getString(context, VoiceWaveController.VOICE_KEY_PREF_NAME, "");
    }

    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so the increment turns January 0 into 1 to match the
        // stored month text.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        if (month < 12) {
            month++;
        }
        return month;
    }

    public static void saveVoiceKey(Context context, VoiceEnKeyBean voiceEnKeyBean) {
        // Saves the whole bean, with all its months, under VOICE_KEY_PREF_NAME and replaces any
        // earlier list.
        String jsonData = GsonUtil.toJson(voiceEnKeyBean);
        DebugLog.error(TAG, "jsonData : saved");
        PreferenceUtil.putString(context, VoiceWaveController.VOICE_KEY_PREF_NAME, jsonData);
    }

    public static void fetchVoiceKey(Context context, boolean forceDownload) {
        DebugLog.error(TAG, "是否强制下载新密钥：" + forceDownload);
        // On success the continuation saves the key on the UI thread; failures go to the shared
        // request-failed continuation. forceDownload only changes the log line.
        MerchantApp.getInstance().getUums().queryVoiceEnKey().onSuccess(new VoiceKeySaveContinuation(context), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    public synchronized void startUpload(Context context, TextView textView) {
        // A finished run of 100 is reset to start at 0, but a run cut short by logout keeps its
        // count and resumes from there.
        if (progress >= maxProgress) {
            uploading = false;
            progress = 0;
        }
        // The synchronized method and this check keep a second run from starting while one is
        // active.
        if (uploading) return;
        uploading = true;
        this.textView = textView;
        // Two threads let the upload loop and the flag watcher run at the same time; each start
        // builds a new pool.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(2, 2, 0l, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new WaveThreadFactory(this));
        threadPoolExecutor.submit(new UploadTask(context));
        threadPoolExecutor.submit(new FlagResetTask());
        // shutdown still lets both submitted tasks finish, after which the threads end.
        threadPoolExecutor.shutdown();
    }

    private class UploadTask implements Runnable {
        Context context;

        public UploadTask(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // Stops after 100 plays or as soon as the session is no longer logged in.
            while (progress < maxProgress && LoginSession.isLoggedIn()) {
                uploading = true;
                uploadRecord(context);
                progress++;
                Message message = new Message();
                // The message carries the updated count for WaveMessageCallback to display.
                message.obj = progress;
                handler.sendMessage(message);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Clearing the flag lets the next startUpload begin a run and ends FlagResetTask's
            // loop.
            uploading = false;
        }
    }

    private class FlagResetTask implements Runnable {

        // clears the uploading flag once the user session is gone
        @Override
        public void run() {
            // Spins without sleeping until uploading is cleared, either by UploadTask finishing or
            // by the logout check below.
            while (uploading) {
                if (!LoginSession.isLoggedIn()) {
                    uploading = false;
                }
            }
        }
    }
}
