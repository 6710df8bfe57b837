/*
 * List item click handler that looks up the clicked sub-account by position in
 * activity.subAccounts and shows an alert with its terminal name and number.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.model.bean.SubAccount;

class IndoorUnitItemClickListener implements AdapterView.OnItemClickListener {

    final AddIndoorUnitActivity activity;

    IndoorUnitItemClickListener(AddIndoorUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes subAccounts directly, so the list the adapter shows must match
        // subAccounts in content and order.
        SubAccount sa = activity.subAccounts.get(position);
        String tname = sa.getTerminalName();
        String tel = sa.getSubAccount();
        activity.showAlertDialog("分号信息", "分号名称: \n" + tname + "\n\n分号: \n" + tel);
    }
}
