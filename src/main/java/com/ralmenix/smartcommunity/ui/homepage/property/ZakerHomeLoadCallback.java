/*
 * handleResult ends the list's refresh state on every call. It hides the progress only when
 * renderList was true, and calls showPage only for a faulted task.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

/**
 * 首页数据加载结束：收起进度和下拉刷新，失败时按缓存显示页面
 */
class ZakerHomeLoadCallback extends TaskErrorHandler {
    final ZakerHomeFragment fragment;
    /**
     * Chosen by the caller; false skips hidProgress.
     */
    final boolean renderList;

    ZakerHomeLoadCallback(ZakerHomeFragment controller, boolean renderList) {
        this.fragment = controller;
        this.renderList = renderList;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        if (renderList) {
            fragment.hidProgress();
        }
        fragment.listView.finishRefresh();
        if (task.isFaulted()) {
            fragment.showPage();
        }
    }
}
