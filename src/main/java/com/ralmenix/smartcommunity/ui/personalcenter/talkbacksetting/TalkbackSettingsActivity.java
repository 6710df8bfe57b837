/*
 * Shows the intercom settings menu and opens a separate screen for each row tapped. setupTitle
 * adds an unbind button to the title bar, shows the managing account and wires the row listeners.
 * It also hides rows that do not apply: pstnLayout for accounts that are not main accounts, and
 * indoorUnitLayout when AppConstants.deviceModel is 3. The unbind button opens a confirm dialog,
 * and TalkbackLogoutListener handles the confirmation.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.AppConstants;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.personalcenter.LocalNotDisturbingActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.NoDisturbPstnActivity_;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 功能描述：对讲设置
 */
@EActivity(R.layout.activity_talkbacksettings)
public class TalkbackSettingsActivity extends BaseInjectActivity implements View.OnClickListener{



    /**
     * Set in setupTitle to the latest instance whose views were injected; this class never clears
     * it.
     */
    public static TalkbackSettingsActivity instance;

    @ViewById
    LinearLayout indoorUnitLayout;

    @ViewById
    LinearLayout noDisturbingLayout;
    @ViewById
    LinearLayout callSettingLayout;

    @ViewById
    LinearLayout familyPhoneLayout;

    @ViewById
    LinearLayout nfcLayout;

    @ViewById
    LinearLayout pstnLayout;

    @ViewById
    LinearLayout noDisturbTelLayout;

    @ViewById(R.id.txt_mobilehost)
    TextView mobileHostText;

    private Button unbindButton;

    UUMS uums = MerchantApp.getInstance().getUums();
    public TalkbackSettingsActivity() {
    }

    /**
     * Only main accounts can see and tap pstnLayout; for other accounts it is set to GONE and gets
     * no listener.
     */
    private void setListeners() {
        callSettingLayout.setOnClickListener(this);
        familyPhoneLayout.setOnClickListener(this);
        nfcLayout.setOnClickListener(this);
        noDisturbingLayout.setOnClickListener(this);
        noDisturbTelLayout.setOnClickListener(this);
        if(isMainAccount()){
            pstnLayout.setOnClickListener(this);
        }else{
            pstnLayout.setVisibility(View.GONE);
        }
    }

    @AfterViews
    void setupTitle() {
        instance = this;
        setCustomTitle("对讲设置");
        // Order matters: the inflated title-bar layout must be added to titleCustom before
        // findViewById can return btn_one from it.
        View rightBtn=View.inflate(this,R.layout.title_bar_btns,null);
        titleCustom.addView(rightBtn);
        unbindButton=(Button)findViewById(R.id.btn_one);
        unbindButton.setText("解除绑定");
        unbindButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
        unbindButton.setOnClickListener(this);
        // Concatenating with an empty string turns whatever getManageAccount returns into text for
        // setText.
        mobileHostText.setText(UUMS.getManageAccount() + "");
        setListeners();

        if(AppConstants.deviceModel == 3) {
            indoorUnitLayout.setVisibility(View.GONE);
        }
    }

    protected void collectManageAccounts() {
        List<String> accounts = new ArrayList<String>();
        accounts.add(UUMS.getManageAccount());
    }

    @Override
    public void onClick(View view) {
        // Each row case starts its screen with an explicit Intent that carries no extras.
        switch (view.getId()){
            //对讲设置
            case R.id.linearLayout_callsetting:
                startActivity(new Intent(this,AddTelephoneActivity_.class));
                break;
            //不扰设置
            case R.id.linearLayout_nodisturbing:
                startActivity(new Intent(this,LocalNotDisturbingActivity_.class));
                break;
            //添加移动分机
            case R.id.linearLayout_familyphonemnt:
                startActivity(new Intent(this,FamilyTelMntActivity_.class));
                break;
            //NFC门禁设置
            case R.id.linearLayout_nfc:
                startActivity(new Intent(this,NFCSetingActivity_.class));
                break;
            //室内机
            case R.id.linearLayout_pstn:
                startActivity(new Intent(this,AddIndoorUnitActivity_.class));
                break;
            case R.id.linearLayout_nodisturbing_tel:
                startActivity(new Intent(this,NoDisturbPstnActivity_.class));
                break;

            case R.id.btn_one:
                // Main accounts are warned that unbinding also unbinds every mobile extension
                // number; the confirm action is left to TalkbackLogoutListener.
                showDefaultConfirmDialog("解除绑定",
                        isMainAccount()?"解绑成功后，将同时解绑所有手机分号，确定解绑？":"你确定要解除绑定吗？",
                        new TalkbackLogoutListener(this));
                break;
        }
    }

}
