/*
 * Carries a list of NearbyFriendModel items alongside the ResponseJson base, and the empty
 * constructor leaves that list null until it is set.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.NearbyFriendModel;

import java.util.List;

public class GetNearbyPeopleRsp extends ResponseJson {
    private List<NearbyFriendModel> list;

    public GetNearbyPeopleRsp() {

    }

    public List<NearbyFriendModel> getList() {
        return list;
    }

    public void setList(List<NearbyFriendModel> list) {
        this.list = list;
    }
}
