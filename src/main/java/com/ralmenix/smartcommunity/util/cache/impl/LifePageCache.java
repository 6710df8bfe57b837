/*
 * Caches the responses that make up the life page: navigation entries, top and single ads, the
 * user's circles and activities, article lists and hot blogs. The cache key includes the current
 * organization sequence from LoginSession, so each organization reads its own entry. List getters
 * return null when a response or its list is missing or empty. The hot blog list also supports
 * lookup, deletion and reading its last item by topicId. Validity checks come in two forms: some
 * go through isCacheResponseValid, others only test for non-null and isSuccess().
 */
package com.ralmenix.smartcommunity.util.cache.impl;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationModel;
import com.ralmenix.smartcommunity.model.bean.MActivity;
import com.ralmenix.smartcommunity.model.bean.MBlog;
import com.ralmenix.smartcommunity.model.bean.MCircle;
import com.ralmenix.smartcommunity.model.bean.MZakerArticle;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.cache.base.ResponseJsonCache;
import com.ralmenix.smartcommunity.uums.response.IndexCircleResp;
import com.ralmenix.smartcommunity.uums.response.LifeNavigationListRsp;
import com.ralmenix.smartcommunity.uums.response.MBlogListResp;
import com.ralmenix.smartcommunity.uums.response.SubjectListResp;
import com.ralmenix.smartcommunity.uums.response.ZakerArticlesResponse;

import java.util.List;

/**
 * Description : 生活页缓存
 */

public class LifePageCache extends ResponseJsonCache {
    private static final String CACHE_KEY = "cache_%s_%s";

    /**
     * The key is computed on every call, so it follows the current login session; organization
     * sequence 7 gives cache_index_7.
     */
    public static String createKey() {
        return String.format(CACHE_KEY, "index", LoginSession.getCurrentOrganizationSeq());
    }

    public LifeNavigationListRsp navServiceResponse;

    public SourceList topAdsResponse;

    public SourceList singleAdsResponse;

    public IndexCircleResp myCirclesResponse;

    public SubjectListResp myActivitysResponse;

    public ZakerArticlesResponse zakersResponse;

    public MBlogListResp hotBlogResponse;




    public List<EnjoyLifeNavigationModel> getServiceNavDoors() {
        if (navServiceResponse != null && InputValidator.isNotEmpty(navServiceResponse.getNavigationList())) {
            return navServiceResponse.getNavigationList();
        }
        return null;
    }

    public List<SourceList.SourceBean> getSingleAds() {
        if (singleAdsResponse != null && InputValidator.isNotEmpty(singleAdsResponse.getSourceList())) {
            return singleAdsResponse.getSourceList();
        }
        return null;
    }

    public List<SourceList.SourceBean> getTopAds() {
        if (topAdsResponse != null && InputValidator.isNotEmpty(topAdsResponse.getSourceList())) {
            return  topAdsResponse.getSourceList();
        }
        return null;
    }

    public List<MCircle> getMyCircles() {
        if (myCirclesResponse != null && InputValidator.isNotEmpty(myCirclesResponse.list)) {
            return myCirclesResponse.list;
        }
        return null;
    }

    public List<MActivity> getMyActivitys() {
        if (myActivitysResponse != null && InputValidator.isNotEmpty(myActivitysResponse.activityList)) {
            return myActivitysResponse.activityList;
        }
        return null;
    }

    public List<MZakerArticle> getZakerList() {
        if (zakersResponse != null && InputValidator.isNotEmpty(zakersResponse.list)) {

            // Trims the cache itself by replacing the stored list with a subList view of its first
            // three items. Five articles become the first three, and every later reader of
            // zakersResponse.list also sees only three.
            if (zakersResponse.list.size() > 3) {
                zakersResponse.list = zakersResponse.list.subList(0, 3);
            }

            return zakersResponse.list;
        }
        return null;
    }

    public List<MBlog> getHotBlogs() {
        if (hotBlogResponse != null && InputValidator.isNotEmpty(hotBlogResponse.list)) {
            return hotBlogResponse.list;
        }
        return null;
    }

    public MBlog getLastCachedHotBlog() {
        if (hotBlogResponse != null && InputValidator.isNotEmpty(hotBlogResponse.list)) {
            // Emptiness was checked just above, so size()-1 is at least 0.
            return hotBlogResponse.list.get(hotBlogResponse.list.size()-1);
        }
        return null;
    }


    public void deleteBlogById(String id) {

        // An empty or unknown id gives -1 and leaves the list untouched; otherwise the blog is
        // removed in place from hotBlogResponse.list.
        int index = tryFindBlogIndex(id);
        if (index != -1) {
            hotBlogResponse.list.remove(index);

        }

    }

    private int tryFindBlogIndex(String blogId) {

        if (!TextUtils.isEmpty(blogId) && hotBlogResponse != null && InputValidator.isNotEmpty(hotBlogResponse.list)) {

            // The first blog whose topicId equals the id wins. An empty id, a missing response or
            // an empty list returns -1 before any scan.
            for (int i = 0, size = hotBlogResponse.list.size(); i < size; i++) {
                if (blogId.equals(hotBlogResponse.list.get(i).topicId)) {
                    return i;
                }
            }
        }
        return -1;

    }

    public MBlog findBlogById(String blogId) {
        int index = tryFindBlogIndex(blogId);
        if (index == -1) {
            return null;
        }
        return hotBlogResponse.list.get(index);
    }




    public boolean isZakerPageValid() {
        return isCacheResponseValid(zakersResponse);
    }

    public boolean isSingleAdsVaild() {
        return isCacheResponseValid(singleAdsResponse);
    }

    public boolean isTopAdsValid() {
        return isCacheResponseValid(topAdsResponse);
    }

    public boolean isLifeNavValid() {
        return isCacheResponseValid(navServiceResponse);
    }

    public boolean isHotBlogValid() {
        // Unlike the checks above, hot blogs, circles and activities count as valid once the
        // response exists and reports success, without going through isCacheResponseValid.
        return hotBlogResponse != null && hotBlogResponse.isSuccess();

    }

    public boolean isMyCirclesValid() {
        return myCirclesResponse != null && myCirclesResponse.isSuccess();
    }

    public boolean isMyActivitysValid() {
        return myActivitysResponse != null && myActivitysResponse.isSuccess();
    }






}
