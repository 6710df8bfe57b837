/*
 * Carries one house address string on top of ResponseJson, with a plain getter and setter.
 */
package com.ralmenix.smartcommunity.uums.response;

public class QueryHouseAddrResponseJson extends ResponseJson {
    private String houseAddr;

    public String getHouseAddr() {
        return houseAddr;
    }

    public void setHouseAddr(String houseAddr) {
        this.houseAddr = houseAddr;
    }
}
