/*
 * Shows the address and bind-tip text of a household record passed as an intent extra. Pressing
 * the relation button returns RESULT_OK with "intent_key_switch" set to 0, and leaving any other
 * way yields RESULT_CANCELED.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.ValidQrcHouseholdInfoBean;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 扫码绑定业主
 */
@EActivity(R.layout.activity_scan_owner_result_have_bind)
public class ScanOwnerResultHaveBindActivity extends SlideBaseActivity {
    public static final String EXTRA_HOUSEHOLD_INFO = "intent_key_data";
    public static final int REQUEST_CODE_BIND = 13;
    public final String TAG = getClass().getSimpleName();
    @ViewById(R.id.tv_address)
    TextView tvAddress;
    @ViewById(R.id.tv_hint)
    TextView tvHint;
    @ViewById(R.id.btn_relation)
    Button btnRelation;
    ValidQrcHouseholdInfoBean.ValidQrcHouseholdInfo householdInfo = null;

    private void loadHouseholdInfo() {
        householdInfo = (ValidQrcHouseholdInfoBean.ValidQrcHouseholdInfo) getIntent().getSerializableExtra(EXTRA_HOUSEHOLD_INFO);
    }

    @AfterViews
    public void afterViews() {
        setCustomTitle("提示");
        loadHouseholdInfo();
        showAddress();
        showBindInfoTip();
        // Set up front so that back navigation or any other exit reports cancellation unless the
        // button replaces it.
        setResult(SlideBaseActivity.RESULT_CANCELED);
    }

    /** 展示住址 */
    private void showAddress() {
        // A missing extra leaves the address and tip at their layout defaults.
        if (householdInfo == null) {
            return;
        }
        tvAddress.setText(householdInfo.getHouseholdAddress());
    }

    /** 展示提示 */
    private void showBindInfoTip() {
        if (householdInfo == null) {
            return;
         }
        String bindInfoTip = householdInfo.getBindInfoTip();
        tvHint.setText(bindInfoTip);
    }

    @Click({R.id.btn_relation})
    public void onButtonsClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_switch", 0);
        // The returned intent is this activity's own starting intent, so the caller gets the
        // household extra back along with the switch value 0.
        setResult(SlideBaseActivity.RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }
}
