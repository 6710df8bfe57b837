/*
 * Takes a password for the phone passed in from step 1, checks that both entries match, and asks
 * UUMS to create the account. On success, bindRoomSelf hands account and password back to the
 * activity's caller as an OK result and closes the wizard. init first sets the result to
 * cancelled, so any other exit reports failure. A busy dialog and a disabled button cover the
 * request, and the last continuation restores both whatever the outcome.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseInjectFragment;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomProgressDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.register_wizard2)
public class RegisterWizard2Fragment extends BaseInjectFragment {

    private final String TAG = getClass().getSimpleName();
    @Inject
    UUMS mUUMS;

    @ViewById
    EditText password_edit;
    @ViewById
    EditText password_again_edit;
    @ViewById
    Button btn_next_step;

    CustomProgressDialog mPgDialog = null;

    @AfterViews
    public void init() {
        // mFlag starts false each time the views are set up.
        mFlag = false;
        getActivity().setResult(Activity.RESULT_CANCELED);
        DebugLog.verbose(TAG, "电话号码：" + getArguments().getString("phone"));
    }

    /**
     * Set once registration has succeeded; a later click then skips the server and only repeats
     * the result and finish.
     */
    private boolean mFlag;

    @Click
    public void btn_next_stepClicked() {
        DebugLog.verbose(TAG, "--btn_next_stepClicked()--");
        final String phone = getArguments().getString("phone");
        // This call is not inside the try below, so whatever it throws leaves the click handler
        // instead of becoming a toast.
        InputValidator.checkNotEmpty("手机号", phone);
        final String password = password_edit.getText().toString();
        final String password_again = password_again_edit.getText().toString();

        String errorInfo = null;
        try {
            // The message of whatever checkPasswordAgain throws is shown as a toast and ends the
            // click.
            InputValidator.checkPasswordAgain(password, password_again);
        } catch (Exception e) {
            errorInfo = e.getMessage();
        }

        if (errorInfo != null) {
            Toast.makeText(getActivity(), errorInfo, Toast.LENGTH_SHORT).show();
            return;
        } else if (mFlag) {
            bindRoomSelf(phone, password);
        } else {
            // Disabling the button stops a second addNewUser call while this one runs.
            btn_next_step.setEnabled(false);
            mPgDialog = new CustomProgressDialog(getActivity(), "请稍后…");
            mPgDialog.show();
            mUUMS.addNewUser(phone, password, "")
                    .onSuccess(new Continuation<ResponseJson, Void>() {
                        @Override
                        public Void then(Task<ResponseJson> task) throws Exception {
                            ResponseJson rsp = task.getResult();
                            if (!rsp.ok()) {
                                throw new ResponseException(rsp.getReason());
                            }
                            final int code = rsp.getCodeInt();
                            // Code 0 means registered. Codes 1 and 3 become exceptions for the
                            // failure continuation. Code 2 sends the user back to step 1 with
                            // these arguments to get a new code. Other codes do nothing beyond the
                            // final cleanup.
                            switch (code) {
                                case 0:
                                    DebugLog.debug(TAG, "注册成功");
                                    // The password is also stored in the arguments, so it travels
                                    // with them if they are passed on.
                                    getArguments().putString("password", password);
                                    bindRoomSelf(phone, password);
                                    break;
                                case 1:
                                    throw new ResponseException("手机号码已存在，不能重复注册");
                                case 2: // Session失效
                                    Toast.makeText(getActivity(), "会话已失效，请重新获取验证码（注册需在5分钟内完成）", Toast.LENGTH_LONG).show();
                                    ((RegisterActivity) getActivity()).onPreviousStep(getArguments());
                                    break;
                                case 3: // 其他原因注册失败
                                    throw new ResponseException("其他原因注册失败");
                                default:
                                    break;
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR)
                    .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                    .continueWith(new Continuation<Object, Object>() {
                        @Override
                        public Object then(Task<Object> task) throws Exception {
                            dismissCustomDialog(mPgDialog);
                            btn_next_step.setEnabled(true);
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Shows the success tip, puts ACCOUNT and PASSWORD into the result Intent with RESULT_OK, and
     * finishes the activity, which plays its exit transition.
     */
    private void bindRoomSelf(String phone, String password) {
        mFlag = true;
        TipsToast.showIconShort(getActivity(), "注册成功！", R.drawable.tips_success);
        Intent intent = new Intent();
        intent.putExtra("ACCOUNT", phone);
        intent.putExtra("PASSWORD", password);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog from outliving the fragment's views.
        dismissCustomDialog(mPgDialog);
        DebugLog.debug(TAG, "onDestroyView");
    }
}
