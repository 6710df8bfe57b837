/*
 * Keeps ad entries in a linked list whose methods are all synchronized on the queue. enqueue adds
 * only when the list is empty, so through these methods the list holds at most one entry. A second
 * enqueue returns false until clear runs, and peekLastAd returns that entry or null.
 */
package com.fn.sdk.library;

import android.util.Log;

import com.fn.sdk.data.ad.AdFormat;

import java.util.LinkedList;

/**
 * 广告队列
 */
public class AdQueue {

    public static final String tag = "com.fn.sdk.library.t5";

    public LinkedList<AdFormat> adQueue = new LinkedList<>();

    /**
     * 清空队列
     */
    public synchronized void clear() {
        if (adQueue != null && adQueue.size() > 0) {
            adQueue.clear();
        }
    }

    /**
     * 广告队列中最后一个广告数据
     */
    public synchronized AdFormat peekLastAd() {
        Log.e(tag, "moduleAdBaseVector-size:" + adQueue.size());
        if (adQueue != null && adQueue.size() > 0) {
            return adQueue.peekLast();
        } else {
            return null;
        }
    }

    /**
     * 队列为空时添加到广告队列中
     */
    public synchronized boolean enqueue(Showable showable, AdFormat.AdFormatType formatType, long timeout, String apkUrl, String md5, String adm, String countSum) {
        boolean enqueue = false;
        // A non-empty list makes this call a no-op that returns false and keeps the earlier entry.
        if (adQueue != null && adQueue.size() == 0) {
            AdFormat inst = new AdFormat();
            // The category is always AD_REWARD, whatever formatType is passed.
            inst.setCategory(AdFormat.Category.AD_REWARD);
            inst.setShowable(showable);
            inst.setFormatType(formatType);
            inst.setTimeout(timeout);
            adQueue.add(inst);
            enqueue = true;
        }
        return enqueue;
    }
}
