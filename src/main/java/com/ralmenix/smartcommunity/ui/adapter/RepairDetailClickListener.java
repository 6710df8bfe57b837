/*
 * Handles the detail button of a repair bill row by logging under the adapter's tag and passing
 * the bound bill to onBillAction. The action string it sends is 查询详情, which differs from its log
 * text 查看详情.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.QueryRepairsBillsUnit;

/**
 * 【维修账单-查看详情】
 */
class RepairDetailClickListener implements View.OnClickListener {
    final RepairsBillAdapter adapter;
    final QueryRepairsBillsUnit.RepairsBillUnit unit;

    RepairDetailClickListener(RepairsBillAdapter adapter, QueryRepairsBillsUnit.RepairsBillUnit unit) {
        this.adapter = adapter;
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        DebugLog.verbose(adapter.tag,"查看详情");
        // With no listener set, only the log line is written.
        if (adapter.listener != null) {
            adapter.listener.onBillAction("查询详情", unit);
        }
    }
}
