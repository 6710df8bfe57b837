/*
 * Request body holding a list of advert access statistics beans. It inherits createBody, so it is
 * sent as the body inside an InnerBody envelope.
 */
package com.ralmenix.smartcommunity.uums.post;

import com.ralmenix.statisticalsdk.bean.AdvAccessStatisticsBean;

import java.util.List;

public class AdvertAccessStatisticsRequest extends RequestBaseBody{
    private List<AdvAccessStatisticsBean> list;

    public AdvertAccessStatisticsRequest(List<AdvAccessStatisticsBean> list) {
        this.list = list;
    }

    public List<AdvAccessStatisticsBean> getList() {
        return list;
    }

    public void setList(List<AdvAccessStatisticsBean> list) {
        this.list = list;
    }
}
