/*
 * Keeps an in-memory stack of live activities that screens add and remove themselves. It uses that
 * stack to finish pages from the top, to test which page is on top, or to close everything before
 * exiting. The last element is the top: the finishing helpers pop and call finish, while
 * removeActivity only drops the reference. The foreground checks ask the system ActivityManager
 * for the single most recent task. Several helpers open web pages through WebActivity2, and
 * openActivityPage builds a page path from the parameters left in SynopsisActivity.sharedParams.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IntRange;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.login.SynopsisActivity;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2;
import com.ralmenix.smartcommunity.util.DateUtil;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import com.ralmenix.smartcommunity.util.LocationRequest;

public class ActivityStackManager {
    private static final String TAG = "j";
    private static ActivityStackManager instance;
    /**
     * The last element is the top. addActivity appends there, and pop and lastElement read from
     * there.
     */
    private Stack<Activity> activityStack;
    /**
     * Static, and set again by each construction. It is fetched from the application object and
     * used only by the running-task queries.
     */
    private static ActivityManager activityManager;

    /**
     * Indexed by activityType in openActivityPage: 0 is the special-detail page and 1 to 3 are the
     * offline activity pages. Each path ends with its id query key, so the id can be appended
     * directly.
     */
    final String[] activityUrls = new String[]{
            "special/specialDetail.html?id=",
            "offlineActivity/offered.htm?activityId=",
            "offlineActivity/voteActivity.htm?activityId=",
            "offlineActivity/offlineList.htm?activityId="};

    /**
     * Uses the application object instead of a caller's context, so the manager keeps no reference
     * to any one screen for its system service.
     */
    private ActivityStackManager() {
        activityStack = new Stack();

        activityManager = (ActivityManager) MerchantApp.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static ActivityStackManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }

    public void startActivity(Activity activity) {
    }

    /**
     * Appends to the top without checking for duplicates. An activity added twice appears twice,
     * and removeActivity drops only its first occurrence.
     */
    public void addActivity(Activity activity) {
        DebugLog.debug(TAG, "addActivity" + activity);
        activityStack.add(activity);
    }

    /**
     * Drops the reference only; the activity is not finished here. Null is ignored, and an
     * activity that is not in the stack leaves it unchanged.
     */
    public void removeActivity(Activity activity) {
        DebugLog.debug(TAG, "finishActivity" + activity);
        synchronized (activityStack) {
            if (activity != null) {
                activityStack.remove(activity);
            }
        }
    }

    public void openUserAgreement(Context context) {
        WebActivity2.skipToWebActivity2(context, "用户协议",
                LocationRequest.getCtmsH5Url(context, "homePage/service_agreement.html"), 0, "", -1);
    }

    /**
     * Asks for just the most recent task and compares the package of its top activity with this
     * app's package. An empty task list counts as not in the foreground.
     */
    public boolean isAppInForeground() {
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(1);
        boolean isForeground = taskInfos.size() > 0 && TextUtils.equals(MerchantApp.getInstance()
                        .getPackageName(),
                taskInfos.get(0).topActivity.getPackageName());
        return isForeground;
    }

    /**
     * Pops and finishes. On an empty stack pop throws EmptyStackException, so both callers first
     * check the size or the top.
     */
    private void finishTopActivity() {
        activityStack.pop().finish();
    }

    public boolean isAppInBackground() {
        return !isAppInForeground();
    }

    /**
     * If the top is not the home page (runtime name MainActivity_), it finishes the top
     * unconditionally, then keeps finishing while the new top is a WebActivity2_ page. Example:
     * [MainActivity_, WebActivity2_, WebActivity2_, Detail] finishes Detail, then both web pages,
     * and stops at MainActivity_. With MainActivity_ on top, nothing happens.
     */
    public synchronized void finishAboveMainActivity() {
        if (activityStack.size() > 0) {
            if (!isTopActivity(MainActivity.class.getSimpleName() + "_")) {
                finishTopActivity();
                while (isTopActivity(WebActivity2.class.getSimpleName() + "_")) {
                    finishTopActivity();
                }
            }
        }

    }

    public void openServiceAgreementA(Context context) {
        WebActivity2.skipToWebActivity2(context, "用户协议",
                LocationRequest.getCtmsH5Url(context, "homePage/service_agreement_a.html"), 0, "", -1);
    }

    /**
     * lastElement throws NoSuchElementException on an empty stack; isTopActivity checks the size
     * before calling it.
     */
    public Activity getTopActivity() {
        return activityStack.lastElement();
    }

    public boolean hasActivities() {
        return (activityStack != null && activityStack.size() > 0);
    }

    /**
     * Acts only when the shared map has activityType or zhuangtiId. A missing activityType means
     * 0. Any value must parse as 0 to 3, otherwise parseInt or the array index throws.
     */
    public void openActivityPage(Context context) {
        Map<String, String> map = SynopsisActivity.sharedParams;
        if (map != null) {
            DebugLog.error(TAG, "map = " + map);
            if (map.get("activityType") != null || map.get("zhuangtiId") != null) {
                int activityType = 0;
                if (map.get("activityType") != null) {
                    activityType = Integer.parseInt(map.get("activityType"));
                }
                // Example: activityType "2", no zhuangtiId, activityId "55" and channelType "7"
                // give
                // offlineActivity/voteActivity.htm?activityId=55&activityType=2&channelType=7. For
                // type 0 the activityType parameter is left off.
                String specailUrl = activityUrls[activityType];
                String idParam;
                idParam = map.get("zhuangtiId");
                // An empty or missing zhuangtiId falls back to activityId.
                idParam = TextUtils.isEmpty(idParam) ? map.get("activityId") : idParam;
                specailUrl = specailUrl + idParam;
                if (activityType != 0) {
                    specailUrl += "&activityType=" + activityType;
                }
                String channelType = map.get("channelType");
                if (!TextUtils.isEmpty(channelType)) {
                    specailUrl += "&channelType=" + channelType;
                }
                if (!DateUtil.isFastClick(1500)) {
                    WebActivity2.skipToWebActivity2(context, "", specailUrl, 3,
                            "", 1);
                }
            }
        }
    }

    /**
     * Iterates over a copy so that removing entries does not disturb the loop. Matching uses the
     * exact runtime class, so subclasses do not match. Matched activities are removed from the
     * stack but not finished.
     */
    public void finishActivitiesOfClass(Class<?> cls) {
        for (Activity act : new ArrayList<>(activityStack)) {
            if (act.getClass().equals(cls)) {
                removeActivity(act);
            }
        }
    }

    /**
     * Finishes each non-null entry from bottom to top while the entries stay in place, then
     * empties the stack with a single clear under the same lock.
     */
    public void finishAllActivities() {
        DebugLog.debug(TAG, "finishAllActivity");
        if (activityStack == null) {
            return;
        }
        synchronized (activityStack) {
            for (int i = 0, size = activityStack.size(); i < size; i++) {
                if (null != activityStack.get(i)) {
                    DebugLog.debug(TAG, "关闭" + activityStack.get(i));
                    activityStack.get(i).finish();
                }
            }
            activityStack.clear();
        }
    }

    /**
     * Finishes every tracked activity, asks the system to kill background processes for this
     * package, then ends the VM with System.exit(0). Any exception along the way is swallowed.
     */
    public void exitApp(Context context) {
        try {
            finishAllActivities();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
        }
    }


    public void lockActivityStack(Activity activity) {
        synchronized (activityStack) {
        }
    }

    public void openPrivacyPolicy(Context context) {
        WebActivity2.skipToWebActivity2(context, "隐私政策",
                LocationRequest.getCtmsH5Url(context, "homePage/service_agreement_b.html"), 0, "", -1);
    }

    /**
     * Compares simple class names only, so callers pass the runtime name, such as MainActivity_
     * with its trailing underscore. An empty stack gives false.
     */
    public boolean isTopActivity(String activityName) {
        if (activityStack.size() > 0) {
            return getTopActivity().getClass().getSimpleName().equals(activityName);
        }
        return false;
    }

    /**
     * 栈顶不是首页时，连续移除栈顶名为specialTopName的页面
     *
     * @param specialTopName
     */
    public void finishActivitiesUntil(String specialTopName) {
        // Unlike finishAboveMainActivity, nothing is finished unless the top already matches
        // specialTopName.
        if (activityStack.size() > 0) {
            if (!isTopActivity(MainActivity.class.getSimpleName() + "_")) {
                while (isTopActivity(specialTopName)) {
                    finishTopActivity();
                }
            }
        }
    }

    /**
     * 从栈顶移除并关闭页面
     *
     * @param count 弹出显示栈顶的页面总数
     */
    public void popActivities(@IntRange(from = 1) int count) {
        // A count larger than the stack makes pop throw EmptyStackException once the stack is
        // empty. The home page is not protected here.
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                activityStack.pop().finish();
            }
        }

    }

    /**
     * Expects a fully qualified class name, because it compares against the ComponentName class
     * name of the system's top task. It also requires that task's package to be this app's.
     */
    public boolean isTopActivityClass(String activityClassName) {
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(1);
        if (taskInfos.size() > 0) {
            String className = taskInfos.get(0).topActivity.getClassName(); // 完整类名
            DebugLog.error(TAG, className);
        }
        return taskInfos.size() > 0 && TextUtils.equals(MerchantApp.getInstance().getPackageName(), taskInfos.get
                (0).topActivity.getPackageName()) && taskInfos.get(0).topActivity.getClassName().equals
                (activityClassName);

    }

    /**
     * Starts MainActivity_ unless an instance exists and is already on top of the tracked stack.
     * CLEAR_TOP brings an existing home page forward and finishes the pages above it in its task;
     * NEW_TASK lets a non-activity context start it.
     */
    public void openMainActivity(Context context) {
        if (MainActivity.instance == null
                || !isTopActivity(MainActivity.class.getSimpleName() + "_")) {
            Intent intent = new Intent(context, MainActivity_.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /***
     * 移除掉顶部从首页开始往上的页面
     * @param count
     */
    public void finishTopActivities(@IntRange(from = 1) int count) {
        // Each round runs finishAboveMainActivity, which may close several pages. So count is a
        // number of rounds, not pages, and rounds after the home page is reached do nothing.
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                finishAboveMainActivity();
            }
        }
    }

}
