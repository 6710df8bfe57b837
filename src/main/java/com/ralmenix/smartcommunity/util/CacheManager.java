/*
 * Measures and deletes the app's cache folders: internal, external when storage is mounted, and
 * the Universal Image Loader default and individual cache folders. A CacheManager runs one job at
 * a time: startCalc and startClean proceed only from IDEL, switch the state, and hand this
 * instance to a worker thread. setState may be called from that thread; it posts a message to this
 * main-looper Handler, whose handleMessage reports the current state to the listener on the UI
 * thread. sizeText is package-private and only read here, through getSizeText.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralmenix.smartcommunity.MerchantApp;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager extends Handler {
    private CacheState state = CacheState.IDEL;
    private OnStateChangeListener listener;

    String sizeText;

    public enum CacheState {
        IDEL, CALCING, CLEANING,
    }

    public CacheManager() {
        // Binding to the main looper makes handleMessage, and so the listener, run on the UI
        // thread.
        super(Looper.getMainLooper());
    }

    public interface OnStateChangeListener {
        void onStateChanged(CacheManager mgr, CacheState state);
    }

    public String getSizeText() {
        return sizeText;
    }

    @Override
    public void handleMessage(Message msg) {
        if (listener != null) {
            // Reports the state field as it is when the message is handled, not the ordinal sent;
            // two quick changes both report the later state.
            listener.onStateChanged(this, state);
        }
    }

    /**
     * Each root folder is removed along with its contents; the boolean results are ignored, so one
     * failing folder does not stop the next.
     */
    static void clearCache(Context context) {
        deleteRecursive(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursive(context.getExternalCacheDir());
        }
        deleteRecursive(StorageUtils.getCacheDirectory(MerchantApp.getInstance()));
        deleteRecursive(StorageUtils.getIndividualCacheDirectory(MerchantApp.getInstance()));
    }

    public void startClean() {
        // Any call while calculating or cleaning is ignored silently.
        if (this.state != CacheState.IDEL) return;

        setState(CacheState.CLEANING);
        new CacheCleanTask(this).start();

    }

    public void setListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public void startCalc() {
        if (this.state != CacheState.IDEL) return;

        setState(CacheState.CALCING);
        new StateLoadThread(this).start();
    }

    /** 总大小换算并返回 */
    static String getCacheSize(Context context) {
        // A null or unreadable folder adds 0, because getDirSize catches its own exceptions.
        long totalSize = 0;
        try {
            totalSize = getDirSize(context.getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                totalSize += getDirSize(context.getExternalCacheDir());
            }

            //UIL默认缓存
            totalSize += getDirSize(StorageUtils.getCacheDirectory(MerchantApp.getInstance()));
            //UIL自定义缓存
            totalSize += getDirSize(StorageUtils.getIndividualCacheDirectory(MerchantApp.getInstance()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatSize(totalSize);
    }

    /** 删除文件或目录 */
    private static boolean deleteRecursive(File fileOrDirectory) {
        // Returns at the first child that fails to delete, leaving its later siblings and this
        // folder in place.
        if(fileOrDirectory == null) return false;

        if (fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        SmartLog.debug( "clean","del file: " + fileOrDirectory.getAbsolutePath());
        return fileOrDirectory.delete();
    }

    void setState(CacheState state) {
        this.state = state;
        // The message's what is the ordinal, but handleMessage does not read it.
        obtainMessage(state.ordinal()).sendToTarget();
    }

    /** 获取目录文件大小 */
    public static long getDirSize(File dir) throws Exception {
        long totalSize = 0;
        try {
            // listFiles gives null for a file or unreadable path; the resulting exception is
            // caught and the sum so far is returned.
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    totalSize += getDirSize(files[i]);
                } else {
                    totalSize += files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalSize;
    }

    /** 转换文件大小 */
    public static String formatSize(double len) {
        // Each step divides by 1024; for example 1536 gives KB 1.5 and MB below 1, so "1.50KB",
        // while 500 gives "500.0B" because len is a double.
        double KB = len / 1024;
        if (KB < 1) {
            return len + "B";
        }

        double MB = KB / 1024;
        if (MB < 1) {
            // Building from Double.toString keeps the printed decimal rather than the binary
            // expansion before rounding half up to two places.
            BigDecimal kbs = new BigDecimal(Double.toString(KB));
            return kbs.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double GB = MB / 1024;
        if (GB < 1) {
            BigDecimal mbs = new BigDecimal(Double.toString(MB));
            return mbs.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double TB = GB / 1024;
        if (TB < 1) {
            BigDecimal gbs = new BigDecimal(Double.toString(GB));
            return gbs.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }

        BigDecimal tbs = new BigDecimal(TB);
        return tbs.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
