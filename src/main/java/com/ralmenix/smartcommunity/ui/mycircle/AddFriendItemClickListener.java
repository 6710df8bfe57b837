/*
 * Starts a friend request for a clicked contact row. It finds the contact from the row position
 * stored in the view's tag and refuses the logged-in user's own jid. For any other contact it
 * opens the verify dialog with the contact's jid and alias and the activity's groupName.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class AddFriendItemClickListener implements View.OnClickListener {
    final AddFriendActivity activity;
    AddFriendItemClickListener (AddFriendActivity act) {
        activity = act;
    }
    @Override
    public void onClick(View v) {
        int position = (Integer)v.getTag();
        Contact item = activity.contactAdapter.getItem(position);
        // getJid() is dereferenced here, so a contact without a jid throws instead of reaching the
        // check.
        if(item.getJid().equals(LoginSession.mjid)){
            ToastUtil.show(activity.mContext, "不能添加自己为好友");
            return;
        }
        AddFriendActivity.callShowVerifyDialog(activity, item.getJid(), item.getAlias(), activity.groupName);
    }
}
