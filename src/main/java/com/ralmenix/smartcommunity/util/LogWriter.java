/*
 * Writes one timestamped line per call to log.txt in the app files directory. The method is
 * synchronized on the class so concurrent calls don't interleave, and I/O failures are logged
 * rather than thrown.
 */
package com.ralmenix.smartcommunity.util;

import com.ralmenix.smartcommunity.MerchantApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把日志写到应用文件目录下的 log.txt
 */
public class LogWriter {
    private static final String TAG = "LogWriter";

    /**
     * @param append false 时先清空原有日志
     */
    public static synchronized void write(String tag, String text, boolean append) {
        File file = new File(MerchantApp.getInstance().getFilesDir(), "log.txt");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            // Each line reads "<time> <tag>: <text>" ending in a newline, encoded as UTF-8.
            out.write((DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss") + " " + tag + ": " + text + "\n").getBytes("UTF-8"));
        } catch (IOException e) {
            DebugLog.error(TAG, "写日志失败", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
