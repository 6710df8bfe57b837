/*
 * Declares the public paging ints pageSize, pageNum, totalCount and pageCount, all 0 until set,
 * which subclasses such as MBlogListResp inherit.
 */
package com.ralmenix.smartcommunity.uums.response;

public class PageableResp extends ResponseJson{
    public int pageSize;
    public int pageNum;
    public int totalCount;
    public int pageCount;
}
