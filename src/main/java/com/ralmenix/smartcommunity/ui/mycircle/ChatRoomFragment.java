/*
 * Shows the user's chat-room list and keeps it current by watching the chat, contact and
 * chat-room-contact providers through a ContentChangeWatcher that passes itself as the listener.
 * reload4 is the single refresh path, and it also pushes the room count to the MyCircleFragment
 * badge. It runs on resume and when the fragment becomes visible, and onChanged also calls it;
 * onPause drops the observer so no refresh fires while paused. Long-pressing a room opens a menu
 * whose entries route through ChatRoomMenuClickListener back into the helper methods here. Those
 * helpers invite friends, rename the room, open room info, or confirm leaving.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ChatProvider;
import com.ralmenix.smartcommunity.db.ChatRoomContactProvider;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.image.ContentChangeWatcher;
import com.ralmenix.smartcommunity.ui.XmppBaseFragment;
import com.ralmenix.smartcommunity.ui.adapter.ChatRoomAdapter;
import com.ralmenix.smartcommunity.ui.homepage.MyCircleFragment;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.util.DebugLog;

public class ChatRoomFragment
        extends XmppBaseFragment
        implements ContentChangeWatcher.ChangeListener {

    private ListView chatRoomListView;

    ChatRoomAdapter adapter;

    private static final String TAG = "ChatRoomFragment";

    /**
     * The watcher is handed this fragment as its listener; its observer is what gets registered
     * with the content resolver below.
     */
    private ContentChangeWatcher presenter = new ContentChangeWatcher(this);
    private ContentChangeWatcher.ChangeObserver observer = presenter.getObserver();
    /**
     * Created on the thread that builds the fragment, so runnables posted to it by collaborating
     * listeners run on that thread's looper.
     */
    Handler handler = new Handler();

    final void startSelectFriend(String roomJid, String roomAlias) {

        Intent intent = new Intent(getActivity(), SelectFriendActivity.class);
        intent.putExtra("jid", roomJid);
        intent.putExtra("alias", roomAlias);
        getActivity().startActivity(intent);
    }

    final void showExitGroupDialog(String roomJid, String roomAlias) {
        // The confirm listener keeps the room jid so the quit action knows which room to leave
        // once the user accepts.
        QuitRoomConfirmListener listener = new QuitRoomConfirmListener(this, roomJid);
        showDefaultConfirmDialog(getString(R.string.exit_groupchat_title)
                , getString(R.string.exit_groupchat_text, roomAlias), listener);
    }

    // 弹出修改聊天室名称对话框
    final void showRenameRoomDialog(String roomJid, String roomAlias) {
        // The listener receives the entered text together with the room jid captured here.
        RenameRoomDialogListener onFinishedListener = new RenameRoomDialogListener(this, roomJid);
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle(getString(R.string.rename_room));
        builder.setInputListener(getString(R.string.ok), onFinishedListener);
        builder.setInputDefault(roomAlias);
        builder.setSingleLine(true);
        // Caps the room name at 30 characters in the input field.
        builder.setInputMaxLength(30);
        builder.create().show();
    }

    final void openRoomInfo(String roomJid, String roomName) {
        Intent intent = new Intent(mContext, ChatRoomInfoActivity.class);
        intent.putExtra("jid", roomJid);
        intent.putExtra("alias", roomName);
        getActivity().startActivity(intent);
    }

    /**
     * Re-subscribes the observer, reloads the adapter and updates the badge. It can be reached
     * from onResume, onHiddenChanged and onChanged, so it may run several times in a row.
     */
    public void reload4() {
        // 获取聊天室列表
        DebugLog.debug(TAG, "reload() observer:" + observer);
        // Unregistering first keeps repeated reloads from stacking registrations of the same
        // observer on the three URIs below.
        mContext.getContentResolver().unregisterContentObserver(observer);
        // The true flag also reports changes on descendant URIs of each provider.
        mContext.getContentResolver().registerContentObserver(ChatProvider.CONTENT_URI, true,
                observer);
        mContext.getContentResolver().registerContentObserver(ContactProvider.CONTENT_URI, true,
                observer);
        mContext.getContentResolver().registerContentObserver(ChatRoomContactProvider.CONTENT_URI, true,
                observer);

        // loadChatRooms returns the number of rooms, which becomes the badge value; the adapter
        // must already exist, so this assumes onViewCreated has run.
        int chatRooms = adapter.loadChatRooms();
        // The static MyCircleFragment instance may be absent, in which case only the list is
        // refreshed.
        if (MyCircleFragment.instance != null) {
            MyCircleFragment.instance.setChatRoomsBadge(chatRooms);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.chat_room_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the watcher's listener so later change notifications no longer reach this
        // destroyed fragment.
        presenter.clearListener();
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reload4();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in reload4; while paused, provider changes do not trigger
        // reloads.
        mContext.getContentResolver().unregisterContentObserver(observer);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips reloading here; onHiddenChanged reloads it once it is shown.
        if (!isHidden()) {
            reload4();

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The adapter is created after initViews so the list view exists to receive it.
        adapter = new ChatRoomAdapter(getActivity());
        chatRoomListView.setAdapter(adapter);

    }

    @Override
    public void onChanged() {
        reload4();
    }

    private void initViews(View view) {
        chatRoomListView = (ListView) view.findViewById(R.id.chatroom_listview);
        chatRoomListView.setOnItemClickListener(new ChatRoomItemClickListener(this));
        chatRoomListView.setOnItemLongClickListener(new ChatRoomItemLongClickListener(this));
    }


    void showItemMenu(View view, int position, long id) {
        // The index the user picks in this array is what ChatRoomMenuClickListener receives, so
        // reordering these labels changes which action each entry triggers.
        String[] names = {"添加好友", getString(R.string.rename_room), "群资料", "退出群"};
        // The jid and name are read from the adapter row at the long-pressed position and bound
        // into the menu listener.
        String roomJid = adapter.getItem(position).getJid();
        String roomName = adapter.getItem(position).getNaturalName();
        ChatRoomMenuClickListener listener = new ChatRoomMenuClickListener(this, roomJid, roomName);
        DialogMaker.showSelectionAlert(getActivity(), roomName, names, listener);
    }

}
