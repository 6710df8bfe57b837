/*
 * Holds page size, page number and organization sequence, fixed at construction; with no getters,
 * only field-level access reads them.
 */
package com.ralmenix.smartcommunity.network.request;

public class RecommendColumnServletRequest {

    private int pageSize;
    private int pageNum;
    private String organizationSeq;

    public RecommendColumnServletRequest(int pageSize, int pageNum, String organizationSeq) {
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.organizationSeq = organizationSeq;
    }
}
