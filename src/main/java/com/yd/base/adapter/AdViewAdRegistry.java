package com.yd.base.adapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The network adapters the app ships: each registers its class under "network_suffix" (for
 * example "gdt_video"); the first class registered for a key wins.
 */
public class AdViewAdRegistry {
    private static AdViewAdRegistry instance;
    private final Map<String, Class<? extends AdViewAdapter>> adapters = new LinkedHashMap<>();

    public static synchronized AdViewAdRegistry getInstance() {
        if (instance == null) {
            instance = new AdViewAdRegistry();
        }
        return instance;
    }

    public synchronized void registerClass(String key, Class<? extends AdViewAdapter> adapterClass) {
        if (!adapters.containsKey(key)) {
            adapters.put(key, adapterClass);
        }
    }

    public synchronized Class<? extends AdViewAdapter> getAdapterClass(String key) {
        return adapters.get(key);
    }

    /**
     * The networks with at least one adapter, in the order they registered.
     */
    public synchronized List<String> getNetworks() {
        List<String> networks = new ArrayList<>();
        for (String key : adapters.keySet()) {
            String network = key.substring(0, key.indexOf('_'));
            if (!networks.contains(network)) {
                networks.add(network);
            }
        }
        return networks;
    }
}
