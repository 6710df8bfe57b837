/*
 * Key-based cache contract: check, delete, save asynchronously with a Disposable, and load
 * asynchronously as an Observable of a given class.
 */
package com.ralmenix.smartcommunity.cache;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public interface CacheStore {

    boolean contains(String key);

    /**
     * 删除缓存
     */
    boolean delete(String key);

    <T> Disposable saveAsync(String key, Object o);

    <T> Observable<T> loadAsync(String key, Class<T> type);
}
