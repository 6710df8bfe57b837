// Stand-in for the DormeLor ad SDK (com.dormelor.sdk, closed and obfuscated): the init settings; init succeeds without network.
package com.dormelor.sdk;

import android.content.Context;

public class DormeLorConf {
    private String appId;

    public void init(Context context) {
    }

    public static class Builder {
        private final DormeLorConf conf = new DormeLorConf();

        public Builder appId(String appId) {
            conf.appId = appId;
            return this;
        }

        public DormeLorConf build() {
            return conf;
        }
    }
}
