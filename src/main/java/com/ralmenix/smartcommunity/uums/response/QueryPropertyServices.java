/*
 * Property services of the user's area, split into a free list and a charged list of the same
 * id-and-name entries. Either list stays null when it is not filled, so callers check both before
 * iterating.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

/**
 * 用户所在小区的物业服务, 分免费和收费两类
 */
public class QueryPropertyServices extends ResponseJson {
    private List<QueryPropertyServicesBean> freeServiceList;
    private List<QueryPropertyServicesBean> chargeServiceList;

    public List<QueryPropertyServicesBean> getFreeServiceList() {
        return freeServiceList;
    }

    public List<QueryPropertyServicesBean> getChargeServiceList() {
        return chargeServiceList;
    }

    public static class QueryPropertyServicesBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
