/*
 * Emits one cached object for a key: the JSON string stored in KeyValueStore is converted to the
 * requested class with GsonUtil. When the conversion gives null, the stream completes with no
 * item, so subscribers get either exactly one value or none.
 */
package com.ralmenix.smartcommunity.cache;

import com.ralmenix.smartcommunity.util.GsonUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.db.KeyValueStore;

class CacheLoadOnSubscribe implements ObservableOnSubscribe {
    final DiskCacheStore store;
    final String key;
    final Class type;

    CacheLoadOnSubscribe(DiskCacheStore store, String key, Class type) {
        this.store = store;
        this.key = key;
        this.type = type;
    }

    @Override
    public void subscribe(ObservableEmitter e) throws Exception {
        String cacheStr = KeyValueStore.getInstance(MerchantApp.getInstance()).getValue(key);
        Object o = GsonUtil.fromJson(cacheStr, type);
        if (o != null) {
            e.onNext(o);
            e.onComplete();
        } else
            e.onComplete();
    }
}
