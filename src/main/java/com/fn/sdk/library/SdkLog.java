/*
 * Logging helpers that tag each message with VERSION; most of them write only when
 * FnConfig.config().isDebug() is true. Every debug-gated method appends getCallerTrace, which
 * walks the current stack past SdkLog's own frames and adds two indented frames: the caller and
 * the frame that called it. logErrorIf, logErrorWithTagIf and logDebugRaw skip both the debug
 * check and the trace.
 */
package com.fn.sdk.library;

import android.util.Log;

import com.fn.sdk.config.FnConfig;

public final class  SdkLog {

    public static String VERSION = "4.5.7";

    /**
     * Scans from index 3 for the first frame outside SdkLog and returns the index just before it,
     * or -1 when none is found. For example, frames 3 and 4 in SdkLog with frame 5 in the caller
     * return 4.
     */
    public static int findCallerIndex(StackTraceElement[] trace) {
        for (int i = 3; i < trace.length; i++) {
            if (!trace[i].getClassName().equals(SdkLog.class.getName())) {
                return i - 1;
            }
        }
        return -1;
    }

    public static String getCallerTrace() {
        try {
            StackTraceElement[] trace = Thread.currentThread()
                    .getStackTrace();
            int callerIndex = findCallerIndex(trace);
            int traceDepth = 2;
            String indent = "    ";

            // Shrinks the depth near the end of the stack; the ix < trace.length test below also
            // skips any index past the end.
            if (callerIndex + traceDepth > trace.length) {
                traceDepth = trace.length - callerIndex - 1;
            }

            StringBuilder trackTrace = new StringBuilder();
            // Counts down so the outer frame prints first. With callerIndex 4, index 6 and then
            // index 5 are written, the second indented four more spaces, each as
            // "SimpleClass.method (File.java:line)".
            for (int i = traceDepth; i > 0; i--) {
                int ix = callerIndex + i;
                if (ix < trace.length) {
                    trackTrace.append("\n");
                    trackTrace.append(indent);
                    trackTrace.append(simpleName(trace[ix].getClassName()));
                    trackTrace.append(".");
                    trackTrace.append(trace[ix].getMethodName());
                    trackTrace.append(" ");
                    trackTrace.append("(");
                    trackTrace.append(trace[ix].getFileName());
                    trackTrace.append(":");
                    trackTrace.append(trace[ix].getLineNumber());
                    trackTrace.append(")");
                    indent += "    ";
                }
            }
            return trackTrace.toString();
        } catch (Exception e) {
            Log.w(VERSION, e);
        }
        return "";
    }

    public static String simpleName(String className) {
        // Keeps the text after the last dot, so "com.fn.sdk.library.SdkLog" gives "SdkLog"; a name
        // without dots is returned whole.
        return className.substring(className.lastIndexOf(".") + 1);
    }

    public static void logError(SdkError error) {
        if (FnConfig.config().isDebug()) {
            Log.e(VERSION + "-" + error.getCode(), error.getMessage()
                    + getCallerTrace());
        }
    }

    public static void logErrorIf(SdkError error, boolean condition) {
        if (condition) {
            Log.e(VERSION + error.getCode(), error.getMessage());
        }
    }

    public static void logDebugForObject(Object owner, Object message) {
        if (FnConfig.config().isDebug()) {
            Class<?> clazz = owner.getClass();
            String className = clazz.getSimpleName();
            Log.d(VERSION + (className == null || className.trim().length() == 0 ? "" : "-") + className, message.toString() + getCallerTrace());
        }
    }

    public static void logErrorWithTag(String tag, SdkError error) {
        if (FnConfig.config().isDebug()) {
            // The tag becomes VERSION-[tag]-code, for example "4.5.7-[ks]-107". A blank tag drops
            // the brackets and dashes, giving "4.5.7107".
            Log.e(VERSION + (tag == null || tag.trim().length() == 0 ? "" : "-[" + tag + "]-") + error.getCode(), error.getMessage() + getCallerTrace());
        }
    }

    public static void logErrorWithTagIf(String tag, SdkError error, boolean condition) {
        if (condition) {
            Log.e(VERSION + (tag == null || tag.trim().length() == 0 ? "" : "-") + error.getCode(), error.getMessage());
        }
    }

    public static void logDebugWithTag(String tag, String msg) {
        if (FnConfig.config().isDebug()) {
            // A non-blank tag gives "4.5.7-tag". A blank one is appended without the dash, so
            // logDebugMessage's "" yields just "4.5.7".
            Log.d(VERSION + (tag == null || tag.trim().length() == 0 ? "" : "-") + tag, msg + getCallerTrace());
        }
    }

    public static void logErrorDirect(SdkError error) {
        if (FnConfig.config().isDebug()) {
            Log.e(VERSION + error.getCode(), error.getMessage() + getCallerTrace());
        }
    }

    public static void logDebugMessage(String msg){
        logDebugWithTag("", msg);
    }

    public static void logDebugRaw(String tag, String msg) {
        // Always writes, whatever the debug flag, with the tag prefixed by "com.fn.sdk-" and
        // VERSION.
        Log.d("com.fn.sdk" + "-" + VERSION + (tag == null || tag.trim().length() == 0 ? "" : "-") + tag, msg);
    }

    public static void logErrorMessage(String msg) {
        if (FnConfig.config().isDebug()) {
            Log.e(VERSION + "-", msg + getCallerTrace());
        }
    }

    public static void logErrorWithTagMessage(String tag, String msg) {
        if (FnConfig.config().isDebug()) {
            Log.e(VERSION + (tag == null || tag.trim().length() == 0 ? "" : "-") + tag, msg + getCallerTrace());
        }
    }

    public static void logErrorTagged(String tag, String msg) {
        if (FnConfig.config().isDebug()) {
            Log.e(VERSION + (tag == null || tag.trim().length() == 0 ? "" : "-") + tag, msg + getCallerTrace());
        }
    }
}
