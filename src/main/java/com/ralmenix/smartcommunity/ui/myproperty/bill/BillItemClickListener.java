/*
 * Handles a tap on a bill list row. A row whose fee is -1 only gets a short toast. Any other row
 * opens the bill details screen with the activity's current fee type and that fee's id.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralmenix.smartcommunity.model.bean.FeeBean;

class BillItemClickListener implements AdapterView.OnItemClickListener {
    final BillServiceActivity activity;

    BillItemClickListener(BillServiceActivity a){
        activity = a;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes displayedFees directly, so that list must hold the rows in the order
        // the adapter shows them.
        FeeBean fee = activity.displayedFees.get(position);
        // a fee of -1 marks a month without a bill
        if(fee.getFee() == -1) {
            Toast.makeText(activity, "本月暂无账单", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent;
        intent = new Intent(activity, BillDetailsActivity_.class);
        intent.putExtra("key_name", activity.currentFeeType);
        intent.putExtra("key_id", fee.getId());
        activity.startActivity(intent);
    }
}
