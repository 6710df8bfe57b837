/*
 * Posted to the fragment's handler by GroupRenameThread when another group already has the new
 * name. It shows an error toast that names the new name.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class GroupRenameExistRunnable implements Runnable {
    final GroupRenameThread owner;

    GroupRenameExistRunnable(GroupRenameThread groupRenameThread) {
        this.owner = groupRenameThread;
    }

    @Override
    public void run() {
        ToastUtil.showError(owner.owner.fragment.getActivity(), owner.owner.fragment.getString(R.string.roster_group_rename_exist, owner.newName));
    }
}
