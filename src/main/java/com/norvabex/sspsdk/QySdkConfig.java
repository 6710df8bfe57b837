/*
 * Holds SDK-wide settings assembled through the nested Builder: app id, app name, debug flag and
 * an optional QyCustomMade for host-supplied device data. Fields that are never set stay null or
 * false.
 */
package com.norvabex.sspsdk;

/**
 * SDK 基础配置
 */
public final class QySdkConfig {
    private String appId;
    private String appName;
    private boolean debug;
    private QyCustomMade customMade;

    private QySdkConfig() {
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isDebug() {
        return debug;
    }

    public QyCustomMade getQyCustomMade() {
        return customMade;
    }

    public static final class Builder {
        /**
         * As in QyAdSlot.Builder, every setter writes into this one instance and build returns it
         * unchanged. Builder calls made after build therefore still change the returned config.
         */
        private final QySdkConfig config = new QySdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder customMade(QyCustomMade customMade) {
            config.customMade = customMade;
            return this;
        }

        public QySdkConfig build() {
            return config;
        }
    }
}
