/*
 * Carries a list of CommunitysModel items alongside the ResponseJson base, and getList returns
 * null until setList has been called.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.CommunitysModel;

import java.util.List;

public class GetMyCommunitysRsp extends ResponseJson {
    private List<CommunitysModel> list;

    public GetMyCommunitysRsp() {

    }

    public List<CommunitysModel> getList() {
        return list;
    }

    public void setList(List<CommunitysModel> list) {
        this.list = list;
    }
}
