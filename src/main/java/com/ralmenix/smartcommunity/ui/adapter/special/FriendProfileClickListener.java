/*
 * Click handler for a circle member row that opens FriendPerInfoActivity for that member's
 * userAccount. The activity is started from the context captured when CircleUserBinder bound the
 * row.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

import com.ralmenix.smartcommunity.model.bean.MCircleDetail;
import com.ralmenix.smartcommunity.ui.message.FriendPerInfoActivity;

class FriendProfileClickListener implements View.OnClickListener {
    final CircleUserBinder binder;
    final Context context;
    final MCircleDetail.MUser user;

    FriendProfileClickListener(CircleUserBinder binder, Context context, MCircleDetail.MUser user) {
        this.binder = binder;
        this.context = context;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        FriendPerInfoActivity.start(context, user.userAccount);
    }
}
