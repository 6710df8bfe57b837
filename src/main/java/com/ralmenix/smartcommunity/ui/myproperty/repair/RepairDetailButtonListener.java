/*
 * Click handler for the main action button on the repair detail screen, where the button's text
 * selects the action. The pay text opens payment, the evaluate text opens the evaluation screen
 * with request code 106, and the sure text asks for confirmation unless the top-up is still
 * unpaid. Any other text does nothing. The confirmation dialog is stored in confirmDialog, and its
 * buttons go to MakeSureConfirmListener and MakeSureCancelListener.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.pay.PayCenterActivity;
import com.ralmenix.smartcommunity.ui.myproperty.PorpertyEvalueActivity_;
import com.ralmenix.smartcommunity.uums.response.QueryRepairBillsInfoUnit;

class RepairDetailButtonListener implements View.OnClickListener {

    final RepairDetailLoadContinuation holder;
    final QueryRepairBillsInfoUnit.QueryRepairBillDetail detail;

    RepairDetailButtonListener(RepairDetailLoadContinuation holder, QueryRepairBillsInfoUnit.QueryRepairBillDetail detail) {
        this.holder = holder;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // 跳到付费界面操作
        if (holder.activity.getResources().getString(R.string.pay)
                .equals(holder.activity.payButton.getText().toString().trim())) {
            // Here the amount is the service price and "补款" is appended to the service name,
            // whereas PayOrRefundClickListener pays the fill-up price.
            PayCenterActivity.startActivity(holder.activity, detail.getOrderId(), detail.getOrderNo(),
                    detail.getServicePrice(), detail.getServiceName()+"补款",
                    detail.getOrderType(), detail.getId());
        } else if (holder.activity.getResources().getString(R.string.evaluate)
                .equals(holder.activity.payButton.getText().toString().trim())) {
            // 跳转到评价界面
            Intent intent = new Intent(holder.activity.mContext, PorpertyEvalueActivity_.class);
            intent.putExtra("define_evalue_id", detail.getId());
            intent.putExtra("define_evalue_select", 1);
            holder.activity.startActivityForResult(intent, 106);
        } else if (holder.activity.getResources().getString(R.string.sure)
                .equals(holder.activity.payButton.getText().toString())) {
            // 确认 订单
            if("0".equals(detail.getFillupState())){
                // Only fill-up state "0" blocks confirmation; any other value, including null,
                // goes on to the dialog.
                Toast.makeText(holder.activity.mContext, "请先补款后，再进行确认！", Toast.LENGTH_LONG).show();
            } else {
                // Both dialog listeners reach the activity back through this listener's holder to
                // dismiss confirmDialog.
                holder.activity.confirmDialog =  holder.activity.showConfirmDialog("确认", "是否确认完成该订单？", "确定", new MakeSureConfirmListener(RepairDetailButtonListener.this), "取消", new MakeSureCancelListener(RepairDetailButtonListener.this));
            }

        }
    }
}
