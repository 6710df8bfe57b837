/*
 * One navigation entry: a name, a target page title, a public id, and separate parameter objects
 * for iOS (EnjoyLifeIosModel) and Android (EnjoyLifeAndroidModel). Each parameter object stays
 * null until its setter runs, and the id is read and written directly with no accessors.
 */
package com.ralmenix.smartcommunity.model.bean;

public class EnjoyLifeNavigationChildModel {

    /**
     * name : 百度地图
     * targetPageTitle : 地图
     */
    public String id;
    private String name;
    private String targetPageTitle;
    /**
     * The parameters for both platforms are stored side by side; nothing here selects one by
     * platform.
     */
    private EnjoyLifeIosModel iosParams;
    private EnjoyLifeAndroidModel androidParams;


    public void setName(String name) {
        this.name = name;
    }

    public void setTargetPageTitle(String targetPageTitle) {
        this.targetPageTitle = targetPageTitle;
    }

    public String getName() {
        return this.name;
    }

    public String getTargetPageTitle() {
        return this.targetPageTitle;
    }

    public void setIosParams(EnjoyLifeIosModel iosParams) {
        this.iosParams = iosParams;
    }

    public void setAndroidParams(EnjoyLifeAndroidModel androidParams) {
        this.androidParams = androidParams;
    }

    public EnjoyLifeAndroidModel getAndroidParams() {
        return this.androidParams;
    }

    public EnjoyLifeIosModel getIosParams() {
        return iosParams;
    }

}
