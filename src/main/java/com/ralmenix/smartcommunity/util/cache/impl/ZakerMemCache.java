/*
 * Keeps an in-memory paged list of articles from PagedCache and finds one by id. It scans
 * getCache() in order and returns the first match, or null when the list is null, empty or has no
 * matching article.
 */
package com.ralmenix.smartcommunity.util.cache.impl;

import com.ralmenix.smartcommunity.model.bean.MZakerArticle;
import com.ralmenix.smartcommunity.util.cache.base.PagedCache;

import java.util.List;

public class ZakerMemCache extends PagedCache<MZakerArticle> {

    public MZakerArticle findArticleById(String zakerId) {
        List<MZakerArticle> list = getCache();

        if (list != null && !list.isEmpty()) {
            for (MZakerArticle mZakerArticle : list) {
                if (mZakerArticle.getId().equals(zakerId)) {
                    return mZakerArticle;
                }
            }
        }

        return null;
    }


}
