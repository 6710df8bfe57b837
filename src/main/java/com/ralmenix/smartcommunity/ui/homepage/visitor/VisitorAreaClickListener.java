/*
 * Item listener for the area drop-down that switches the activity to the picked area and reloads
 * its visitor records.
 */
package com.ralmenix.smartcommunity.ui.homepage.visitor;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class VisitorAreaClickListener implements AdapterView.OnItemClickListener {

    final VisitorRecordsActivity activity;
    final List areaIds;

    VisitorAreaClickListener(VisitorRecordsActivity activity, List areaIds) {
        this.activity = activity;
        this.areaIds = areaIds;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // areaIds is built in step with the drop-down names, so the same position gives the picked
        // area's organization sequence; the cast expects String entries.
        activity.organizationSeq = (String) areaIds.get(position);
        activity.areaName = String.valueOf(parent.getItemAtPosition(position));
        activity.loadRecords();
    }
}
