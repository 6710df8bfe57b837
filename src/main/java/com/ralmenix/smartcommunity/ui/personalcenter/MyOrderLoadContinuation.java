/*
 * Handles the loaded ad list for the banner of MyOrderActivity. InputValidator.checkTask is called
 * on the task before its result is read. An ok SourceList is cached as JSON under
 * "key_ads_my_order", replaces the adapter data, sizes the pager and binds the indicator, and the
 * banner is then shown or hidden by item count. A reply that is not ok leaves the screen as it
 * was, and null is returned either way.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.db.KeyValueStore;

class MyOrderLoadContinuation implements Continuation<SourceList, Void> {
    final MyOrderActivity activity;
    MyOrderLoadContinuation(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<SourceList> task) throws Exception {
        InputValidator.checkTask(task);
        SourceList sourceList = task.getResult();
        if (sourceList.ok()) {
            KeyValueStore.getInstance(MerchantApp.getInstance()).put("key_ads_my_order", GsonUtil.toJson(sourceList));
            this.activity.adAdapter.getDataStore().replaceAll(sourceList.getSourceList());
            // The page count is read after replaceAll, so it matches the new list.
            this.activity.adPager.setPageCount(this.activity.adAdapter.getDataCount());
            this.activity.adIndicator.setViewPager(this.activity.adPager);
            if (this.activity.adAdapter.getDataCount() > 1) {
                // Start in the middle so the banner can scroll both ways
                this.activity.adPager.setCurrentItem(1024);
            }
            // Zero items hide adLayout; one or more call showAdLayout.
            if (this.activity.adAdapter.getDataCount() > 0) {
                this.activity.showAdLayout();
            } else {
                this.activity.adLayout.setVisibility(View.GONE);
            }
        }

        return null;
    }
}
