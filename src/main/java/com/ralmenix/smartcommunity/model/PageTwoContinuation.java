/*
 * A Bolts continuation that, when the page-two response reports ok, posts its flag and url as a
 * MutablePair on the default EventBus. It posts the pair once as a normal event for current
 * subscribers and once as a sticky event for subscribers that register later.
 */
package com.ralmenix.smartcommunity.model;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.model.bean.PageTwoBean;
import com.ralmenix.smartcommunity.util.ModelHolders;

class PageTwoContinuation implements Continuation<PageTwoBean, Void> {

    final ServerConfigManager manager;

    PageTwoContinuation(ServerConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public Void then(Task<PageTwoBean> task) throws Exception {
        PageTwoBean result = task.getResult();
        if (result.ok()) {
            EventBus.getDefault().post(new ModelHolders.MutablePair(result.info.flag, result.info.url));
            EventBus.getDefault().postSticky(new ModelHolders.MutablePair(result.info.flag, result.info.url));
        }
        return null;
    }
}
