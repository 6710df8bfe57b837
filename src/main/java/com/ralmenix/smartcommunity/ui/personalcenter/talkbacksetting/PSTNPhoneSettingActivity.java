/*
 * Lets a user enter a fixed-line number and submit it through UUMS.addPstnAllowCall. Only a main
 * account gets a save button in the title bar, the clear icon, a text watcher and the check
 * listener; for other accounts the field and checkbox are locked. Saving runs onClick, then
 * validation in submitPhone, then progress and the request, with phoneNumber carrying the
 * validated text between them.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.UUMS;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_pstn)
public class PSTNPhoneSettingActivity extends BaseInjectActivity implements View.OnClickListener {
    @ViewById(R.id.edtTxt_pstnphone)
    EditText phoneEdit;

    @ViewById(R.id.imgView_clearText)
    ImageView clearImage;

    @ViewById(R.id.rl_addToCalled)
    RelativeLayout addToCalledLayout;

    @ViewById(R.id.chk_addToCalled)
    CheckBox addToCalledCheck;

    private String phoneNumber;

    String savedNumber;

    private Button saveButton;
    UUMS uums = MerchantApp.getInstance().getUums();
    public PSTNPhoneSettingActivity(){
    }

    @AfterViews
    void setupTitle() {
        setCustomTitle("添加固定电话");
        if(isMainAccount()){
            // The inflated title-bar layout must be added to titleCustom before findViewById can
            // find btn_one inside it.
            View rightBtn=View.inflate(this,R.layout.title_bar_btns,null);
            titleCustom.addView(rightBtn);
            saveButton=(Button)findViewById(R.id.btn_one);
            saveButton.setText("保存");
            saveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            // The activity itself listens to both the save button and the clear icon; onClick
            // tells them apart by view id.
            saveButton.setOnClickListener(this);

            clearImage.setOnClickListener(this);
            phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
            addToCalledCheck.setOnCheckedChangeListener(new PstnCheckedListener(this));
        }else{
            // For sub-accounts, taps do not toggle the checkbox and the field cannot take focus,
            // so neither can be edited here.
            addToCalledCheck.setClickable(false);
            phoneEdit.setFocusable(false);
        }
    }

    void submitPhone(){
        // Empty input shows a prompt, and checkPstnPhone reports a bad format by throwing, whose
        // message is shown; both cases return before progress is shown or the request is sent.
        if(InputValidator.isNotEmpty(phoneEdit.getText())){
            phoneNumber=phoneEdit.getText().toString();
            try{
                InputValidator.checkPstnPhone(phoneNumber);
            }catch (Exception e){
                showMsg(e.getMessage());
                return;
            }
        }else{
            showMsg("请输入电话号码！");
            return;
        }
        showProgress("数据加载中，请稍候......");
        addPstnAllowCall();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_one:
                submitPhone();
                break;
            case R.id.imgView_clearText:
                // setText fires the normal text-change callbacks, so PhoneTextWatcher sees
                // clearing as an edit.
                phoneEdit.setText("");
                break;
        }
    }

    /**
     * Replies go to PstnSubmitContinuation. Faulted or cancelled tasks reach
     * UUMS.REQUEST_FAILED_CONTINUATION instead.
     */
    private void addPstnAllowCall(){
        uums
                .addPstnAllowCall(phoneNumber,0,"","")
                .onSuccess(new PstnSubmitContinuation(this))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }
}
