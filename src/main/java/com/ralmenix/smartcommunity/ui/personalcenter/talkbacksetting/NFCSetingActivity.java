/*
 * Lets the user switch NFC door access on or off and open the system NFC settings. onResume copies
 * the "NFC_OPEN" preference into the checkbox. Checking the box asks the server to issue a card,
 * and NfcIssueCardHandler handles the reply. Unchecking stores false straight away. Devices below
 * KitKat or without an NFC adapter get a disabled switch and an unsupported message.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_nfcseting)
public class NFCSetingActivity extends BaseInjectActivity implements CompoundButton.OnCheckedChangeListener {
    private final String TAG = "NFCSetingActivity";

    @ViewById
    LinearLayout nfcContainer;

    @ViewById
    CheckBox nfcSwitch;

    UUMS uums;

    /**
     * The UUMS client is read from the MerchantApp singleton when the activity object is built, so
     * the application instance must already exist.
     */
    public NFCSetingActivity(){
        uums = MerchantApp.getInstance().getUums();
    }

    private boolean isNfcAvailable() {
        NfcManager manager = (NfcManager) getSystemService(Context.NFC_SERVICE);
        // A null adapter means the device has no NFC hardware; an adapter that exists but is
        // switched off still counts as available.
        NfcAdapter adapter = manager.getDefaultAdapter();
        if (adapter != null)
            return true;
        else
            return false;
    }

    private boolean isKitKatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    @AfterViews
    void setupTitle() {
        setCustomTitle("NFC门禁设置");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isKitKatOrAbove() && isNfcAvailable()) {
            // The saved state is applied before the listener is attached, so on the first resume a
            // restored checked box does not send a card request.
            nfcSwitch.setChecked(PreferenceUtil.getBoolean(this, "NFC_OPEN", false));
            nfcSwitch.setOnCheckedChangeListener(this);
        } else {
            nfcSwitch.setEnabled(false);
        }
    }

    @Click(R.id.txtV_2nfc)
    public void ClickListener(View v) {
        if (isKitKatOrAbove() && isNfcAvailable()) {
            Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
            startActivity(intent);
        } else {
            showMsg("抱歉，当前手机不支持NFC功能！");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            requestIssueCard();
        } else {
            updateNfcState(false, "");
            showMsg("NFC门禁功能已关闭！");
        }
    }

    @UiThread
    protected void updateNfcState(boolean open, String cardId) {
        if (open) {
            PreferenceUtil.putString(this, "NFC_CARDID", cardId);
        } else {
            // When the box was checked, this fires onCheckedChanged with false, which calls this
            // method again and shows the closed message; the box is then already unchecked, so it
            // goes no further.
            nfcSwitch.setChecked(false);
        }
        PreferenceUtil.putBoolean(this, "NFC_OPEN", open);
    }


    private void requestIssueCard() {
        uums.issueCard()
                .onSuccess(new NfcIssueCardHandler(this))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }
}
