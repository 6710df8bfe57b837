// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan.android.trade.page): a shop's page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcShopPage extends AlibcBasePage {
    final String shopId;

    public AlibcShopPage(String shopId) {
        this.shopId = shopId;
    }
}
