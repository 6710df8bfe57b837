/*
 * Turns a repair-bill detail response into navigation. An ok response hides the activity's
 * progress indicator and opens the fill-up details screen with the detail's fill-up list. Any
 * other response throws a ResponseException with the server's reason, which faults the task this
 * continuation returns.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.Intent;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.QueryRepairBillsInfoUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

import java.io.Serializable;

class BillDetailContinuation implements Continuation<QueryRepairBillsInfoUnit, Void> {
    final QueryRepairBillsActivity activity;

    BillDetailContinuation(QueryRepairBillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<QueryRepairBillsInfoUnit> task) throws Exception {
        QueryRepairBillsInfoUnit response = task.getResult();
        if (response.ok()) {
            //查询成功
            activity.hidProgress();
            QueryRepairBillsInfoUnit.QueryRepairBillDetail detail = response.getDetail();
            Intent it = new Intent(activity.mContext, FillupDetailsActivity_.class);
            // The cast succeeds only when the list's runtime type implements Serializable, and the
            // receiving screen must read the same "intent_key_list" key.
            it.putExtra("intent_key_list", (Serializable) detail.getFillupList());
            activity.startActivity(it);
        } else {
            throw new ResponseException(response.getReason());
        }
        return null;
    }
}
