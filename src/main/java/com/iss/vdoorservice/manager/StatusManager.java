/*
 * Singleton that posts the service's status-bar notifications for call states. After setContext
 * and then init, changeNotification builds a notification on the "vdoor_status" channel, sets its
 * text and the activity a tap opens, and posts it with the style value as the notification id, so
 * a repeat of one style replaces the earlier one. cancel removes every notification the app has
 * posted.
 */
package com.iss.vdoorservice.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.iss.vdoorservice.R;
import com.iss.vdoorservice.activity.SipDoorCallIncomActivity;
import com.iss.vdoorservice.activity.SipDoorCallIncomLockedActivity;
import com.iss.vdoorservice.activity.SipDoorVoiceTalkActivity;
import com.iss.vdoorservice.util.Constants;
import com.iss.vdoorservice.util.Logger;

public class StatusManager {
	private static StatusManager instance;
	private static final String TAG = "StatusManager";
	
	private Context context;
	private NotificationManager mNotificationManager;
	
	Notification.Builder sipBuilder;
	Notification sipNotification;
	
	Notification.Builder downloadBuilder;
	Notification downloadNotification;
	
	Notification.Builder finishedBuilder;
	Notification finishedNotification;

	Notification notification ;
	private boolean sipStatus;

	NotificationCompat.Builder builder;
	
	/**
	 * Does no setup; callers must run setContext and then init before changeNotification.
	 */
	public static StatusManager getInstance()
	{
		if(instance == null)
		{
			instance = new StatusManager();
		}
		return instance;
	}

	public void setContext(Context context)
	{
		Logger.debug(TAG,"setContext()");
		this.context = context;
	}
	
	public void init()
	{
		mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * The style picks the text and target: incoming call, incoming while locked, outgoing video,
	 * voice talk, monitoring, or a custom caller view. Any other value gets only the title and
	 * icon.
	 */
	public void changeNotification(int stlye,String callNum) {

		
		Intent resultIntent = null;

		BitmapFactory.decodeResource(context.getResources(),
				R.drawable.noti_icon); 


		
				// From API 26 a notification without a channel is dropped.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
					// Creating a channel whose id already exists does not add a second one, so
					// this runs on every call.
					mNotificationManager.createNotificationChannel(new NotificationChannel("vdoor_status", "vdoor_status", NotificationManager.IMPORTANCE_DEFAULT));
				}
				builder = new NotificationCompat.Builder(context, "vdoor_status");//创建一个通知栏
				builder.setContentTitle(context.getResources().getString(R.string.lejuhui));//设置标题

				if (stlye == Constants.NOTI_CALLIN)
		    {
					builder.setContentText(context.getResources().getString(R.string.noti_callin));
					builder.setTicker(context.getResources().getString(R.string.noti_callin));
					resultIntent = new Intent(context, SipDoorCallIncomActivity.class);
		    }
				else if (Constants.NOTI_CALLIN_LOCKED == stlye)
			{
				builder.setContentText(context.getResources().getString(R.string.noti_callin));
				builder.setTicker(context.getResources().getString(R.string.noti_callin));
				resultIntent = new Intent(context, SipDoorCallIncomLockedActivity.class);
			}
				else if (Constants.NOTI_CALLING_VIDEO == stlye)
						{
							builder.setContentText(context.getResources().getString(R.string.noti_calling));
							builder.setTicker(context.getResources().getString(R.string.noti_calling));
							resultIntent = new Intent("android.intent.action.MAIN");

							// Video and monitor calls target the activity by explicit package and
							// class name, not by a class reference from this context.
							ComponentName comName1=new ComponentName("com.ralmenix.smartcommunity", "com.iss.vdoorservice.activity.SipDoorCallingVideoActivity");
							resultIntent.setComponent(comName1);
						}
				else if (Constants.NOTI_CALLING_VOICE == stlye)
				{
					builder.setContentText(context.getResources().getString(R.string.noti_calling));
					builder.setTicker(context.getResources().getString(R.string.noti_calling));
					resultIntent = new Intent(context, SipDoorVoiceTalkActivity.class);
				}
		    else if (Constants.NOTI_CALLING_MONITOR == stlye)
				{

					builder.setContentText(context.getResources().getString(R.string.noti_monitoring));
					builder.setTicker(context.getResources().getString(R.string.noti_monitoring));
					resultIntent = new Intent("android.intent.action.MAIN");
					ComponentName comName=new ComponentName("com.ralmenix.smartcommunity", "com.iss.vdoorservice.activity.SipDoorCallingVideoActivity");
					resultIntent.setComponent(comName);
				}
				else if(Constants.NOTI_CALLIN_VIEW == stlye)
				{
					// custom view showing the caller
					RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.status_callin);

					// The caller text comes from DataManager.getNameText; the ticker is that text
					// followed by a string resource.
					String callNumText = DataManager.getInstance().getNameText(callNum);
					views.setTextViewText(R.id.caller_num_textview, callNumText);
					builder.setTicker (callNumText.concat(context.getResources().getString(R.string.noti_callin_view)));
					// The custom layout replaces the standard content, and this style gets no
					// content intent below.
					builder.setContent(views);

				}
		builder.setSmallIcon(R.drawable.noti_icon);

				if (Constants.NOTI_CALLIN_VIEW != stlye)
				{
					if(null != resultIntent)
					{
						// CLEAR_TOP with SINGLE_TOP reuses an instance of the activity already at
						// the top instead of stacking a new one.
						resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					}

					PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

					builder.setContentIntent(resultPendingIntent);
				}
				// With the flags set next, the notification is removed when tapped but kept when
				// the user clears all notifications.
				notification = builder.build();
				//通过通知管理器来发起通知。如果id不同，则每click，在status bar提创建一条新的通知；如果id相同，则仅仅对以前的notification进行更新。
				notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;
		// The style value is the id, so different styles show side by side and the same style
		// updates in place.
		mNotificationManager.notify(stlye, notification);

	}
	
	public void cancel(int stlye){
		// Removes every notification this app posted, whatever style is passed, and drops the
		// cached builder and notification.
		mNotificationManager.cancelAll();

		builder = null;
		notification = null;

	}
	
	private void setSipStatus(boolean online){
		sipStatus = online;
	}
	
	/**
	 * Returns false until setSipStatus stores a value.
	 */
	public boolean getSipStatus(){
		return sipStatus;
	}
}
