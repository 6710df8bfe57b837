/*
 * Binds an MBlogEmpty item into its row. The tips text is always set. The entry button is wired to
 * AllCommunityClickListener and shown only when isNeedDoorToCircleList is true.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MBlogEmpty;

/**
 * 找不到圈子时，提供引导入门操作
 */
public class MBlogEmptyItemBinder implements ItemBinder {
    @Override
    public boolean matches(Object data) {
        Class<? extends Object> thisClass = data.getClass();
        return MBlogEmpty.class == thisClass;
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder holder) {
        MBlogEmpty empty = (MBlogEmpty) data;
        View btnDoor = holder.findView(R.id.item_empty_blog_door);
        btnDoor.setOnClickListener(new AllCommunityClickListener(this, context));
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift.
        btnDoor.setVisibility(empty.isNeedDoorToCircleList ? View.VISIBLE : View.INVISIBLE);
        TextView tipsTv = (TextView) holder.findView(R.id.item_empty_blog_tips);
        tipsTv.setText(empty.emptyTips);
        // A zero or negative emptyIcon leaves the image untouched. The layout's default icon, or
        // one from an earlier bind of a recycled row, stays.
        if (empty.emptyIcon > 0) {
            ImageView imageView = (ImageView) holder.findView(R.id.item_empty_blog_icon);
            imageView.setImageResource(empty.emptyIcon);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mblog_list_empty;
    }


}
