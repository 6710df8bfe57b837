/*
 * Carries a list of NewNeighbourModel items alongside the ResponseJson base, and the list stays
 * null until setList supplies it, so a caller reading it must allow for null.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.NewNeighbourModel;

import java.util.List;

public class GetRecommendNewFriendsRsp extends ResponseJson {
    private List<NewNeighbourModel> list;

    public GetRecommendNewFriendsRsp() {

    }

    public List<NewNeighbourModel> getList() {
        return list;
    }

    public void setList(List<NewNeighbourModel> list) {
        this.list = list;
    }
}
