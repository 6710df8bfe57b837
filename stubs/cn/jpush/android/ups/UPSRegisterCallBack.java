// Stand-in for JPush (cn.jpush.android.ups): receives the registration result; a(result) is the
// SDK's obfuscated name of the callback.
package cn.jpush.android.ups;

public interface UPSRegisterCallBack {
    void a(TokenResult result);
}
