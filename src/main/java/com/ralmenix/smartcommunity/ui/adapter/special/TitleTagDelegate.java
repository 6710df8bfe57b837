/*
 * Binds the title-tag placeholder. It matches only the FillUiData.TITLE instance, compared by
 * identity, and shows a fixed layout. bind sets nothing because the row carries no data.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FillUiData;

public class TitleTagDelegate implements ItemBinder {

    @Override
    public boolean matches(Object o) {
        return o == FillUiData.TITLE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_topic_blog_tag;
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder holder) {

    }
}
