/*
 * Carries a list of NewCircleModel items alongside the ResponseJson base, and getList returns null
 * until setList assigns it.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.NewCircleModel;

import java.util.List;

public class GetHotCommonitysRsp extends ResponseJson {
    private List<NewCircleModel> list;

    public GetHotCommonitysRsp() {

    }

    public List<NewCircleModel> getList() {
        return list;
    }

    public void setList(List<NewCircleModel> list) {
        this.list = list;
    }
}
