// Stand-in for the JD JadYun ad SDK: the init settings.
package com.jd.ad.sdk;

import com.jd.ad.sdk.widget.JadCustomController;

public class JadYunSdkConfig {
    public String appId;
    public boolean enableLog;
    public JadCustomController customController;

    public static class Builder {
        private final JadYunSdkConfig config = new JadYunSdkConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            config.enableLog = enableLog;
            return this;
        }

        public Builder setCustomController(JadCustomController controller) {
            config.customController = controller;
            return this;
        }

        public JadYunSdkConfig build() {
            return config;
        }
    }
}
