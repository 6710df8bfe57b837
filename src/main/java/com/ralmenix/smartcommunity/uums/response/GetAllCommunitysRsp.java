/*
 * Response carrying all communities as AllCommunitysModel entries, on top of ResponseJson's
 * fields. The list is null when it is absent.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.AllCommunitysModel;

import java.util.List;

/**
 * 获取所有社区响应体
 */
public class GetAllCommunitysRsp extends ResponseJson {
    private List<AllCommunitysModel> list;

    public List<AllCommunitysModel> getList() {
        return list;
    }

    public void setList(List<AllCommunitysModel> list) {
        this.list = list;
    }
}
