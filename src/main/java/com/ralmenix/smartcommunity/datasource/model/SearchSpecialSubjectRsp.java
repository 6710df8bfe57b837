/*
 * One page of special-subject article results: the page number, page size and page count, together
 * with that page's MZakerArticle list, all read-only through getters.
 */
package com.ralmenix.smartcommunity.datasource.model;

import com.ralmenix.smartcommunity.model.bean.MZakerArticle;

import java.util.List;

/**
 * 专题文章搜索结果(分页)
 */
public class SearchSpecialSubjectRsp {
    private int pageNum;
    private int pageSize;
    private int pageCount;
    private List<MZakerArticle> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<MZakerArticle> getList() {
        return list;
    }
}
