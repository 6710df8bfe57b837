/*
 * Shows the friend's new alias in the activity's aliasView, and does nothing if that view is null.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

class RoomNameUpdateRunnable implements Runnable {
    final FriendNicknameUpdateThread owner;

    RoomNameUpdateRunnable(FriendNicknameUpdateThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.aliasView != null) {
            owner.activity.aliasView.setText(owner.newName);
        }
    }
}
