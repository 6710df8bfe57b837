/*
 * Bolts continuation that clears the fragment's isAdsDownloading flag once the advert refresh task
 * it is chained to completes; it returns null and passes no result on.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import bolts.Continuation;
import bolts.Task;

/*
广告更新完成的continuation
*/
class DoorGuardRefreshContinuation implements Continuation<Object, Object> {
    final DoorGuardFragment fragment;

    DoorGuardRefreshContinuation(DoorGuardFragment controller) {
        this.fragment = controller;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        fragment.isAdsDownloading = false;
        return null;
    }
}
