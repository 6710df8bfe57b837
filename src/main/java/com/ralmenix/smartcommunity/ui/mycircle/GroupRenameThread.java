/*
 * Renames a group off the caller's thread, after the dialog input has been checked.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

class GroupRenameThread extends Thread {
    final GroupRenameDialogListener owner;
    final String newName;

    GroupRenameThread(GroupRenameDialogListener groupRenameDialogListener, String str) {
        this.owner = groupRenameDialogListener;
        this.newName = str;
    }

    @Override
    public void run() {
        // Renaming to the same name does nothing. A name already used by another group is reported
        // through the fragment's handler instead. Example: renaming A to B when B exists posts the
        // error, and renaming A to A sends nothing.
        if (!owner.groupName.equals(newName) && owner.fragment.xmppService.getXmppClient().groupExists(newName)) {
            owner.fragment.handler.post(new GroupRenameExistRunnable(this));
        } else if (!owner.groupName.equals(newName)) {
            GroupRenameDialogListener groupRenameDialogListener = this.owner;
            groupRenameDialogListener.fragment.xmppService.getXmppClient().renameGroup(groupRenameDialogListener.groupName, this.newName);
        }
    }
}
