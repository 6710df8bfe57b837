/*
 * Holds one crash record; the five-argument constructor leaves id at 0, while the no-argument
 * constructor and setters let each field be filled one at a time.
 */
package com.ralmenix.statisticalsdk.bean;

/**
 * 崩溃记录，对应CrashRecord表的一行，也是上传的数据项
 */
public class CrashBean {
    /**
     * Has a getter but no setter, so neither constructor nor any method here gives it a value.
     */
    private int id;
    private String name;//名称
    private int appfaultType;//崩溃信息的类型
    private String creatTime;//统计时间
    /**
     * Kept as a plain string, so readers must parse it themselves to get the detail fields back.
     */
    private String detail;//崩溃详情，CrashDetailBean的json
    private int type;//类型

    public CrashBean() {
    }

    public CrashBean(String name, int appfaultType, String creatTime, String detail, int type) {
        this.name = name;
        this.appfaultType = appfaultType;
        this.creatTime = creatTime;
        this.detail = detail;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAppfaultType() {
        return appfaultType;
    }

    public void setAppfaultType(int appfaultType) {
        this.appfaultType = appfaultType;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
