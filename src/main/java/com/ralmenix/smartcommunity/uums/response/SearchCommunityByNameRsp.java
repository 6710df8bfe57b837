/*
 * Wraps a list of SearchNewCircleModel items on top of ResponseJson's common fields. The list has
 * no initializer, so it is null until set.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.SearchNewCircleModel;

import java.util.List;

public class SearchCommunityByNameRsp extends ResponseJson {
    private List<SearchNewCircleModel> list;

    public List<SearchNewCircleModel> getList() {
        return list;
    }

    public void setList(List<SearchNewCircleModel> list) {
        this.list = list;
    }
}
