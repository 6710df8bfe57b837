// Stand-in for the Baidu Mobads ad SDK: the init settings; init succeeds without network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    public String appsid;
    public String appName;

    public void init() {
    }

    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppsid(String appsid) {
            config.appsid = appsid;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public BDAdConfig build(Context context) {
            return config;
        }
    }
}
