/*
 * Reuses WithdrawalsAdapter's row binding for income records and overrides only the title, the
 * signed amount and the status text.
 */
package com.ralmenix.smartcommunity.ui.withdrawal.adapter;

import android.content.Context;

import com.ralmenix.smartcommunity.model.bean.WithdrawalsListBean;
import com.ralmenix.smartcommunity.util.NumberFormatter;

/**
 * 收入记录：与提现记录同一行布局，金额记为收入
 */
public class CashInAdapter extends WithdrawalsAdapter {

    public CashInAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getTitle(WithdrawalsListBean.WithdrawalsInfo info) {
        return "现金收入";
    }

    @Override
    protected String getMoney(WithdrawalsListBean.WithdrawalsInfo info) {
        // Prefixes + where the parent uses -, so income and withdrawal amounts differ only in
        // sign.
        return "+" + NumberFormatter.format2(info.getMoney());
    }

    @Override
    protected String getStatus(WithdrawalsListBean.WithdrawalsInfo info) {
        // Puts the success time in the status slot, or an empty string when it is missing.
        return info.getTxSuccessTime() == null ? "" : info.getTxSuccessTime();
    }
}
