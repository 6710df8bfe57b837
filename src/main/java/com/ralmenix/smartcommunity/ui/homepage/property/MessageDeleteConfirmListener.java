/*
 * Dialog click handler for one home message model that branches on the model's type. Each handled
 * branch calls a MessageSupportHelper show method, reloads the matching message list in the
 * fragment and dismisses the dialog; types 3, 1, 2, 4 and 5 also mark chats or system messages
 * read in ChatDao. Any other type does nothing and leaves the dialog open.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.HomeMessageModel;
import com.ralmenix.smartcommunity.util.FriendRequestHelper;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;

class MessageDeleteConfirmListener implements DialogInterface.OnClickListener {

    final MessageHFragment fragment;
    final HomeMessageModel model;

    MessageDeleteConfirmListener(MessageHFragment fragment, HomeMessageModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For type 3 the model's jid is converted with FriendRequestHelper.toJid before every chat
        // with it is marked read.
        if (model.getType() == 3) {
            MessageSupportHelper.showMessageById(fragment.getActivity(), model.getId());
            fragment.loadCommunityMessages();
            ChatDao chatDao = ChatDao.getInstance(MerchantApp.getInstance());
            chatDao.markAllChatsRead(MerchantApp.getInstance(), FriendRequestHelper.toJid(model.getJid()));
            dialog.dismiss();
        } else if (model.getType() == 0) {
            MessageSupportHelper.showChatMessage(fragment.getActivity(), model.getId());
            fragment.loadSystemMessages();
            dialog.dismiss();
        } else if (model.getType() == 1
                || model.getType() == 2
                || model.getType() == 5
                || model.getType() == 4) {
            MessageSupportHelper.showMessagesByIndex(MerchantApp.getInstance(), model.getType());
            ChatDao chatDao = ChatDao.getInstance(MerchantApp.getInstance());
            // mapGroupType converts the message type into the group type that
            // markSystemMessagesRead takes.
            int groupType = MessageSupportHelper.mapGroupType(model.getType());
            chatDao.markSystemMessagesRead(groupType);
            fragment.loadPropertyMessages();
            dialog.dismiss();
        }
    }
}
