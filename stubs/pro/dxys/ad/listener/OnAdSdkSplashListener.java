// Stand-in for the DXYS ad SDK: the splash callbacks (short names, as the SDK ships them).
package pro.dxys.ad.listener;

public interface OnAdSdkSplashListener {
    /** Loaded and rendered. */
    void b();

    /** Shown. */
    void a();

    /** Clicked, with a flag and a message. */
    void a(Boolean flag, String message);

    /** Closed. */
    void c();
}
