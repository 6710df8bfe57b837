/*
 * Closing step after a detail query. It dismisses the confirm dialog, hides progress, and notifies
 * the picture and voice adapters so their grids redraw from their current data.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.ui.BaseActivity;

class RefreshDetailContinuation implements Continuation<Object, Object> {
    final ComplaintsDetailActivity activity;

    RefreshDetailContinuation(ComplaintsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        BaseActivity.dismissCustomDialog(activity.confirmDialog);
        activity.hidProgress();
        activity.pictureAdapter.notifyDataSetChanged();
        activity.voiceAdapter.notifyDataSetChanged();
        return null;
    }
}
