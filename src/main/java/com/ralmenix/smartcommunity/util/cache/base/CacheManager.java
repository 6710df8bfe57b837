/*
 * Loads and stores CacheEntity subclasses as Gson JSON in the app's KeyValueStore. getCache
 * returns an entity that carries the requested key, or throws. When nothing is stored, or the
 * stored JSON cannot be parsed, it falls back to a new no-arg instance. save writes only entities
 * that have a non-empty key.
 */
package com.ralmenix.smartcommunity.util.cache.base;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.db.KeyValueStore;

public class CacheManager {
    public static <T extends CacheEntity> T getCache(String key, Class<T> trueClass){
        String json = KeyValueStore.getInstance(MerchantApp.getInstance()).getValue(key);
        T entity;
        // Nothing stored yet gives an empty instance, so callers never receive null.
        if(TextUtils.isEmpty(json)){
            try {
                entity = trueClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cache都必须保留无参构造函数");
            }
        }else {
            try {
                entity = GsonUtil.fromJson(json,trueClass);
            } catch (Exception e) {
                e.printStackTrace();
                // Stored JSON that no longer parses does not fail the call: the trace is printed
                // and an empty instance takes its place, losing the old data.
                try {
                    entity =  trueClass.newInstance();
                } catch (Exception ex) {
                    throw new IllegalStateException("cache都必须保留无参构造函数");
                }
            }
        }
        // The key is set here so that save() can find where to write. An entity built any other
        // way has a null key, and save() ignores it.
        entity.setCacheKey(key);
        return entity;
    }

    public static <T extends CacheEntity> void save(T cache){
        // A null cache or an empty key is skipped silently, with nothing deleted or written.
        if( cache != null && !TextUtils.isEmpty(cache.getCacheKey())){
            KeyValueStore.getInstance(MerchantApp.getInstance()).delete(cache.getCacheKey());
            KeyValueStore.getInstance(MerchantApp.getInstance()).put(cache.getCacheKey(), GsonUtil.toJson(cache));
        }
    }
}
