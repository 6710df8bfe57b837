/*
 * Collects a non-owner's request to join a household and submits it through UUMS. afterViews reads
 * the household list and phone from the intent, shows either the single household's address or a
 * line naming the phone, and preselects the relation radio. The positive button runs submitApply,
 * which derives role, household id and identity, requires a message and starts an asynchronous
 * applySubAccount chain. The negative button finishes the activity only after a confirm dialog.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.model.bean.ValidQrcHouseholdInfoBean;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.LoadingDialog;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.ValidQrcPhoneResponse;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_not_owner_identity_verify)
public class NotOwnerIdentityVerifyActivity extends BaseInjectActivity {

    /**
     * Intent extra keys read by loadIntentData: a serializable list of
     * ValidQrcPhoneResponseListBean under the list key, the phone string under the phone key.
     */
    public static final String EXTRA_KEY_LIST = "intent_key_list";
    public static final String EXTRA_KEY_PHONE = "intent_key_phone";

    private final String TAG = getClass().getSimpleName();

    @ViewById(R.id.rb_relation)
    RadioButton relationRadio;

    @ViewById(R.id.rb_renter)
    RadioButton renterRadio;

    @ViewById(R.id.neet_message)
    NoEmojiEditText messageEdit;

    @ViewById(R.id.btn_negative)
    Button negativeButton;

    @ViewById(R.id.btn_positive)
    Button positiveButton;

    @ViewById(R.id.tv_address)
    TextView addressView;
    ValidQrcHouseholdInfoBean.ValidQrcHouseholdInfo household = null;
    /**
     * Set once by loadIntentData; its size decides both the address text and the role sent by
     * submitApply.
     */
    List<ValidQrcPhoneResponse.ValidQrcPhoneResponseListBean> householdList = null;
    String phone;
    CustomDialog dialog = null;
    LoadingDialog progressDialog;
    UUMS uums = MerchantApp.getInstance().getUums();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseActivity.dismissCustomDialog(dialog);
    }

    @AfterViews
    public void afterViews() {
        setCustomTitle("申请信息");
        loadIntentData();
        // 默认选中关联住房
        relationRadio.setChecked(true);
        renterRadio.setChecked(false);
    }

    @SuppressWarnings("unchecked")
    private void loadIntentData() {
        Intent intent = getIntent();
        householdList = (List<ValidQrcPhoneResponse.ValidQrcPhoneResponseListBean>) intent.getSerializableExtra(EXTRA_KEY_LIST);
        phone = intent.getStringExtra(EXTRA_KEY_PHONE);
        // A missing or empty list, or an empty phone, only logs and returns, leaving the address
        // view untouched.
        if (householdList == null || householdList.isEmpty() || TextUtils.isEmpty(phone)) {
            DebugLog.verbose(TAG, "输入信息不正确");
            return;
        }
        // Exactly one household shows its own address; two or more, say three entries, show the
        // generic line built from phone instead.
        if (1 == householdList.size()) {
            ValidQrcPhoneResponse.ValidQrcPhoneResponseListBean household = householdList.get(0);
                addressView.setText(household.getHouseholdAddress());
        } else {
            addressView.setText("申请成为" + phone + "住房的成员");
        }
    }

    @Click({R.id.btn_negative, R.id.btn_positive})
    public void onButtonsClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_positive:
                submitApply();
                BaiduStatManager.getInstance().onEventTriggered("PhoneApplySubAccountClick", "通过电话的方式添加子账号");
                break;
            case R.id.btn_negative:
                // Nothing is finished unless the user confirms, and the confirm handler
                // NotOwnerCancelDialogListener calls finish.
                showDefaultConfirmDialog("提示", "确定取消关联住房？", new NotOwnerCancelDialogListener(this));
                break;
        }
    }

    private void submitApply() {
        // One household gives role "2" with that household's serial as householdId; more than one
        // gives role "1" with householdId left as the empty string.
        int size = householdList.size();
        String role;
        String householdId = "";
        if (1 == size) {
            role = "2";
            ValidQrcPhoneResponse.ValidQrcPhoneResponseListBean household = householdList.get(0);
            householdId = household.getHouseholdSerial();
        } else {
            role = "1";
        }
        // identity stays null if neither radio is checked; afterViews checks the relation radio,
        // so by default it is "2".
        String identity = null;
        if (relationRadio.isChecked()) {
            identity = "2";
        } else if (renterRadio.isChecked()) {
            identity = "3";
        }
        String message = messageEdit.getText().toString();
        // Checked before any request: an empty message only shows a toast, so no progress appears
        // and the positive button stays enabled.
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(mContext, "请输入验证信息…", Toast.LENGTH_LONG).show();
            return;
        }
        // ApplyResultContinuation runs on the UI thread only when the request succeeds; a fault
        // skips it and reaches REQUEST_FAILED_CONTINUATION, and NotOwnerSubmitContinuation runs
        // last on the UI thread either way.
        uums.applySubAccount(role, message, phone, householdId, identity).
                onSuccess(
                        new ApplyResultContinuation(this),
                        Task.UI_THREAD_EXECUTOR
                )
                .continueWith(
                        UUMS.REQUEST_FAILED_CONTINUATION
                )
                .continueWith(
                        new NotOwnerSubmitContinuation(this),
                        Task.UI_THREAD_EXECUTOR
                );
        // Progress and the disabled button are set right after the chain starts, blocking a second
        // submit until NotOwnerSubmitContinuation undoes both.
        showProgress("请稍后……");
        positiveButton.setEnabled(false);
    }

}
