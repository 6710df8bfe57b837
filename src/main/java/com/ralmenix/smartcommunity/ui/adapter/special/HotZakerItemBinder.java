/*
 * Binds the hot-articles list item. It claims only items whose runtime class is exactly
 * MHotZakerItem and inflates item_hot_zakers. On each bind it sets itself as the click listener of
 * the "more" view, so every click there reaches the subclass's onMoreClicked.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MHotZakerItem;

/**
 * 热门扎客条目，点击"更多"时回调 onMoreClicked
 */
public abstract class HotZakerItemBinder implements ItemBinder, View.OnClickListener{

    @Override
    public boolean matches(Object item) {
        // This compares exact classes, so subclasses of MHotZakerItem do not match, and a null
        // item throws.
        return item.getClass() == MHotZakerItem.class;
    }

    @Override
    public void bind(Context context, int position, Object item, BinderViewHolder holder) {
        holder.findView(R.id.item_index_activity_more).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onMoreClicked();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hot_zakers;
    }

    protected abstract void onMoreClicked();

}
