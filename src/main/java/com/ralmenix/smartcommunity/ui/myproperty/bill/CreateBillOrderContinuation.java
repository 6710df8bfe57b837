/*
 * Continues a create-bill-order request by opening the pay center with the new order's id and
 * number, plus the amount, pay status text, bill order number and current bill id kept by the
 * details activity.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.pay.PayCenterActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.CreateBillOrderRespones;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class CreateBillOrderContinuation implements Continuation<CreateBillOrderRespones, Void> {
    final BillDetailsActivity activity;

    CreateBillOrderContinuation(BillDetailsActivity a){
        activity = a;
    }
    @Override
    public Void then(Task<CreateBillOrderRespones> task) throws Exception {
        CreateBillOrderRespones orderRespones = task.getResult();
        // A reply that is not ok becomes a ResponseException carrying its reason, which faults the
        // task so the pay center is never opened for it.
        if(!orderRespones.ok())
            throw new ResponseException(orderRespones.getReason());

        DebugLog.verbose("BillDetailsActivity", "createBillOrder 成功！");
        PayCenterActivity.startActivity(activity, orderRespones.getOrderId(), orderRespones.getOrderNo(),
                activity.payAmount, activity.payStatusText, activity.billOrderNo, BillDetailsActivity.currentBillId);
        return null;
    }
}
