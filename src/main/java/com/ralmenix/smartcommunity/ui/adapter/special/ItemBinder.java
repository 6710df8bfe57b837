/*
 * Contract for one row type: matches() decides whether the binder handles an item, getLayoutId()
 * supplies the row layout, and bind() fills the holder's views.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;

public interface ItemBinder {
    boolean matches(Object item);
    void bind(Context context, int position, Object item, BinderViewHolder holder);
    int getLayoutId();
}
