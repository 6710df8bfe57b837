/*
 * Thread that clears the app cache, stores the new size text on its CacheManager and then sets the
 * CacheManager state to IDEL.
 */
package com.ralmenix.smartcommunity.util;

import com.ralmenix.smartcommunity.MerchantApp;

/**
 * 在后台线程清除缓存，完成后重新计算缓存大小
 */
class CacheCleanTask extends Thread {

    final CacheManager owner;

    CacheCleanTask(CacheManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CacheManager.clearCache(MerchantApp.getInstance());
        // The size is stored before the state changes, so whoever sees the new state finds the
        // updated text.
        owner.sizeText = CacheManager.getCacheSize(MerchantApp.getInstance());
        owner.setState(CacheManager.CacheState.IDEL);
    }
}
