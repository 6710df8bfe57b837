/*
 * Lists saved login accounts for SelectedEditText, binding each row's account text and delete
 * button the same way the bind-selection adapter does.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.widget.ImageButton;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.LoginUser;
import com.ralmenix.smartcommunity.ui.adapter.CommonViewHolder;
import com.ralmenix.smartcommunity.ui.adapter.BaseListAdapter;

import java.util.List;

class SelectedEditAdapter extends BaseListAdapter<LoginUser> {

    final SelectedEditText owner;

    SelectedEditAdapter(SelectedEditText owner, Context context, List<LoginUser> datas, int layoutId) {
        super(context, datas, layoutId);
        this.owner = owner;
    }

    @Override
    protected void bindHolder(CommonViewHolder holder, LoginUser item) {
        holder.setText2(R.id.txt_account, item.getAccount());
        ImageButton deleteButton = (ImageButton) holder.findView(R.id.imgBtn_del);
        // Rebinding the listener on every bind keeps a recycled row's delete button pointed at the
        // user it currently shows.
        deleteButton.setOnClickListener(new SelectedEditDeleteClickListener(this, item));
    }
}
