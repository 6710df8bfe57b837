/*
 * Groups navigation entries under a category name. The list holds EnjoyLifeNavigationChildModel
 * items like those in the sample below and stays null until setList is called.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.List;

public class EnjoyLifeNavigationModel {

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<EnjoyLifeNavigationChildModel> getList() {
        return list;
    }

    public void setList(List<EnjoyLifeNavigationChildModel> list) {
        this.list = list;
    }

    /**
     * categoryName : 实用应用
     * list : [{"name":"app 楼","targetPageTitle":"别人分别发生的分红"},{"name":"二爷","targetPageTitle":"三等哈佛是"},{"name":"百度地图","targetPageTitle":"地图"}]
     * "id" : "1",
     */


    private String categoryName;
    private List<EnjoyLifeNavigationChildModel> list;

}
