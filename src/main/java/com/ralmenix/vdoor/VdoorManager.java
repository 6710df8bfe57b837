/*
 * Entry point that sets up the vdoor library for an application and switches its logging. init
 * saves the Application, initializes VdoorTrKit and Prefs, and registers VdoorControllerReceiver
 * only in the main process, which is the process whose name equals the package name. unregister
 * removes that receiver using the saved Application. getApplication throws until init has run.
 */
package com.ralmenix.vdoor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.ralmenix.vdoor.util.Prefs;
import com.ralmenix.vdoor.receiver.VdoorControllerReceiver;
import com.ralmenix.vdoortr.VdoorTrKit;
import com.ralmenix.vdoortr.util.TrLog;
import com.ralmenix.vdoor.util.VdoorLog;

import java.util.List;

public class VdoorManager {

    private static Application application;

    public static void init(Application application){

        VdoorManager.application = application;



        VdoorTrKit.init(application);

        Prefs.init(application);

        // 仅在主进程注册接收器
        if(isMainProcess(application)) {
            VdoorControllerReceiver.register(application);
        }
        else {
            VdoorLog.debug("current process is not main process", new Object[0]);
        }
    }

    /**
     * A null process name yields false, because equals on the non-null package name returns false
     * for null.
     */
    private static boolean isMainProcess(Context context){
        String packageName = context.getPackageName();
        String processName = getCurrentProcessName(context);// 获取进程名

        if (packageName.equals(processName))
        { return true; }
        else { return false; }
    }
    public static void unregister(){

        // Uses the Application saved by init; if init has not run, this passes null.
        VdoorControllerReceiver.unregister(VdoorManager.application);
    }

    /**
     * 设置log模式
     *
     * @param debug
     */
    public static void setDebugMode(boolean debug) {
        // Logging is turned on or off in VdoorLog and TrLog together.
        VdoorLog.setEnabled(debug);
        TrLog.setEnabled(debug);
    }

    /**
     * Returns the name of the running process whose pid matches this process. It returns null if
     * the process list is unavailable or no entry with a name matches.
     */
    private static String getCurrentProcessName(Context context) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == android.os.Process.myPid() && info.processName != null) {
                VdoorLog.info("current process name is " + info.processName, new Object[0]);
                return info.processName;
            }
        }
        return null;
    }

    public static Application getApplication() {
        if (application == null) {
            throw new IllegalStateException("必须先调用VdoorKit.init()");
        }
        return application;
    }
}
