/*
 * Disk cache over KeyValueStore, which is obtained with the application instance. contains and
 * delete call the store directly. saveAsync builds an Observable from CacheSaveOnSubscribe,
 * applies io_main and subscribes at once. loadAsync returns a deferred Observable that reads only
 * when subscribed.
 */
package com.ralmenix.smartcommunity.cache;

import android.text.TextUtils;

import com.belrelor.retrofitlibrary.RxSchedulerHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.db.KeyValueStore;

/**
 * 功能：本地缓存
 */

public class DiskCacheStore implements CacheStore {

    @Override
    public boolean contains(String key) {
        return KeyValueStore.getInstance(MerchantApp.getInstance()).exists(key);
    }

    @Override
    public boolean delete(String key) {
        return KeyValueStore.getInstance(MerchantApp.getInstance()).delete(key);
    }

    @Override
    public <T> Disposable saveAsync(String key, Object value) {
        return Observable.create(new CacheSaveOnSubscribe(this, key, value))
                .compose(RxSchedulerHelper.io_main())
                .subscribe();
    }

    @Override
    public <T> Observable<T> loadAsync(String key, Class<T> type) {
        // An empty or null key or a null type fails at call time, not on subscription.
        if (TextUtils.isEmpty(key) || type==null) throw new NullPointerException();
        return Observable.create(new CacheLoadOnSubscribe(this, key, type));
    }
}
