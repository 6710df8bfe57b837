/*
 * Runs one ad request across several networks. A subclass stores the context and key, registers
 * its listener, and passes the configured rations to selectRation, which returns the first and
 * keeps the rest in rollverList. request looks up the adapter class registered under ration name
 * plus type suffix, creates it, and calls init then handle. When no class is registered it tries
 * the next ration in rollverList, then the s2s ration, then fails with code 7424. Listeners live
 * in one static map that all managers share, keyed by key plus suffix.
 */
package com.yd.base.manager;

import android.content.Context;
import android.os.Handler;

import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.adapter.AdViewAdapter;
import com.yd.base.interfaces.AdViewListener;
import com.yd.base.interfaces.AdViewNativeListener;
import com.yd.common.helper.CommLayoutHelper;
import com.yd.common.pojo.Ration;
import com.yd.config.exception.YdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告管理器基类: 广告位配置给出的渠道按顺序请求, 失败时轮换下一个渠道, 都失败时走 s2s 渠道.
 */
public abstract class AdViewManager {
    /**
     * s2s 渠道名, 配置里没有可用渠道时使用
     */
    static final String S2S = "s2s";

    /**
     * 各广告位的回调, 键为 key + 广告类型后缀
     */
    private static final Map<String, AdViewListener> listeners = new HashMap<>();

    /**
     * Held weakly and handed to each adapter in init, so the manager does not keep an Activity
     * alive.
     */
    public WeakReference<Context> contextRef;
    public String key;
    public String uuid;
    public int maxTimeoutMs = 5000;
    public boolean isResultReturn;
    /**
     * Only the adapter of the latest request; a new request destroys the previous one.
     */
    public AdViewAdapter adapter;
    public Handler mainHandler;
    public Runnable mainScreenRunnable;
    public List<Ration> rollverList;
    public CommLayoutHelper commLayoutHelper;

    /**
     * Example: key slot1 with suffix _video is stored under slot1_video, and a later call for the
     * same pair replaces the listener.
     */
    public static void setAdListener(String key, String suffix, AdViewListener listener) {
        synchronized (listeners) {
            listeners.put(key + suffix, listener);
        }
    }

    public static AdViewListener getAdListener(String key, String suffix) {
        synchronized (listeners) {
            return listeners.get(key + suffix);
        }
    }

    /**
     * 取第一个渠道, 其余的留作轮换
     */
    public synchronized Ration selectRation(List<Ration> rations) {
        // Requires at least one ration; the tail is copied so that getRollover's removals leave
        // the caller's list unchanged. Example: [a, b, c] returns a and keeps [b, c].
        rollverList = new ArrayList<>(rations.subList(1, rations.size()));
        return rations.get(0);
    }

    public synchronized Ration getRollover() {
        if (rollverList == null || rollverList.size() == 0) {
            return null;
        }
        // Removes from the front, so rations are tried in configured order and each at most once
        // per selection.
        return rollverList.remove(0);
    }

    /**
     * 用渠道的适配器请求广告, 结果交给该广告位注册的回调
     */
    public void requestAd(Ration ration, String suffix) {
        // Uses the listener registered through setAdListener for this key and suffix, which may be
        // null.
        request(ration, suffix, getAdListener(key, suffix));
    }

    /**
     * 原生广告的结果交给调用方的回调
     */
    public void requestNativeAd(Ration ration, AdViewNativeListener listener) {
        request(ration, "_native", listener);
    }

    public void requestNativeFallback(AdViewNativeListener listener) {
        // Goes straight to the s2s adapter without touching rollverList.
        request(new Ration(S2S), "_native", listener);
    }

    public void doS2sMode(String suffix) {
        requestAd(new Ration(S2S), suffix);
    }

    private void request(Ration ration, String suffix, AdViewListener listener) {
        // The lookup key is name plus suffix; for example, the s2s ration with _native looks up
        // s2s_native.
        Class<? extends AdViewAdapter> adapterClass = AdViewAdRegistry.getInstance().getAdapterClass(ration.name + suffix);
        if (adapterClass == null) {
            // 该渠道没有这种广告的适配器: 轮换下一个渠道, 没有了就走 s2s, s2s 也没有则失败
            Ration next = getRollover();
            // Each recursive step removes one entry from rollverList, so the walk ends.
            if (next != null) {
                request(next, suffix, listener);
            } else if (!S2S.equals(ration.name)) {
                request(new Ration(S2S), suffix, listener);
            } else if (listener != null) {
                // With no listener the failure goes unreported.
                listener.onAdFailed(new YdError(7424, "暂无可用广告"));
            }
            return;
        }
        try {
            // The previous adapter is destroyed first, which clears its listener so its late
            // results are dropped.
            if (adapter != null) adapter.destroy();
            // newInstance needs an accessible no-argument constructor; a reflective failure is
            // reported with code 7425 and no rollover follows.
            adapter = adapterClass.newInstance();
        } catch (ReflectiveOperationException e) {
            adapter = null;
            if (listener != null) listener.onAdFailed(new YdError(7425, e.getMessage()));
            return;
        }
        // The adapter gets its manager, ration and listener only from init, so init must come
        // before handle.
        adapter.init(this, ration, listener);
        adapter.handle();
    }

    public void destroy() {
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
        if (key != null) {
            synchronized (listeners) {
                // Removes every listener stored under this key with an underscore suffix; other
                // keys' listeners in the shared map stay.
                listeners.keySet().removeIf(k -> k.startsWith(key + "_"));
            }
        }
    }
}
