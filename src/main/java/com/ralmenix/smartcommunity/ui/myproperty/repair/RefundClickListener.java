/*
 * Click handler that opens the refund screen for the bill captured at construction. It uses the
 * same extras and request code 99 as the refund branch of PayOrRefundClickListener, but it checks
 * no button text first.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.ui.myproperty.RefundActivity_;
import com.ralmenix.smartcommunity.uums.response.QueryRepairBillsInfoUnit;

class RefundClickListener implements View.OnClickListener {

    final QueryRepairBillsInfoUnit.QueryRepairBillDetail detail;
    final RepairDetailLoadContinuation holder;

    RefundClickListener(RepairDetailLoadContinuation holder, QueryRepairBillsInfoUnit.QueryRepairBillDetail detail) {
        this.holder = holder;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity.mContext, RefundActivity_.class);
        intent.putExtra("intent_Key_id", detail.getId());
        //当前价格
        intent.putExtra("intent_key_current_price", detail.getFillupPrice());
        intent.putExtra("intent_key_return_type", "1");
        holder.activity.startActivityForResult(intent, 99);
    }
}
