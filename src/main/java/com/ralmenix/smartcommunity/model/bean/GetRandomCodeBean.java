/*
 * Extends ResponseJson with a single String array field.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

public class GetRandomCodeBean extends ResponseJson {
    private String[] bindHouseoldInfoList = null;

    public String[] getBindHouseoldInfoList() {
        return bindHouseoldInfoList;
    }

    /**
     * Stores the caller's array reference, so later edits to that array show through the getter.
     */
    public void setBindHouseoldInfoList(String[] bindHouseoldInfoList) {
        this.bindHouseoldInfoList = bindHouseoldInfoList;
    }

}
