/*
 * Computes the app's cache size on a background thread, stores it in the owning CacheManager's
 * sizeText and then sets its state to IDEL, so the size is assigned before the state changes.
 */
package com.ralmenix.smartcommunity.util;

import com.ralmenix.smartcommunity.MerchantApp;

class StateLoadThread extends Thread {

    final CacheManager owner;

    StateLoadThread(CacheManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.sizeText = CacheManager.getCacheSize(MerchantApp.getInstance());
        owner.setState(CacheManager.CacheState.IDEL);
    }

}
