/*
 * Provides one shared holder for cached recommendation responses and read access to the login
 * session's organization and guest status. The nested RecommendCache stores four responses
 * (region, source list, life navigation and columns) through plain setters and getters. Code that
 * loads the data writes it here and other code reads it back. Each value stays null until it is
 * set.
 */
package com.ralmenix.smartcommunity.cache;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.datasource.model.RecommendColumnServletRsp;
import com.ralmenix.smartcommunity.datasource.model.RecommendRegionRsp;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.uums.response.LifeNavigationListRsp;

public class RecommendDataManager implements Resettable {

    private RecommendCache cache;

    public void init() {

    }

    /**
     * Holder idiom gives lazy, thread-safe creation on the first getInstance call, and the private
     * constructor keeps this the only instance.
     */
    private static class RecommendManagerHolder {
        private static RecommendDataManager instance = new RecommendDataManager();
    }

    public static RecommendDataManager getInstance() {
        return RecommendManagerHolder.instance;
    }

    private RecommendDataManager() {
        cache = new RecommendCache();
    }

    public RecommendCache getCache() {
        return cache;
    }

    @Override
    public void reset() {

    }

    /**
     * Reads the value from LoginSession on every call instead of caching it, so it follows login
     * changes.
     */
    public String getOrgSerial() {
        return LoginSession.getCurrentOrganizationSeq();
    }

    /**
     * Returns true when the session belongs to a guest user.
     */
    public boolean isUnset() {
        return LoginSession.isGuestUser();
    }

    public static class RecommendCache {
        private RecommendRegionRsp regionRsp;
        private SourceList sourceList;
        private LifeNavigationListRsp lifeNavigation;
        private RecommendColumnServletRsp columnRsp;

        public void setRegionRsp(RecommendRegionRsp regionRsp) {
            this.regionRsp = regionRsp;
        }

        public LifeNavigationListRsp getLifeNavigation() {
            return lifeNavigation;
        }

        public RecommendColumnServletRsp getColumnRsp() {
            return columnRsp;
        }

        public RecommendRegionRsp getRegionRsp() {
            return regionRsp;
        }

        public SourceList getSourceList() {
            return sourceList;
        }

        public void setSourceList(SourceList sourceList) {
            this.sourceList = sourceList;
        }

        public void setLifeNavigation(LifeNavigationListRsp lifeNavigation) {
            this.lifeNavigation = lifeNavigation;
        }

        public void setColumnRsp(RecommendColumnServletRsp columnRsp) {
            this.columnRsp = columnRsp;
        }
    }
}
