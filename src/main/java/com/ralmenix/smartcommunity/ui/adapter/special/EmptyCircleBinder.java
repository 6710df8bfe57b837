/*
 * Binds the row for the FillUiData.EMPTY sentinel with the empty-circle layout, giving its more
 * view a MoreCircleClickListener that holds this binder and the context.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FillUiData;

public class EmptyCircleBinder implements ItemBinder {
    @Override
    public boolean matches(Object data) {
        // An identity check, so only that exact shared instance matches, not an equal copy.
        return FillUiData.EMPTY == data;
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder holder) {
        holder.findView(R.id.item_index_activity_more)
                .setOnClickListener(new MoreCircleClickListener(this,context));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_circle_empty;
    }
}
