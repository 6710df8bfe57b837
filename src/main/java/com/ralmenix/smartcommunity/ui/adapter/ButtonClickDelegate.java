/*
 * Debounced click listener that makes a button act like its row: each click it accepts is passed
 * on by calling performClick on the nav item holder's item layout.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.callback.DebouncedClickListener;

/**
 * 将点击转发给条目布局
 */
class ButtonClickDelegate extends DebouncedClickListener {

    final HouseManageAdapter adapter;
    final EnjoyLifeNavItemAdapter.NavItemViewHolder holder;

    ButtonClickDelegate(HouseManageAdapter adapter, EnjoyLifeNavItemAdapter.NavItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSafeClick(View v) {
        holder.itemLayout.performClick();
    }
}
