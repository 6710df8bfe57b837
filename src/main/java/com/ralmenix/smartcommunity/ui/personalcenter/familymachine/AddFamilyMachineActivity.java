/*
 * Binds a family machine to a house. The user types or scans a 32-character device ID, picks a
 * house on a selection screen that returns a result, and may add a remark; submit then sends the
 * binding to UUMS. onActivityResult puts the scan and house results into the fields and
 * householdSerial that submit reads later. The AddFamilyMachineActivity_ subclass binds the views
 * before initViews attaches the upper-case and remark-length watchers.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.cache.machine.MachineCache;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.common.ScanerActivity;
import com.ralmenix.smartcommunity.ui.personalcenter.householdmanage.SelectHouseActivity_;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.fragment_family)
public class AddFamilyMachineActivity extends BaseInjectActivity {
    private static final String TAG = "AddFamilyMachineActivity";
    /**
     * Request codes that onActivityResult uses to tell the scanner's reply from the house
     * selection's reply.
     */
    private static final int REQUEST_SCAN = 1;
    private final int REQUEST_HOUSE = 2;
    @ViewById
    EditText deviceIdEdit;
    @ViewById
    NoEmojiEditText remarkEdit;
    @ViewById
    TextView houseText;
    private String deviceId;
    private String remark;
    /**
     * Serial of the chosen house. It is null until the house screen returns one or
     * setHouseholdSerial is called, and it is passed unchanged to bindHouseTerminal.
     */
    private String householdSerial;
    UUMS uums = MerchantApp.getInstance().getUums();
    /**
     * Last upper-cased device-ID text written by DeviceIdUpperCaseWatcher; each edit is compared
     * with it so that the watcher's own setText does not loop.
     */
    String lastInput = "";
    /**
     * Set to true by setDeviceId after a valid scan. While it is true, DeviceIdUpperCaseWatcher
     * leaves the field as it is.
     */
    boolean fromScan = false;

    @AfterViews
    public void initViews() {
        // A preset ID from the launching intent is shown before the watchers are attached, so it
        // is not upper-cased at this point.
        deviceId = getIntent().getStringExtra("family_machine_num");
        if (!TextUtils.isEmpty(deviceId)) {
            deviceIdEdit.setText(deviceId);
        }
        deviceIdEdit.addTextChangedListener(new DeviceIdUpperCaseWatcher(this));
        remarkEdit.addTextChangedListener(new RemarkLimitWatcher(this));
    }

    /**
     * 点击事件处理
     */
    @Click({R.id.btn_add, R.id.btn_scan, R.id.tv_addrs})
    void clickOpts(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                submit();
                break;
            case R.id.btn_scan:
                Intent intent = new Intent(this, ScanerActivity.class);
                this.startActivityForResult(intent, REQUEST_SCAN);
                break;
            case R.id.tv_addrs:
                // Stores the current serial, which is null before any choice, under current_house
                // before the selection screen opens.
                PreferenceUtil.putString(mContext, "current_house", householdSerial);
                Intent selectHouseIntent = new Intent(this, SelectHouseActivity_.class);
                startActivityForResult(selectHouseIntent, REQUEST_HOUSE);
                break;
        }
    }

    /**
     * Checks run in order: a non-empty ID of exactly 32 characters, then a chosen house. The first
     * failure shows a message and stops. The house check looks at houseText, not at
     * householdSerial.
     */
    void submit() {
        if (!TextUtils.isEmpty(deviceIdEdit.getText().toString())) {
            deviceId = deviceIdEdit.getText().toString();
            if (deviceId.length() != 32) {
                showMsg("设备ID长度有误，请输入32位的设备ID！");
                return;
            }
        } else {
            showMsg("请输入家庭机设备ID！");
            return;
        }
        if (TextUtils.isEmpty(houseText.getText())) {
            showMsg("请选择住房");
            return;
        }
        remark = remarkEdit.getText().toString();
        long unbindTime = MachineCache.getInstance().getUnbindLastTime();
        String lastMachineId = MachineCache.getInstance().getLastMachineId();
        // the same machine cannot be bound again within two minutes
        if (unbindTime != 0 && lastMachineId != null && lastMachineId.equals(deviceId) && System.currentTimeMillis() - unbindTime < 120000L) {
            DialogMaker.showConfirmDialog(this, null, "请于2分钟后再尝试绑定该家庭机", "确定", (dialog, which) -> {
                dialog.dismiss();
            });
            return;
        }
        String machineId = deviceId+"";
        // The ID is recorded as the last machine before the request is sent, whatever the
        // request's outcome.
        MachineCache.getInstance().setLastMachineId(machineId);
        showProgress("数据正在提交，请稍候......");
        // 绑定设备到UUMS
        bindDevice();
    }

    /**
     * Sends the ID, the current user's password, the remark and the house serial to UUMS.
     * onSuccess runs the result continuation on the UI thread only if the request succeeds;
     * continueWith then runs the error continuation on the UI thread after either outcome.
     */
    private void bindDevice() {
        // 绑定设备到UUMS
        uums.bindHouseTerminal(deviceId, LoginSession.currentUser.getPassword(), remark, householdSerial)
                .onSuccess(new AddFamilyMachineResultContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(new AddFamilyMachineErrorContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        DebugLog.debug(TAG, "onActivityResult " + requestCode + "　result " + resultCode);
        super.onActivityResult(requestCode, resultCode, intent);
        // A scan result counts only with RESULT_OK and a non-null extras bundle. The result is
        // read under the key scan_reuslt.
        if (requestCode == REQUEST_SCAN) {
            if (Activity.RESULT_OK == resultCode) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String result = bundle.getString("scan_reuslt");
                    DebugLog.debug(TAG, "扫描结果: " + result + ", 长度 ： " + result.length());
                    // A result that isWeixinUrl accepts is turned into an ID by buildBindCode; any
                    // other text is used as the ID directly.
                    if (BindTalkbackController.isWeixinUrl(result)) {
                        setDeviceId(BindTalkbackController.buildBindCode(result));
                    } else {
                        setDeviceId(result);
                    }

                }
            }
        } else if (requestCode == REQUEST_HOUSE) {
            // The house reply is taken whenever an intent comes back, whatever the resultCode.
            if (intent != null) {
                householdSerial = intent.getStringExtra("householdSerial");
                String address = intent.getStringExtra("address");
                houseText.setText(address);
            }
        }
    }

    /**
     * Empty or non-32-character values get an error toast and change nothing. For a valid ID,
     * fromScan is set before the upper-cased ID is written, so the watcher leaves the field alone.
     */
    private void setDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId) || deviceId.length() != 32) {
            TipsToast.makeSimpleTips(mContext, "不是合法的设备ID", R.drawable.tips_error);
            return;
        }
        fromScan = true;
        this.deviceId = deviceId;
        deviceIdEdit.setText(this.deviceId.toUpperCase());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomTitle("添加家庭机");
    }

    public void setHouseholdSerial(String householdSerial) {
        this.householdSerial = householdSerial;
        DebugLog.error(TAG, "householdSerial = " + householdSerial);
    }
}
