/*
 * Lets a user link a home after a household QR scan or through phone entry, with the launch intent
 * choosing the path. afterViews reads from the intent an optional household bean, the source type
 * and the user type. The first onResume lays out the views from those values. The get-code button
 * requests a random code through UUMS and starts a countdown. The OK button validates name and
 * phone, checks the code and, on the phone path, binds rooms, with a progress dialog that is
 * dismissed at the end of the chain. The bean survives activity recreation through the
 * saved-instance bundle, and the phone path adds a title button that returns a "switch method"
 * result.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.model.bean.GetRandomCodeBean;
import com.ralmenix.smartcommunity.model.bean.ValidQrcHouseholdInfoBean;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomProgressDialog;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.BindRoomsManualResponse;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 业主身份二维码扫描结果界面
 */
@EActivity(R.layout.activity_scan_owner_result_sucess)
public class ScanOwnerResultSucessActivity extends BaseInjectActivity {

    /**
     * The log tag comes from the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    Button mBTN_other_method;
    @ViewById(R.id.b_get_verify_code)
    Button mBTN_getVerifyCode; // 获取验证码BTN

    public static final String INTENT_KEY_DATA = "intent_key_data";
    /**
     * Holds the source type; getIntentData falls back to INTENT_VALUE_TYPE_FROM_SCAN when it is
     * absent.
     */
    public static final String INTEN_KEY_TYPE = "intent_key_type";

    /** 标识是否从二维码扫描中获取的基础信息   0--二维码 1----电话 */
    public static final int INTENT_VALUE_TYPE_FROM_SCAN = 0;
    /**
     * Any other value falls to the default branch of the initLayout switch, so header visibility
     * stays as the layout defines it.
     */
    public static final int INTENT_VALUE_TYPE_FROM_PHONE = 1;
    /** 标识在这个界面的用户身份 */
    public static final String INTENT_KEY_USER_TYPE = "intent_key_user_type";
    /** 业主 */
    public static final int USER_TYPE_OWNER = 0;
    /** 亲属*/
    public static final int USER_TYPE_RELATION = 1;
    /** 租住人  */
    public static final int USER_TYPE_RENTER = 2;
    /** 回传是否切换到其他方式的标识 */
    public static final String RESULT_INTENT_KEY_SWITCH = "result_intent_key_switch";
    /** 切换到其他方式 true*/
    public static final boolean RESULT_INTENT_KEY_SWITCH_TRUE = true;
    /** 不切换  false*/
    public static final boolean RESULT_INTENT_KEY_SWITCH_FALSE = false;

    /** 请求二维码界面回传码 */
    public static final int REQUEST_SCANER_RESULT = 5;
    /** 获取验证码间隔时间 */
    public static final int GET_CODE_INTERVAL = 60 * 1000;

    @ViewById(R.id.tv_address)
    TextView mTV_address; // 地址
    @ViewById(R.id.tv_name)
    TextView mTV_name; // 姓名
    @ViewById(R.id.et_name)
    NoEmojiEditText mET_name; // 姓名

    @ViewById(R.id.tv_phone)
    TextView mTV_phone; // 电话
    @ViewById(R.id.et_phone)
    EditText mET_phone; // 电话

    @ViewById(R.id.et_verify_code)
    EditText mET_verifyCode; // 验证码ET

    @ViewById(R.id.btn_ok)
    Button mBTN_ok; // 确认按钮BTN

    /**
     * Not assigned anywhere in this class; it is passed as-is to the BindTalkbackController calls.
     */
    CountDownTimer mCountDownTimer;
    /**
     * Read from the intent in getIntentData; it drives header visibility, the request source and
     * name validation.
     */
    int mFromType;
    /**
     * Decides whether a verification code is required on OK: only USER_TYPE_OWNER must enter one.
     */
    int mUserType;
    /**
     * Created in onOkClick after the request chain starts, and dismissed by the last continuation
     * of that chain.
     */
    CustomProgressDialog mPgDialog = null;
    /**
     * Keeps initLayout to one run, so the title button is not added again on later resumes.
     */
    boolean mLayoutInited = false;

    @ViewById(R.id.ll_hint)
    LinearLayout mLL_hint;
    @ViewById(R.id.iv_hint)
    ImageView mIV_Hint;
    @ViewById(R.id.tv_hint)
    TextView mTV_hint;
    @ViewById(R.id.ll_name)
    LinearLayout mLL_name;
    @ViewById(R.id.iv_get_verify_code_pic)
    ImageView mIV_getVerifyCodePic;

    /**
     * Comes from the intent or from the restored bundle; it stays null when neither supplies it.
     */
    ValidQrcHouseholdInfoBean.ValidQrcHouseholdInfo mBean = null;
    public static final String SAVA_INSTANCE_KEY_BEAN = "save_instance_key_bean";


    /**
     * Filled by the inject adapter's injectMembers.
     */
    @Inject
    UUMS mUUMS;

    /**
     * Runs once the views are bound, before the first onResume, so initLayout sees the types read
     * from the intent.
     */
    @AfterViews
    public void afterViews() {
        setCustomTitle("关联住房");
        getIntentData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Layout is applied on the first resume, after any restore, so a bean restored after
        // recreation is shown as well.
        if (!mLayoutInited) {
            initLayout();
            mLayoutInited = true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLog.verbose(TAG, "--onSaveInstanceState-- Bundle=" + outState);
        // The key is written only for a non-null bean, so restoring without it yields null from
        // getSerializable.
        if (mBean != null) {
            outState.putSerializable(SAVA_INSTANCE_KEY_BEAN, mBean);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        DebugLog.verbose(TAG, "--onRestoreInstanceState-- Bundle=" + savedInstanceState);
        if (savedInstanceState != null) {
            // Restore runs after onCreate, so the saved bean replaces the one afterViews read from
            // the intent.
            mBean = (ValidQrcHouseholdInfoBean.ValidQrcHouseholdInfo) savedInstanceState.getSerializable(SAVA_INSTANCE_KEY_BEAN);
        }
    }

    /** 初始化界面布局UI**/
    private void initLayout() {
        //初始化页面头显示
        switch (mFromType) {
            case INTENT_VALUE_TYPE_FROM_SCAN:
                mTV_address.setVisibility(View.VISIBLE);
                mTV_name.setVisibility(View.VISIBLE);
                mTV_phone.setVisibility(View.VISIBLE);
                break;
            // The name row is hidden here, which is why validateNameAndPhone does not require a
            // name on this path.
            case INTENT_VALUE_TYPE_FROM_PHONE:
                mTV_address.setVisibility(View.GONE);
                mTV_name.setVisibility(View.GONE);
                mTV_phone.setVisibility(View.GONE);
                mLL_name.setVisibility(View.GONE);
                initTitleButton();
                break;
            default:
                break;
        }

        //初始化页面按钮的显示和隐藏
        switch (mUserType) {
            // Owners request a code with the button; relatives and renters see only the picture,
            // and onOkClick lets them submit with an empty code.
            case USER_TYPE_OWNER:
                mBTN_getVerifyCode.setVisibility(View.VISIBLE);
                mIV_getVerifyCodePic.setVisibility(View.GONE);
                break;
            case USER_TYPE_RELATION:
            case USER_TYPE_RENTER:
                mBTN_getVerifyCode.setVisibility(View.GONE);
                mIV_getVerifyCodePic.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        //如果扫码能获取bean直接赋值  
        if (mBean != null) {
            mTV_address.setText(mBean.getHouseholdAddress());
            mET_name.setText(mBean.getHouseholdName());
            mET_phone.setText(mBean.getHouseholdContact());
            // Moves the cursor to the end of the prefilled text, whose length matches the string
            // just set.
            mET_name.setSelection(mBean.getHouseholdName().length());
            mET_phone.setSelection(mBean.getHouseholdContact().length());
        }
    }

    /** 初始化titleBar**/
    private void initTitleButton() {
        // The layout is inflated with no parent and appended to the titleCustom container.
        View mTitleBarBtns = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(mTitleBarBtns);

        // The activity-wide lookup finds btn_one inside the layout that was just added.
        mBTN_other_method = (Button) findViewById(R.id.btn_one);
        mBTN_other_method.setText("其他方式");
        mBTN_other_method.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the switch flag and the current user type on top of the original intent's
                // extras, so the caller gets both.
                Bundle bundle = new Bundle();
                bundle.putBoolean(RESULT_INTENT_KEY_SWITCH, RESULT_INTENT_KEY_SWITCH_TRUE);
                bundle.putInt(INTENT_KEY_USER_TYPE, mUserType);
                setResult(RESULT_OK, getIntent().putExtras(bundle));
                finish();
            }
        });
    }

    /**
     * 获取intent数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // A missing extra gives null, which leaves mBean as it was.
        ValidQrcHouseholdInfoBean data = (ValidQrcHouseholdInfoBean)
                intent.getSerializableExtra(INTENT_KEY_DATA);
        if (data != null) {
            mBean = data.getHouseholdInfo();
        }

        mFromType = intent.getIntExtra(INTEN_KEY_TYPE, INTENT_VALUE_TYPE_FROM_SCAN);
        mUserType = intent.getIntExtra(INTENT_KEY_USER_TYPE, USER_TYPE_OWNER);
    }

    /**
     * 获取验证码
     * */
    @Click(R.id.b_get_verify_code)
    void onClickGetVerifyCode() {

        String mSource = null;
        String mAlgorithmParam = null;
        // Source is "4" for a scan and "0" for phone entry, with an empty algorithm parameter in
        // both cases; another source type leaves both null.
        if (mFromType == INTENT_VALUE_TYPE_FROM_SCAN) {
            mSource = "4";
            mAlgorithmParam = "";
        } else if (mFromType == INTENT_VALUE_TYPE_FROM_PHONE) {
            mAlgorithmParam = "";
            mSource = "0";
        }


        final String mName = mET_name.getText().toString();
        String mPhone = mET_phone.getText().toString();
        // A null result means the input is valid. Otherwise the method returns without a request,
        // and the only warning shown is one raised by the phone-format check.
        String mValidate = validateNameAndPhone(mName, mPhone);
        if (mValidate == null) {
            // The continuation runs on the UI thread only if the request task succeeded; a thrown
            // ResponseException or a failed request ends up in REQUEST_FAILED_CONTINUATION.
            mUUMS.getRandomCodeForBind(mPhone, mSource, mAlgorithmParam)
                    .onSuccess(new Continuation<GetRandomCodeBean, Void>() {
                        @Override
                        public Void then(Task<GetRandomCodeBean> task) throws Exception {

                            GetRandomCodeBean rsp = task.getResult();
                            if (!rsp.ok()) {
                                throw new ResponseException(rsp.getReason());
                            }
                            // GET_CODE_INTERVAL is 60 * 1000 = 60000 ms, so the button stays
                            // greyed for one minute.
                            BindTalkbackController.startCountDown(mContext, mBTN_getVerifyCode, mCountDownTimer, GET_CODE_INTERVAL); // 置灰获取验证码按钮
                            BindTalkbackController.handleRandomCodeResult(ScanOwnerResultSucessActivity.this, rsp, false, null, 0,
                                    mLL_hint, mIV_Hint, mTV_hint,
                                    mBTN_ok, mBTN_getVerifyCode, mCountDownTimer);

                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR)
                    .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
        }
    }

    /** 关联住房**/
    @Click(R.id.btn_ok)
    public void onOkClick() {
        final String mName = mET_name.getText().toString();
        final String mAuthCode = mET_verifyCode.getText().toString();
        final String mPhone = mET_phone.getText().toString();

        String mValidate = validateNameAndPhone(mName, mPhone); // 验证名字和电话
        if (mValidate == null) {

            // The code is required only from owners; relatives and renters go on to
            // checkRandomCode even with an empty code.
            if (TextUtils.isEmpty(mAuthCode) && mUserType == USER_TYPE_OWNER) {
                Toast.makeText(mContext, "请输入验证码！！", Toast.LENGTH_LONG).show();
            } else {
                // The chain runs in this order: check the code, bind rooms on the phone path,
                // check the bind reply, handle failures, then dismiss the dialog.
                mUUMS.checkRandomCode(mPhone, mET_verifyCode.getText().toString())
                        .onSuccessTask(new Continuation<ResponseJson, Task<BindRoomsManualResponse>>() {
                            @Override
                            public Task<BindRoomsManualResponse> then(Task<ResponseJson> task) throws Exception {
                                ResponseJson rsp = task.getResult();
                                // The check passes only when the reply is ok and its code equals
                                // 1. On the scan path, returning null completes the next task with
                                // a null result, so nothing is bound.
                                if (rsp.ok() && rsp.getCodeInt() == 1) {
                                    DebugLog.verbose(TAG, "验证码正确");
                                    BindTalkbackController.showResult(mContext, "输入正确",
                                            1, mLL_hint, mIV_Hint, mTV_hint);

                                    if (mFromType == INTENT_VALUE_TYPE_FROM_SCAN) {
                                        return null;
                                    } else if (mFromType == INTENT_VALUE_TYPE_FROM_PHONE) {
                                        return mUUMS.bindRoomsManual(mPhone, mAuthCode);
                                    }
                                }
                                // Reached when the code check fails, or when it passes but the
                                // source type matches neither case; the throw skips the following
                                // onSuccess step.
                                BindTalkbackController.showWarning(mContext, "验证码错误",
                                        mLL_hint, mIV_Hint, mTV_hint);
                                throw new ResponseException("验证码错误");
                            }
                        }, Task.UI_THREAD_EXECUTOR)
                        .onSuccess(new Continuation<BindRoomsManualResponse, Void>() {
                            @Override
                            public Void then(Task<BindRoomsManualResponse> task) throws Exception {
                                BindRoomsManualResponse rsp = task.getResult();
                                // The null check lets the scan path's null result through as
                                // success.
                                if (rsp != null && !rsp.ok()) {
                                    throw new ResponseException(rsp.getReason());
                                }

                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR)
                        .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                        .continueWith(new Continuation<Object, Object>() {
                            @Override
                            public Object then(Task<Object> objectTask) throws Exception {
                                // Runs whether the chain succeeded or failed, so the dialog never
                                // stays on screen.
                                BaseActivity.dismissCustomDialog(mPgDialog);
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);

                // The dialog is assigned after the chain starts, but the UI-thread continuations
                // are posted and run only after this method returns, so the dismissal sees this
                // instance.
                mPgDialog = new CustomProgressDialog(this, "请稍后…");
                mPgDialog.show();
            }
        } else {
            // Shows the validation message in the hint row instead of sending any request.
            BindTalkbackController.showWarning(mContext, mValidate,
                    mLL_hint, mIV_Hint, mTV_hint);
        }

    }

    /**
     * 校验姓名和手机
     * @return 错误原因
     */
    private String validateNameAndPhone(String mName, String mPhone) {
        // Later checks overwrite earlier ones. For example, a scan with an empty name and an empty
        // phone returns "请输入您的电话号码！" rather than the name message.
        String mValidate = null; //验证名字电话
        if (mFromType == INTENT_VALUE_TYPE_FROM_SCAN) {
            if (TextUtils.isEmpty(mName)) {
                mValidate = "请输入您的姓名！";
            }
        } else if (mFromType == INTENT_VALUE_TYPE_FROM_PHONE) {
        }
        if (TextUtils.isEmpty(mPhone)) {
            mValidate = "请输入您的电话号码！";
        }
        try {
            // If checkPhone throws, its warning is shown at once, but its message becomes the
            // result only when no earlier error was set; String.valueOf turns a null message into
            // "null".
            InputValidator.checkPhone(mPhone);
        } catch (Exception e) {
            BindTalkbackController.showWarning(mContext, e.getMessage(),
                    mLL_hint, mIV_Hint, mTV_hint);
            e.printStackTrace();
            if (mValidate == null) {
                mValidate = String.valueOf(e.getMessage());
            }
        }
        return mValidate;
    }
}
