// Stand-in for the Baidu Mobads ad SDK: the splash callbacks.
package com.baidu.mobads.sdk.api;

/**
 * The app's code names these callbacks two ways: by their names, and by the short names a(),
 * d() ... that the fn SDK's listener implements. Each named callback hands on to its short name,
 * so either kind of listener hears every event.
 */
public interface SplashAdListener {
    default void onADLoaded() { a(); }

    default void onAdPresent() { f(); }

    default void onAdClick() { d(); }

    default void onAdDismissed() { e(); }

    default void onAdFailed(String reason) { a(reason); }

    default void a() {}

    default void b() {}

    default void c() {}

    default void d() {}

    default void e() {}

    default void f() {}

    default void a(String reason) {}
}
