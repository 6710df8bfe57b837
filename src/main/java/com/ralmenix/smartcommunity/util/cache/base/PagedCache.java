/*
 * Collects list data page by page, along with the caller-reported current page and total page
 * count. push appends each page's items and records its numbers. clear returns to an empty list on
 * page 1 of 1.
 */
package com.ralmenix.smartcommunity.util.cache.base;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedCache<T> {
    /**
     * Also used as the initial list capacity when no size is given.
     */
    private static final int DEF_PAGE_SIZE = 15;
    /** 页面大小 **/
    protected int mPageSize;
    /** 当前页数**/
    protected int mPageNum;
    /** 总页数**/
    protected int mPageCount;

    protected List<T> mDatas;

    /**
     * pageSize only sets the initial capacity of the list. Nothing here limits how many items a
     * page or the whole cache may hold.
     */
    public PagedCache(int pageSize) {
        mPageSize = pageSize;
        mPageNum = 1;
        mPageCount = 1;
        mDatas = new ArrayList<>(mPageSize);
    }

    public PagedCache() {
        this(DEF_PAGE_SIZE);
    }

    public void clear(){
        mDatas.clear();
        mPageNum = 1;
        mPageCount = 1;
    }

    /**
     * 获取缓存数据
     */
    public List<T> getCache(){
        // An empty list is reported as null, so callers test for null rather than for emptiness.
        if(mDatas != null && !mDatas.isEmpty()){
            return mDatas;
        }
        return null;
    }

    /**
     * 获取缓存数据个数
     */
    public int getCacheDataCount(){
        if(mDatas == null){
            return 0;
        }else{
            return mDatas.size();
        }
    }

    /**
     * 获取总页数
     */
    public int getPageCount(){
        return mPageCount;
    }

    /**
     * 获取当前页数
     */
    public int getPageNum(){
        return mPageNum;
    }

    /**
     * 按分页方式写数据
     */
    public void push(List<T> pageData, int pageNum, int pageCount){
        if(pageData != null){
            // Items are appended rather than replaced, so pushing the same page twice stores its
            // items twice.
            mDatas.addAll(pageData);
        }

        // The counters are updated even when pageData is null.
        mPageNum = pageNum;
        mPageCount = pageCount;
    }


}
