/*
 * Handles the choice made in a roster group's menu, using the group name captured when the menu
 * was built. Without an XMPP connection, only an error toast appears. Index 0 renames the group.
 * Index 1 opens AddFriendActivity with the group in the "group" extra. Index 2 asks for delete
 * confirmation through DeleteGroupConfirmListener. Empty and system groups can't be renamed or
 * deleted, and the stranger group can't take new friends.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.GroupProvider;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class GroupActionListener implements DialogInterface.OnClickListener {
    final ChatRosterFragment fragment;
    final String groupName;

    GroupActionListener(ChatRosterFragment chatRosterFragment, String str) {
        this.fragment = chatRosterFragment;
        this.groupName = str;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.fragment.isXmppConnected()) {
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        // Only non-empty, non-system groups reach the confirmation, whose title
                        // and text both include the group name.
                        if (!TextUtils.isEmpty(this.groupName) && !GroupProvider.GroupColumns.isSystemGroup(this.groupName)) {
                            fragment.showDefaultConfirmDialog(fragment.getString(R.string.deleteGroup_title, this.groupName), this.fragment.getString(R.string.deleteGroup_text, this.groupName), new DeleteGroupConfirmListener(this));
                        } else {
                            ToastUtil.showError(this.fragment.getActivity(), "系统默认分组不允许删除 ");
                            return;
                        }
                    }
                } else if (GroupProvider.GroupColumns.STRANGER_NAME.equals(this.groupName)) {
                    ToastUtil.showError(this.fragment.getActivity(), "不能添加好友至陌生人分组");
                } else {
                    Intent intent = new Intent(this.fragment.getActivity(), AddFriendActivity.class);
                    intent.putExtra("group", this.groupName);
                    this.fragment.getActivity().startActivity(intent);
                }
            } else if (TextUtils.isEmpty(this.groupName) || GroupProvider.GroupColumns.isSystemGroup(this.groupName)) {
                ToastUtil.showError(this.fragment.getActivity(), "系统默认分组不允许重命名");
            } else {
                // The rename dialog gets the name that the adapter holds at the fragment's current
                // groupPosition, not the captured groupName, so both must refer to the same group.
                fragment.showRenameGroupDialog(fragment.rosterAdapter.getGroup(this.fragment.groupPosition).getGroupName());
            }
        } else {
            ToastUtil.showError(this.fragment.mContext, R.string.conversation_net_error_label);
        }
    }
}
