// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan.trade.biz.context): a finished trade (never made here).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
