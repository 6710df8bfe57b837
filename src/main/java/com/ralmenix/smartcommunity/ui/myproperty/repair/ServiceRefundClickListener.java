/*
 * Opens RefundActivity_ for the repair bill's service fee. The intent carries the bill id, the
 * service price and a return type of "0". The screen is started for result with request code 99,
 * so its result returns to the detail activity under that code. mContext is read from the activity
 * cast to BaseActivity.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.myproperty.RefundActivity_;
import com.ralmenix.smartcommunity.uums.response.QueryRepairBillsInfoUnit;

class ServiceRefundClickListener implements View.OnClickListener {

    private final RepairDetailLoadContinuation owner;
    private final QueryRepairBillsInfoUnit.QueryRepairBillDetail detail;

    ServiceRefundClickListener(RepairDetailLoadContinuation owner, QueryRepairBillsInfoUnit.QueryRepairBillDetail detail) {
        this.owner=owner;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(((BaseActivity) owner.activity).mContext, RefundActivity_.class);
        intent.putExtra("intent_Key_id", detail.getId());
        intent.putExtra("intent_key_current_price", detail.getServicePrice());
        intent.putExtra("intent_key_return_type", "0");
        owner.activity.startActivityForResult(intent, 99);
    }
}
