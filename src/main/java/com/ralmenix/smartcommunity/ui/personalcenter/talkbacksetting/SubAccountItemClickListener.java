package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.model.bean.SubAccount;

/**
 * Default tap handler for FamilyTelMntActivity's list outside edit mode: it shows the tapped
 * SubAccount's terminal name and account in an alert dialog.
 */
class SubAccountItemClickListener implements AdapterView.OnItemClickListener {

    final FamilyTelMntActivity activity;

	SubAccountItemClickListener(FamilyTelMntActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.subAccounts, the list the adapter was built from.
        SubAccount item = activity.subAccounts.get(position);
        String name = item.getTerminalName();
        String account = item.getSubAccount();
        activity.showAlertDialog("分号信息", "分号名称: \n" + name + "\n\n" + "分号: " + "\n" + account);
    }
}
