/*
 * Claims the FillUiData.PADDING marker and inflates item_index_empty, with nothing to bind.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FillUiData;

public class EmptyIndexBinder implements ItemBinder {
    @Override
    public boolean matches(Object data) {
        // Identity comparison, so only that exact marker instance matches; PaddingBinder matches
        // the same marker.
        return data == FillUiData.PADDING;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_empty;
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder holder) {

    }
}
