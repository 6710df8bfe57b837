// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan.android.trade.model): how a page is shown.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    private OpenType openType = OpenType.Auto;
    private String clientType;
    private String backUrl;

    public void setOpenType(OpenType openType) { this.openType = openType; }
    public void setClientType(String clientType) { this.clientType = clientType; }
    public void setBackUrl(String backUrl) { this.backUrl = backUrl; }
}
