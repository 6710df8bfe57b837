/*
 * Tracks handset hook and hands-free state for a single shared instance and reacts to hook,
 * off-hook and hands-free key events. Each event asks CallManager whether calls are idle, ringing
 * or active, then hangs up, answers, opens or closes the dial pad, or broadcasts the hands-free
 * state. Hangup and answer run on new threads so the event handler returns at once. openDailPad
 * acquires the PhoneManager wake lock and closeDailPad releases it, so the two are meant to pair.
 */
package com.ralmenix.talkback.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ralmenix.iit.common.HoriConstants;
import com.ralmenix.talkback.utils.Logger;
import com.iss.vdoorservice.R;

public class HookManager {
	public static final String TAG = "HookManager";
	
	/**
	 * The first context passed to getInstance is kept for the life of the process; later ones are
	 * ignored.
	 */
	private static Context context = null;
	private static HookManager hookManager;
	/**
	 * The starting state is on hook with hands-free on.
	 */
	private boolean isHandFree = true ;
	private boolean isHook = true;

	public boolean isHandFree() {
		return isHandFree;
	}

	public static HookManager getInstance(Context ctx) {
		if (context == null){
			context = ctx;
		}
		if (hookManager == null){
			hookManager = new HookManager();
		}
		return hookManager;
	}
	
	/**
	 * 挂机通知
	 */
	public void onHook(boolean firsttime) {
		Logger.d(TAG, "onHook");
		isHook = true;
		// The handset was in use, so hanging up ends all calls if any exist, or otherwise closes
		// the dial pad.
		if (!isHandFree) {
			// When firsttime is true, neither branch does anything and only the flags are updated.
			if ( !firsttime && !CallManager.getInstance().isAllIdle()){//不空闲
				//有通话时挂断所有通话
				new Thread(){
					public void run() {
						CallManager.getInstance().hangupAll();
					};
				}.start();
			} else if (!firsttime){   //空闲
				closeDailPad();
			}
		} else {
			//空闲
			if (CallManager.getInstance().isAllIdle() && !firsttime) {
				closeDailPad();
			}
		}
		// Going on hook always restores hands-free, whichever branch ran.
		isHandFree = true;
	}

	/**
	 * 摘机通知
	 */
	public void offHook() {
		Logger.d(TAG, "offHook");
		isHook = false;
		// The announcement below broadcasts false because the flag is cleared first.
		isHandFree = false;
		announceHandsFreeState();
		//如果用户空闲则进入拨号盘页面
		if (CallManager.getInstance().isAllIdle()) {
			// When busy but not ringing, lifting the handset does nothing beyond the announcement.
			openDailPad();
		} else if (CallManager.getInstance().hasRingingCall()){//用户不空闲
			//有来电时接听
			new Thread() {
				public void run() {
					CallManager.getInstance().answer(true, false);
				};
			}.start();
		} 
	}

	/**
	 * 免提状态通知
	 */
	public void handsFree() {
		Logger.d(TAG, "handsFree");
		if (isHook) {
			//挂机时
			if (CallManager.getInstance().isAllIdle()) {  //通话空闲时
				// On hook and idle, the key toggles hands-free and opens or closes the dial pad to
				// match.
				if (!isHandFree) { //免提是关闭状态则打开
					isHandFree = true;
					openDailPad();
				} else {  //免提是打开状态则关闭
					isHandFree = false;
					closeDailPad();
				}
			} else { //通话不空闲
				// A ringing call with no active call is answered; otherwise hands-free is forced
				// on rather than toggled.
				if (CallManager.getInstance().hasRingingCall() && !CallManager.getInstance().hasActiveCall()){//有呼叫电话无通话电话
					//有呼叫时接听当前呼叫者
					new Thread() {
						public void run() {
							CallManager.getInstance().answer(false, false);
						};
					}.start();
				} else { //通话不空闲但是没有呼叫电话
					isHandFree = true;
					announceHandsFreeState();
				}
			}
		} else { //摘机时
			// With the handset lifted, the key either answers a ringing call or switches audio to
			// hands-free.
			if (CallManager.getInstance().hasRingingCall() && !CallManager.getInstance().hasActiveCall()) {//有呼叫但是没有通话中电话
				// 有呼叫电话时接听
				new Thread() {
					public void run() {
						CallManager.getInstance().answer(false, false);
					};
				}.start();
			} else {
				isHandFree = true;
				announceHandsFreeState();
			}
		}
	}
	
	/**
	 * 挂机并退出拨号盘
	 */
	private void closeDailPad() {
		Intent intent = new Intent();
		intent.setAction("com.ralmenix.talkback.action.phone");
		intent.putExtra("cmd", 15);
		// Command 15 on the phone action tells listeners to close the dial pad.
		context.sendBroadcast(intent);
		PhoneManager.getInstance().releaseWakeLock();
	}

	/**
	 * 打开拨号盘 
	 */
	private void openDailPad() {
		PhoneManager.getInstance().acquireWakeLock();
		//判断机子是否时MT
		boolean isManagerTermianl = false;
		// The terminal type comes from comparing the string resource R.string.add with a fixed
		// literal.
		if ("管理机".equals(context.getResources().getString(R.string.add)))
			isManagerTermianl = true;

		// A manager terminal with IMS starts nothing; the other three cases each start a different
		// activity.
		if (isManagerTermianl) {// 是MT
			if (!HoriConstants.hasIms) {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName("com.ralmenix.iit",
						"com.ralmenix.iit.activity.ce.HouseHoldActivity"));
				// NEW_TASK is required because the stored context is not guaranteed to be an
				// Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			}
		} else { // 是MS
			if (HoriConstants.hasIms) {
				Intent intent_house = new Intent();
				intent_house.setComponent(new ComponentName("com.ralmenix.iit",
						"com.ralmenix.iit.activity.ce.MainGroup"));
				intent_house.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent_house.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent_house.putExtra("flag", "phone");
				context.startActivity(intent_house);
			} else {
				Intent intent_house = new Intent();
				intent_house.setComponent(new ComponentName("com.ralmenix.iit",
						"com.ralmenix.iit.activity.dj.HHTMainGroup"));
				intent_house.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent_house.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent_house.putExtra("flag", "household");
				context.startActivity(intent_house);
			}
		}
	}
	
	/**
	 * 广播免提状态
	 */
	private void announceHandsFreeState(){
		Intent intent = new Intent();
		intent.setAction("com.ralmenix.talkback.action.phone");
		intent.putExtra("cmd", 16);
		// Callers set isHandFree before calling, so the broadcast carries the updated value.
		intent.putExtra("state", isHandFree);
		context.sendBroadcast(intent);
	}
}
