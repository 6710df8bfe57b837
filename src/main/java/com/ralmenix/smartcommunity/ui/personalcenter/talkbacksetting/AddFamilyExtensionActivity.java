/*
 * Binds a 32-character device number to the current user's house terminal, taking the number
 * either from the text field or from a scan. Both paths put the number in deviceNo and call
 * bindDevice, which sends it through UUMS with the logged-in user's password. The typed path
 * checks the length and shows a progress dialog first. The scan path checks the length and shows
 * an error toast when it is wrong. initViews must run first, because it wires the submit, scan and
 * clear buttons.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.common.ScanerActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.UUMS;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_addfamilyextension)
public class AddFamilyExtensionActivity extends BaseInjectActivity implements View.OnClickListener{
    private static final String TAG = "AddFamilyExtensionActivity";
    /**
     * Request code for the scanner. onActivityResult acts only on results that carry this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_SCAN = 1;

    private Button scanButton;
    private Button confirmButton;

    @ViewById(R.id.edtTxt_pstnphone) EditText phoneEdit;
    @ViewById(R.id.imgView_clearText) ImageView clearButton;

    UUMS uums = MerchantApp.getInstance().getUums();
    /**
     * Shared by submit, onActivityResult and bindDevice. bindDevice reads it, so it must be set
     * before that call.
     */
    String deviceNo;

    @AfterViews void initViews() {
        setCustomTitle("添加室内机");
        View titleBarBtns = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(titleBarBtns);

        confirmButton = (Button) findViewById(R.id.btn_one);
        confirmButton.setText("提交");
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        confirmButton.setOnClickListener(this);

        scanButton = (Button) findViewById(R.id.btn_scan);
        scanButton.setVisibility(View.VISIBLE);
        scanButton.setOnClickListener(this);

        clearButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new PhoneEditTextWatcher(this));
    }

    /**
     * 提交
     */
    void submit(){
        if(InputValidator.isNotEmpty(phoneEdit.getText())){
            deviceNo = phoneEdit.getText().toString();
            // Only exactly 32 characters pass. For example, 31 or 33 characters show the error and
            // send no request.
            if(deviceNo.length() != 32){
                showMsg("设备号长度有误，请输入32位的设备号！");
                return;
            }
            // The progress dialog is shown only on this path; the scan path in onActivityResult
            // calls bindDevice without it.
            showProgress("数据加载中，请稍候......");
            bindDevice();
        }else {
            showMsg("请输入电话号码！");
        }
    }

    /**
     * 签约智能终端
     */
    private void bindDevice() {
        // Binds using the current user's password and two empty strings. BindDeviceContinuation
        // handles success, and the result then passes to UUMS.REQUEST_FAILED_CONTINUATION.
        uums.bindHouseTerminal(deviceNo, LoginSession.currentUser.getPassword(), "", "")
                .onSuccess(new BindDeviceContinuation(this))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.debug(TAG, "onActivityResult " + requestCode + "　result " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results for other request codes are ignored. The scanned text is
        // read from the "scan_reuslt" extra, so this key must match the one the scanner writes.
        if(requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK){
            Bundle bunde = data.getExtras();
            if(bunde != null){
                String scanReuslt = bunde.getString("scan_reuslt");
                DebugLog.debug(TAG, "扫描结果: " + scanReuslt);
                if(scanReuslt.length() == 32){
                    deviceNo = scanReuslt;
                    bindDevice();
                }else{
                    TipsToast.showIconLong(mContext, "不是合法的设备号", R.drawable.tips_error);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_one:
                submit();
                break;
            case R.id.btn_scan:
                startActivityForResult(new Intent(this, ScanerActivity.class), REQUEST_SCAN);
                break;
            case R.id.imgView_clearText:
                // Clearing through setText still fires PhoneEditTextWatcher, as any text change
                // does.
                phoneEdit.setText("");
                break;
            default:
                break;
        }
    }
}
