/*
 * Coupons screen inflated from activity_coupons; once the views are bound, initView only sets the
 * title text, with no list or data loading.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 我的卡券
 */
@EActivity(R.layout.activity_coupons)
public class CouponsActivity extends BaseActivity {

    @AfterViews
    void initView() {
        setCustomTitle("卡券");
    }
}
