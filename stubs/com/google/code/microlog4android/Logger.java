// Stand-in for com.google.code.microlog4android.Logger (microlog4android, not served by any registry).
package com.google.code.microlog4android;

import android.util.Log;

import com.google.code.microlog4android.appender.FileAppender;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Logs each message to android.util.Log under the logger's name, and to each appender added.
 */
public final class Logger {
    private final String name;
    private final List<FileAppender> appenders = new CopyOnWriteArrayList<FileAppender>();

    Logger(String name) {
        this.name = name;
    }

    public void addAppender(FileAppender appender) {
        appenders.add(appender);
    }

    public void debug(Object message) {
        log(Log.DEBUG, "DEBUG", message, null);
    }

    public void debug(Object message, Throwable t) {
        log(Log.DEBUG, "DEBUG", message, t);
    }

    public void info(Object message) {
        log(Log.INFO, "INFO", message, null);
    }

    public void info(Object message, Throwable t) {
        log(Log.INFO, "INFO", message, t);
    }

    public void warn(Object message) {
        log(Log.WARN, "WARN", message, null);
    }

    public void warn(Object message, Throwable t) {
        log(Log.WARN, "WARN", message, t);
    }

    public void error(Object message) {
        log(Log.ERROR, "ERROR", message, null);
    }

    public void error(Object message, Throwable t) {
        log(Log.ERROR, "ERROR", message, t);
    }

    public void fatal(Object message) {
        log(Log.ASSERT, "FATAL", message, null);
    }

    public void fatal(Object message, Throwable t) {
        log(Log.ASSERT, "FATAL", message, t);
    }

    private void log(int priority, String level, Object message, Throwable t) {
        String text = String.valueOf(message);
        if (t != null) {
            text = text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, name, text);
        for (FileAppender appender : appenders) {
            appender.append(level + " " + text);
        }
    }
}
