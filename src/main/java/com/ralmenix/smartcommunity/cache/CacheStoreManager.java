/*
 * Process-wide singleton that forwards every CacheStore call unchanged to one DiskCacheStore, so
 * callers share a single backend.
 */
package com.ralmenix.smartcommunity.cache;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class CacheStoreManager implements CacheStore {

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates INSTANCE only once.
     */
    private static class SingletonHolder {
        private static CacheStoreManager INSTANCE = new CacheStoreManager();
    }

    public static CacheStoreManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Replacing this field changes the backend for every caller of getInstance.
     */
    private CacheStore store = new DiskCacheStore();

    @Override
    public boolean delete(String key) {
        return store.delete(key);
    }

    private CacheStoreManager() {

    }

    @Override
    public boolean contains(String key) {
        return store.contains(key);
    }

    @Override
    public <T> Disposable saveAsync(String key, Object value) {
        return store.saveAsync(key, value);
    }

    @Override
    public <T> Observable<T> loadAsync(String key, Class<T> type) {
        return store.loadAsync(key, type);
    }
}
