// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.constants): request and response types.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
}
