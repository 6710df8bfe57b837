/*
 * Handles the supplementary payment button of a repair bill row: it logs under the adapter's tag,
 * then passes the action name 补款付款 and the bill captured at bind time to onBillAction.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.QueryRepairsBillsUnit;

/**
 * 【维修账单-补款付款】
 */
class RepairSupplementPaymentClickListener implements View.OnClickListener {
    final RepairsBillAdapter adapter;
    final QueryRepairsBillsUnit.RepairsBillUnit unit;

    RepairSupplementPaymentClickListener(RepairsBillAdapter adapter, QueryRepairsBillsUnit.RepairsBillUnit unit) {
        this.adapter = adapter;
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        DebugLog.verbose(adapter.tag,"补款 付款");
        // With no listener set, only the log line is written.
        if (adapter.listener != null) {
            adapter.listener.onBillAction("补款付款", unit);
        }
    }
}
