/*
 * Drop-down item handler built by FaceListRefreshTask. It passes the clicked position straight to
 * the presenter's selectTab, reached through the task's activity.
 */
package com.ralmenix.smartcommunity.ui.face;

import android.view.View;
import android.widget.AdapterView;

class FaceManagerItemClickListener implements AdapterView.OnItemClickListener {
    final FaceListRefreshTask refreshTask;

    FaceManagerItemClickListener(FaceListRefreshTask refreshTask) {
        this.refreshTask = refreshTask;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        refreshTask.activity.presenter.selectTab(position);
    }
}
