/*
 * Static logging facade that sends each message to Android logcat and, separately, to a
 * microlog4android file logger, with two static flags deciding which of the two outputs run. Class
 * loading runs init, which creates the log directory under external storage and attaches a file
 * appender named after the start time, so the file logger exists before the first level call.
 * Every level method formats its text the same way: logcat gets the tag "vdoor.<tag>" and "time
 * message", and the file gets "time [tag] message ". setLogFlag switches both outputs together.
 */
package com.iss.vdoorservice.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.google.code.microlog4android.LoggerFactory;
import com.google.code.microlog4android.appender.FileAppender;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志工具类 此工具类的方法都是static 并且在类静态块初始化log组件, 所以此类的使用很简单;
 * 
 * 在你需要引入记录日志的java类中直接调用方法, 如: Logger.debug("test","******"); 其中:debug(tag, msg)分别传入log
 * tag和相应需要记录的消息;
 * 
 * 可以通过 Logger.setLogFlag(flag); 来设置log信息是否输出到Android log窗口logcat以及是否写入本地文件,
 * 如果写入本地文件需要留意sd卡的容量
 * 
 * 本地日志文件存储路径为 外部存储目录/Vdoor/logcat
 */
public final class Logger {

	private static final String TAG = "Logger";

	/**
	 * Off by default, so nothing reaches the log file until setLogFlag(true) is called.
	 */
	private static boolean writeLogFile = false;

	/**
	 * On by default, so logcat output works without any setup.
	 */
	private static boolean showLog = true;

	/**
	 * File logger and its appender are shared by all level methods and replaced whenever init
	 * runs.
	 */
	private static com.google.code.microlog4android.Logger logger = null;

	private static FileAppender fileApp = null;

	static {
		// Runs at class load so the static file logger is already set when a level method first
		// runs; the context passed here is null.
		init(null);
	}

	/**
	 * Fetches the logger named Vdoor, then builds a file appender whose name carries the current
	 * time in the form Vdoor_yyyy_MM_dd_HH_mm_ss.log, so each init writes to a new file.
	 */
	public static void init(Context context) {
		logger = LoggerFactory.getLogger("Vdoor");
		
		Log.e(TAG, "Start Logger");
		Log.e(TAG, "getTime = " + getLogTime());
		Log.e(TAG, "getExternalStorageDirectory = " + Environment.getExternalStorageDirectory().getPath());
		
		fileApp = new FileAppender();
		fileApp.setFileName("Vdoor_" + getLogTime() + ".log");
		String logPath = Environment.getExternalStorageDirectory().getPath() + "/Vdoor/logcat";
		File fp = new File(logPath);
		
		// The directory is created on first start so the appender has a folder to write into.
		if(!fp.exists()){
		    fp.mkdirs();
		}

		fileApp.setFilePath(logPath);	// 设置写入到文件的路径
		logger.addAppender(fileApp);
	}



	/**
	 * 设置是否把消息打印到log以及写入本地文件
	 * 
	 * @param isDoLog
	 *            true||false
	 */
	public static void setLogFlag(boolean isDoLog) {
		// Both flags take the same value, so after this call logcat and file output are either
		// both on or both off.
		Logger.writeLogFile = isDoLog;
		Logger.showLog = writeLogFile;
	}

	public static void debug(String tag, String message) {
		if (showLog) {
			Log.d(String.format("vdoor.%s", tag), String.format("%s %s",
					getTime(), message));
		}
		if (writeLogFile) {
			// File lines put the tag in brackets after the time because the file has no separate
			// tag field, e.g. "time [Door] opened ".
			logger.debug(String.format("%s [%s] %s ", getTime(), tag, message));
		}
	}

	public static void debug(String tag, String message, Throwable throwable) {
		if (showLog) {
			Log.d(String.format("vdoor.%s", tag), String.format("%s %s",
					getTime(), message), throwable);
		}
		if (writeLogFile) {
			logger.debug(String.format("%s [%s] %s ", getTime(), tag, message),
					throwable);
		}
	}

	public static void warn(String tag, String message) {
		if (showLog) {
			Log.w(String.format("vdoor.%s", tag), String.format("%s %s",
					getTime(), message));
		}
		if (writeLogFile) {
			logger.warn(String.format("%s [%s] %s ", getTime(), tag, message));
		}
	}

	public static void warn(String tag, String message, Throwable throwable) {
		if (showLog) {
			Log.w(String.format("vdoor.%s", tag), String.format("%s %s",
					getTime(), message), throwable);
		}
		if (writeLogFile) {
			logger.warn(String.format("%s [%s] %s ", getTime(), tag, message),
					throwable);
		}
	}

	public static void info(String tag, String message) {
		if (showLog) {
			Log.i(String.format("vdoor.%s", tag), String.format("%s %s",
					getTime(), message));
		}
		if (writeLogFile) {
			logger.info(String.format("%s [%s] %s ", getTime(), tag, message));
		}
	}

	public static void info(String tag, String message, Throwable throwable) {
		if (showLog) {
			Log.i(String.format("vdoor.%s", tag), String.format("%s %s",
					getTime(), message), throwable);
		}
		if (writeLogFile) {
			logger.info(String.format("%s [%s] %s ", getTime(), tag, message),
					throwable);
		}
	}

	public static void error(String tag, String message) {
		if (showLog) {
			Log.e(String.format("vdoor.%s", tag), String.format("%s %s",
					getTime(), message));
		}
		if (writeLogFile) {
			logger.error(String.format("%s [%s] %s ", getTime(), tag, message));
		}
	}

	public static void error(String tag, String message, Throwable throwable) {
		if (showLog) {
			Log.e(String.format("vdoor.%s", tag), String.format("%s %s",
					getTime(), message), throwable);
		}
		if (writeLogFile) {
			logger.error(String.format("%s [%s] %s ", getTime(), tag, message),
					throwable);
		}
	}

	public static void fatal(String tag, String message, Throwable throwable) {
		/**
		 * Android log 没有fatal级别, 在logcat中以debug级别输出;
		 */
		if (showLog) {
			Log.d(String.format("vdoor.%s", tag), String.format("%s %s",
					getTime(), message), throwable);
		}
		if (writeLogFile) {
			logger.fatal(String.format("%s [%s] %s ", getTime(), tag, message),
					throwable);
		}
	}

	public static void fatal(String tag, String message) {
		/**
		 * Android log 没有fatal级别, 在logcat中以debug级别输出;
		 */
		if (showLog) {
			Log.d(String.format("vdoor.%s", tag), String.format("%s %s",
					getTime(), message));
		}
		if (writeLogFile) {
			logger.fatal(String.format("%s [%s] %s ", getTime(), tag, message));
		}
	}

	/**
	 * Millisecond timestamp with two trailing spaces, used as the prefix of every log line.
	 */
	public static String getTime() {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss,SSS  ");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}
	
	/**
	 * Uses underscores instead of spaces and colons so the result can go into the log file name.
	 */
	public static String getLogTime() {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy_MM_dd_HH_mm_ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}

	/**
	 * Formats a given epoch time in milliseconds to second precision, for callers that log stored
	 * times.
	 */
	public static String getTime(long timeInMillsec) {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(timeInMillsec);
		return formatter.format(curDate);
	}

}
