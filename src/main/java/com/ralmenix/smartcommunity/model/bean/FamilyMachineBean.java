/*
 * Extends ResponseJson with a list of SubAccount entries; the list is stored and returned by
 * reference and is null until set.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import java.util.List;

public class FamilyMachineBean extends ResponseJson {
    private List<SubAccount> list;

    public List<SubAccount> getList() {
        return list;
    }

    public void setList(List<SubAccount> list) {
        this.list = list;
    }

}
