/*
 * Wraps a list of FindNeighbourModel items on top of ResponseJson's common fields; the list is
 * null until set.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.FindNeighbourModel;

import java.util.List;

public class SearchNewFriendsRsp extends ResponseJson{

    private List<FindNeighbourModel> list;

    public List<FindNeighbourModel> getList() {
        return list;
    }

    public void setList(List<FindNeighbourModel> list) {
        this.list = list;
    }
}
