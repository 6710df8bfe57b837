// Stand-in for the WeChat SDK (modelbiz): the request that opens a mini program in WeChat.
package com.tencent.mm.sdk.modelbiz;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXLaunchMiniProgram {
    public static class Req extends BaseReq {
        /** the mini program's original id */
        public String userName;
        /** the page to open, with its query */
        public String path;
    }
}
