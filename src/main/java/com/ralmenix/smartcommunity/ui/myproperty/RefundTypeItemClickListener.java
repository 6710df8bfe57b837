/*
 * Drop-down item handler for the refund type. It shows the picked option as the label, then sets
 * the activity's type code from that label text: "1" for 是 and "0" for 否.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class RefundTypeItemClickListener implements AdapterView.OnItemClickListener {
    final RefundActivity activity;
    final ArrayList options;

    RefundTypeItemClickListener(RefundActivity activity, ArrayList options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.refundTypeView.setText((CharSequence) this.options.get(position));
        // The code is read back from the label, so a label matching neither option leaves the
        // previous code unchanged.
        if ("是".equals(activity.refundTypeView.getText().toString())) {
            activity.refundTypeCode = "1";
        } else if ("否".equals(activity.refundTypeView.getText().toString())) {
            activity.refundTypeCode = "0";
        }
    }
}
