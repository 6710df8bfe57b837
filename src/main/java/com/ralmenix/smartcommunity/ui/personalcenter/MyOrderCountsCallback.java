/*
 * Applies an order-count response to four badge text views in MyOrderActivity: not paid, not
 * delivered, not received and after-sale. Each badge shows its count and becomes visible when the
 * count is above zero. A count of zero or less sets the badge to GONE. A response whose ok() is
 * false throws ResponseException carrying the response's reason instead of touching the badges.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.OrdersCount;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class MyOrderCountsCallback implements Continuation<OrdersCount,Void>{

    final MyOrderActivity activity;
    MyOrderCountsCallback(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<OrdersCount> task) throws Exception {
        OrdersCount result = task.getResult();
        if (result.ok()) {
            int notPayCount = result.getNotPayCount();
            int notDeliverCount = result.getNotDeliverCount();
            int notReceiptCount = result.getNotReceiptCount();
            int aftersaleCount = result.getAftersaleCount();
            if (notPayCount > 0) {
                // Appending an empty string turns the int into its decimal text, so 3 becomes "3".
                // Passing the int alone would pick the setText overload that takes a string
                // resource id.
                activity.nopayHintText.setText(notPayCount + "");
                activity.nopayHintText.setVisibility(View.VISIBLE);
            } else {
                activity.nopayHintText.setVisibility(View.GONE);
            }
            if (notDeliverCount > 0) {
                activity.nosendHintText.setText(notDeliverCount + "");
                activity.nosendHintText.setVisibility(View.VISIBLE);
            } else {
                activity.nosendHintText.setVisibility(View.GONE);
            }
            if (notReceiptCount > 0) {
                activity.nogetHintText.setText(notReceiptCount + "");
                activity.nogetHintText.setVisibility(View.VISIBLE);
            } else {
                activity.nogetHintText.setVisibility(View.GONE);
            }
            if (aftersaleCount > 0) {
                activity.aftersaleHintText.setText(aftersaleCount + "");
                activity.aftersaleHintText.setVisibility(View.VISIBLE);
            } else {
                activity.aftersaleHintText.setVisibility(View.GONE);
            }
            return null;
        }
        // The thrown exception becomes the error of the task this continuation returns, so the
        // next step in the chain sees a faulted task.
        throw new ResponseException(result.getReason());
    }
}
