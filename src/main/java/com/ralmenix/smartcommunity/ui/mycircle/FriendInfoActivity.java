/*
 * Shows one contact's profile and hosts the actions on it: add, delete, rename, group move,
 * notification toggle and clearing history. onCreate binds the views and sends clicks to onClick.
 * onStart reads the jid and alias extras and calls loadFriendInfo each time the screen becomes
 * visible. loadFriendInfo chooses the visible fields by whether the JID is the logged-in user, a
 * chat-list friend or neither, fills in local data, then requests the remote profile. Add and
 * delete go through listeners and worker threads that read this activity's package-visible
 * buttons, xmppService and mHandler, and post their results back through mHandler.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.db.GroupProvider;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.ui.XmppBaseActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.util.AvatarCache;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.uums.UUMS;

/**
 * 描述:个人好友信息模块
 */
public class FriendInfoActivity extends XmppBaseActivity implements View.OnClickListener {
    private LinearLayout clearHistoryField;
    private LinearLayout newMessageAlertField;
    private LinearLayout groupField;
    private LinearLayout formField;
    private LinearLayout nickNameField;
    private LinearLayout birthdayField;
    /**
     * Checked means notification value 1; loadFriendInfo sets it from the contact row and
     * saveNotificationSetting writes it back.
     */
    private CheckBox newMessageAlertCheckBox;
    /**
     * 头像
     */
    ImageView avatarView;

    /**
     * 昵称
     */
    TextView nameView;
    /**
     * 备注
     */
    TextView aliasView;
    /**
     * 性别
     */
    TextView sexView;

    /**
     * 生日
     */
    TextView birthdayView;

    private TextView groupView;

    /**
     * Filled from ContactProvider only when the JID is in the chat list; otherwise it stays a
     * fresh Contact, and its group name is what groupView shows.
     */
    private Contact contact;
    /**
     * 删除好友
     */
    Button deleteFriendButton;
    /**
     * 加好友
     */
    Button addFriendButton;

    /**
     * 对应的jid
     */
    String jid;
    private String alias;
    private String pendingRemark;

    /**
     * Created together with the activity, so it is bound to that thread's looper, and runnables
     * posted by worker threads run there where they can touch views.
     */
    Handler mHandler = new Handler();

    /**
     * Called after the checkbox click, when CompoundButton has already toggled it, so the stored
     * value matches the new state: 1 when checked, 0 otherwise.
     */
    private void saveNotificationSetting() {
        int n = 0;
        if (newMessageAlertCheckBox.isChecked()) {
            n = 1;
        }
        DebugLog.debug("XmppBaseActivity", "set notification:" + n);
        ChatDao.getInstance(mContext).setNotification(this.jid, n);
    }

    /**
     * 清除聊天记录
     */
    private void confirmClearChatHistory() {
        // Deletion happens only if the user confirms, inside ClearChatHistoryListener.
        ClearChatHistoryListener listener = new ClearChatHistoryListener(this);
        showDefaultConfirmDialog("提示", "确认删除" + this.alias + "的聊天记录吗?", listener);
    }



    /**
     * 显示修改备注
     */
    private void showRenameDialog() {
        // The dialog starts with the alias currently shown and limits input to one line of 30
        // characters; RenameFriendDialogListener receives the result.
        RenameFriendDialogListener listener = new RenameFriendDialogListener(this);
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle(getString(R.string.rename_remark));
        builder.setInputListener(getString(R.string.ok), listener);
        builder.setInputDefault(aliasView.getText().toString());
        builder.setSingleLine(true);
        builder.setInputMaxLength(30);
        builder.create().show();
    }

    /**
     * 修改备注名
     *
     * @param newName
     */
    final void setAliasAsync(String newName) {
        // Returns at once after starting FriendNicknameUpdateThread with the new name.
        new FriendNicknameUpdateThread(this, newName).start();
    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id; clicks on views not listed fall through with no effect.
        switch (v.getId()) {

            case R.id.newMessageAlert:
            case R.id.newMessageAlert_field:
                // 消息接收提醒
                saveNotificationSetting();
                break;

            case R.id.clear_chat_history_field:
                // 清除聊天记录
                confirmClearChatHistory();
                break;
            case R.id.nickNameField:
                // 显示修改备注
                showRenameDialog();
                break;
            case R.id.group_field:
                //跳转分组
                Intent intent = new Intent(this, SelectGroupActivity.class);
                // The jid extra tells SelectGroupActivity which contact to move; onStart reloads
                // the group text when this screen comes back.
                intent.putExtra("jid",jid);
                startActivity(intent);
                break;
            // UNGROUPED_NAME travels in the verifyRemark slot and reaches addRosterItemWithGroup
            // as its third argument in AddFriendThread.
            case R.id.btn_add_friend:
                // 添加好友
                showVerifyInputDialog(this.jid,alias,GroupProvider.GroupColumns.UNGROUPED_NAME);
                break;
            case R.id.btn_delete_friend:
                // 删除好友
                confirmDeleteFriend(jid,alias);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden whenever this window gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.chat_friend_info_activity);
        this.clearHistoryField = findViewById(R.id.clear_chat_history_field);
        this.newMessageAlertField = findViewById(R.id.newMessageAlert_field);
        this.groupField = findViewById(R.id.group_field);
        this.formField = findViewById(R.id.form_field);
        this.nickNameField = findViewById(R.id.nickNameField);
        this.birthdayField = findViewById(R.id.birthdayField);
        this.newMessageAlertCheckBox = findViewById(R.id.newMessageAlert);
        this.avatarView = findViewById(R.id.avatar);
        this.nameView =  findViewById(R.id.name);
        this.aliasView =  findViewById(R.id.alias);
        this.sexView =  findViewById(R.id.sex);
        this.birthdayView =  findViewById(R.id.birthday);
        groupView = findViewById(R.id.group);
        this.deleteFriendButton = findViewById(R.id.btn_delete_friend);
        this.addFriendButton =  findViewById(R.id.btn_add_friend);
        deleteFriendButton.setOnClickListener(this);
        addFriendButton.setOnClickListener(this);
        this.clearHistoryField.setOnClickListener(this);
        nickNameField.setOnClickListener(this);
        newMessageAlertCheckBox.setOnClickListener(this);
        groupField.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The extras are read in onStart rather than onCreate, so every return to the screen
        // reloads the data; getExtras must not be null, and the jid must contain "@" for
        // loadFriendInfo.
        this.jid = getIntent().getExtras().getString("jid");
        this.alias = getIntent().getExtras().getString("alias");
        setCustomTitle("个人资料");
        loadFriendInfo(mContext,this.jid);
    }

    /**
     * 删除好友
     * @param jid
     * @param alias
     */
    void confirmDeleteFriend(String jid, String alias) {
        DeleteFriendConfirmListener listener = new DeleteFriendConfirmListener(this, jid);
        // The alias is formatted into the dialog text; DeleteFriendConfirmListener does the
        // removal after confirmation.
        showDefaultConfirmDialog(getString(R.string.deleteRosterItem_title),
                getString(R.string.deleteRosterItem_text, alias), listener);
    }

    /**
     * 获取好友信息
     * @param context
     * @param jid
     */
    private void loadFriendInfo(Context context,String jid) {
        // Computed once and reused both for the visible controls and for whether to read the
        // contact row.
        boolean exists = ChatDao.getInstance(mContext).existsInChatList(jid);
        // The own JID is tested first, so the logged-in user's profile never offers add or delete,
        // even if that JID is in the chat list.
        if (jid.equals(LoginSession.mjid)) {
            // 我自己
            this.formField.setVisibility(View.GONE);
            this.addFriendButton.setVisibility(View.GONE);
            this.deleteFriendButton.setVisibility(View.GONE);
        } else if (exists) {
            // 好友
            this.addFriendButton.setVisibility(View.GONE);
        } else {
            // Strangers see neither the rename, birthday and form fields nor the delete button;
            // only add stays.
            this.nickNameField.setVisibility(View.GONE);
            this.birthdayField.setVisibility(View.GONE);
            this.formField.setVisibility(View.GONE);
            this.deleteFriendButton.setVisibility(View.GONE);
        }
        contact = new Contact();
        // Defaults to 1, so non-friends and friends without a contact row show alerts as on.
        int notification = 1;
        if (exists) {
            // 从联系人表读取分组和通知设置
            Cursor cursor = getContentResolver().query(ContactProvider.CONTENT_URI, null,"jid=?", new
                    String[]{jid}, null);
            // Only the first matching row is read.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                contact.setJid(cursor.getString(cursor
                        .getColumnIndexOrThrow("jid")));
                contact.setAlias(cursor.getString(cursor
                        .getColumnIndexOrThrow("alias")));
                contact.setGroupName(cursor.getString(cursor
                        .getColumnIndexOrThrow("group_name")));
                notification = cursor.getInt(cursor
                        .getColumnIndexOrThrow("notification"));
            }
            cursor.close();
        }
        // 获取好友昵称
        Contact userInfo = ChatDao.getInstance(mContext).getContact(jid);
        // The alias shown comes from ChatDao's contact, while the group name comes from the
        // contact row read above.
        groupView.setText(contact.getGroupName());
        // 显示备注名
        aliasView.setText(userInfo.getAlias());
        // 设置是否消息免打扰
        newMessageAlertCheckBox.setChecked(notification == 1);
        // 加载好友缓存图像
        String url = AvatarCache.getAvatarUrl(jid);
        // A cached avatar URL is shown at once; the remote profile requested below may replace it.
        if (url != null) {
            ImageUtils.loadImage(avatarView, url, R.drawable.avatar_placeholder, mContext);
        }
        // 远程加载好友信息
        String account = jid.substring(0, jid.indexOf("@"));
        // The account is the JID's local part, for example "user@server" gives "user", and a JID
        // without "@" throws. onSuccess runs FriendInfoLoadContinuation on the UI thread only when
        // the request succeeds; continueWith passes the final task, failed or not, to
        // UUMS.REQUEST_FAILED_CONTINUATION.
        MerchantApp.getInstance().getUums().viewUserInfo(
                account).onSuccess(new FriendInfoLoadContinuation(this, jid), Task.UI_THREAD_EXECUTOR).continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    /**
     * 添加验证信息框
     * @param friendJid
     * @param friendAlias
     * @param verifyRemark
     */
    private void showVerifyInputDialog(String friendJid, String friendAlias, String verifyRemark) {
        // The 30-character limit is checked by AddFriendInputListener, not by the dialog.
        AddFriendInputListener listener = new AddFriendInputListener(this, friendJid, friendAlias, verifyRemark);
        showInputDialog("请输入验证信息", "确定", listener);
    }
}
