/*
 * Binds a household terminal to a household by a 32-character device ID, which is either typed in
 * or read from a scanner screen. A click on the scan button starts the scanner for a result. A
 * click on the add button checks the ID and calls the binding service with the logged-in user's
 * password, the remark and the household serial. A scanned ID of the right length is written into
 * the ID field in upper case. bindDevice sends whatever householdSerial holds, which is null if
 * setHouseholdSerial was never called.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.BaseFragment;
import com.ralmenix.smartcommunity.ui.common.ScanerActivity;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

/**
 * 通过设备ID（手动输入或扫码）绑定家庭机
 */
public class FamilyFragment extends BaseFragment implements View.OnClickListener {


    private static final String TAG = "FamilyFragment";
    /**
     * onActivityResult matches this request code to pick out replies from the scanner screen.
     */
    private static final int REQUEST_SCAN_CODE = 1;
    UUMS uums = MerchantApp.getInstance().getUums();

    EditText phoneEdit;
    EditText remarkEdit;
    Button addButton;
    Button scanButton;

    String phoneText = "";
    private String deviceId;
    private String remark;

    private String householdSerial;

    /**
     * Set when a valid scan fills the ID field, and set back to false in onResume.
     */
    boolean scanResultReceived = false;

    /**
     * 调用绑定的接口
     */
    private void bindDevice() {
        // FamilyAddContinuation runs only when the request succeeds. continueWith then chains
        // UUMS.REQUEST_FAILED_CONTINUATION after the whole chain.
        uums.bindHouseTerminal(deviceId, LoginSession.currentUser.getPassword(), remark, householdSerial)
                .onSuccess(new FamilyAddContinuation(this))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);

    }

    void submitForm() {
        if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
            deviceId = phoneEdit.getText().toString();
            // Only the length is checked, not the content. For example, 31 or 33 characters are
            // rejected, while any 32 characters pass.
            if (deviceId.length() != 32) {
                showMsg("设备ID长度有误，请输入32位的设备ID！");
                return;
            }
            remark = remarkEdit.getText().toString();
            // The progress indicator is shown before the asynchronous call is started.
            showProgress("数据正在提交，请稍候......");
            bindDevice();
        } else {
            showMsg("请输入家庭机设备ID！");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.debug(TAG, "onActivityResult " + requestCode + "　result " + resultCode);

        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a scan that was cancelled or did not return RESULT_OK, is
        // ignored once the superclass has been called.
        if (requestCode == REQUEST_SCAN_CODE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // This key must match the one the scanner screen writes, spelled exactly as here.
                String result = bundle.getString("scan_reuslt");
                DebugLog.debug(TAG, "扫描结果: " + result + ", 长度 ： " + result.length());
                // For example, a 32-character result fills the field, while a 12-character one
                // shows an error toast and leaves deviceId unchanged.
                if (result.length() == 32) { // 设备号为32位
                    scanResultReceived = true;
                    deviceId = result;
                    // deviceId keeps the scanned casing while the field shows it upper-cased.
                    // submitForm later reads the field again, so the field's text is what gets
                    // sent.
                    phoneEdit.setText(deviceId.toUpperCase());
                } else {
                    TipsToast.showIconLong(mContext, "不是合法的设备ID", R.drawable.tips_error);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                Intent it = new Intent(getActivity(), ScanerActivity.class);
                startActivityForResult(it, REQUEST_SCAN_CODE);
                break;
            case R.id.btn_add:
                submitForm();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        scanResultReceived = false;
    }

    private void initViews(View container) {
        phoneEdit = (EditText) container.findViewById(R.id.edtTxt_phone);
        // The view is cast to NoEmojiEditText, so the layout must declare that widget type for
        // this id.
        remarkEdit = (NoEmojiEditText) container.findViewById(R.id.edtTxt_remark);
        addButton = (Button) container.findViewById(R.id.btn_add);
        scanButton = (Button) container.findViewById(R.id.btn_scan);
        addButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new FamilyInputUpperCaseWatcher(this));
        remarkEdit.addTextChangedListener(new FamilyInputLimitWatcher(this));
    }

    /**
     * Stores the serial that bindDevice later sends. Nothing here validates it, so a null value is
     * passed through.
     */
    public void setHouseholdSerial(String householdSerial) {
        this.householdSerial = householdSerial;
        DebugLog.error(TAG, "householdSerial = " + householdSerial);
    }
}
