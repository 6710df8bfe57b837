/*
 * Posts and cancels the app's status-bar notifications through one shared NotificationManager: a
 * silent download-progress notice, a cloud-intercom-interrupted notice titled with the current
 * area name, a do-not-disturb notice, a door-access login failure and a missed visitor call.
 * getInstance must run before any other method, because it sets the static context and manager
 * that everything else uses. Each kind has its own fixed notification id, so showing it again
 * replaces the earlier one and cancel removes only that kind. All are posted under CHANNEL_ID,
 * which is created first on API 26 and up.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.doorguard.VisitorRecordActivity_;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.LocalNotDisturbingActivity_;
import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * 信息通知相关方法
 */

public class NotificationHelper {

    private static final String TAG = "fa";

    /**
     * Static and filled from the first context passed to getInstance; later calls do not replace
     * it.
     */
    private static NotificationManager notificationManager;

    /**
     * Overwritten by every getInstance call, so intents and builders use whichever context was
     * passed last.
     */
    private static Context context;
    private static NotificationHelper instance;

    /**
     * Ids 88001 to 88004 and PROGRESS_NOTIFICATION_ID 10000 each key one notification kind; giving
     * two kinds the same id would make one replace the other.
     */
    private int MAIN_NOTIFICATION_ID = 88001;
    /** 当前小区名，显示在云对讲通知的标题里 */
    private String areaName;
    /**
     * Only affects the title of the next showMainNotification call; a main notification already
     * posted keeps its old title.
     */
    private int LOGIN_FAILED_NOTIFICATION_ID = 88002;
    private int VISITOR_NOTIFICATION_ID = 88003;
    private int NO_DISTURB_NOTIFICATION_ID = 88004;

    public static NotificationHelper getInstance(Context ctx) {
        context = ctx;
        if (instance == null) {
            instance = new NotificationHelper();
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return instance;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(CHANNEL_NAME);
        channel.enableVibration(false);
        channel.setVibrationPattern(new long[]{0});
        channel.enableLights(false);
        channel.setSound(null, null);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * 隐藏门禁平台自动登录登录失败的通知
     */
    public void cancelLoginFailedNotification() {
        notificationManager.cancel(LOGIN_FAILED_NOTIFICATION_ID);
    }

    /**
     * 隐藏来访通知
     */
    public void cancelVisitorNotification() {
        notificationManager.cancel(VISITOR_NOTIFICATION_ID);
    }

    /**
     * The progress notification and the notifications from buildNotification are all posted
     * under CHANNEL_ID.
     */
    private static final int PROGRESS_NOTIFICATION_ID = 10000;
    private static String CHANNEL_ID = "189";
    private static String CHANNEL_NAME = "lxj_download_nofity";
    /**
     * Kept from showProgressNotification so updateProgress can change the same builder; it stays
     * null until showProgressNotification has run.
     */
    private NotificationCompat.Builder progressBuilder;

    /**
     * 隐藏升级通知
     */
    public void cancelProgressNotification() {
        notificationManager.cancel(PROGRESS_NOTIFICATION_ID);
    }

    /**
     * 隐藏主通知
     */
    public void cancelMainNotification() {
        notificationManager.cancel(MAIN_NOTIFICATION_ID);
    }

    /**
     * 隐藏无打扰通知
     */
    public void cancelNoDisturbNotification() {
        notificationManager.cancel(NO_DISTURB_NOTIFICATION_ID);
    }

    /**
     * 显示升级通知
     */
    public void showProgressNotification() {
        // Starts at 0% with a determinate bar out of 100; the doubled % in the format prints a
        // literal percent sign, giving a title ending in "(0%)".
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.download);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setContentTitle(String.format("联享家更新  (%d%%)", 0));
        builder.setProgress(100, 0, false);
        builder.setWhen(System.currentTimeMillis());
        Intent notificationIntent = new Intent(context, MainActivity_.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means intents for the same activity resolve to
        // one shared PendingIntent rather than separate ones.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        //插入这个关闭声音
        builder.setSound(null);
        //还要关闭震动
        builder.setVibrate(new long[]{0});
        progressBuilder = builder;
        notificationManager.notify(PROGRESS_NOTIFICATION_ID, progressBuilder.build());
    }

    /**
     * 显示主通知
     */
    public void showMainNotification() {
        Intent intent = new Intent(context, MainActivity_.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The title falls back to the app name until updateAreaName sets an area, and again after
        // clearAreaName. With both ongoing and autoCancel set, the user cannot swipe the notice
        // away, but tapping it dismisses it.
        Notification notification = buildNotification(context, pendingIntent,
                R.drawable.ic_launcher, areaName == null ? context.getString(R.string.app_name) : areaName, "云对讲服务中断",
                true, true);
        notificationManager.notify(MAIN_NOTIFICATION_ID, notification);
    }

    public void updateAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void clearAreaName() {
        this.areaName = null;
    }

    /**
     * 清除连接断开通知
     */
    public void clearMainNotification() {
        // Same effect as cancelMainNotification.
        notificationManager.cancel(MAIN_NOTIFICATION_ID);
    }

    /**
     * 显示勿打扰通知
     */
    public void showNoDisturbNotification() {
        Intent intent = new Intent(context, LocalNotDisturbingActivity_.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // autoCancel is false here, so with ongoing set this notice stays until
        // cancelNoDisturbNotification or cancelAll removes it.
        Notification notification = buildNotification(context, pendingIntent,
                R.drawable.ic_nodisturbing, context.getString(R.string.app_name),
                "门禁免打扰开启",
                true, false);
        notificationManager.notify(NO_DISTURB_NOTIFICATION_ID, notification);
    }

    /**
     * 更新时更新进度百分比
     */
    public void updateProgress(String title, int progress) {
        // Must follow showProgressNotification, which sets progressBuilder. progress is read as a
        // percentage of 100: for example, 42 fills the bar 42% and puts "(42%)" in the title.
        progressBuilder.setProgress(100, progress, false);
        progressBuilder.setContentTitle(String.format("联享家更新  (%d%%)", progress));
        notificationManager.notify(PROGRESS_NOTIFICATION_ID, progressBuilder.build());
    }

    /**
     * 生成通知
     */
    public Notification buildNotification(Context context, PendingIntent pendingIntent,
                                          int icon,
                                          String title, String contentText, boolean ongoing,
                                          boolean autoCancel) {
        Notification notification;
        // Each build re-creates the channel on API 26 and up, so buildNotification works even
        // before any progress notification has been shown.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // BigTextStyle lets long contentText, such as a login error, expand past one line.
        // Below API 26, DEFAULT_ALL turns on sound, vibration and lights, unlike the silent
        // progress notification; from API 26 the channel's settings apply.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .setContentTitle(title)
                .setContentText(contentText)
                .setSmallIcon(icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.ic_launcher))
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setTicker(contentText)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent);
        notification = builder.build();
        return notification;
    }

    public void showLoginFailedNotification(String error) {
        DebugLog.debug(TAG, "对讲app门禁平台登录失败:" + error);
        Intent intent = new Intent(context, MainActivity_.class);
        Notification notification;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The error text becomes both the body and the ticker text.
        notification = buildNotification(context, pendingIntent, R.drawable.ic_launcher,
                context.getString(R.string.app_name), error,
                true, true);

        notificationManager.notify(LOGIN_FAILED_NOTIFICATION_ID, notification);
    }

    /**
     * 发送来访通知
     */
    public void showVisitorNotification(String userName, String nickName) {
        Intent intent = new Intent(context, VisitorRecordActivity_.class);
        Notification notification;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // An empty or null nickName falls back to userName; for example, nickName "" and userName
        // "1203" gives "来自1203的未接门禁来电".
        String name = TextUtils.isEmpty(nickName) ? userName : nickName;
        notification = buildNotification(context, pendingIntent, R.drawable.ic_launcher,
                context.getString(R.string.app_name), "来自" + name + "的未接门禁来电",
                true, true);
        notificationManager.notify(VISITOR_NOTIFICATION_ID, notification);
    }

    /**
     * 清除所有通知
     */
    public void cancelAll() {
        // Leaves the progress notification in place; only the four fixed-id notices are cancelled.
        cancelLoginFailedNotification();
        cancelMainNotification();
        cancelVisitorNotification();
        cancelNoDisturbNotification();
    }

}
