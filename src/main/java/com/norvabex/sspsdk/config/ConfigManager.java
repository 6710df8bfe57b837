/*
 * Eagerly created singleton for runtime settings. It holds a volatile qyid written by updateQyid
 * and a fixed answer for expired-file cleanup.
 */
package com.norvabex.sspsdk.config;

/**
 * 运行期配置
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private volatile String qyid;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * 缓存加载时是否清理过期素材
     */
    public boolean shouldReleaseExpiredFiles() {
        // Returns a constant, so cleanup of expired files always runs.
        return true;
    }

    public void updateQyid(String qyid) {
        this.qyid = qyid;
    }
}
