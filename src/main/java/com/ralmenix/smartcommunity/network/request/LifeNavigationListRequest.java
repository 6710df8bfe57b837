/*
 * Holds four strings set by the constructor, with a getter and setter for each.
 */
package com.ralmenix.smartcommunity.network.request;

public class LifeNavigationListRequest {

    private String clientType;
    private String version;
    private String organizationSeq;
    private String navType;

    /**
     * organizationSeq is the first argument although clientType is the first field, so positional
     * calls must follow this parameter order.
     */
    public LifeNavigationListRequest(String organizationSeq, String clientType, String version, String navType) {
        this.organizationSeq = organizationSeq;
        this.clientType = clientType;
        this.version = version;
        this.navType = navType;
    }


    /**
     * The accessor pair for clientType is named getClient_type and setClient_type, so a bean
     * lookup by the name clientType would find no getter.
     */
    public String getClient_type() {
        return clientType;
    }

    public String getNavType() {
        return navType;
    }

    public String getOrganizationSeq() {
        return organizationSeq;
    }

    public String getVersion() {
        return version;
    }

    public void setClient_type(String clientType) {
        this.clientType = clientType;
    }

    public void setNavType(String navType) {
        this.navType = navType;
    }

    public void setOrganizationSeq(String organizationSeq) {
        this.organizationSeq = organizationSeq;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
