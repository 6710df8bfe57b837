/*
 * Binds a mobile number as a sub-account after SMS verification. Both buttons go through
 * onSubmitClick, which validates the phone number and stores it in phoneNumber. Get-code then
 * requests a code, and RandomCodeHandler starts a 60-second countdown on an ok reply. Commit also
 * needs a code and runs bindSubAccount, whose reply BindSubAccountHandler turns into a dialog or
 * message.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.UUMS;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_openextension)
public class OpenExtensionActivity extends BaseInjectActivity {
    private static final String TAG = "OpenExtensionActivity";
    @ViewById(R.id.edtTxt_tel)
    EditText telEdit;

    @ViewById(R.id.edtTxt_code)
    EditText codeEdit;

    @ViewById(R.id.ll_sendTips)
    LinearLayout sendTipsLayout;

    @ViewById(R.id.tv_hint)
    TextView hintText;

    private String phoneNumber;

    private String verifyCode;

    CountDownTimer countDownTimer;

    @ViewById(R.id.btn_getcode)
    Button getCodeButton;


    UUMS uums = MerchantApp.getInstance().getUums();
    public OpenExtensionActivity(){
    }


    @Click({R.id.btn_getcode,R.id.btn_commit})
    void onSubmitClick(View v) {
        // An invalid number returns before the button id is checked, so no request is sent and
        // phoneNumber keeps its last valid value.
        if(InputValidator.isNotEmpty(telEdit.getText())){
            String tel=telEdit.getText().toString();
            try{
                InputValidator.checkPhone(tel);
                phoneNumber=tel;
            }catch (Exception e){
                showMsg(e.getMessage());
                return;
            }
        }else{
            showMsg("请输入手机号！！！");
            return;
        }

        switch (v.getId()){
            case R.id.btn_getcode:
                // Hides the masked-number tip from an earlier send until startCountdown shows it
                // again for the new request.
                sendTipsLayout.setVisibility(View.INVISIBLE);
                requestRandomCode();
                break;
            case R.id.btn_commit:
                if(InputValidator.isNotEmpty(codeEdit.getText())){
                    verifyCode=codeEdit.getText().toString();
                }else{
                    showMsg("请输入验证码！！！");
                    return;
                }
                // Progress is shown only after both fields pass; BindSubAccountHandler and the
                // last continuation in bindSubAccount both hide it.
                showProgress("数据加载中，请稍候......");
                bindSubAccount();
                break;
        }
    }


    @AfterViews
    void setupTitle() {
        setCustomTitle("添加移动客户端");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise update getCodeButton after the activity is
        // destroyed.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
        super.onDestroy();
    }

    /**
     * 绑定子账号
     */
    private void bindSubAccount() {
        // onSuccess runs BindSubAccountHandler only when the request task succeeded; the
        // continueWith steps run whatever the outcome, so the last one hides progress even after a
        // failed request.
        uums
                .bindSubAccount(phoneNumber, verifyCode, "", "", "")
                .onSuccess(new BindSubAccountHandler(this))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(task -> { hidProgress(); return null; });
    }

    @UiThread
     protected void showSuccessDialog(){
        // Dismissing the success dialog finishes the activity through
        // OpenExtensionDismissListener.
        showAlertDialog("开通成功","恭喜您，室内机已开通成功！分号为"+phoneNumber+"。").setOnDismissListener(new OpenExtensionDismissListener(this));
    }

    private void requestRandomCode(){
        String type="";
        uums
                .getRandomCodeDirectly(phoneNumber,type)
                .onSuccess(new RandomCodeHandler(this))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    @UiThread
    protected void startCountdown(){
        getCodeButton.setEnabled(false);
        // A running timer is cancelled before it is replaced, so two timers never write to the
        // button at once.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        countDownTimer = new ResendCodeTimer(this, 60000, 1000);
        countDownTimer.start();
        // Masks the middle digits, so 13812345678 becomes 138****5678; phoneNumber must have at
        // least four characters for the end substring.
        String subStart=phoneNumber.substring(0,3)+"****";
        String subEnd=phoneNumber.substring(phoneNumber.length()-4,phoneNumber.length());
        hintText.setText(subStart+subEnd);
        sendTipsLayout.setVisibility(View.VISIBLE);
    }
}
