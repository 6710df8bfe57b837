// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan.trade.biz.core.taoke): the affiliate ids of a page.
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

public class AlibcTaokeParams {
    public String pid;
    public String unionId;
    public String subPid;
    public String adzoneid;
    public Map<String, String> extraParams;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }

    public void setPid(String pid) { this.pid = pid; }
    public void setAdzoneid(String adzoneid) { this.adzoneid = adzoneid; }
    public void setExtraParams(Map<String, String> extraParams) { this.extraParams = extraParams; }
}
