/*
 * Caches an author's page: the author detail and the author's article list, stored under a key
 * built from the author id. The article getter returns null when the response is absent or its
 * list is empty, and an article can be found by id through a linear scan.
 */
package com.ralmenix.smartcommunity.util.cache.impl;

import com.ralmenix.smartcommunity.model.bean.MZakerArticle;
import com.ralmenix.smartcommunity.model.bean.MZakerAuthorDetail;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.cache.base.ResponseJsonCache;
import com.ralmenix.smartcommunity.uums.response.ZakerArticlesResponse;

import java.util.List;

public class ZakerAuthorPageCahce extends ResponseJsonCache {
    private static final String CACHE_KEY = "cache_%s_%s";

    /**
     * Author id 5 gives cache_zaker_author_5.
     */
    public static String createKey(String authorId) {
        return String.format(CACHE_KEY,"zaker_author",authorId);
    }

    public ZakerArticlesResponse articles;
    public MZakerAuthorDetail detail;

    public boolean isZakerPageValid() {
        return isCacheResponseValid(articles);
    }

    public boolean isAuthorInfoVaild() {
        return isCacheResponseValid(detail);
    }

    public List<MZakerArticle> getZakerList() {
        if (articles != null && InputValidator.isNotEmpty(articles.list)) {
            return articles.list;
        }
        return null;

    }

    public MZakerArticle findArticleById(String id) {
        if (articles != null && InputValidator.isNotEmpty(articles.list)) {
            // Calls getId() on each article and returns the first whose id equals the argument. No
            // match, a missing response or an empty list gives null.
            for (MZakerArticle article : articles.list) {
                if (article.getId().equals(id)) {
                    return article;
                }

            }
        }
        return null;
    }


}
