/*
 * Claims FriendHeanderBean items and inflates layout_other_friend_index without filling any view.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FriendHeanderBean;

public class FriendHeaderBinder implements ItemBinder {


    @Override
    public boolean matches(Object data) {
        // Matches the same exact class as FriendInfoBinder, which uses the same layout.
        return FriendHeanderBean.class == data.getClass();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_other_friend_index;
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder holder) {

    }

}
