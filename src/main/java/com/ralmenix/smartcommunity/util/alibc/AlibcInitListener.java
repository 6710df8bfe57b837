/*
 * Receives the result of the asynchronous trade SDK start-up begun by AlibcTradeManager.init and
 * only logs it. On failure it logs the code and a fixed line, and on success a fixed line; nothing
 * else reacts to either outcome.
 */
package com.ralmenix.smartcommunity.util.alibc;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.ralmenix.smartcommunity.util.DebugLog;

class AlibcInitListener implements AlibcTradeInitCallback {
    final AlibcTradeManager manager;

    AlibcInitListener(AlibcTradeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(int code, String msg) {
        DebugLog.error("AliBC", String.valueOf(code));
        DebugLog.error("AliBC", "初始化失败");
    }

    @Override
    public void onSuccess() {
        DebugLog.error("AliBC", "初始化成功");
    }
}
