/*
 * Holds the shared state of one ad load and the bookkeeping that decides which source wins. Each
 * source's progress lives in stats: checkAndDispatch marks it active, reportError clears that mark
 * and marks it cached (failed), and AdGroupTask's timeout marks it loaded. A ready ad is handed to
 * the resultHandler queue through notifyResult. The synchronized methods share the instance lock,
 * so these checks and marks cannot interleave across threads.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.view.ViewGroup;

import com.fn.sdk.data.ad.AdFormat;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAd<T> {


    public ChannelLoadListener adHolder;

    public AdQueue resultHandler;
    /**
     * 是否关闭
     */
    public volatile boolean closed = false;

    public Activity activity;
    /**
     * 容器
     */
    public ViewGroup container;

    public volatile boolean active = true;
    /**
     * 收集的错误
     */
    public volatile StringBuffer errorLog = new StringBuffer();

    public StrategyParam hostCallback;

    /**
     * 广告数据
     */
    public List<AdInfo> adInfos = new ArrayList<>();

    /**
     * 日志Tag
     */
    public String logTag = "";

    /**
     * 状态管理
     */
    public AdStateCache stats = new AdStateCache();

    public StrategyParam getMonitor() {
        return hostCallback;
    }

    /**
     * Does nothing when no resultHandler is set.
     */
    synchronized public void notifyResult(Showable showable, AdFormat.AdFormatType adType, long requestId, String channelNumber, String channelName, String thirdAppId, String thirdAdsId) {
        if (resultHandler != null) {
            resultHandler.enqueue(showable,adType,requestId,channelNumber,channelName,thirdAppId,thirdAdsId);
        }
    }

    public void appendError(String label, int code, String code2) {
        SdkLog.logDebugRaw("", String.format("[%s] error, code:%d, message:%s", label, code, code2));
        // Entries are appended with no separator, so several errors run together in one string.
        errorLog.append(String.format("[%s] error, code:%d, message:%s", label, code, code2));
    }

    synchronized public void reportError(String channelNumber, String channelName, String thirdAppId, String thirdAdsId, int errorCode, String message, boolean saveLog) {
        if (saveLog)
            appendError(channelNumber, errorCode, message);
        SdkLog.logDebugRaw(channelNumber, String.format("sdk error:[code:%d, message:%s]", errorCode, message));
        stats.clearActive(channelNumber, channelName, thirdAppId, thirdAdsId);
        stats.markCached(channelNumber, channelName, thirdAppId, thirdAdsId);
    }

    /**
     * Returns true only if this source is neither loaded nor active and no source at all is active
     * or loaded; unlike checkAndDispatch, it marks nothing.
     */
    synchronized public boolean canDispatch(String channelNumber, String channelName, String thirdAppId, String thirdAdsId) {
        boolean load1Ok = !stats.isLoaded(channelNumber, channelName, thirdAppId, thirdAdsId);
        boolean state1Ok = !stats.isActive(channelNumber, channelName, thirdAppId, thirdAdsId);
        int cached = stats.getActiveCount();
        int load2 = stats.getLoadedCount();
        return load1Ok && state1Ok && cached==0 && load2==0;
    }

    public boolean hasAvailable() {
        return stats.getCachedCount() > 0 && !stats.hasActive();
    }

    synchronized public boolean checkAndDispatch(String channelNumber, String channelName, String thirdAppId, String thirdAdsId) {
        boolean load = !stats.isLoaded(channelNumber, channelName, thirdAppId, thirdAdsId);
        boolean state = !stats.isActive(channelNumber, channelName, thirdAppId, thirdAdsId);
        int cached = stats.getCachedCount();
        int active = stats.getActiveCount();
        int load2 = stats.getLoadedCount();
        boolean result = load && state && active==0 && load2==0;
        // The active mark is recorded whatever the result, so the first caller wins: if source A
        // passes and is marked, source B's later call sees an active count of 1 and gets false.
        recordStat(channelNumber, channelName, thirdAppId, thirdAdsId);
        return result;
    }

    synchronized public void recordStat(String channelNumber, String channelName, String thirdAppId, String thirdAdsId) {
        stats.markActive(channelNumber, channelName, thirdAppId, thirdAdsId);
    }

    /**
     * Differs from hasAvailable only in the cached test: both need no active source, but this one
     * needs zero cached.
     */
    public boolean isExhausted() {
        return stats.getCachedCount() == 0 && !stats.hasActive();
    }

    synchronized public void markDone() {
        closed = true;
    }
}
