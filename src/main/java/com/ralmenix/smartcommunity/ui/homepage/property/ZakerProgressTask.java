/*
 * Completion handler for a follow action. handleResult hides the fragment's progress indicator and
 * onFailed reports false to the FollowResultCallback passed in; TaskErrorHandler decides when each
 * one is called.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import bolts.Task;

import com.ralmenix.smartcommunity.ui.adapter.special.ZakerAuthorsItemBinder;
import com.ralmenix.smartcommunity.util.TaskErrorHandler;

/*
定制更新完成的Task
*/
class ZakerProgressTask extends TaskErrorHandler {
    final ZakerHomeFragment fragment;
    final ZakerAuthorsItemBinder.FollowResultCallback callback;

    ZakerProgressTask(ZakerHomeFragment controller, ZakerAuthorsItemBinder.FollowResultCallback callback) {
        this.fragment = controller;
        this.callback = callback;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        fragment.hidProgress();
    }

    @Override
    protected void onFailed() {
        callback.onResult(false);
    }
}
