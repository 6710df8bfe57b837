/*
 * Click handler for a bill's refund action. It logs "服务退款" under the adapter's tag, then sends
 * that label and the bound order to the adapter's listener if one is set.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.uums.response.QueryRepairsBillsUnit;
import com.ralmenix.smartcommunity.util.DebugLog;

class RefundClickListener implements View.OnClickListener {

    final RepairsBillAdapter adapter;
    final QueryRepairsBillsUnit.RepairsBillUnit order;

    RefundClickListener(RepairsBillAdapter adapter, QueryRepairsBillsUnit.RepairsBillUnit order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        DebugLog.verbose(this.adapter.tag, "服务退款");
        // Without a listener the click is only logged. The receiver identifies the refund action
        // by this exact label.
        if (null != adapter.listener) {
            adapter.listener.onBillAction("服务退款", order);
        }
    }
}
