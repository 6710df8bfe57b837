/*
 * Handles the service refund button of a repair bill row: it logs under the adapter's tag, then
 * passes 服务退款 and the bill captured at bind time to the adapter listener's onBillAction.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.QueryRepairsBillsUnit;

/**
 * 【维修账单-服务退款】
 */
class RepairRefundClickListener implements View.OnClickListener {
    final RepairsBillAdapter adapter;
    final QueryRepairsBillsUnit.RepairsBillUnit unit;

    RepairRefundClickListener(RepairsBillAdapter adapter, QueryRepairsBillsUnit.RepairsBillUnit unit) {
        this.adapter = adapter;
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        DebugLog.verbose(adapter.tag,"服务退款");
        // With no listener set, only the log line is written.
        if (adapter.listener != null) {
            adapter.listener.onBillAction("服务退款", unit);
        }
    }
}
