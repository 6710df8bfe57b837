/*
 * Keeps an in-memory paged list of blogs, held in mDatas from PagedCache, and lets callers find a
 * blog by topicId, remove it, or read the last one loaded. Finding and removing share one linear
 * index search, and a removal recomputes mPageNum from the remaining count.
 */
package com.ralmenix.smartcommunity.util.cache.impl;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.model.bean.MBlog;
import com.ralmenix.smartcommunity.util.cache.base.PagedCache;

public class BlogMemCache extends PagedCache<MBlog> {


    /**
     * Scans in order and returns the first blog whose topicId matches, so with repeated ids only
     * the first counts. An empty id or an empty cache gives -1 without scanning.
     */
    private int tryFindBlogIndex(String blogId) {
        if (!TextUtils.isEmpty(blogId) && !mDatas.isEmpty()) {
            for (int i = 0, size = mDatas.size(); i < size; i++) {
                if (blogId.equals(mDatas.get(i).topicId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public MBlog getLastBlog() {
        if (!mDatas.isEmpty()) {
            return mDatas.get(mDatas.size() - 1);
        }
        return null;
    }


    public void tryDelBlog(String tid) {
        int index = tryFindBlogIndex(tid);
        if (index != -1) {
            mDatas.remove(index);
            calcPageNum();
        }

    }

    private void calcPageNum() {
        // Integer division plus one: 25 blogs with a page size of 10 give 25/10+1 = 3.
        mPageNum = mDatas.size() / mPageSize + 1;
    }

    public MBlog tryFindBlog(String tid) {
        int index = tryFindBlogIndex(tid);
        if (index == -1) {
            return null;
        }
        return mDatas.get(index);
    }

}
