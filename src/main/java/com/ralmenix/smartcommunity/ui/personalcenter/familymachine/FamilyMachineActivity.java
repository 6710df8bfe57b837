/*
 * Lists the logged-in user's family machines and lets a long press unbind one. onResume chooses
 * what to show from VdoorManager; when UUMS has a manage account, it shows progress and queries
 * UUMS, and the query's continuations run afterward. setupAdapter puts the activity's subAccounts
 * list into a new adapter. The add button opens AddFamilyMachineActivity_, and coming back from it
 * runs onResume, which queries again.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.model.bean.SubAccount;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.HouseholdMachineAdapter;
import com.ralmenix.smartcommunity.ui.widget.NotBindHouseView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_familymachine)
public class FamilyMachineActivity extends BaseInjectActivity implements AdapterView.OnItemLongClickListener {
    @ViewById
    ListView listView;
    @ViewById
    RelativeLayout contentLayout;
    @ViewById(R.id.rl_nohouse)
    NotBindHouseView noHouseView;
    HouseholdMachineAdapter adapter;
    String houseSerial;
    UUMS uums = MerchantApp.getInstance().getUums();
    List<SubAccount> subAccounts = new ArrayList<>();

    /**
     * onSuccess handles the list on the UI thread only when the query succeeds.
     * REQUEST_FAILED_CONTINUATION then runs after either outcome, and
     * FamilyMachineHideProgressContinuation runs last.
     */
    private void queryHouseholdMachines() {
        // 查询所有家庭机
        uums.queryAllHouseholdMachine()
                .onSuccess(new FamilyMachineListContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new FamilyMachineHideProgressContinuation(this));
    }

    /**
     * true shows the no-data view with its tip and hides the list; false does the reverse.
     */
    final void showEmptyView(boolean isNoPermission) {
        View view = findViewById(R.id.nodata);
        if (isNoPermission) {
            TextView tvTip = (TextView) view.findViewById(R.id.tv_nodata_tips);
            tvTip.setText("还未添加家庭机");
            view.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.btn_add_family_machine)
    void clickOpts(View v) {
        switch (v.getId()) {
            case R.id.btn_add_family_machine:
                // It starts the AddFamilyMachineActivity_ subclass because that class is the one
                // that binds the add screen's view fields.
                Intent intent = new Intent(FamilyMachineActivity.this, AddFamilyMachineActivity_.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Hides the progress and replaces any earlier adapter with a new one over subAccounts, then
     * attaches this activity again as the long-click listener.
     */
    @UiThread
    void setupAdapter() {
        hidProgress();
        adapter = new HouseholdMachineAdapter(FamilyMachineActivity.this, subAccounts);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(this);
    }

    @AfterViews
    void initTitle() {
        setCustomTitle("家庭机");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.verbose(TAG, "返回结果 requestCode:" + requestCode + " resultCode" + resultCode);
        switch (requestCode) {
            // Only these three request codes are passed to BindTalkbackController, with false as
            // the last argument; any other code is only logged.
            case 13:
            case 11:
            case 10:
                BindTalkbackController.handleActivityResult(this, requestCode, resultCode, data, false);
                break;
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
        // Returning true uses up the long press, so no ordinary item click follows. The listener
        // carries the list and the position for the unbind.
        showDefaultConfirmDialog("", "确定删除该家庭机吗？", new FamilyMachineSelectAccountListener(this, adapterView, position));
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing changes unless the user is logged in and VdoorManager has a room list. With no
        // rooms, the no-permission message replaces the content; otherwise the list loads only
        // when UUMS reports a manage account.
        if (LoginSession.isLoggedIn() && VdoorManager.hasRoomList()) {
            noHouseView.setVisibility(View.GONE);
            if (VdoorManager.hasRoomList()) {
                if (VdoorManager.hasNoRooms()) {
                    View noPermissionView = findViewById(R.id.nopermission);
                    TextView tipView = (TextView) noPermissionView.findViewById(R.id.tv_nopermission_tips);
                    tipView.setText("您没有权限设置家庭机");
                    noPermissionView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(UUMS.getManageAccount())) {
                        showProgress("数据加载中，请稍候......");
                        queryHouseholdMachines();
                    }
                }

            } else {
                contentLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The single account ID is put in a list for the batch unbind call. The success continuation
     * gets the position, and failures go to REQUEST_FAILED_CONTINUATION.
     */
    protected void unbindSubAccount(String accountId, final int position) {
        List<String> accounts = new ArrayList<>();
        accounts.add(accountId);
        uums.unBindSubAccount(accounts, houseSerial)
                .onSuccess(new FamilyMachineUnbindContinuation(this, position), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);

    }
}
