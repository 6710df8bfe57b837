/*
 * Forwards a debounced click to the item layout of an EnjoyLifeNavItemAdapter row, so the item's
 * own click handling runs as if the layout itself were tapped.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.callback.DebouncedClickListener;

class ForwardClickListener extends DebouncedClickListener {
    final EnjoyLifeNavItemAdapter adapter;
    final EnjoyLifeNavItemAdapter.NavItemViewHolder holder;

    ForwardClickListener(EnjoyLifeNavItemAdapter adapter, EnjoyLifeNavItemAdapter.NavItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSafeClick(View v) {
        holder.itemLayout.performClick();
    }
}
