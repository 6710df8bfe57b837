package com.ralmenix.smartcommunity.cache2;

import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.LocalDataStore;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Stores object as JSON under key. No item or completion is emitted, so a subscriber only hears of
 * an exception thrown by the write.
 */
class CacheSaveOnSubscribe implements ObservableOnSubscribe {
    final DiskCacheStore store;
    final String key;
    final Object object;

    CacheSaveOnSubscribe(DiskCacheStore store, String key, Object o) {
        this.store = store;
        this.key = key;
        this.object = o;
    }

    @Override
    public void subscribe(ObservableEmitter e) throws Exception {
        LocalDataStore.getInstance().put(key, GsonUtil.toJson(object));
    }
}
