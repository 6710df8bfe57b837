// Stand-in for the Umeng push SDK (com.umeng.message.api): the result of a registration. The SDK's
// own method names are obfuscated: a(token) is the success, a(code, message) the failure.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void a(String deviceToken);

    void a(String errorCode, String errorMessage);
}
