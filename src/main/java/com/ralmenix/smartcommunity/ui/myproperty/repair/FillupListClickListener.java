/*
 * Click handler that opens the fill-up details screen for one repair bill detail. It reaches the
 * activity through the RepairDetailLoadContinuation it is given and passes the detail's fill-up
 * list as an extra under "intent_key_list".
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.uums.response.QueryRepairBillsInfoUnit;

import java.io.Serializable;

class FillupListClickListener implements View.OnClickListener {

    final RepairDetailLoadContinuation holder;

    final QueryRepairBillsInfoUnit.QueryRepairBillDetail detail;

    FillupListClickListener(RepairDetailLoadContinuation holder
            , QueryRepairBillsInfoUnit.QueryRepairBillDetail detail) {
        this.holder = holder;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(((BaseActivity) holder.activity).mContext,
                FillupDetailsActivity_.class);
        // The cast needs the object returned by getFillupList to be Serializable at runtime,
        // otherwise a ClassCastException is thrown before the screen opens.
        intent.putExtra("intent_key_list", (Serializable) detail.getFillupList());
        holder.activity.startActivity(intent);
    }
}
