/*
 * Click handler for the fill-up button on the repair detail screen, where the button's current
 * text picks the action. "付款" opens payment for the fill-up price, "退款" opens the refund screen
 * with request code 99, and any other text does nothing.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.pay.PayCenterActivity;
import com.ralmenix.smartcommunity.ui.myproperty.RefundActivity_;
import com.ralmenix.smartcommunity.uums.response.QueryRepairBillsInfoUnit;

class PayOrRefundClickListener implements View.OnClickListener {

    final QueryRepairBillsInfoUnit.QueryRepairBillDetail detail;
    final RepairDetailLoadContinuation holder;

    PayOrRefundClickListener(RepairDetailLoadContinuation holder, QueryRepairBillsInfoUnit.QueryRepairBillDetail detail) {
        this.holder = holder;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // 跳到付费界面操作
        if ("付款".equals(holder.activity.fillupButton.getText().toString())) {

            // The bill id from getId is passed last, and the fill-up price, not the service price,
            // is the amount.
            PayCenterActivity.startActivity(holder.activity, detail.getOrderId(), detail.getOrderNo(),
                    detail.getFillupPrice(), detail.getServiceName(),
                    detail.getOrderType(), detail.getId());
        } else if ("退款".equals(holder.activity.fillupButton.getText().toString())) {
            Intent intent = new Intent(holder.activity.mContext, RefundActivity_.class);
            intent.putExtra("intent_Key_id", detail.getId());
            //当前价格
            intent.putExtra("intent_key_current_price", detail.getFillupPrice());
            // These extra keys, return type "1" and request code 99 match those used by
            // RefundClickListener.
            intent.putExtra("intent_key_return_type", "1");
            holder.activity.startActivityForResult(intent, 99);
        }
    }
}
