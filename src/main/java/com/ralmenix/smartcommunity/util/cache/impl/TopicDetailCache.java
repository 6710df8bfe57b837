/*
 * Caches one topic's detail response and its blog list under a key built from the topic id. Blog
 * lookup and deletion scan the cached list by topicId and change it in place. The validity of each
 * response goes through isCacheResponseValid.
 */
package com.ralmenix.smartcommunity.util.cache.impl;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.model.bean.MBlog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.cache.base.ResponseJsonCache;
import com.ralmenix.smartcommunity.uums.response.MBlogListResp;
import com.ralmenix.smartcommunity.uums.response.TopicDetailResp;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailCache extends ResponseJsonCache {
    /**
     * createKey fills in the topic id, so id 9 gives topic_cache_9.
     */
    public static final String CACHE_KEY = "topic_cache_%s";

    public TopicDetailResp topicDetailResp;
    public MBlogListResp blogListResp;

    public List<MBlog> getBlogs() {
        // Unlike the other page caches, a missing response yields a new empty list rather than
        // null, while an existing cached list is returned as is, even when it is empty.
        if (blogListResp != null && blogListResp.list != null) {
            return blogListResp.list;
        }

        return new ArrayList<>(0);
    }

    public static String createKey(String topicId) {
        return String.format(CACHE_KEY, topicId);
    }



    public void tryDelBlog(String topicId) {
        int index = tryFindBlogIndex(topicId);
        if (index != -1) {
            // Edits blogListResp.list directly, so the list handed out by getBlogs changes too.
            blogListResp.list.remove(index);

        }

    }

    public MBlog tryFindBlog(String topicId) {
        int index = tryFindBlogIndex(topicId);
        if (index == -1) {
            return null;
        }
        return blogListResp.list.get(index);
    }

    private int tryFindBlogIndex(String blogId) {
        // Returns -1 for an empty id, a missing response or an empty list; otherwise it returns
        // the index of the first blog whose topicId matches.
        if (!TextUtils.isEmpty(blogId) && blogListResp != null && InputValidator.isNotEmpty(blogListResp.list)) {
            for (int i = 0, size = blogListResp.list.size(); i < size; i++) {
                if (blogId.equals(blogListResp.list.get(i).topicId)) {
                    return i;
                }
            }
        }
        return -1;
    }


    public boolean isTopicDetailValid() {
        return isCacheResponseValid(topicDetailResp);
    }

    public boolean isBlogValid() {
        return isCacheResponseValid(blogListResp);
    }
}
