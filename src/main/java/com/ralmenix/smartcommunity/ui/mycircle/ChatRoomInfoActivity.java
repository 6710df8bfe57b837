/*
 * Displays and edits one chat room's details, identified by the jid and alias passed in the
 * starting intent. The details are its name, description, member grid, member count, creation
 * date, avatar and per-room notification and nickname switches. initViews, called from onCreate,
 * reads the extras and wires every clickable view to onClick. onResume then registers a content
 * observer on chat-room contacts and calls loadRoomInfo, which reads the room row from
 * ContactProvider, rebuilds the member adapter and fills the views. Switch changes are written
 * through ChatDao right away. Member-list changes reach the screen through RoomContactObserver,
 * which posts a delayed MemberObserverRunnable on mHandler. onPause unregisters that observer.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.ChatRoomContactProvider;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.model.bean.ChatRoom;
import com.ralmenix.smartcommunity.ui.XmppBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.ChatRoomMemberAdapter;
import com.ralmenix.smartcommunity.ui.personalcenter.PersonalInformationActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.list.ScrollGridView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GroupAvatarTask;
import com.ralmenix.smartcommunity.xmpp.MultiUserChatManager;

public class ChatRoomInfoActivity
        extends XmppBaseActivity
        implements View.OnClickListener {
    static final String TAG = "ChatRoomInfoActivity";
    private ImageView avatar;
    private LinearLayout newMessageAlertField;
    private LinearLayout clearHistoryField;
    private LinearLayout aliasField;
    private LinearLayout descriptionField;

    /**
     * Package-visible, together with descriptionView, memberAdapter, jid and quitButton, so the
     * listener and thread classes built with this activity can read or update them.
     */
    TextView aliasView;
    private TextView memberTotal;
    private TextView createTime;
    TextView descriptionView;

    private ScrollGridView memberGrid;
    ChatRoomMemberAdapter memberAdapter;
    /**
     * Room jid from the starting intent; every query, setting write and dialog on this screen is
     * keyed by it.
     */
    String jid;
    /**
     * Starts as the intent's alias and is replaced by the stored alias whenever loadRoomInfo finds
     * the room row.
     */
    private String alias;
    /**
     * Built during field initialization, after mHandler only if declared earlier; its constructor
     * reads mHandler, which is declared below, so it receives the handler value at that moment.
     */
    private RoomContactObserver roomContactObserver = new RoomContactObserver();
    Handler mHandler = new Handler();

    private CheckBox newMessageAlertCheck;
    private CheckBox showNicknameCheck;
    private View.OnClickListener memberClickListener;
    private View.OnClickListener memberLongClickListener;

    Button quitButton;
    private Button addMemberButton;

    /**
     * Stores the checkbox state as 1 for on and 0 for off; loadRoomInfo reads the same column back
     * and treats only 1 as checked.
     */
    private void saveNotificationSetting() {
        int notification = newMessageAlertCheck.isChecked() ? 1 : 0;
        DebugLog.debug(TAG, "set notification:" + notification);
        ChatDao.getInstance(mContext).setNotification(jid, notification);
    }

    /**
     * Uses the same 1/0 encoding for the show_nickname column that loadRoomInfo reads.
     */
    private void saveShowNicknameSetting() {
        int show = showNicknameCheck.isChecked() ? 1 : 0;
        DebugLog.debug(TAG, "set changeShowNickname:" + show);
        ChatDao.getInstance(mContext).setShowNickname(jid, show);
    }

    private void confirmClearHistory() {
        DeleteChatRecordClickListener listener = new DeleteChatRecordClickListener(this);
        // Confirming runs DeleteChatRecordClickListener, which holds this activity; the prompt
        // names the room by its current alias.
        showDefaultConfirmDialog("提示", "确认删除" + alias + "的聊天记录吗?", listener);
    }

    final void openFriendPicker() {
        Intent intent = new Intent(this, SelectFriendActivity.class);
        intent.putExtra("jid", jid);
        intent.putExtra("alias", alias);
        startActivity(intent);
    }

    final void editDescription() {

        // The dialog is prefilled with the description currently shown and uses the view's hint as
        // the input hint.
        RenameRoomDescDialogListener listener = new RenameRoomDescDialogListener(this);
        showInputDialog(getString(R.string.rename_room_desc)
                , getString(R.string.ok), listener, descriptionView.getText()
                        .toString(), descriptionView.getHint()
                        .toString());
    }

    private void confirmExitGroup() {
        QuitRoomClickListener listener = new QuitRoomClickListener(this);
        showDefaultConfirmDialog(getString(R.string.exit_groupchat_title)
                , getString(R.string.exit_groupchat_text, alias), listener);
    }

    // 弹出修改聊天室名称对话框
    final void showRenameRoomDialog() {
        ChatRoomInfoRenameDialogListener onFinishedListener = new ChatRoomInfoRenameDialogListener(this);
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle(getString(R.string.rename_room));
        builder.setInputListener(getString(R.string.ok), onFinishedListener);
        // Prefills with the name currently on screen rather than the alias field, so an edit just
        // made and shown is what the user sees.
        builder.setInputDefault(aliasView.getText().toString());
        builder.setSingleLine(true);
        // Caps the room name at 30 characters in the input field.
        builder.setInputMaxLength(30);
        builder.create().show();
    }

    public void initViews() {
        DebugLog.debug(TAG, "initView()");
        setCustomTitle("群聊资料");

        // Assumes the intent carries extras with a jid; the jid and alias must be set before
        // loadRoomInfo runs in onResume.
        jid = getIntent().getExtras()
                .getString("jid");
        alias = getIntent().getExtras()
                .getString("alias");

        memberGrid = (ScrollGridView) findViewById(R.id.chat_room_member_gridview);
        avatar = (ImageView) findViewById(R.id.avatar);
        aliasField = (LinearLayout) findViewById(R.id.aliasField);
        clearHistoryField = (LinearLayout) findViewById(R.id.clear_chat_history_field);
        newMessageAlertField = (LinearLayout) findViewById(R.id.newMessageAlert_field);
        descriptionField = (LinearLayout) findViewById(R.id.description_field);
        aliasView = (TextView) findViewById(R.id.alias);
        memberTotal = (TextView) findViewById(R.id.member_total);
        createTime = (TextView) findViewById(R.id.createtime);
        descriptionView = (TextView) findViewById(R.id.descriptionView);

        newMessageAlertCheck = (CheckBox) findViewById(R.id.newMessageAlert);
        showNicknameCheck = (CheckBox) findViewById(R.id.showNickname);

        quitButton = (Button) findViewById(R.id.btn_quit);
        addMemberButton = (Button) findViewById(R.id.addMemberButton);

        // All these views share onClick, which dispatches on the view id.
        clearHistoryField.setOnClickListener(this);
        aliasField.setOnClickListener(this);
        quitButton.setOnClickListener(this);
        addMemberButton.setOnClickListener(this);
        newMessageAlertCheck.setOnClickListener(this);
        descriptionField.setOnClickListener(this);
        descriptionView.setOnClickListener(this);
        showNicknameCheck.setOnClickListener(this);

        // Member click handlers are created once here and handed to each new member adapter in
        // loadRoomInfo.
        memberClickListener = new ChatRoomMemberClickListener(this);
        memberLongClickListener = new ChatRoomMemberLongClickListener(this);
    }

    /**
     * Reads the room's stored settings, rebuilds the member grid and writes every field on screen;
     * it runs on every resume, so returning from another screen shows fresh data.
     */
    public void loadRoomInfo() {
        Cursor cursor = getContentResolver().query(ContactProvider.CONTENT_URI,
                null,
                "jid=?",
                new String[]{jid},
                null);
        // Defaults used when no row matches the jid: both switches on, empty description, and the
        // alias kept from the intent.
        int notification = 1;
        int changeShowNickname = 1;
        String desc = "";
        // Only the first matching row is read.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            alias = cursor.getString(cursor.getColumnIndexOrThrow("alias"));
            desc = cursor.getString(cursor.getColumnIndexOrThrow("description"));
            notification = cursor.getInt(cursor.getColumnIndexOrThrow("notification"));
            changeShowNickname = cursor.getInt(cursor.getColumnIndexOrThrow("show_nickname"));

        }
        cursor.close();

        //load group member
        memberAdapter = new ChatRoomMemberAdapter(this, jid, memberClickListener, memberLongClickListener);
        memberGrid.setAdapter(memberAdapter);
        // The adapter is requeried before getCount is read below, so the member total reflects
        // this load.
        memberAdapter.requery2();

        // Falls back to 30 as the member limit and an empty creation date when
        // MultiUserChatManager has no cached room for this jid.
        String maxUserNum = "30";
        String creationDate = "";
        ChatRoom cr = MultiUserChatManager.getRoom(jid);
        if (cr != null) {
            maxUserNum = cr.getMaxUsers();
            creationDate = cr.getCreationDate();
        }

        aliasView.setText(alias);
        // Shown as members over limit, for example 5 members in a 30-user room gives "5/30".
        memberTotal.setText(memberAdapter.getCount() + "/" + maxUserNum);
        createTime.setText(creationDate);
        descriptionView.setText(desc);
        newMessageAlertCheck.setChecked(notification == 1);
        showNicknameCheck.setChecked(changeShowNickname == 1);
        // The group avatar is built asynchronously and set on the avatar view when the task
        // finishes.
        new GroupAvatarTask(mContext, jid, avatar).execute(new String[0]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aliasField:
                // Starts CheckPermissionThread with this activity, so that work runs off the UI
                // thread.
                new CheckPermissionThread(this).start();
                break;
            case R.id.btn_quit:
                confirmExitGroup();
                break;
            case R.id.addMemberButton:
                // Passes the alias as it stands now, which may be the stored alias loaded in
                // loadRoomInfo rather than the intent's value.
                openFriendPickerWith(jid, alias);
                break;
            // Both the checkbox and its surrounding row save the switch, so a tap on either
            // persists the current checked state.
            case R.id.newMessageAlert:
            case R.id.newMessageAlert_field:
                saveNotificationSetting();
                break;
            case R.id.clear_chat_history_field:
                confirmClearHistory();
                break;
            case R.id.descriptionView:
            case R.id.description_field:
                // Starts CheckSelfPermissionThread for both the description text and its row.
                new CheckSelfPermissionThread(this).start();
                break;
            case R.id.showNickname:
                saveShowNicknameSetting();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_room_info_activity);
        initViews();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume so member changes are not processed while
        // paused.
        getContentResolver().unregisterContentObserver(roomContactObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered before loadRoomInfo so that changes made during or right after the load still
        // trigger a refresh.
        getContentResolver().registerContentObserver(ChatRoomContactProvider.CONTENT_URI, true,
                roomContactObserver);
        loadRoomInfo();
    }

    private void openFriendPickerWith(String roomJid, String roomName) {
        Intent intent = new Intent(mContext, SelectFriendActivity.class);
        intent.putExtra("jid", roomJid);
        intent.putExtra("alias", roomName);
        startActivity(intent);
    }

    /**
     * Opens the current user's own profile screen when the tapped member is the logged-in jid, and
     * the friend info screen otherwise.
     */
    final void openMemberInfo(int position) {
        Contact entry = memberAdapter.getItem(position);
        if (entry.getJid()
                .equals(LoginSession.mjid)) {
            startActivity(new Intent(mContext, PersonalInformationActivity_.class));
        } else {
            Intent intent = new Intent(this, FriendInfoActivity.class);
            intent.putExtra("jid", entry.getJid());
            intent.putExtra("alias", entry.getAlias());
            startActivity(intent);
        }
    }

    /**
     * Reacts to chat-room contact changes on mHandler and defers the member refresh to
     * MemberObserverRunnable.
     */
    class RoomContactObserver extends ContentObserver {
        /**
         * Gives MemberObserverRunnable a path back to the enclosing activity through this
         * observer.
         */
        final ChatRoomInfoActivity activity = ChatRoomInfoActivity.this;

        public RoomContactObserver() {
            super(mHandler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // The 100 ms delay lets a burst of provider writes land before the refresh runs; each
            // change still posts its own runnable.
            mHandler.postDelayed(new MemberObserverRunnable(this), 100);

        }
    }
}
