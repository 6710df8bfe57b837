/*
 * Shows the account list with an allow-call flag on each entry and, for a main account, lets
 * entries be toggled and saved. Each onResume shows progress and queries category "1" through
 * uums. refreshList then rebuilds a CallContactAdapter from dataList with the current mode.
 * saveSettings turns every map in dataList into a SubAccount and sends them together under the
 * manage account. Accounts that are not main get mode 1, with no save button and no item clicks.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MultiSubAccounts;
import com.ralmenix.smartcommunity.model.bean.SubAccount;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.CallContactAdapter;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_callsetting)
public class CallSettingActivity extends BaseInjectActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

    @ViewById(R.id.lv_settings)
	ListView settingsList;

	private CallContactAdapter adapter;

    private Button saveButton;

    List<Map<String, String>> dataList = new ArrayList<>();

    UUMS uums = MerchantApp.getInstance().getUums();

    /**
     * 0 for a main account, 1 otherwise; it is passed to the adapter and checked before any
     * toggle.
     */
    public int mode = 0;

    private void loadSubAccounts() {
        // Queries category "1". Success goes to CallSettingAccountsContinuation and failure to
        // REQUEST_FAILED_CONTINUATION.
        uums.queryAllSubAccount("", "1")
                .onSuccess(new CallSettingAccountsContinuation(this))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    void handleTelNumber(String telNumber) {
    }

    @UiThread
    void refreshList() {
        adapter = new CallContactAdapter(this, dataList, mode);
        settingsList.setAdapter(adapter);

        if (mode == 0) {
            settingsList.setOnItemClickListener(this);
        }
    }

    private void saveSettings() {
        // A null result from getCheckedItems stops the save with a hint, and no request is sent.
        if (adapter.getCheckedItems() == null) {
            showMsg("请选择号码再保存！");
            return;
        }

        showProgress("数据加载中，请稍候......");

        MultiSubAccounts body = new MultiSubAccounts();
        body.setManageAccount(UUMS.getManageAccount());
        List<SubAccount> list = new ArrayList<SubAccount>();
        // Each map yields one SubAccount. An explicit isChecked of "1" or "0" wins; without it,
        // the stored isAllowCall is copied. Example: isAllowCall "1" with isChecked "0" sends "0".
        // Values other than "1" or "0" leave the flag unset, but the entry is still sent.
        for (Map<String, String> item : dataList) {
            SubAccount subAccount = new SubAccount();
            subAccount.setSubAccount(item.get("tel"));
            if (item.get("isChecked") == null) {
                if (item.get("isAllowCall").equals("1")) {
                    subAccount.setIsAllowCall("1");
                } else if (item.get("isAllowCall").equals("0")) {
                    subAccount.setIsAllowCall("0");
                }
            }
            else if ("1".equals(item.get("isChecked"))) {
                subAccount.setIsAllowCall("1");
            } else if ("0".equals(item.get("isChecked"))) {
                subAccount.setIsAllowCall("0");
            }
            list.add(subAccount);
        }
        body.setList(list);

        uums.setAccountAllowCall(body)
                .onSuccess(new CallSettingSaveContinuation(this))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    @AfterViews
	void initViews() {

        setCustomTitle("呼叫设置");
        if (isMainAccount()) {
            View customView = View.inflate(this, R.layout.title_bar_btns, null);
            titleCustom.addView(customView);

            saveButton = (Button) findViewById(R.id.btn_one);
            saveButton.setText("保存");
            saveButton.setOnClickListener(this);
        }
        else {
            mode = 1;
        }
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_one:
                saveSettings();
                break;
        }
    }

    /**
     * Toggling only in mode 0 matches refreshList, which attaches this listener only in that mode.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mode == 0) {
            adapter.toggleChecked(position);
        }
    }

    @Override
	public void onResume() {
		super.onResume();
        showProgress("数据加载中，请稍候......");
        loadSubAccounts();

	}
}
