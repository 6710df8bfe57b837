// Stand-in for the DXYS ad SDK: the reward video callbacks (short names, as the SDK ships them).
package pro.dxys.ad.listener;

public interface OnAdSdkRewardListener {
    /** Failed to load. */
    void a();

    /** Video error. */
    void a(String message);

    /** Video downloaded, ready to show. */
    void b();

    /** Shown. */
    void a(boolean flag);

    /** Exposed. */
    void d();

    /** Played to the end. */
    void c();

    /** Closed. */
    void e();

    /** App installed. */
    void f();
}
