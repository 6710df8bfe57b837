/*
 * Binds the add placeholder row. It matches only the FillUiData.ADD instance, compared by
 * identity, and sets a click listener that reports taps to the host context when that context
 * implements PublishAddCallback.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FillUiData;

public class PublishAddDelegate implements ItemBinder {

    @Override
    public boolean matches(Object o) {
        return  o == FillUiData.ADD;
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder holder) {
        holder.itemView.setOnClickListener(new AddClickListener(this, context));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_publish_add;
    }

    //implemented by the host context
    public interface PublishAddCallback {
        void onAddClicked();
    }
}
