/*
 * Base for objects kept as JSON under a key: save() runs the onBeforeSaved hook, then CacheManager
 * writes the object under the key it was given when loaded.
 */
package com.ralmenix.smartcommunity.util.cache.base;

public abstract class CacheEntity {

    private String mCacheKey;

    public String getCacheKey() {
        return mCacheKey;
    }

    protected void onBeforeSaved(){

    }

    final public void save(){
        onBeforeSaved();
        CacheManager.save(this);
    }

    void setCacheKey(String curKey) {
        mCacheKey = curKey;
    }
}
