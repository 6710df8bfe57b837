/*
 * Adds one backup phone number, with an optional remark, to a household through the shared UUMS
 * client. The household serial arrives as an intent extra, while save() reads the two text fields,
 * checks the number with InputValidator and stores both values in fields. addPstnAllowCall then
 * reads those fields, so save() must fill them before the request is built. Each server result
 * code is turned into a message, and only success closes the screen.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_add_alternative)
public class AddAlternativePhoneActivity extends BaseActivity {

    @ViewById
    EditText edtTxt_phone;
    @ViewById
    EditText edtTxt_remark;
    /**
     * Taken from the application singleton when the activity is constructed; every request in this
     * screen goes through this one client.
     */
    UUMS mUUMS = MerchantApp.getInstance().getUums();
    private String phone;
    private String aliasName;
    /**
     * Filled in initView from the "householdSerial" extra; if the caller left the extra out it
     * stays null and is sent to the server as null.
     */
    private String householdSerial;

    @AfterViews
    void initView() {
        setCustomTitle("添加备用电话");
        householdSerial = getIntent().getStringExtra("householdSerial");
        edtTxt_remark.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String txt = s.toString();
                    // The listener only shows a warning once the remark reaches 20 characters; it
                    // does not trim or block the text, and every edit at 20 or more characters
                    // repeats the warning.
                    if (txt.length() >= 20) {
                        showMsg("您输入的字符长度已达上限（20字），不能再输入");
                    }
                }

            }
        });
    }

    @Click(R.id.btn_add)
    void clickListener(View view) {
        // Only btn_add is bound by the @Click annotation, so the default branch does nothing for
        // this binding.
        switch (view.getId()) {
            case R.id.btn_add:
                save();
                break;
            default:
                break;
        }
    }


    /**
     * Runs the checks in order: empty number, then format, then submit; any failure shows a
     * message and sends nothing.
     */
    void save() {
        if (!TextUtils.isEmpty(edtTxt_phone.getText().toString())) {
            phone = edtTxt_phone.getText().toString();
            try {
                // checkPstnPhone signals an invalid number by throwing, and its message is shown
                // to the user as is.
                InputValidator.checkPstnPhone(phone);
            } catch (Exception e) {
                showMsg(e.getMessage());
                return;
            }
            // The remark is optional; an empty field is sent as an empty string.
            aliasName = edtTxt_remark.getText().toString();
            // The progress dialog is hidden at the start of the success continuation in
            // addPstnAllowCall.
            showProgress("数据正在提交，请稍候......");
            addPstnAllowCall();
        } else {
            showMsg("设备号不能为空！");
        }
    }

    private void addPstnAllowCall() {
        // onSuccess runs only when the request task completes without error or cancellation; a
        // faulted task skips it and goes to REQUEST_FAILED_CONTINUATION.
        mUUMS.addPstnAllowCall(phone, aliasName, householdSerial).onSuccess(new Continuation<ResponseJson, Void>() {
            @Override
            public Void then(Task<ResponseJson> task) throws Exception {
                hidProgress();
                ResponseJson result = task.getResult();
                // When ok() is false the server's reason text is shown and the code is not
                // examined.
                if (result.ok()) {
                    String code = result.getCode();//0：成功 1：待设置号码已存在 2：管理帐号不存在 3：超过5个备用号码
                    // Only code "0" finishes the activity; the other listed codes leave the form
                    // open for correction, and an unlisted code shows nothing.
                    if (code.equals("0")) {
                        showMsg("操作成功！");
                        finish();
                    } else if (code.equals("1")) {
                        showMsg("待设置号码已存在");
                    } else if (code.equals("2")) {
                        showMsg("管理帐号不存在");
                    } else if (code.equals("3")) {
                        showMsg("备用号码上限为5");
                    }
                } else {
                    showMsg(result.getReason());
                }
                return null;
            }
        }).continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }


}
