/*
 * Lists saved login accounts for the bind-selection field, binding each row's account text and a
 * delete button.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.widget.ImageButton;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.LoginUser;
import com.ralmenix.smartcommunity.ui.adapter.CommonViewHolder;
import com.ralmenix.smartcommunity.ui.adapter.BaseListAdapter;

import java.util.List;

class SelectedByBindAdapter extends BaseListAdapter<LoginUser> {

    final SelectedByBindEditText owner;

    SelectedByBindAdapter(SelectedByBindEditText owner, Context context, List<LoginUser> datas, int layoutId) {
        super(context, datas, layoutId);
        this.owner = owner;
    }

    @Override
    protected void bindHolder(CommonViewHolder holder, LoginUser item) {
        holder.setText2(R.id.txt_account, item.getAccount());
        ImageButton deleteButton = (ImageButton) holder.findView(R.id.imgBtn_del);
        // A new listener is attached on every bind, so a recycled row's button deletes the user
        // now shown in that row, not an earlier one.
        deleteButton.setOnClickListener(new LoginUserDeleteClickListener(this, item));
    }
}
