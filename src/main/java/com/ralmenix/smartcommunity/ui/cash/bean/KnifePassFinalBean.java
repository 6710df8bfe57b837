/*
 * Extends KnifeBaseBean with two prize strings and, unlike KnifePassBean, no numeric amount. Both
 * strings stay null until set, so readers must check them before loading the image or showing the
 * text.
 */
package com.ralmenix.smartcommunity.ui.cash.bean;

public class KnifePassFinalBean extends KnifeBaseBean {
    /**
     * prizeLogoUrl : 图片链接
     * prizeRemark : 奖品描述
     */

    private String prizeLogoUrl;
    private String prizeRemark;

    public String getPrizeLogoUrl() {
        return prizeLogoUrl;
    }

    public String getPrizeRemark() {
        return prizeRemark;
    }

    public void setPrizeLogoUrl(String prizeLogoUrl) {
        this.prizeLogoUrl = prizeLogoUrl;
    }

    public void setPrizeRemark(String prizeRemark) {
        this.prizeRemark = prizeRemark;
    }
}
