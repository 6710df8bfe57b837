/*
 * Shows an empty-state row: a TextView with an optional icon drawn above the text and an optional
 * message, both taken from an EmptyMessage.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

public class EmptyBinder implements ItemBinder {

    public static class EmptyMessage {
        /**
         * -1 means no icon, and the no-argument constructor leaves it that way.
         */
        public int iconRes = -1;
        public String message;

        public EmptyMessage(int iconRes, String message) {
            this.iconRes = iconRes;
            this.message = message;
        }

        public EmptyMessage() {
        }
    }

    @Override
    public boolean matches(Object data) {
        // Exact class comparison on the item.
        return data.getClass() == EmptyMessage.class;
    }

    @Override
    public void bind(Context context, int pos, Object data, BinderViewHolder holder) {
        EmptyMessage message = (EmptyMessage) data;

        TextView textview = (TextView) holder.findView(R.id.message);

        // With -1 the text view keeps whatever top drawable it already had.
        if (message.iconRes != -1) {
            Drawable top = ContextCompat.getDrawable(context, message.iconRes);
            textview.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        }

        // A null message leaves the text already in the view unchanged.
        if (message.message != null || !TextUtils.isEmpty(message.message)) {
            textview.setText(message.message);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_empty_binder;
    }

}
