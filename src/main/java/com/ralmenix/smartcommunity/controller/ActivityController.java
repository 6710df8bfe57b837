/*
 * Tracks the app's live activities in one shared stack and decides, when an activity stops,
 * whether the whole app has gone to the background. Activities push themselves with addActivity
 * and leave with finishActivity, and finishAllActivity and AppExit finish every remaining one.
 * stopActivity asks the system ActivityManager for the top running task. When that task's top
 * activity belongs to another package, it starts the gesture-verification countdown and sets the
 * reload-coupon flag.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.constant.PreferenceConstants;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import java.util.List;
import java.util.Stack;

/**
 * act 管理类
 * 
 * */
public class ActivityController {
	private static final String TAG = ActivityController.class.getSimpleName();
	private Stack<Activity> activityStack = new Stack<Activity>();
	private static ActivityController instance;

	/**
	 * Static and assigned in the private constructor, so isAppOnForeground works only after
	 * getInstance has created the instance.
	 */
	private static ActivityManager mActivityManager;

	private ActivityController() {
		mActivityManager = (ActivityManager) MerchantApp.getInstance()
				.getSystemService(android.content.Context.ACTIVITY_SERVICE);
	}

	/** 单一实例 */
	public static ActivityController getInstance() {
		if (instance == null) {
			synchronized (ActivityController.class) {
				if (instance == null) {
					instance = new ActivityController();
				}
			}
		}
		return instance;
	}

	/** 添加Activity到堆栈 */
	public void addActivity(Activity act) {
		 DebugLog.debug(TAG, "addActivity" + act);
		activityStack.add(act);
	}

	/** 获取当前Activity（堆栈中最后一个压入的 */
	public Activity currentActivity() {
		// Throws NoSuchElementException when the stack is empty, because Stack's lastElement does
		// not return null.
		return activityStack.lastElement();
	}

	/** 从堆栈中移除指定的Activity */
	public void finishActivity(Activity activity) {
		 DebugLog.debug(TAG, "finishActivity" + activity);
		synchronized(activityStack) {
		    if (null != activity) {
		        // Removes only the first matching entry, so an activity added twice stays once; a
		        // null argument is ignored.
		        activityStack.remove(activity);
		    }
		}
	}

	/** 结束所有Activity */
	public void finishAllActivity() {
		DebugLog.debug(TAG, "finishAllActivity");
		if (null != activityStack) {
			synchronized (activityStack) {
				// Finishes from oldest to newest, then clears the stack so later calls start
				// empty.
				for (int i = 0, size = activityStack.size(); i < size; i++) {
					if (null != activityStack.get(i)) {
						DebugLog.debug(TAG, "关闭" + activityStack.get(i));
						activityStack.get(i).finish();
					}
				}
				activityStack.clear();
			}

		}
	}

	public void startActivity(Activity activity) {

	}

	public void stopActivity(Activity activity) {
		synchronized (activityStack) {
			if (isRunningInBackground()) {
				GuestureController.getInstance().startOrRefreshVerifyCountDown();
				DebugLog.verbose(TAG, "运行在后台");
				PreferenceUtil.putBoolean(activity,
						PreferenceConstants.PREFS_RELOAD_COUPON, true);
			}
		}
	}

	/**
	 * 退出应用程序
	 */
	public void AppExit(Context context) {
		try {
			finishAllActivity();
			ActivityManager activityMgr = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			activityMgr.killBackgroundProcesses(context.getPackageName());
			System.exit(0);
		} catch (Exception e) {
		}
	}

	public boolean isRunningInBackground() {
		return !isAppOnForeground();
	}

	public boolean isAppOnForeground() {
		boolean appOnForeground = false;
		List<ActivityManager.RunningTaskInfo> taskInfos = mActivityManager.getRunningTasks(1);
		// An empty task list leaves the result false, so the app counts as in the background.
		if (taskInfos.size() > 0) {
			if (TextUtils.equals(MerchantApp.getInstance().getPackageName(),
					taskInfos.get(0).topActivity.getPackageName())) {
				appOnForeground = true;
			}
		}
		return appOnForeground;
	}
}
