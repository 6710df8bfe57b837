// Stand-in for the Baidu Mobads ad SDK: the splash callbacks, with the landing page's.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener extends SplashAdListener {
    default void onLpClosed() { g(); }

    default void g() {}
}
