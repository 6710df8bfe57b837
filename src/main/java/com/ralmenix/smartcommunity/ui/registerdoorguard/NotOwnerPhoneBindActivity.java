/*
 * Screen where a non-owner enters a phone number, plus an on-screen captcha when it is shown, and
 * asks UUMS for a random code to bind a house. A per-day submit counter kept in preferences
 * decides whether the captcha is shown: it stays hidden while fewer than three submissions have
 * been made on the current day. afterViews reads the intent extras and sets a default cancelled
 * result. onResume recomputes the layout and draws a fresh captcha. Pressing OK bumps the counter,
 * validates the input, starts the request, shows a progress dialog and disables the button until
 * the request chain ends. The title-bar button returns RESULT_OK so the caller can switch to the
 * scan method.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.controller.RepairAndComplaintController;
import com.ralmenix.smartcommunity.model.bean.GetRandomCodeBean;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.widget.GenerateRandomCode;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomProgressDialog;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_not_owner_phone_bind)
public class NotOwnerPhoneBindActivity extends BaseInjectActivity {

    private final String TAG = getClass().getSimpleName();

    public static final int REQUEST_SCANER_RESULT = 0x0c;

    int mUserType;
    int mIncomeType;

    /**
     * Local copies of the stored submit date and the count for that date, refreshed by initLayout.
     */
    int mSubmitDate;
    int mSubmitTime;

    @ViewById(R.id.et_phone)
    EditText mET_phone;
    @ViewById(R.id.et_verify_code)
    EditText mET_verifyCode;
    @ViewById(R.id.iv_get_verify_code)
    ImageView mIV_getVerifyCode;
    @ViewById(R.id.btn_ok)
    Button mB_ok;
    @ViewById(R.id.ll_hint)
    LinearLayout mLL_hint;
    @ViewById(R.id.iv_hint)
    ImageView mIV_Hint;
    @ViewById(R.id.tv_hint)
    TextView mTV_hint;
    @ViewById(R.id.ll_verify_code)
    LinearLayout mLL_verify_code;

    /**
     * Not view-injected; it is found in the title bar that initTitleButton inflates.
     */
    Button mBTN_other_method;

    /**
     * Lowercased, so the captcha check ignores case.
     */
    private String mRandomCode;

    Dialog mDialog = null;

    CustomProgressDialog mPgDialog = null;

    @Inject
    UUMS mUUMS;

    @AfterViews
    public void afterViews(){
        setCustomTitle("关联住房");
        getIntendData();
        initTitleButton();

        // Default result, so leaving by Back reports a cancel. Only the title-bar button replaces
        // it with RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onResume() {

        initLayout();

        generateRandomCode();
        super.onResume();
    }

    /**
     * Resets the stored count to 0 when the stored date is not today, then re-reads both values.
     * The captcha row is hidden only when the date is today and the count is below 3.
     */
    private void initLayout(){
        mSubmitDate = PreferenceUtil.getInt(mContext, "sharepreference_key_submit_date", 0);
        mSubmitTime = PreferenceUtil.getInt(mContext, "sharepreference_key_submit_time", 0);

        int nowDate = RepairAndComplaintController.getNowDataInteger(mContext);

        DebugLog.verbose(TAG, "Date:" + mSubmitDate + "    Time:" + mSubmitTime);

        if(nowDate != mSubmitDate) {
            PreferenceUtil.putInt(mContext, "sharepreference_key_submit_date", nowDate);
            PreferenceUtil.putInt(mContext, "sharepreference_key_submit_time", 0);

        }

        // Logs the same values as above, because the fields are only refreshed by the re-read
        // below.
        DebugLog.verbose(TAG, "Date:" + mSubmitDate + "    Time:" + mSubmitTime);

        mSubmitDate = PreferenceUtil.getInt(mContext, "sharepreference_key_submit_date", 0);
        mSubmitTime = PreferenceUtil.getInt(mContext, "sharepreference_key_submit_time", 0);


        // Example: on a new day the count starts at 0. The first and second OK presses store 1 and
        // 2, so the row stays hidden. The third press stores 3, so the row becomes visible and is
        // checked on that same press.
        if(nowDate == mSubmitDate && mSubmitTime<3) {
            mLL_verify_code.setVisibility(View.GONE);
        }
        else{
            mLL_verify_code.setVisibility(View.VISIBLE);
        }
    }

    private void getIntendData(){
        Intent it = getIntent();
        mUserType = it.getIntExtra("intent_key_user_type", 0);
        mIncomeType = it.getIntExtra("intent_key_switch", 0);
    }

    private void generateRandomCode(){
        mIV_getVerifyCode.setImageBitmap(GenerateRandomCode.getInstance().createBitmap());
        // The input is lowercased at the comparison too, so "AbC" and "abc" match.
        mRandomCode = GenerateRandomCode.getInstance().getCode().toLowerCase();
        DebugLog.verbose(TAG, "验证码：" + mRandomCode);
    }

    private void initTitleButton() {

        View v = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(v);

        mBTN_other_method = (Button)findViewById(R.id.btn_one);
        mBTN_other_method.setText("扫码方式");

        mBTN_other_method.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle mBundle=new Bundle();
                mBundle.putInt("intent_key_user_type", mUserType);
                mBundle.putInt("intent_key_switch", mIncomeType);
                // Adds the user type and switch values to this activity's own launch intent and
                // returns that intent as the result.
                NotOwnerPhoneBindActivity.this.setResult(RESULT_OK, getIntent().putExtras(mBundle));
                finish();
            }

        });
    }

    @Click({R.id.btn_ok, R.id.iv_get_verify_code})
    public void onClick(View v){
        switch(v.getId()){
            case R.id.btn_ok:

                // Must run before initLayout, so the new count decides whether the captcha is
                // checked on this press. If the date has changed, initLayout resets the
                // incremented count to 0.
                updataSubmitTime();
                initLayout();
                final String phone = mET_phone.getText().toString();
                String verifyCode = mET_verifyCode.getText().toString();
                String hint = null;
                try {
                    InputValidator.checkPhone(phone);
                    // The captcha is validated only while its row is visible.
                    if(mLL_verify_code.getVisibility() == View.VISIBLE) {
                        InputValidator.checkNotEmpty(getString(R.string.verify_code), verifyCode);
                        InputValidator.checkEquals(getString(R.string.verify_code), mRandomCode,
                                mET_verifyCode.getText().toString().toLowerCase());
                    }
                } catch (Exception e){
                    // Any validation failure's message becomes the warning text, and no request is
                    // sent.
                    hint = e.getMessage();
                }
                if(hint != null){
                    BindTalkbackController.showWarning(mContext, hint, mLL_hint, mIV_Hint, mTV_hint);
                    break;
                }

                mUUMS.getRandomCodeForBind(phone, "3", "")
                        .onSuccess(new Continuation<GetRandomCodeBean, Void>() {
                            @Override
                            public Void then(Task<GetRandomCodeBean> task) throws Exception {
                                GetRandomCodeBean rsp = task.getResult();
                                if(rsp.ok()){
                                    BindTalkbackController.handleRandomCodeResult(NotOwnerPhoneBindActivity.this,
                                            rsp, false, phone, mUserType,
                                            mLL_hint, mIV_Hint, mTV_hint, mB_ok, null, null);
                                }else{
                                    // Throwing makes the task fail, so REQUEST_FAILED_CONTINUATION
                                    // gets the server's reason.
                                    throw new ResponseException(rsp.getReason());
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new Continuation<Object, Object>() {
                    @Override
                    public Object then(Task<Object> objectTask) throws Exception {
                        dismissCustomDialog(mPgDialog);
                        mB_ok.setEnabled(true);
                        return null;
                    }
                },Task.UI_THREAD_EXECUTOR);

                // The dialog is created after the request starts. That still works because the
                // UI-thread continuations can only run once this click handler returns, by which
                // time mPgDialog is set.
                mPgDialog = new CustomProgressDialog(this, "请稍后…");
                mPgDialog.show();

                mB_ok.setEnabled(false);

                break;

            case R.id.iv_get_verify_code:
                generateRandomCode();
                break;
        }
    }


    /**
     * 提交时，更新当日已提交的次数
     */
    private void updataSubmitTime(){
        mSubmitTime++;
        PreferenceUtil.putInt(mContext, "sharepreference_key_submit_time", mSubmitTime);

    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that may still be showing from a request in flight.
        dismissCustomDialog(mPgDialog);
        super.onDestroy();
    }

}
