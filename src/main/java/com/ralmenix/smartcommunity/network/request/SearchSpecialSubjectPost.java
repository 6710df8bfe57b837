/*
 * Keyword and paging for a special subject search, fixed at construction, with no getters to read
 * them.
 */
package com.ralmenix.smartcommunity.network.request;

public class SearchSpecialSubjectPost {

    private String keyword;
    private int pageSize;
    private int pageNum;

    public SearchSpecialSubjectPost(String keyword, int pageSize, int pageNum) {
        this.keyword = keyword;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }
}
