/*
 * Extends the item-binder contract with a way to get back the BinderViewHolder attached to an item
 * view.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.view.View;

public interface HolderItemBinder extends ItemBinder {
    BinderViewHolder findHolder(View item);
}
