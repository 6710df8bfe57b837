/*
 * Logs the outcome of a URL opened through AlibcPageOpener.openUrl, both at error level. A failure
 * is logged with its code and message, and a success with a fixed line; the stored opener is never
 * read.
 */
package com.ralmenix.smartcommunity.util.alibc;

import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.ralmenix.smartcommunity.util.DebugLog;

class OpenUrlCallback implements AlibcTradeCallback {
    final AlibcPageOpener pageOpener;

    OpenUrlCallback(AlibcPageOpener pageOpener) {
        this.pageOpener = pageOpener;
    }

    @Override
    public void onFailure(int code, String msg) {
        DebugLog.error("AliBCOpenPage", "open fail code=" + code + "--msg=" + msg);
    }

    @Override
    public void onTradeSuccess(AlibcTradeResult result) {
        DebugLog.error("AliBCOpenPage", "open succeed");
    }
}
