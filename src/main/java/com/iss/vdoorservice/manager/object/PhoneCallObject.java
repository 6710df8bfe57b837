/*
 * Watches the device's telephone call state and, for calls from a known door number, shows a popup
 * across the top third of the screen and records ring, answer and end times. init must be called
 * first: it registers TeleEventListener, which forwards each ringing, off-hook and idle change to
 * the IPhoneEventReport listener before handling it locally. The number is kept from the ringing
 * event, so later off-hook and idle reports carry it. The popup view and window manager are shared
 * fields, so at most one popup is attached; it is removed when the call is answered, when it ends,
 * or when its close button is tapped.
 */
package com.iss.vdoorservice.manager.object;

import android.content.Context;
import android.graphics.PixelFormat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.iss.vdoorservice.R;
import com.iss.vdoorservice.db.DBWrapper;
import com.iss.vdoorservice.manager.DataManager;
import com.iss.vdoorservice.manager.MainManager;
import com.iss.vdoorservice.util.DateUtils;
import com.iss.vdoorservice.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PhoneCallObject {
	
	private static String TAG = PhoneCallObject.class.getSimpleName();
	
	/**
	 * Set only when a ringing number is a door number; it gates the answer and end timestamps and
	 * is reset by clear() on idle.
	 */
	private boolean isCurrDoorCall = false;
	
	/**
	 * Epoch milliseconds; clear() sets each to -1 after a call ends, so -1 means "not recorded".
	 */
	private long callRingTime, callOffHookTime, callEndTime;
	
	private View popupView;
	
	private WindowManager wm;
	
	private LayoutParams wmParams;
	/**
	 * Filled only on ringing, so a call that starts off-hook without ringing reports null until
	 * idle resets it.
	 */
	private String callNumber = null;
	
	private Context context;
	
	private IPhoneEventReport iEventReport;
	
	public PhoneCallObject(Context c,IPhoneEventReport e) {
		this.context = c;
		this.iEventReport = e;
	}

	public void init() {
		TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		mTelephonyMgr.listen(new TeleEventListener(), PhoneStateListener.LISTEN_CALL_STATE);
	}

	private class TeleEventListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// Only RINGING supplies the number used here; OFFHOOK and IDLE rely on callNumber
			// stored earlier.
			Logger.debug(TAG, "Income telephone call event, state=" + state + ", number=" + incomingNumber);
			super.onCallStateChanged(state, incomingNumber);
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				if(iEventReport != null){
					// The listener hears the idle event before the popup is closed and the state
					// is cleared, and callNumber is nulled only afterwards, so both see the
					// number.
					iEventReport.onPhoneEvent(TelephonyManager.CALL_STATE_IDLE,callNumber);
				}
				onCallIdle(callNumber);
				callNumber = null;
				break;
				
			case TelephonyManager.CALL_STATE_OFFHOOK:
				if(iEventReport != null){
					iEventReport.onPhoneEvent(TelephonyManager.CALL_STATE_OFFHOOK,callNumber);
				}
				onCallOffHook(callNumber);
				break;
				
			case TelephonyManager.CALL_STATE_RINGING:
				callNumber = incomingNumber;
				if(iEventReport != null){
					iEventReport.onPhoneEvent(TelephonyManager.CALL_STATE_RINGING,callNumber);
				}
				onCallRinging(callNumber);
				break;
				
			default:
				break;
			}
		}
	}

	
	
	/**
	 * Calls from numbers not recognised by the database are ignored apart from the listener
	 * report.
	 */
	private void onCallRinging(final String incomingNum) {
		if (DBWrapper.getInstance().isDoorNum(incomingNum)) {
			Logger.debug(TAG, "The telephone call " + incomingNum + " is a door call");
			isCurrDoorCall = true;
			callRingTime = System.currentTimeMillis();
			DBWrapper.getInstance().getDoorName(incomingNum);
			callinPopup(incomingNum);
		}
	}
	private void callinPopup(String incomingNum){
			// Removes any popup still showing so a second ringing event doesn't stack windows.
			closePopup();
			popupView =  LayoutInflater.from(context).inflate(R.layout.callinginpopuplayout, null);
			TextView callName =  (TextView)popupView.findViewById(R.id.call_name_textview);
			ImageView closeButton =  (ImageView)popupView.findViewById(R.id.close_button);
			callName.setText(DataManager.getInstance().getNameByDoorNums(incomingNum,false));
			closeButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					closePopup();
				}
			});
			wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			// The layout params come from MainManager and are then overwritten here for a
			// non-focusable, touch-through overlay that wakes the screen and shows over the lock
			// screen.
			wmParams = MainManager.getInstance().getWMParams();
			wmParams.type = LayoutParams.TYPE_PHONE;
			wmParams.format = PixelFormat.RGBX_8888;
			wmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL
					| LayoutParams.FLAG_KEEP_SCREEN_ON | LayoutParams.FLAG_SHOW_WHEN_LOCKED
					| LayoutParams.FLAG_TURN_SCREEN_ON;
			//设置位置在屏幕的顶部
			wmParams.gravity = Gravity.TOP;
			
			DisplayMetrics metric = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metric);
			int height = metric.heightPixels;
			int width = metric.widthPixels;
			wmParams.x = 0;
			wmParams.y = 0;
			//设置界面长宽
			wmParams.width = width;
			// The window is full width and a third of the display height, e.g. a 1080x1920 display
			// gives a 1080x640 popup at the top.
			wmParams.height = height/3;
			Logger.debug(TAG, "height = "+wmParams.height+", width = "+wmParams.width);
			wm.addView(popupView, wmParams);
	}
	private void closePopup(){
		// Both must be set because they are cleared together; this makes repeated calls harmless.
		if(wm != null && popupView != null){
			wm.removeView(popupView);
			wm = null;
			popupView = null;
		}
	}
	private void onCallOffHook(String incomingNum) {
		if (isCurrDoorCall) {
			Logger.debug(TAG, "The telephone door call is answered.");
			callOffHookTime = System.currentTimeMillis();
			closePopup();
		}
	}
	
	/**
	 * Closing and clearing run whether or not the call was a door call, so every call ends with no
	 * popup and reset state.
	 */
	private void onCallIdle(String incomingNum) {
		if (isCurrDoorCall) {
			callEndTime = System.currentTimeMillis();
		}
		
		closePopup();
		
		clear();
	}

	private void clear() {
		isCurrDoorCall = false;
		callRingTime = -1;
		callOffHookTime = -1;
		callEndTime = -1;
	}
	
	private String getTime(long timeMill) {
		// Minute precision, e.g. "2020/01/05 14:07".
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm"); 
		Date curDate = new Date(timeMill);
		return formatter.format(curDate);
	}
	private String calculationCallDuring(){
		long during = 0;
		// Duration is counted from answer to end and truncated to whole seconds before going back
		// to milliseconds, e.g. 65,432 ms becomes 65 s and then 65,000 ms.
		if (callOffHookTime != -1) {
			during = (callEndTime - callOffHookTime) / 1000;
		}
		return DateUtils.getTimer(during * 1000);
	}
}
