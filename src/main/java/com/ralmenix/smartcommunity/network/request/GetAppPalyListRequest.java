/*
 * Holds three caller-supplied strings plus two int fields that the constructor always fixes to 1
 * and 2.
 */
package com.ralmenix.smartcommunity.network.request;

public class GetAppPalyListRequest {
    private String posionCode;
    private String organizationSeq;
    /**
     * loadThirdAd and os have no accessors; a reflective serializer such as Gson would still write
     * these private fields, so each request carries the fixed values.
     */
    private int loadThirdAd;
    private int os;
    private String dataVersion;
    public GetAppPalyListRequest(String posionCode, String organizationSeq, String dataVersion) {
        this.posionCode = posionCode;
        this.organizationSeq = organizationSeq;
        this.loadThirdAd = 1;
        this.os = 2;
        this.dataVersion = dataVersion;
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public String getOrganizationSeq() {
        return organizationSeq;
    }

    public String getPosionCode() {
        return posionCode;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setOrganizationSeq(String organizationSeq) {
        this.organizationSeq = organizationSeq;
    }

    public void setPosionCode(String posionCode) {
        this.posionCode = posionCode;
    }

}
