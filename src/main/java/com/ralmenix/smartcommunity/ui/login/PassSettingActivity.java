/*
 * Screen where a password is set for the phone number from the starting intent, either to finish
 * registration or to reset a password, chosen by the option extra. A confirm click runs
 * submitPassword, which ignores fast repeat clicks, validates the text and calls the matching UUMS
 * request. Each request returns a bolts Task chain whose continuation classes handle success,
 * failure and the final UI step. initViews reads phone and option once the views are bound.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.UUMS;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_pass_setting)
public class PassSettingActivity extends BaseInjectActivity {

    public final static String PHONE_KEY = "phone";

    public final static String OPTION_KEY = "option";

    /**
     * Values of the option extra; initViews falls back to OPTION_REGISTER when the extra is
     * missing.
     */
    public final static int OPTION_REGISTER = 1;
    public final static int OPTION_FIND_PASSWORD = 2;

    String phone;

    @ViewById
    EditText passwordEdit;

    @ViewById(R.id.btn_confirm)
    Button confirmButton;

    private int option;

    /**
     * Taken from the MerchantApp singleton when the field is initialised, before onCreate runs.
     */
    UUMS uums = MerchantApp.getInstance().getUums();

    @Click(R.id.btn_confirm)
    void onConfirmClicked() {
        submitPassword();
    }

    private void submitPassword() {

        if(isFastDoubleClick()){
            return;
        }

        // The button is disabled before validation, and the error path below turns it back on.
        confirmButton.setEnabled(false);

        // Concatenating with "" converts the Editable to a String.
        String passwordText = passwordEdit.getText() + "";
        String error = null;

        // checkNotEmpty and checkLength (bounds 6 and 15) report failure by throwing, and the
        // thrown message becomes the error shown.
        try{
            InputValidator.checkNotEmpty("密码", passwordText);
            InputValidator.checkLength(passwordText, 6, 15);
        } catch (Exception e) {
            error = e.getMessage();
        }

        // When isValidPassword also fails, its fixed message replaces any message from the checks
        // above.
        if(!InputValidator.isValidPassword(passwordText)){
            error = "密码不符合规则";
        }

        if(error != null) {
            showMsg(error);
            confirmButton.setEnabled(true);
            return;
        }

        switch (option){
            case OPTION_REGISTER:
                registerUser(passwordText);
                break;
            case OPTION_FIND_PASSWORD:
                resetPassword(passwordText);
                break;
            default:
                break;
        }
    }

    /**
     * bolts onSuccess runs PasswordResetContinuation on the UI thread only when the request
     * succeeds. The two continueWith steps run after either outcome: first
     * UUMS.REQUEST_FAILED_CONTINUATION, then the hide-progress continuation.
     */
    private void resetPassword(String passwordText) {

        uums.setNewPwdForFindPwd(phone, passwordText)
            .onSuccess(new PasswordResetContinuation(this), Task.UI_THREAD_EXECUTOR)
            .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
            .continueWith(new PassSettingHideProgressContinuation( this ));
    }

    /**
     * Shows a non-cancelable progress dialog and sends the registration request. The success
     * continuation runs on the UI thread, and the error and enable continuations run after either
     * outcome, the last one on the UI thread.
     */
    private void registerUser(String passwordText) {

        confirmButton.setEnabled(false);

        showProgress("请稍后…", false);

        uums.addNewUser(phone, passwordText,"")
            .onSuccess(new PassSettingRegisterContinuation(this, passwordText),Task.UI_THREAD_EXECUTOR)
            .continueWith(new PassSettingErrorContinuation( this ))
            .continueWith(new PassSettingEnableContinuation( this ), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Called from PassSettingActivity_.onViewChanged after the views are bound; only the register
     * option changes the button text.
     */
    @AfterViews
    void initViews(){
        Intent starter = getIntent();
        phone = starter.getStringExtra(PHONE_KEY);
        option = starter.getIntExtra(OPTION_KEY, OPTION_REGISTER);

        if(option == OPTION_REGISTER) {
            confirmButton.setText("完成注册");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Login checking is turned off before super.onCreate, and the title is set only after it.
        setLoginCheck(false);

        super.onCreate(savedInstanceState);

        setCustomTitle("设置密码");
    }
}
