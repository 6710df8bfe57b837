/*
 * Keeps three separate sets of ad-slot flags: loaded, cached and active. Each flag is stored under
 * a string key that buildKey assembles from a channel number, an app id and up to two ad ids. The
 * mark methods store true under that key. The is methods look the key up and answer false when it
 * is absent. Of these methods only clearActive removes anything. Every method except buildKey
 * synchronizes on the instance, so a caller that checks and then marks needs its own lock for the
 * pair to act as one step.
 */
package com.fn.sdk.library;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class AdStateCache {
    /**
     * The maps are public, so outside code can read or change them without the instance lock. The
     * methods here only ever put true into them.
     */
    public ConcurrentHashMap<String,Boolean> loadedMap = new ConcurrentHashMap<String,Boolean>();
    public ConcurrentHashMap<String,Boolean> activeMap = new ConcurrentHashMap<String,Boolean>();
    public ConcurrentHashMap<String,Boolean> cachedMap = new ConcurrentHashMap<String,Boolean>();

    public synchronized void markLoaded(String channelNum, String appId, String adsId, String adsId2) {
        String key = buildKey(channelNum, appId, adsId, adsId2);
        loadedMap.put(key, true);
    }

    public synchronized void markCached(String channelNum, String appId, String adsId, String adsId2) {
        String key = buildKey(channelNum, appId, adsId, adsId2);
        cachedMap.put(key, true);
    }

    /**
     * True as soon as any key at all is marked active, whichever slot it belongs to.
     */
    public synchronized boolean hasActive() {
        return activeMap.size() > 0;
    }

    public synchronized void clearActive(String channelNum,String appId,String adsId,String other) {
        String key = buildKey(channelNum, appId, adsId,other);
        activeMap.remove(key);
    }

    public synchronized int getLoadedCount() {
        if (loadedMap == null) return 0;
        return loadedMap.size();
    }

    public synchronized int getActiveCount() {
        if (activeMap == null) return 0;
        return activeMap.size();
    }

    public synchronized int getCachedCount() {
        if (cachedMap == null) return 0;
        return cachedMap.size();
    }

    public synchronized boolean isLoaded(String channelNum, String appId, String adsId, String adsId2) {
        String key = buildKey(channelNum, appId, adsId,adsId2);
        // An absent key counts as false. Checking containsKey first avoids unboxing the null that
        // get would return.
        if (!loadedMap.containsKey(key))
            return false;
        return loadedMap.get(key);
    }

    public synchronized boolean isCached(String channelNum, String appId, String adsId, String adsId2) {
        String key = buildKey(channelNum, appId, adsId,adsId2);
        if (!cachedMap.containsKey(key))
            return false;
        return cachedMap.get(key);
    }

    public synchronized boolean isActive(String channelNum, String appId, String adsId, String other) {
        String key = buildKey(channelNum, appId, adsId,other);
        if (!activeMap.containsKey(key))
            return false;
        return activeMap.get(key);
    }

    /**
     * Joins the parts with hyphens and skips either ad id when it is null or empty. Channel "3",
     * app "A" and ids "X" and "" give "3-A-X", and ids "" and "X" give that same key. Channel and
     * app id are always appended, and a null one becomes the text "null".
     */
    public final String buildKey(String channelNum, String appId, String adsId, String adsId2) {
        StringBuilder sb = new StringBuilder();
        sb.append(channelNum).append("-").append(appId);
        if (!TextUtils.isEmpty(adsId))
            sb.append("-").append(adsId);
        if (!TextUtils.isEmpty(adsId2))
            sb.append("-").append(adsId2);
        return sb.toString();
    }

    public synchronized void markActive(String channelNum, String appId, String adsId, String other) {
        String key = buildKey(channelNum, appId, adsId,other);
        activeMap.put(key, true);
    }
}
