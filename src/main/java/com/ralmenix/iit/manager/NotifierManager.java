/*
 * Keeps one shared instance that posts and removes the door-line status notification through
 * Android's NotificationManager. getInstance must run before any other method, since it fills the
 * static context, manager and resources they use. notifiDoorOn and notifiDoorOff post under the
 * same id, so each replaces the other, and both record the state in SPS_STATE. cancelNotifiDoor
 * removes that notification and resets the state to -1.
 */
package com.ralmenix.iit.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.ralmenix.smartcommunity.R;

public class NotifierManager {
  private static NotificationManager nm;

  private static Context mContext;
  private static NotifierManager instance;
  private static Resources res;

  private Notification download;

  /**
   * Only SPS_STATE is written in the shown code.
   */
  public static int IMS_STATE = -1;
  /**
   * 1 means the online notification is showing, 0 the offline one, and -1 neither, as set by the
   * three door methods.
   */
  public static int SPS_STATE = -1;

  // notification num
  private static final int CALL_STATE = 0;
  /**
   * Used as the notification id, so a second notify with this id replaces the first instead of
   * adding another.
   */
  private static final int DOOR_STATE = 1;
  private static final int DISTURB_STATE = 2;
  private static final int MISS_CALL_STATE = 3;
  private static final int MISS_HHT_STATE = 4;
  private static final int MISS_DOOR_STATE = 5;
  private static final int MISS_MESSAGE_STATE = 6;
  private static final int DOWN_LOAD_FILE = 7;

  public static final String CANCEL_DISTRUB = "hori.video.call.send.dontdisturb";

  public static boolean is_call_on = false;

  public static NotifierManager getInstance(Context context) {
    // mContext is overwritten on every call, but nm and res stay bound to the first context
    // because of their null checks.
    mContext = context;

    if (instance == null) {
      instance = new NotifierManager();
    }

    if (nm == null) {
      nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    if (res == null) {
      res = mContext.getResources();
    }

    return instance;
  }

  public void notifiCallOn() {
  }

  public void notifiCallOff() {
  }

  public void notifiCallOff_net() {
  }

  public void cancelNotifiCall() {
  }

  public void notifiDoorOn() {
    SPS_STATE = 1;
    Notification mNotification = new Notification(R.drawable.voip_door_state_land, res.getString(R.string.nitifi_state_line),
        System.currentTimeMillis());
    // Together these flags stop the user from swiping the notification away, so it stays until
    // cancelNotifiDoor cancels it.
    mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
    mNotification.flags |= Notification.FLAG_NO_CLEAR;

    Intent intent = new Intent();
    // FLAG_UPDATE_CURRENT reuses a matching PendingIntent with this request code and updates its
    // extras.
    PendingIntent contentIntent = PendingIntent.getActivity(mContext, R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    mNotification.setLatestEventInfo(mContext, res.getString(R.string.nitifi_state_line), res.getString(R.string.nitifi_state_door_online), contentIntent);
    nm.notify(DOOR_STATE, mNotification);
  }

  public void notifiDoorOff() {
    SPS_STATE = 0;
    Notification mNotification = new Notification(R.drawable.voip_door_state_noland, res.getString(R.string.nitifi_state_line),
        System.currentTimeMillis());
    mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
    mNotification.flags |= Notification.FLAG_NO_CLEAR;
    Intent intent = new Intent();
    PendingIntent contentIntent = PendingIntent.getActivity(mContext, R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    mNotification.setLatestEventInfo(mContext, res.getString(R.string.nitifi_state_line), res.getString(R.string.nitifi_state_door_offline), contentIntent);
    nm.notify(DOOR_STATE, mNotification);

  }

  public void cancelNotifiDoor() {
    SPS_STATE = -1;
    // Cancelling by id removes whichever of the online or offline notifications is showing.
    nm.cancel(DOOR_STATE);
  }

  public void notifiDisturb() {
  }

  public void cancelNotifiDisturb() {
  }

  public void notifiMissCall() {
  }

  public void clearNotifiMissCall() {
  }

  public void notifiMissHHT() {
  }

  public void clearNotifiMissHHT() {
  }

  public void notifiMissDoor() {
  }

  public void cancelNotifiMissdoor() {
  }

  public void cancelNotifiMessage() {
  }

  public void notifiDownloadFile() {
  }

  public void notifiProgress(int _progress) {
  }

  public void cancelNotifiProgress() {
  }
}
