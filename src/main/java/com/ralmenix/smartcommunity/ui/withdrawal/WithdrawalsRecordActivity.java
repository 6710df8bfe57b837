/*
 * Shows two pages of records in a ViewPager, withdrawals first and cash income second, with a tab
 * label for each above it. Tapping a tab moves the pager, and each page change marks the matching
 * tab selected through onPageSelected.
 */
package com.ralmenix.smartcommunity.ui.withdrawal;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.FragmentListPagerAdapter;
import com.ralmenix.smartcommunity.ui.withdrawal.fragment.CashInFragment;
import com.ralmenix.smartcommunity.ui.withdrawal.fragment.WithdrawalsFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

/**
 * 提现记录：第一页提现明细，第二页收入明细
 */
@EActivity(R.layout.activity_withdrawals_record)
public class WithdrawalsRecordActivity extends SlideBaseActivity implements ViewPager.OnPageChangeListener {

    @ViewById(R.id.tv_tab_withdrawals)
    TextView withdrawalsTab;
    @ViewById(R.id.tv_tab_cash_in)
    TextView cashInTab;
    @ViewById(R.id.vp_withdrawals)
    ViewPager viewPager;

    @AfterViews
    void init() {
        setCustomTitle("提现记录");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new WithdrawalsFragment());
        fragments.add(new CashInFragment());
        // The adapter keeps the fragments in list order, which fixes the page indices 0 and 1 that
        // the tabs use.
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(this);
        // The pager does not report its starting page, so the first tab is marked selected by
        // hand.
        onPageSelected(0);
    }

    @Click(R.id.tv_tab_withdrawals)
    void onWithdrawalsTab() {
        viewPager.setCurrentItem(0);
    }

    @Click(R.id.tv_tab_cash_in)
    void onCashInTab() {
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 and 1 must match the order the fragments were added in init.
        withdrawalsTab.setSelected(position == 0);
        cashInTab.setSelected(position == 1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
