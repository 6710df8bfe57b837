/*
 * Shows an MTag as a single item whose root view is a TextView holding the tag name.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MTag;

public class UserTagBinder implements ItemBinder {

    @Override
    public boolean matches(Object data) {
        return data.getClass() == MTag.class;
    }

    @Override
    public void bind(Context context, int pos, Object data, BinderViewHolder holder) {
        // Casts the item view itself, so the root of item_user_tag must be a TextView.
        TextView textView = (TextView) holder.itemView;
        textView.setText(((MTag) data).name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_tag;
    }

}
