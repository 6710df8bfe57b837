/*
 * Renders a static blog-section title row. It matches only the FillUiData.TITLE instance, by
 * identity, and its bind does nothing because the layout needs no data.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FillUiData;

public class IndexBlogTitleBinder implements ItemBinder {

    @Override
    public boolean matches(Object data) {
        return data == FillUiData.TITLE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_blog_title;
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder binderViewHolder) {

    }
}
