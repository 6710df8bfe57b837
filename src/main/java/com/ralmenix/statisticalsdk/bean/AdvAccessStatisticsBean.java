/*
 * A single advertising-image access record with five caller-supplied strings and a fixed
 * strategyType. It can be filled in one step through the five-argument constructor, or built empty
 * and populated through setters.
 */
package com.ralmenix.statisticalsdk.bean;

/**
 * 广告图访问记录bean
 */

public class AdvAccessStatisticsBean {
    String type;//类型
    String organizationSeq;//社区id
    String id;//活动或专题id
    String title;//活动或专题标题
    String createTime;//创建时间
    /**
     * Always "2" as far as this class goes, since no setter or constructor assigns it; being
     * package-private like the other fields, it can still be written directly by same-package
     * code.
     */
    String strategyType = "2";

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getOrganizationSeq() {
        return organizationSeq;
    }

    public String getStrategyType() {
        return strategyType;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrganizationSeq(String organizationSeq) {
        this.organizationSeq = organizationSeq;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Leaves all five caller-supplied fields null; only strategyType has a value.
     */
    public AdvAccessStatisticsBean() {
    }

    public AdvAccessStatisticsBean(String type, String organizationSeq, String id, String title, String createTime) {
        this.type = type;
        this.organizationSeq = organizationSeq;
        this.id = id;
        this.title = title;
        this.createTime = createTime;
    }
}
