/*
 * Completion handler for a ZakerHomeFragment load. It hides the progress indicator only if this
 * load showed one, always finishes the list's refresh, and calls showPage when the task faulted
 * and refreshOnFault was set.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

/*
定制更新完成的Task
*/
class ZakerRefreshTask extends TaskErrorHandler {

    final ZakerHomeFragment fragment;
    final boolean showProgress;
    final boolean refreshOnFault;

    ZakerRefreshTask(ZakerHomeFragment controller, boolean showProgress, boolean refreshOnFault) {
        this.fragment = controller;
        this.showProgress = showProgress;
        this.refreshOnFault = refreshOnFault;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        if (showProgress) {
            fragment.hidProgress();
        }
        fragment.listView.finishRefresh();
        // For example, a faulted task with refreshOnFault false only ends the refresh and leaves
        // the page as it is.
        if (refreshOnFault && task.isFaulted()) {
            fragment.showPage();
        }
    }
}
