/*
 * Carries EnjoyLifeNavigationModel items under the name navigationList rather than list. The empty
 * constructor leaves the list null until setNavigationList assigns it.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationModel;

import java.util.List;

public class LifeNavigationListRsp extends ResponseJson {
    private List<EnjoyLifeNavigationModel> navigationList;
    public LifeNavigationListRsp() {

    }
    public List<EnjoyLifeNavigationModel> getNavigationList() {
        return navigationList;
    }

    public void setNavigationList(List<EnjoyLifeNavigationModel> navigationList) {
        this.navigationList = navigationList;
    }
}
