// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan.android.trade.page): a page to open.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
}
