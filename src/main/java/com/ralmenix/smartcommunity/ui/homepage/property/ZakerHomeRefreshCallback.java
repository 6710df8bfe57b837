/*
 * handleResult ignores the task's state, so success and failure both end the same way, with the
 * load-more footer stopped.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

/**
 * 加载更多结束：收起列表底部的加载状态
 */
class ZakerHomeRefreshCallback extends TaskErrorHandler {
    final ZakerHomeFragment fragment;

    ZakerHomeRefreshCallback(ZakerHomeFragment controller) {
        this.fragment = controller;
    }

    @Override
    protected void handleResult(Task<Object> task) {
        fragment.listView.stopLoadMore();
    }
}
