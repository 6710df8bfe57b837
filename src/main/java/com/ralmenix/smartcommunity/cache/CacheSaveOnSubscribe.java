/*
 * When subscribed, it writes the object as JSON under its key in KeyValueStore and emits no items.
 */
package com.ralmenix.smartcommunity.cache;

import com.ralmenix.smartcommunity.util.GsonUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.db.KeyValueStore;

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
        // Serialization and the write run on the subscribing thread; DiskCacheStore.saveAsync
        // subscribes through RxSchedulerHelper.io_main.
        KeyValueStore.getInstance(MerchantApp.getInstance()).put(key, GsonUtil.toJson(object));
    }
}
