// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan.android.trade.callback): the init result.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
