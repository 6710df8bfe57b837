/*
 * Splits a flat list of life services into pages of eight, keeping source order. Each page is an
 * MLifeServiceList, and the last page holds whatever remains.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.LinkedList;
import java.util.List;

public class MLifeServicePages {

    public List<MLifeServiceList> services;

    /**
     * Replaces any earlier pages, and source must not be null. For example, 19 items give pages of
     * 8, 8 and 3, and an empty source gives no pages.
     */
    public void prepareDatas(List<EnjoyLifeNavigationChildModel> source) {
        services = new LinkedList<>();

        int index = 0;
        MLifeServiceList serviceList = null;
        for (EnjoyLifeNavigationChildModel s : source) {

            if (serviceList == null) {
                serviceList = new MLifeServiceList();
                serviceList.services = new LinkedList<>();
            }

            serviceList.services.add(s);

            // Index 0 is skipped so that the first page isn't closed after one item; each page
            // holds eight items.
            if (index != 0) {
                // A page closes after its eighth item, at indexes 7, 15, 23 and so on.
                if (index % 8 == 7) {
                    if (serviceList != null) {
                        services.add(serviceList);
                        serviceList = null;
                    }
                }
            }

            index++;
        }
        // Adds the partly filled last page. This is null when the count is an exact multiple of
        // eight.
        if (serviceList != null) {
            services.add(serviceList);
        }
    }
}
