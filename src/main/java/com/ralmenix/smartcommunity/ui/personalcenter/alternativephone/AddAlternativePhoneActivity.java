/*
 * Form for adding one backup phone to a household. It reads the household serial and address from
 * the launching intent and opens AddAlternativephoneDialog when the number field is tapped. It can
 * also switch house through SelectHouseActivity_, then sends the number, its type and the remark
 * through UUMS. phoneType is captured when the dialog opens; it decides whether a radio change
 * clears the number and is the type sent with the request.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.personalcenter.householdmanage.SelectHouseActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.AddAlternativephoneDialog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_add_alternative)
public class AddAlternativePhoneActivity extends SlideBaseActivity implements CompoundButton.OnCheckedChangeListener {
    @ViewById
    TextView phoneText;
    @ViewById
    TextView addressText;
    @ViewById
    RadioButton mobileRadio;
    @ViewById
    RadioButton telRadio;
    @ViewById
    EditText remarkEdit;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Clears the number when the newly checked radio's type differs from the one the dialog
        // was opened with. For example, a number picked as mobile (phoneType 1) is wiped once the
        // landline radio (type 2) is checked. Before the dialog has ever opened, phoneType is 0,
        // so checking either radio clears the text.
        switch (buttonView.getId()) {
            case R.id.rdoBtn_mobile:
                if(isChecked && phoneType != 1) {
                    phoneText.setText("");
                }
                break;
            case R.id.rdoBtn_tel:
                if(isChecked && 2 != phoneType) {
                    phoneText.setText("");
                }
                break;
        }
    }

    @AfterViews
    void initView() {
        setCustomTitle("添加备用电话");
        Intent intent = getIntent();
        householdSerial = intent.getStringExtra("householdSerial");
        address = intent.getStringExtra("address");
        addressText.setText(address);
        remarkEdit.addTextChangedListener(new AddPhoneTextWatcher(this));
        mobileRadio.setOnCheckedChangeListener(this);
        telRadio.setOnCheckedChangeListener(this);
    }

    @Click({R.id.btn_add, R.id.txtView_addrs, R.id.edtTxt_phone})
    void clickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                validateAndSubmit();
                break;
            case R.id.txtView_addrs:
                // Stores the current serial under current_house before opening the house picker;
                // the chosen house comes back in onActivityResult under request code 1.
                PreferenceUtil.putString(mContext, "current_house", householdSerial);
                Intent intent = new Intent(this, SelectHouseActivity_.class);
                intent.putExtra("addAlternativePhone", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.edtTxt_phone:
                // 1 means mobile and 2 means landline; the same value goes to the dialog and later
                // to addPstnAllowCall.
                phoneType = mobileRadio.isChecked() ? 1 : 2;
                new AddAlternativephoneDialog.Builder(mContext)
                        .setType(phoneType)
                        .setListener(new AddPhoneDialogCallback(this))
                        .create()
                        .show();
                break;
        }
    }

    void validateAndSubmit() {
        if(!TextUtils.isEmpty(phoneText.getText().toString())) {
            phone = phoneText.getText().toString();

            try {
                // The validator reports a bad number by throwing; its message is shown and nothing
                // is sent.
                InputValidator.checkPhone(phone);
            } catch(Exception e) {
                showMsg(e.getMessage());
                return;
            }

            remark = remarkEdit.getText().toString();

            showProgress("数据正在提交，请稍候......");
            submitRequest();
        } else
            showMsg("设备号不能为空！");
    }

    private void submitRequest() {
        // The success continuation runs only if the request succeeds; a failed task skips it and
        // reaches UUMS.REQUEST_FAILED_CONTINUATION.
        uums.addPstnAllowCall(phone, phoneType, remark, householdSerial)
                .onSuccess(new AddPhoneResultContinuation(this))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the house picker. The result code is not checked, so any returned
        // intent replaces the serial and address, while a null intent keeps them.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    householdSerial = data.getStringExtra("householdSerial");
                    address = data.getStringExtra("address");
                    addressText.setText(address);
                }
                break;
        }
    }

    String householdSerial;
    private String address;
    private int phoneType;
    private String phone;
    private String remark;
    UUMS uums = MerchantApp.getInstance().getUums();
}
