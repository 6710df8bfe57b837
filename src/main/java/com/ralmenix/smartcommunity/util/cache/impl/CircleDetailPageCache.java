/*
 * Holds the cached responses for one circle's detail page: the circle detail, its subjects and
 * activities, its topics and its blog list, all as public fields that other code fills. Each list
 * getter returns null when its response is absent or its list is empty, so callers must check for
 * null rather than for an empty list. Validity checks delegate to isCacheResponseValid from
 * ResponseJsonCache. Blog and subject lookups scan the cached lists by id, and deleting a blog
 * edits the cached blog list in place.
 */
package com.ralmenix.smartcommunity.util.cache.impl;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.model.bean.MActivity;
import com.ralmenix.smartcommunity.model.bean.MBlog;
import com.ralmenix.smartcommunity.model.bean.MSubject;
import com.ralmenix.smartcommunity.model.bean.MTopic;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.cache.base.ResponseJsonCache;
import com.ralmenix.smartcommunity.uums.response.MBlogListResp;
import com.ralmenix.smartcommunity.uums.response.MCircleDetailResponse;
import com.ralmenix.smartcommunity.uums.response.SubjectListResp;
import com.ralmenix.smartcommunity.uums.response.TopicListResp;

import java.util.List;

public class CircleDetailPageCache extends ResponseJsonCache {
    private static final String CACHE_KEY = "cache_%s_%s";

    /**
     * The key joins a fixed prefix with the circle id, so each circle gets its own cache entry; id
     * 42 gives cache_circle_42.
     */
    public static String createCacheKey(String circleId) {
        return String.format(CACHE_KEY, "circle", circleId);
    }

    public  MCircleDetailResponse circleDetailResponse;

    public  SubjectListResp subAndActListResponse;

    public TopicListResp circleTopicResponse;

    public MBlogListResp blogListResponse;


    /**=======获取数据======*/


    public List<MActivity> getActivitys() {
        if (subAndActListResponse != null && InputValidator.isNotEmpty(subAndActListResponse.activityList)) {
            return subAndActListResponse.activityList;
        }
        return null;
    }

    public List<MBlog> getBlogs() {
        if (blogListResponse != null && InputValidator.isNotEmpty(blogListResponse.list)) {
            return blogListResponse.list;
        }
        return null;
    }

    public MBlog getLastBlog() {
        if (blogListResponse != null && InputValidator.isNotEmpty(blogListResponse.list)) {
            // The emptiness check above ensures size()-1 is at least 0, so this reads a real last
            // element.
            return blogListResponse.list.get(blogListResponse.list.size()-1);
        }
        return null;
    }

    public List<MSubject> getSubjects() {
        if (subAndActListResponse != null && InputValidator.isNotEmpty(subAndActListResponse.specialList)) {
            return subAndActListResponse.specialList;
        }
        return null;
    }

    public List<MTopic> getTopics() {
        if (circleTopicResponse != null && InputValidator.isNotEmpty(circleTopicResponse.list)) {
            return circleTopicResponse.list;
        }

        return null;
    }


    /**===========检查===========*/


    public boolean isCircleBlogValid() {
        return isCacheResponseValid(blogListResponse);
    }

    public boolean isCircleDetailVaild() {
        return isCacheResponseValid(circleDetailResponse);
    }

    public boolean isCircleSubAndActVaild() {
        return isCacheResponseValid(subAndActListResponse);
    }

    public boolean isCircleTopicVaild() {
        return isCacheResponseValid(circleTopicResponse);
    }






    /**============博客相关===========*/


    public void tryDelBlog(String tid) {
        // Removes from blogListResponse.list itself, so a list obtained earlier from getBlogs
        // loses the blog too.
        int index = tryFindBlogIndex(tid);
        if (index != -1) {
            blogListResponse.list.remove(index);

        }
    }

    private int tryFindBlogIndex(String blogId) {
        // Returns -1 for an empty id, a missing response or an empty list. tryDelBlog and
        // tryFindBlog index the list only after a non-negative result. Blogs are matched on
        // topicId.
        if (!TextUtils.isEmpty(blogId) && blogListResponse != null && InputValidator.isNotEmpty(blogListResponse.list)) {
            for (int i = 0, size = blogListResponse.list.size(); i < size; i++) {
                if (blogId.equals(blogListResponse.list.get(i).topicId)) {
                    return i;
                }
            }
        }
        return -1;

    }

    public MBlog tryFindBlog(String blogId) {
        int index = tryFindBlogIndex(blogId);
        if (index == -1) {
            return null;
        }
        return blogListResponse.list.get(index);
    }


    /**============专题相关=============*/



    public MSubject tryFindSubject(String specialId) {

        int index = tryFindSubjectIndex(specialId);
        if (index == -1) {
            return null;
        }
        // A non-negative index is only returned after the response and its specialList were
        // checked, so this get never meets a null response.
        return subAndActListResponse.specialList.get(index);

    }

    private int tryFindSubjectIndex(String specialId) {
        if (!TextUtils.isEmpty(specialId) && subAndActListResponse != null && InputValidator.isNotEmpty(subAndActListResponse.specialList)) {
            for (int i = 0, size = subAndActListResponse.specialList.size(); i < size; i++) {
                // Subjects are matched on specialId, and the first match wins.
                if (specialId.equals(subAndActListResponse.specialList.get(i).specialId)) {
                    return i;
                }
            }
        }
        return -1;
    }

}
