// Stand-in for the DormeLor ad SDK (com.dormelor.sdk, closed and obfuscated): splash ad callbacks.
package com.dormelor.sdk.api;

/**
 * a() clicked, a(code, message, detail) failed, b() dismissed, c() exposed, d() loaded.
 */
public interface FnBaseListener {
    void a();

    void a(int code, String message, String detail);

    void b();

    void c();

    void d();
}
