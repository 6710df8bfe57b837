/*
 * Keeps local contacts in step with roster change callbacks from the manager's roster. Added and
 * updated addresses are resynced only when the entry exists and has subscription type both.
 * Deletions remove the contact row for every address without any roster lookup. Deleted and
 * updated batches always notify the service, while added batches notify only when
 * initialSyncPending is set.
 */
package com.ralmenix.smartcommunity.xmpp;

import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.Collection;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.RosterPacket;

class RosterChangeListener implements RosterListener {

    final XmppConnectionManager manager;
    /**
     * 通讯录中的列表处理完毕的时候才显示UI
     */
    private boolean initialSyncPending;

    RosterChangeListener(XmppConnectionManager connectionManager) {
        manager = connectionManager;
    }

    @Override
    public void entriesAdded(Collection<String> addresses) {
        DebugLog.info(XmppConnectionManager.TAG, "新增好友(" + addresses + ")");
        for (String address : addresses) {
            // An address that is missing from the roster, or whose entry is not type both, is
            // skipped without stopping the rest of the batch.
            RosterEntry rosterEntry = manager.mRoster.getEntry(address);
            if (rosterEntry == null) {
                continue;
            }
            if (rosterEntry.getType() != RosterPacket.ItemType.both) {
                // 对方还没有接受你的订阅，所以不是个正式的好友
                continue;
            }

            // The group is ensured before the sync, in the same order the subscribed presence path
            // uses.
            String defaultGroupName = manager.getGroupName(rosterEntry.getGroups());
            manager.addRosterGroupIfAbsent(defaultGroupName);

            manager.syncRosterEntry(rosterEntry);
        }

        // The flag is cleared on the first added batch that sees it set, so at most one batch
        // notifies each time it is set.
        if(initialSyncPending) {
            initialSyncPending = false;
            manager.xmppService.onRosterChanged();
        }
    }

    @Override
    public void entriesDeleted(Collection<String> addresses) {
        DebugLog.info(XmppConnectionManager.TAG, "好友删除(" + addresses + ")");
        for (String address : addresses) {
            manager.deleteContactRow(address);
        }
        // Notifies once per batch, after all rows are removed, even when the collection is empty.
        manager.xmppService.onRosterChanged();
    }

    @Override
    public void entriesUpdated(Collection<String> addresses) {
        DebugLog.info(XmppConnectionManager.TAG, "(" + addresses + ")");
        for(String address : addresses) {
            RosterEntry rosterEntry = manager.mRoster.getEntry(address);
            if(rosterEntry == null) {
                continue;
            }
            if (rosterEntry.getType() != RosterPacket.ItemType.both) {
                // 对方还没有接受你的订阅，所以不是个正式的好友
                continue;
            }
            manager.syncRosterEntry(rosterEntry);
        }
        // Notifies once for the whole batch, including when every address was skipped.
        manager.xmppService.onRosterChanged();
    }

    @Override
    public void presenceChanged(Presence presence) {
    }
}
