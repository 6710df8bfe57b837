/*
 * One page of life services, holding up to eight entries.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.List;

public class MLifeServiceList {

    public List<EnjoyLifeNavigationChildModel> services;

    /**
     * A null list counts as one page, and so does a list of exactly eight entries.
     */
    public boolean isMoreThanOnePage() {
        return services != null && services.size() > 8;
    }
}
