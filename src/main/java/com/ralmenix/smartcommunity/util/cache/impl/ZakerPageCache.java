/*
 * Persisted snapshot of four server responses for one page: an article list, the tab navigation,
 * top ads and feed ads. Each list getter returns its list only when the response exists and the
 * list is non-empty, otherwise null. Each isXValid check delegates to isCacheResponseValid. Since
 * all four fields are ResponseJson types, the inherited onBeforeSaved marks every one of them on
 * save.
 */
package com.ralmenix.smartcommunity.util.cache.impl;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.MZakerArticle;
import com.ralmenix.smartcommunity.model.bean.MZakerTabs;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.cache.base.ResponseJsonCache;
import com.ralmenix.smartcommunity.uums.response.ZakerArticlesResponse;
import com.ralmenix.smartcommunity.uums.response.ZakerTabsResponse;

import java.util.List;

public class ZakerPageCache extends ResponseJsonCache {
    /**
     * The first placeholder takes a fixed page name and the second takes the current organization
     * sequence. This gives each organization its own cache entry.
     */
    private static final String CACHE_KEY = "cache_%s_%s";

    //住来页
    public ZakerArticlesResponse zakersResponse;
    //Tab导航栏
    public ZakerTabsResponse tabResponse;
    //顶部广告
    public SourceList topAdsResponse;
    //Feed广告
    public SourceList feedAdsResponse;


    public static String createKey(){
        return String.format(CACHE_KEY,"zaker_index", LoginSession.getCurrentOrganizationSeq());
    }

    /**
     * Marks only the article response; tabs and ads keep their state until the next save.
     */
    public void dirtyZakerPage() {
        dirtyResponseJson(zakersResponse);
    }

    /**
     * Linear scan over the cached articles. A null id argument matches nothing and returns null.
     */
    public MZakerArticle findArticleById(String id){
        if(zakersResponse != null && InputValidator.isNotEmpty(zakersResponse.list)){
            for (MZakerArticle article : zakersResponse.list) {
                if(article.getId().equals(id)){
                    return article;
                }
            }
        }
        return null;
    }

    public List<SourceList.SourceBean> getFeedAdsList(){
        if(feedAdsResponse != null && InputValidator.isNotEmpty(feedAdsResponse.getSourceList())){
            return feedAdsResponse.getSourceList();
        }
        return null;
    }

    public List<MZakerTabs.MZakerTab> getTabList(){
        if(tabResponse != null && InputValidator.isNotEmpty(tabResponse.list)){
            return tabResponse.list;
        }
        return null;
    }

    public List<SourceList.SourceBean> getTopAdsList(){
        if(topAdsResponse != null && InputValidator.isNotEmpty(topAdsResponse.getSourceList())){
            return topAdsResponse.getSourceList();
        }
        return null;
    }

    public List<MZakerArticle> getZakerList(){
        if(zakersResponse != null && InputValidator.isNotEmpty(zakersResponse.list)){
            return zakersResponse.list;
        }
        return null;
    }

    public boolean isFeedAdsValid(){
        return isCacheResponseValid(feedAdsResponse);
    }

    public boolean isTabsValid(){
        return isCacheResponseValid(tabResponse);
    }

    public boolean isTopAdsValid(){
        return isCacheResponseValid(topAdsResponse);
    }

    public boolean isZakerPageValid(){
        return isCacheResponseValid(zakersResponse);
    }

    /**
     * Returns the first feed ad whose frameNum equals curFoldPos, or null when none matches or no
     * feed ads are cached. For example, with ads at frameNum 3 and 8, a curFoldPos of 8 returns
     * the second ad.
     */
    public SourceList.SourceBean nextFeedAds(int curFoldPos) {
        List<SourceList.SourceBean> feedAdsList = getFeedAdsList();
        if(feedAdsList != null){
            for (SourceList.SourceBean ads : feedAdsList) {
                if(ads.frameNum == curFoldPos){
                    return ads;
                }
            }
        }
        return null;
    }
}
