// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan.android.trade.page): an item's page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {
    final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }
}
