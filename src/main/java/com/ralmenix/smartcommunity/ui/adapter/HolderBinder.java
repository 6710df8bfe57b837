/*
 * Click handler for confirming a repair bill as done. It logs the action, stops with a short toast
 * when the bill still needs a top-up, and otherwise passes "确认完成" and the order to the adapter's
 * listener.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.ralmenix.smartcommunity.uums.response.QueryRepairsBillsUnit;
import com.ralmenix.smartcommunity.util.DebugLog;

class HolderBinder implements View.OnClickListener {

    final RepairsBillAdapter adapter;
    final QueryRepairsBillsUnit.RepairsBillUnit order;

    HolderBinder(RepairsBillAdapter adapter, QueryRepairsBillsUnit.RepairsBillUnit order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        DebugLog.verbose(this.adapter.tag, "确认完成");
        // Only the exact fill-up state "0" blocks confirmation. Null or any other value goes on to
        // the listener, because equals is called on the literal.
        if ("0".equals(order.getFillupState())) {
            Toast.makeText(adapter.context, "请先补款后，再进行确认！", Toast.LENGTH_SHORT).show();
            return;
        }
        // This is reached only after the fill-up check has passed. The toast path never notifies
        // the listener.
        if (null != adapter.listener) {
            adapter.listener.onBillAction("确认完成", order);
        }
    }
}
