/*
 * Installs itself as the default handler for uncaught exceptions and stores each crash as a record
 * before the process ends. init must run first: it keeps the context used later to read device
 * data and saves the handler that was in place before. On a crash, the trace and its chain of
 * causes become text, which is packed with device details into JSON, wrapped in a CrashBean and
 * inserted through CrashDao into CrashRecord. Control then passes to the earlier handler, or the
 * process is killed. collectDeviceInfo and writeCrashFile gather package and Build fields into a
 * map and write them with a trace to a log file.
 */
package com.ralmenix.statisticalsdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.ralmenix.statisticalsdk.bean.CrashBean;
import com.ralmenix.statisticalsdk.bean.CrashDetailBean;
import com.ralmenix.statisticalsdk.bean.SystemInfoBean;
import com.ralmenix.statisticalsdk.db.dao.CrashDao;
import com.ralmenix.statisticalsdk.util.DeviceInfoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created when the class loads, so every getInstance call returns this same object without any
     * locking.
     */
    private static CrashHandler INSTANCE = new CrashHandler();

    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    // 程序的Context对象
    private Context context;
    // 用来存储设备信息和异常信息
    private Map<String, String> deviceInfo = new HashMap<String, String>();

    // 用于格式化日期,作为日志文件名的一部分
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    // 保证只有一个CrashHandler实例
    private CrashHandler() {
    }

    // 获取CrashHandler实例 ,单例模式
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(Context con) {
        context = con;
        // The earlier handler has to be read before this object replaces it. If the two lines were
        // swapped, defaultHandler would point at this handler and uncaughtException would call
        // itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override public void uncaughtException(Thread thread, Throwable throwable) {
        // handleException returns false only for a null throwable. A real crash is therefore
        // stored first and then handed to the earlier handler when there is one. With no earlier
        // handler, or a null throwable, the process is killed.
        if (handleException(throwable) && defaultHandler != null) {
            Log.v(TAG, "由系统处理");
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            Log.v(TAG, "自己处理");
            // 退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * Combines DeviceInfoUtil's device and app details with the trace in a CrashDetailBean and
     * turns it into JSON with Gson. That JSON becomes the message of a CrashBean whose time is the
     * creation time from the same SystemInfoBean.
     */
    private CrashBean buildCrashBean(Context context, String stackTrace, String packagename, String account) {

        // 收集设备信息
        SystemInfoBean systemInfo = DeviceInfoUtil.getSystemInfo(context);

        CrashDetailBean crashDetail = new CrashDetailBean(
            systemInfo.getBrand(), systemInfo.getModel(), systemInfo.getSystem(),
            systemInfo.getDistinguishability(), systemInfo.getOperator(),
            systemInfo.getNetworkingWay(), systemInfo.getVersion(), systemInfo.getChannel(),
            systemInfo.getUserAccount(), systemInfo.getOrganizationSeq(), systemInfo.getCreatTime(),
            systemInfo.getIMEI(), systemInfo.getIMSI(), stackTrace);

        String crashMessage = new Gson().toJson(crashDetail);

        CrashBean crashBean =
            new CrashBean("软件报错", 2, systemInfo.getCreatTime(), crashMessage, 0);
        return crashBean;
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            Log.v(CrashHandler.TAG, "Throwable == null");
            return false;
        }

        // This step needs init to have run, because buildCrashBean reads device data through the
        // stored context.
        String stackTrace = getStackTrace(ex);
        CrashBean crashBean =
            buildCrashBean(this.context, stackTrace, DeviceInfoUtil.getPackageName(), DeviceInfoUtil.getUserAccount());
        // A failed insert is only printed. clearContext runs in finally after every insert
        // attempt, and true is still returned, so uncaughtException goes on to the earlier handler
        // either way.
        try {
            CrashDao.getInstance().insertOne(crashBean, "CrashRecord");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CrashDao.getInstance().clearContext();
        }
        return true;
    }

    /**
     * Writes the throwable's trace and then each cause in turn into one string. printStackTrace
     * already prints the Caused by chain, so each cause appears again on its own: for A caused by
     * B, the text is A's trace with B nested, then B's trace.
     */
    private String getStackTrace(Throwable throwable) {
        StringBuffer sb = new StringBuffer();

        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        throwable.printStackTrace(pw);

        Throwable cause = throwable.getCause();
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        // Closing flushes the PrintWriter, so the StringWriter holds the whole text before
        // toString reads it.
        pw.close();// 记得关闭
        String stackTrace = writer.toString();
        sb.append(stackTrace);

        return sb.toString();
    }

    /**
     * 收集设备信息
     */
    public void collectDeviceInfo(Context ctx) {
        // Fills deviceInfo, which writeCrashFile later writes out. versionName becomes the text
        // "null" when the package has none, and versionCode is stored as its decimal string.
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi =
                pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occured when collect package info", e);
        }
        // Reads every field declared on Build through reflection. A field that cannot be read, or
        // whose value is null and fails on toString, is logged and skipped, and the loop goes on.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    /**
     * 保存错误信息到文件中
     */
    private String writeCrashFile(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        // Writes one key=value line for each deviceInfo entry, in HashMap order, ahead of the full
        // trace text.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(pw);

        Throwable cause = ex.getCause();
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();// 记得关闭
        String result = writer.toString();
        sb.append(result);
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // The name joins a date to the second with the millisecond timestamp, so two crashes
            // in the same second still get different names unless they also share the millisecond.
            String fileName = "crash-" + time + "-" + timestamp + ".log";
            // The file is written only when external storage is mounted, but the name is returned
            // either way; null comes back only when an exception is caught.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File("/sdcard/crash/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream("/sdcard/crash/" + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
            return fileName;
        } catch (Exception e) {
            Log.e(TAG, "an error occured while writing file...", e);
        }
        return null;
    }

    private static final String fallbackText = "获取失败";
    public static final String TAG = "c";
}
