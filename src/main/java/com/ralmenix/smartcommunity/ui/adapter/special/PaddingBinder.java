/*
 * Turns the FillUiData.PADDING marker into a blank spacer row whose height is one third of the
 * display width.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FillUiData;
import com.ralmenix.smartcommunity.util.UiUtils;

public class PaddingBinder implements ItemBinder {

    /**
     * A 1080px-wide display gives a 360px spacer.
     */
    private static final float PADDING_HEIGHT_RATIO = 1f / 3;

    @Override
    public boolean matches(Object data) {
        return data == FillUiData.PADDING;
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder holder) {
        View view = holder.itemView;

        int viewHeight = view.getHeight();
        // The height is set only while the view has not been laid out, when its height is 0; a
        // reused view that already has a height is left as it is.
        if (viewHeight == 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) (PADDING_HEIGHT_RATIO * UiUtils.getDisplayWidth());
            view.setLayoutParams(params);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_padding_empty;
    }
}
