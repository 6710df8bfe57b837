/*
 * Shows the contact roster as an expandable list of groups and contacts and keeps it current by
 * watching chat, group, contact and avatar providers. The watcher's listener is this fragment.
 * reload5 is the single refresh path: it re-subscribes the observer, reloads the adapter and
 * pushes the contact total to the MyCircleFragment badge. It runs on resume, when the fragment is
 * shown and on onChanged, and onPause unsubscribes. Long presses record groupPosition and
 * childPosition through RosterLongClickListener before one of the three menus is shown, and those
 * menus read the recorded positions. Menu choices call back into the dialog and navigation helpers
 * here, and adding a friend ends in AddFriendDialogListener.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.AvatarProvider;
import com.ralmenix.smartcommunity.db.ChatProvider;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.db.GroupProvider;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.image.ContentChangeWatcher;
import com.ralmenix.smartcommunity.ui.XmppBaseFragment;
import com.ralmenix.smartcommunity.ui.adapter.ChatRosterAdapter;
import com.ralmenix.smartcommunity.ui.homepage.MyCircleFragment;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.util.DebugLog;

public class ChatRosterFragment
        extends XmppBaseFragment
        implements ContentChangeWatcher.ChangeListener {

    private static final String TAG = "ChatRosterFragment";
    private ContentChangeWatcher presenter = new ContentChangeWatcher(this);
    /**
     * The watcher is given this fragment as its listener; this observer is what reload5 registers
     * on the four provider URIs.
     */
    private ContentChangeWatcher.ChangeObserver rosterObserver = presenter.getObserver();
    private View rootView;
    private ExpandableListView rosterTreeView;
    ChatRosterAdapter rosterAdapter;
    private static final String[] GROUP_PROJECTION = new String[]{"_id", "group_name"};

    /**
     * Created with the fragment, so runnables posted by worker threads such as VerifyRequestThread
     * run on the thread that built the fragment.
     */
    Handler handler = new Handler();
    /**
     * Set before showGroupMenu, showContactMenu or showFriendMenu is called; those menus look up
     * the item at these positions.
     */
    int groupPosition;
    int childPosition;

    private void initViews() {
        rosterTreeView = (ExpandableListView) rootView.findViewById(R.id.roster_tree_view);
        rosterTreeView.setOnItemLongClickListener(new RosterLongClickListener(this));
        rosterTreeView.setOnChildClickListener(new RosterChildClickListener(this));
    }

    // 弹出修改分组名的对话框
    final void showRenameGroupDialog(String groupName){
        // The listener gets the entered text along with the group's current name to identify which
        // group to rename.
        GroupRenameDialogListener onFinishedListener = new GroupRenameDialogListener(this,groupName);
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle(getString(R.string.RenameGroup_title));
        builder.setInputListener(getString(R.string.ok), onFinishedListener);
        builder.setInputDefault(groupName);
        builder.setSingleLine(true);
        // Caps the group name at 30 characters in the input field.
        builder.setInputMaxLength(30);
        builder.create().show();
    }

    /**
     * May run several times in a row from onResume, onHiddenChanged and onChanged; each run leaves
     * one set of registrations.
     */
    public void reload5() {
        // 获取联系人列表
        DebugLog.debug(TAG, "reload() observer:" + rosterObserver);
        // Unregistering first keeps repeated reloads from stacking registrations of the same
        // observer.
        mContext.getContentResolver().unregisterContentObserver(rosterObserver);
        mContext.getContentResolver().registerContentObserver(ChatProvider.CONTENT_URI, true,
                rosterObserver);
        mContext.getContentResolver().registerContentObserver(GroupProvider.CONTENT_URI, true,
                rosterObserver);
        mContext.getContentResolver().registerContentObserver(ContactProvider.CONTENT_URI, true,
                rosterObserver);
        mContext.getContentResolver().registerContentObserver(AvatarProvider.CONTENT_URI, true,
                rosterObserver);

        // reload returns the number of contacts, which becomes the badge value; the adapter must
        // already exist from onViewCreated.
        int contacts = rosterAdapter.reload();
        DebugLog.debug(TAG, "total:" + contacts);
        DebugLog.debug(TAG, "MyCircleActivity.instance:" + MyCircleFragment.instance);
        // The static MyCircleFragment instance may be absent, in which case only the list is
        // refreshed.
        if (MyCircleFragment.instance != null) {
            MyCircleFragment.instance.setContactsBadge(contacts);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.debug(TAG, "onCreateView()");
        rootView = inflater.inflate(R.layout.chat_roster_fragment, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        DebugLog.debug(TAG, "onDestroy()");
        super.onDestroy();
        // Clears the watcher's listener so later notifications no longer reach this destroyed
        // fragment.
        presenter.clearListener();
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reload5();
        }
    }

    @Override
    public void onPause() {
        DebugLog.debug(TAG, "onPause()");
        super.onPause();
        // Pairs with the registrations in reload5, so provider changes do not trigger reloads
        // while paused.
        mContext.getContentResolver().unregisterContentObserver(rosterObserver);
    }

    @Override
    public void onResume() {
        DebugLog.debug(TAG, "onResume()");
        super.onResume();
        // A hidden fragment skips reloading; onHiddenChanged reloads it when it becomes visible.
        if (!isHidden()) {
            reload5();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first, since it finds the expandable list the adapter is attached
        // to.
        initViews();
        rosterAdapter = new ChatRosterAdapter(getActivity(), "0",
                null);
        rosterTreeView.setAdapter(rosterAdapter);
    }

    @Override
    public void onChanged() {
        reload5();
    }

    final void sendFriendRequest(String jid, String alias) {
        // Runs ChatRosterRenameThread with the jid and alias so the request leaves the UI thread.
        new ChatRosterRenameThread(this, jid, alias).start();
    }

    void confirmDeleteRosterItem(String jid, String alias) {
        // The confirm listener keeps the contact jid for the delete that runs once the user
        // accepts.
        ChatRosterDialogListener listener = new ChatRosterDialogListener(this, jid);
        showDefaultConfirmDialog(getString(R.string.deleteRosterItem_title),
                getString(R.string.deleteRosterItem_text, alias), listener);
    }

    // 弹出修改联系人昵称的对话框
    void showRenameContactDialog(String jid, String alias) {

        // The listener receives the new text together with the contact's jid and old alias.
        RosterRenameDialogListener onFinishedListener = new RosterRenameDialogListener(this,jid, alias);
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle(getString(R.string.RenameEntry_title));
        builder.setInputListener(getString(R.string.ok), onFinishedListener);
        builder.setInputDefault(alias);
        builder.setSingleLine(true);
        // Caps the contact name at 30 characters in the input field.
        builder.setInputMaxLength(30);
        builder.create().show();
    }

    /**
     * 分组的操作菜单
     */
    final void showGroupMenu(View view) {
        // The picked index is what GroupActionListener receives, so the label order defines which
        // action each entry runs.
        String[] names = {"更改分组名", "添加好友", "删除分组"};
        String groupName =rosterAdapter.getGroup(groupPosition).getGroupName();
        GroupActionListener groupActionListener=new GroupActionListener(this,groupName);
        DialogMaker.showSelectionAlert(getActivity(), groupName, names, groupActionListener);
    }

    /**
     * 联系人的操作菜单
     */
    final void showContactMenu(View view) {
        // The order of these four labels is the index RosterGroupMenuListener receives.
        String[] names = {getString(R.string.change_contact_group),
                getString(R.string.rename_contact),
                getString(R.string.delete_contact),
                getString(R.string.view_contact_info)};
        // Reads the contact at the recorded groupPosition and childPosition, so those fields must
        // match the pressed row.
        String jid = rosterAdapter.getChild(groupPosition, childPosition).getJid();
        String name = rosterAdapter.getChild(groupPosition, childPosition).getAlias();
        RosterGroupMenuListener rosterGroupMenuListener= new RosterGroupMenuListener(this,jid,name);
        DialogMaker.showSelectionAlert(getActivity(), name, names, rosterGroupMenuListener);
    }
    /**
     * Uses the positions passed in rather than the recorded fields, so a plain child click works
     * without a prior long press.
     */
    final void openFriendInfo(int groupPosition, int childPosition) {
        Contact entry = rosterAdapter.getChild(groupPosition, childPosition);
        Intent intent = new Intent(getActivity(), FriendInfoActivity.class);
        intent.putExtra("jid", entry.getJid());
        intent.putExtra("alias", entry.getAlias());
        getActivity().startActivity(intent);
    }
    /**
     * 陌生人的操作菜单
     */
     void showFriendMenu(View view) {
        // The order of these labels is the index RosterGroupDeleteListener receives.
        String[] names = {"加为好友", "删除", "查看资料"};

        String jid = rosterAdapter.getChild(groupPosition, childPosition).getJid();
        String name = rosterAdapter.getChild(groupPosition, childPosition).getAlias();
        RosterGroupDeleteListener rosterGroupDeleteListener= new RosterGroupDeleteListener(this,jid,name);
        DialogMaker.showSelectionAlert(getActivity(), name, names,rosterGroupDeleteListener);
    }
    //选择分组
    void openSelectGroup(String jid) {
        // Only the jid is passed, so the group picker identifies the contact by jid alone.
        Intent intent = new Intent(getActivity(), SelectGroupActivity.class);
        intent.putExtra("jid", jid);
        getActivity().startActivity(intent);
    }
    void showVerifyInputDialog(String jid, String verifyRemark, String friendAlias) {
        // The listener carries the jid, remark and alias; the entered text becomes the
        // verification message sent by VerifyRequestThread.
        showInputDialog("请输入验证信息", "确定", new AddFriendDialogListener(this,jid,verifyRemark,friendAlias));
    }
}
