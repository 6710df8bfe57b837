/*
 * Singleton that decides when to show the gesture-password unlock screen.
 * startOrRefreshVerifyCountDown restarts a one-minute Handler timer; when it fires it sets
 * verifyWhenResume and calls verify at once if the app is in the foreground, otherwise the flag
 * waits for a later verify call. verify opens UnlockGesturePasswordActivity only when protection
 * is on, the flag is set, the checker exists with a saved pattern and all calls are idle, and it
 * clears the flag when it does. init must run first to create the checker for the stored account;
 * clearAll drops it and resets the state.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.constant.Global;
import com.ralmenix.smartcommunity.ui.lock.UnlockGesturePasswordActivity;
import com.ralmenix.smartcommunity.util.GesturePasswordChecker;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.talkback.manager.CallManager;
import com.ralmenix.smartcommunity.config.LoginSession;

public class GuestureController
{

	private static GuestureController instance;
	private static final String TAG = GuestureController.class.getSimpleName();

	/**
	 * Application context taken from MerchantApp on the first getInstance call and used for
	 * preferences and for starting the unlock activity.
	 */
	private static Context mContext;
	/**
	 * 判断是否开启了手势密码保护
	 */
	private boolean isGesturePwdOn = false;

	private GesturePasswordChecker mLockPatternUtils;

	private boolean verifyWhenResume = false;

	private boolean isSkipChecking = false;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the singleton, so the
	 * first getInstance call must come from a thread with a looper.
	 */
	private Handler mNotifyHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			DebugLog.debug(TAG, "handleMessage()");
			verifyWhenResume = true;
			DebugLog.debug(TAG, "够一分钟 verifyWhenResume:" + verifyWhenResume);

			if (!ActivityController.getInstance().isRunningInBackground())
			{
				DebugLog.debug(TAG, "立刻弹出手势密码验证");
				// 判断当前前台显示activity判断是否需要验证
				verify();
			}
		}
	};

	private GuestureController()
	{

	}

	public static GuestureController getInstance()
	{
		if (instance == null)
		{
			synchronized (GuestureController.class)
			{
				if (instance == null)
				{
					instance = new GuestureController();
					mContext = MerchantApp.getInstance();
				}
			}
		}
		return instance;
	}

	public void init()
	{
		// The checker is created for the account stored under USER_ACCOUNT, so init has to be
		// repeated after the account changes.
		String USER_ACCOUNT = PreferenceUtil.getString(mContext, "USER_ACCOUNT", "");
		mLockPatternUtils = new GesturePasswordChecker(mContext, USER_ACCOUNT);
		isGesturePwdOn = PreferenceUtil.getBoolean(mContext, "IS_GESTURE_PWD_ON", false);

	}

	/**
	 * 进行验证
	 */
	public void verify()
	{
		DebugLog.debug(TAG, "verify() " + verifyWhenResume);
		// Cancelling the pending countdown first stops it from firing again after an explicit
		// verify call.
		mNotifyHandler.removeMessages(0);
		if (isGesturePwdOn && verifyWhenResume && mLockPatternUtils != null
				&& mLockPatternUtils.savedPatternExists()
				&& CallManager.getInstance().isAllIdle())
		{
			// The flag is cleared before the activity starts, so a second verify call does not
			// open a second unlock screen.
			verifyWhenResume = false;
			Intent intent = new Intent();
			intent.setClass(mContext, UnlockGesturePasswordActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		}
	}

	/**
	 * 设置需要验证
	 */
	public void setNeedGuestVerify()
	{
		// isSkipChecking only blocks this setter; the countdown handler still sets
		// verifyWhenResume directly.
		if (!isSkipChecking)
		{
			DebugLog.debug(TAG, "setNeedGuestVerify()===>true");
			verifyWhenResume = true;
		}
	}

	/**
	 * 设置不需要验证
	 */
	public void setNoGuestVerify()
	{
		DebugLog.debug(TAG, "setNoGuestVerify()===>false");
		verifyWhenResume = false;
	}

	/**
	 * 启动或者刷新计时（将计时清掉，然后重新启动）
	 */
	public void startOrRefreshVerifyCountDown()
	{
		if (LoginSession.isLoggedIn())
		{
			DebugLog.debug(TAG, "startOrRefreshVerifyCountDown()");

			// 如果设定了手势密码情况下启动并刷新计时，否则直接返回
			if (isGesturePwdOn)
			{
				mNotifyHandler.removeMessages(0);
				// 60 * 1000 is 60000 ms; removing the old message first means the one minute
				// always counts from the most recent call.
				mNotifyHandler.sendEmptyMessageDelayed(0, 60 * 1000);
			}
		}
	}

	/**
	 * 清除全部状态
	 */
	public void clearAll()
	{
		DebugLog.debug(TAG, "clearAll()");
		mNotifyHandler.removeMessages(0);
		isGesturePwdOn = false;
		mLockPatternUtils = null;
		verifyWhenResume = false;
	}

	/**
	 * 打开或者关闭手势密码保护
	 * 
	 * @param onOff
	 */
	public void turnOnOffGesturePwd(boolean onOff)
	{
		DebugLog.debug(TAG, (onOff ? "打开" : "关闭") + "手势密码");
		// Switching protection on or off drops any pending verification and timer, then persists
		// the choice under IS_GESTURE_PWD_ON, where init and isGesturePwdOn read it back.
		verifyWhenResume = false;
		mNotifyHandler.removeMessages(0);
		isGesturePwdOn = onOff;
		PreferenceUtil.putBoolean(mContext, "IS_GESTURE_PWD_ON", onOff);
	}

	public GesturePasswordChecker getLockPatternUtils()
	{
		return mLockPatternUtils;
	}

	public boolean isGesturePwdOn()
	{
		// Re-reading the preference overwrites the cached field, so after clearAll this still
		// reports the stored setting.
		isGesturePwdOn = PreferenceUtil.getBoolean(mContext, "IS_GESTURE_PWD_ON", false);
		return isGesturePwdOn;
	}

	public boolean shouldVerify()
	{
		// Unlike verify, this check ignores verifyWhenResume and call state and only asks whether
		// protection is on and a pattern is saved.
		return isGesturePwdOn() && mLockPatternUtils != null && mLockPatternUtils.savedPatternExists();
	}

	public boolean isPatternSet()
	{
		return mLockPatternUtils != null && mLockPatternUtils.savedPatternExists();
	}

	public void setSkipChecking(boolean skip)
	{
		isSkipChecking = skip;
	}

}
