/*
 * Lets the user add an extension by phone number. bindViews wires the form. The get-code button
 * validates the phone and passes it to uums.checkAuth, and requestRandomCode asks for a binding
 * code. The add button sends phone, code, remark, household serial and the chosen role through
 * bindSubAccount. Async results come back through continuation objects that hide the progress
 * dialog on the UI thread. onStop saves the countdown and the inputs to preferences, and
 * restoreInputState reloads them when the view is built, so a running countdown survives leaving
 * the screen. The host activity sets hasHousehold, propertyName and oauthType, which decide
 * whether the form or a contact-property hint is shown.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.BaseFragment;
import com.ralmenix.smartcommunity.ui.personalcenter.householdmanage.CommunityActivity_;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;

public class AppFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "AppFragment";
    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    private EditText remarkEdit;

    /**
     * At most one timer runs at a time: startCountDown cancels the previous one, and onDestroy
     * cancels the last one.
     */
    CountDownTimer countDownTimer;
    TextView hintText;
    Button getCodeButton;
    LinearLayout sendTipsLayout;
    UUMS uums;

    /**
     * Holds the last phone number that passed checkPhone in onClick, or the number restored from
     * preferences.
     */
    String phone;
    private String verifyCode, householdSerial, oauthType;
    private String propertyName;
    private String remark;

    /**
     * When true, onStop saves "0" as the remaining time, so no countdown is resumed later.
     */
    boolean skipSaveTime = false;

    private RadioButton familyRadio;
    private RadioButton tenantRadio;
    private Drawable checkDrawable;
    private Button addButton;

    private LinearLayout contentLayout;
    private LinearLayout hintLayout;
    private TextView tipsText;
    private TextView topText;

    /**
     * Defaults to showing the form. If it is set before the views exist, bindViews applies it once
     * they are bound.
     */
    private boolean hasHousehold = true;

    /**
     * Reads the app-wide UUMS client at construction time, so the MerchantApp instance must
     * already be available when the fragment is created.
     */
    public AppFragment() {
        uums = MerchantApp.getInstance().getUums();
    }

    /**
     * The caller has already shown progress. The chain runs AddExtensionContinuation on success,
     * then the shared failure continuation, and finally HideProgressContinuation on the UI thread.
     * A checked tenant radio sends "3"; anything else, including neither radio checked, sends "2".
     */
    private void submitBindSubAccount() {
        String authType;
        if (tenantRadio.isChecked()) {
            authType = "3";
        } else {
            authType = "2";
        }
        uums.bindSubAccount(phone, verifyCode, remark, householdSerial, authType).onSuccess(new AddExtensionContinuation(this)).continueWith(UUMS.REQUEST_FAILED_CONTINUATION).continueWith(new HideProgressContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Resumes only a countdown that is still running. For example, if onStop saved time=60000 and
     * now is 20000 ms after lastTime, then 20000 < 60000 and the countdown restarts at 40000. The
     * saved values are then cleared, so a second restore finds nothing. The inputs are restored
     * only in this branch.
     */
    private void restoreInputState() {
        phone = PreferenceUtil.getString(getActivity(), "phone", "");
        String timeStr = PreferenceUtil.getString(getActivity(), "time", "0");
        String lastTimeStr = PreferenceUtil.getString(getActivity(), "lastTime", "0");
        long time = Long.parseLong(timeStr);
        long lastTime = Long.parseLong(lastTimeStr);
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastTime < time) {
            startCountDown(time - (nowTime - lastTime));
            // Masks every digit except the first three and the last four. For example,
            // "12345678901" becomes "123****8901". Numbers shorter than 11 characters skip the
            // hint entirely.
            if ((phone != null) && (phone.length() >= 11)) {
                DebugLog.error("AppFragment", "tel : " + phone);
                String maskTel = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
                hintText.setText(maskTel);
                sendTipsLayout.setVisibility(View.VISIBLE);
            }
            phoneEdit.setText(phone);
            remarkEdit.setText(PreferenceUtil.getString(getActivity(), "remark", ""));
            verifyCodeEdit.setText(PreferenceUtil.getString(getActivity(), "verycode", ""));
            PreferenceUtil.putString(getActivity(), "time", "0");
            PreferenceUtil.putString(getActivity(), "phone", "");
            PreferenceUtil.putString(getActivity(), "remark", "");
            PreferenceUtil.putString(getActivity(), "verycode", "");
        } else {
            getCodeButton.setText("获取验证码");
        }
    }

    /**
     * Finishes the host activity and opens CommunityActivity_ with FLAG_ACTIVITY_CLEAR_TOP. If
     * CommunityActivity_ is already in the task, the activities above it are removed.
     */
    protected void finishAfterAdd() {
        TipsToast.makeSimpleTips(mContext, "分号添加成功", R.drawable.tips_success);
        getActivity().finish();
        Intent intent = new Intent(getActivity(), CommunityActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    GetGraphicsRandomCodeDialog randomCodeDialog;
    /**
     * Stored by onStop as the countdown remaining. A value of 0 is saved as "0", meaning there is
     * nothing to resume.
     */
    long remainingTime;

    /**
     * Shows the check drawable on the right of the checked option. Checking the tenant radio also
     * clears the family radio's drawable, because the family radio starts out with it set in
     * bindViews.
     */
    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        switch (v.getId()) {
            case R.id.rdoBtn_family:
                familyRadio.setCompoundDrawables(null, null, isChecked ? checkDrawable : null, null);
                break;
            case R.id.rdoBtn_tenant:
                if (isChecked) {
                    tenantRadio.setCompoundDrawables(null, null, checkDrawable, null);
                    familyRadio.setCompoundDrawables(null, null, null, null);
                } else {
                    tenantRadio.setCompoundDrawables(null, null, null, null);
                }
                break;
        }
    }

    /**
     * Both buttons share this handler. The phone is required and validated before either action;
     * an empty phone or a checkPhone exception shows a message and stops. The remark is captured
     * before branching, so both paths see the current text.
     */
    @Override
    public void onClick(View v) {
        if (InputValidator.isNotEmpty(phoneEdit.getText())) {
            String phone = phoneEdit.getText().toString();
            String phoneValidateErrorMsg = null;
            try {
                InputValidator.checkPhone(phone);
                this.phone = phone;
            } catch (Exception e) {
                phoneValidateErrorMsg = e.getMessage();
                showMsg(phoneValidateErrorMsg);
                return;
            }
            remark = remarkEdit.getText().toString();
            switch (v.getId()) {
                case R.id.btn_get_verifycode:
                    // Ignores rapid repeat taps so that only one auth check is started at a time.
                    if (isFastDoubleClick()) {
                        return;
                    }
                    String ph = phoneEdit.getText().toString();
                    String errorMsg = null;
                    try {
                        InputValidator.checkPhone(ph);
                    } catch (Exception e) {
                        errorMsg = e.getMessage();
                    }
                    if (errorMsg != null) {
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    uums.checkAuth(ph, new GraphicsCodeCheckCallback(this, ph));

                    break;
                case R.id.btn_add:
                    // Submitting requires a verify code. The progress dialog is shown here, before
                    // the request starts, and the request chain hides it.
                    if (!InputValidator.isNotEmpty(verifyCodeEdit.getText())) {
                        showMsg("请输入验证码！！！");
                    } else {
                        verifyCode = verifyCodeEdit.getText().toString();
                        showProgress("数据正在提交，请稍候......");
                        submitBindSubAccount();
                    }
                    break;
            }
        } else {
            showMsg("请输入手机号！！！");
        }
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup v, Bundle savedInstanceState) {
        View fragmentView = i.inflate(R.layout.fragment_app, v, false);
        bindViews(fragmentView);
        return fragmentView;
    }

    /**
     * Sends "1" together with the household serial. progress is shown after the chain is started.
     * When this runs on the main thread, the UI-thread hide step cannot run until this method
     * returns, so the show always comes first.
     */
    final void requestRandomCode(String phone, String verifyCode) {
        uums.getRandomCodeForBind(phone, "1", householdSerial, verifyCode).onSuccess(new RandomCodeContinuation(this)).continueWith(UUMS.REQUEST_FAILED_CONTINUATION).continueWith(new HideProgressContinuation(this), Task.UI_THREAD_EXECUTOR);
        String msg = "请稍后…";
        showProgress(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RepairComplaintHelper.dismissGraphicsCodeDialog(randomCodeDialog);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Views must be bound before restoreInputState touches them. The oauthType check runs after
     * the hasHousehold check, so when both apply, its image and hint text are the ones left
     * showing.
     */
    private void bindViews(View fragmentView) {
        phoneEdit = (EditText) fragmentView.findViewById(R.id.edtTxt_phone);
        verifyCodeEdit = (EditText) fragmentView.findViewById(R.id.edtTxt_verycode);
        remarkEdit = (NoEmojiEditText) fragmentView.findViewById(R.id.edtTxt_remark);
        hintText = (TextView) fragmentView.findViewById(R.id.tv_hint);
        tipsText = (TextView) fragmentView.findViewById(R.id.txt_tips);
        getCodeButton = (Button) fragmentView.findViewById(R.id.btn_get_verifycode);
        addButton = (Button) fragmentView.findViewById(R.id.btn_add);
        sendTipsLayout = (LinearLayout) fragmentView.findViewById(R.id.ll_sendTips);

        contentLayout = (LinearLayout) fragmentView.findViewById(R.id.ll_content);
        hintLayout = (LinearLayout) fragmentView.findViewById(R.id.ll_hint);
        topText = (TextView) fragmentView.findViewById(R.id.txt_top);

        familyRadio = (RadioButton) fragmentView.findViewById(R.id.rdoBtn_family);
        tenantRadio = (RadioButton) fragmentView.findViewById(R.id.rdoBtn_tenant);
        // setCompoundDrawables draws a drawable at the bounds it already has, so the bounds are
        // set to the drawable's minimum size first. The family radio starts with the checkmark
        // shown.
        checkDrawable = getResources().getDrawable(R.drawable.ic_choise_yes);

        checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
        familyRadio.setCompoundDrawables(null, null, checkDrawable, null);

        addButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        familyRadio.setOnCheckedChangeListener(this);
        tenantRadio.setOnCheckedChangeListener(this);

        remarkEdit.addTextChangedListener(new InputLengthWatcher(this));

        restoreInputState();

        if (!hasHousehold) {
            contentLayout.setVisibility(View.GONE);
            hintLayout.setVisibility(View.VISIBLE);
            String hinttTips = "  请与物业联系（" + propertyName + "）";
            tipsText.setText(hinttTips);
        }
        if (oauthType != null && oauthType.equals("2")) {
            contentLayout.setVisibility(View.GONE);
            hintLayout.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.picture_tenement);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            topText.setCompoundDrawables(null, null, null, drawable);
            topText.setText("");
            String hintTips = "由物业授权关联住房,请到物业申请（" + propertyName + "）";
            tipsText.setText(hintTips);
        }
    }

    @Override
    public void onStart() {
        DebugLog.error(TAG, "--- onStart ---");
        super.onStart();
    }

    /**
     * Saves the remaining time, the current time as lastTime, and all three inputs every time the
     * fragment stops. restoreInputState uses these to compute the time left. Inputs saved with no
     * countdown running are ignored on the next restore.
     */
    @Override
    public void onStop() {
        super.onStop();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        String time = remainingTime == 0 ? "0" : (skipSaveTime ? "0" : remainingTime + "");
        PreferenceUtil.putString(getActivity(), "time", time);
        PreferenceUtil.putString(getActivity(), "lastTime", System.currentTimeMillis() + "");
        PreferenceUtil.putString(getActivity(), "phone", phoneEdit.getText().toString());
        PreferenceUtil.putString(getActivity(), "remark", remarkEdit.getText().toString());
        PreferenceUtil.putString(getActivity(), "verycode", verifyCodeEdit.getText().toString());
    }

    /**
     * Disables the get-code button and ticks once per second for l milliseconds. Any earlier timer
     * is cancelled so that two timers never drive the button.
     */
    protected void startCountDown(long l) {
        getCodeButton.setEnabled(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CodeCountdownTimer(this, l, 1000);
        countDownTimer.start();
    }

    public void setHouseholdSerial(String householdSerial) {
        this.householdSerial = householdSerial;
        DebugLog.error(TAG, "householdSerial = " + householdSerial);
    }

    public void setOauthType(String oauthType) {
        this.oauthType = oauthType;
        DebugLog.error(TAG, "oauthType = " + oauthType);
    }

    /**
     * The null checks allow this to be called before onCreateView: in that case only the flag is
     * stored, and bindViews applies it later. The hint uses the current propertyName, so set that
     * first.
     */
    public void setHasHousehold(boolean hasHousehold) {
        this.hasHousehold = hasHousehold;
        if (hasHousehold) {
            if ((contentLayout != null) && (hintLayout != null)) {
                contentLayout.setVisibility(View.VISIBLE);
                hintLayout.setVisibility(View.GONE);
            }
        } else {
            if ((contentLayout != null) && (hintLayout != null) && (tipsText != null)) {
                contentLayout.setVisibility(View.GONE);
                hintLayout.setVisibility(View.VISIBLE);
                String hintTips = "  请与物业联系（" + propertyName + "）";
                tipsText.setText(hintTips);
            }
        }
    }

    public void setPropertyName(String name) {
        this.propertyName = name;
    }
}
