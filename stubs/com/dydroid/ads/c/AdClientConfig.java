// Stand-in for the Dydroid ad SDK: the init settings.
package com.dydroid.ads.c;

public class AdClientConfig {

    public static class Builder {
        public AdClientConfig build() {
            return new AdClientConfig();
        }
    }
}
