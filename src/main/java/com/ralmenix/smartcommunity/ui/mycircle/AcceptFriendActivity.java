/*
 * Friend-request screen. It loads a stored system message by the _id extra, parses its JSON into
 * an AddFriendBean, and lets the user accept with a remark and group, or reject. Both actions
 * check the chat list and the XMPP connection on the UI thread, disable their button, and pass the
 * work to AcceptFriendThread or RejectFriendThread. saveFriendRequest writes an updated bean back
 * into the same system message row. friendRequest is set in init, which AndroidAnnotations runs
 * after the views are bound, and is then read by onResume and the click handlers.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.GroupProvider;
import com.ralmenix.smartcommunity.db.SystemMessageProvider;
import com.ralmenix.smartcommunity.model.bean.AddFriendBean;
import com.ralmenix.smartcommunity.ui.XmppBaseActivity;
import com.ralmenix.smartcommunity.ui.widget.DropDownView;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.xmpp.NotificationTextFormatter;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.chat_accept_friend_activity)
public class AcceptFriendActivity extends XmppBaseActivity {
    static final String TAG = AcceptFriendActivity.class.getSimpleName();
    @ViewById
    LinearLayout contentLayout;
    @ViewById
    ImageView avatarImage;
    @ViewById
    TextView infoText, aliasText, timeText;

    @ViewById
    EditText remarkInput;
    @ViewById
    DropDownView groupDropDown;
    @ViewById
    Button acceptButton, rejectButton;

    /**
     * messageId names the system message row. friendRequest holds that row's parsed JSON and is
     * set in init.
     */
    private String messageId;
    private AddFriendBean friendRequest;
    Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras with the _id of an existing system message row,
        // because init looks that row up.
        messageId = getIntent().getExtras().getString("_id");
        setCustomTitle("好友请求");
    }

    @AfterViews
    public void init() {
        // The looked-up row must exist. The parsed bean is shared with onResume, both click
        // handlers and the worker threads.
        friendRequest = GsonUtil.fromJson(ChatDao.getInstance(mContext).getSystemMessageById(messageId).getJsonContent(), AddFriendBean.class);
        aliasText.setText(friendRequest.getAlias());
        remarkInput.setText(friendRequest.getAlias());
        infoText.setText(friendRequest.getInfo());
        // Only a status of -1 keeps the accept and reject buttons visible. Any other value hides
        // both, so the request cannot be answered from this screen.
        if (friendRequest.getStatus() != -1) {
            acceptButton.setVisibility(View.GONE);
            rejectButton.setVisibility(View.GONE);
        }
        List<String> groupList = ChatDao.getInstance(mContext).getGroupNames();
        FriendItemClickListener friendItemClickListener = new FriendItemClickListener(AcceptFriendActivity.this, groupList);
        // The drop-down starts on the ungrouped name. The item listener receives the same group
        // list that is passed to setItems.
        groupDropDown.setText(GroupProvider.GroupColumns.UNGROUPED_NAME);
        groupDropDown.setItems(groupList, friendItemClickListener);

    }

    @Click
    void refreshNetStatus() {
        acceptFriend(messageId, friendRequest);
    }

    @Click
    void onRejectClicked() {
        rejectFriend(messageId, friendRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The requester's profile is reloaded on every resume. init must already have set
        // friendRequest.
        loadUserInfo(mContext, friendRequest.getJid());
    }

    private void loadUserInfo(final Context context, final String jid) {
        // The account is the part of the jid before '@'; for example, "abc@host" gives "abc". The
        // jid must contain '@'.
        String childAccount = jid.substring(0, jid.indexOf("@"));
        // UserInfoContinuation runs on the UI thread only when the request succeeds. A failure
        // skips it and reaches UUMS.REQUEST_FAILED_CONTINUATION.
        MerchantApp.getInstance().getUums().viewUserInfo(childAccount).onSuccess(new UserInfoContinuation(this, jid), Task.UI_THREAD_EXECUTOR).continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }


    private void acceptFriend(String messageId, AddFriendBean bean) {
        String jid = bean.getJid();
        String phone = bean.getAlias();
        // If the requester is already in the chat list, the flow ends with an alert before any
        // remark or connection check.
        if (ChatDao.getInstance(mContext).existsInChatList(jid)) {
            ToastUtil.showAlert(mContext, "对方已经是你的好友了！");
            return;
        }
        String alias = remarkInput.getText().toString();
        DebugLog.debug(TAG, "备注名:" + alias);
        // A remark over 30 characters aborts. An empty remark shows a toast and aborts as well.
        if (!TextUtils.isEmpty(alias)) {
            if (alias.length() > 30) {
                ToastUtil.show(mContext, R.string.rename_room_name_too_long);
                return;
            }
        } else {
            ToastUtil.show(mContext, R.string.rename_room_is_empty);
            return;
        }
        // Without an XMPP connection nothing is sent, and acceptButton stays enabled so the user
        // can retry.
        if (!isXmppConnected()) {
            ToastUtil.showAlert(mContext, R.string.conversation_net_error_label);
            return;
        } else {
            String groupName = groupDropDown.getText().toString();
            DebugLog.debug(TAG, "分组:" + groupName);
            // acceptButton is disabled before the thread starts, and nothing in this class enables
            // it again.
            acceptButton.setEnabled(false);
            // The request's alias is passed as the phone argument. The remark typed by the user is
            // passed separately as the alias.
            AcceptFriendThread acceptThread = new AcceptFriendThread(AcceptFriendActivity.this, jid, phone, groupName, bean, alias, messageId);
            acceptThread.start();
        }
    }

    /**
     * Rejecting skips the remark checks but runs the same chat-list and connection checks as
     * acceptFriend.
     */
    private void rejectFriend(String messageId, AddFriendBean bean) {
        String jid = bean.getJid();
        String phone = bean.getAlias();
        if (ChatDao.getInstance(mContext).existsInChatList(jid)) {
            ToastUtil.showAlert(mContext, "对方已经是你的好友了！");
            return;
        }
        if (!isXmppConnected()) {
            ToastUtil.showAlert(mContext, R.string.conversation_net_error_label);
            return;
        } else {
            rejectButton.setEnabled(false);
            RejectFriendThread rejectThread = new RejectFriendThread(AcceptFriendActivity.this, jid, phone, bean, messageId);
            rejectThread.start();
        }
    }


    /**
     * Writes the updated friend request back into the system message table.
     *
     * @param messageId id of the system message row
     * @param bean      the friend request to store
     */
    public void saveFriendRequest(String messageId, AddFriendBean bean) {
        // The bean is stored twice in the row: as raw JSON in json_content, and as formatted
        // notification text in message.
        String content = GsonUtil.toJson(bean);
        String msgWithTime = NotificationTextFormatter.formatNotification(8888881, content);
        ContentValues contentValues = new ContentValues();
        contentValues.put("message", msgWithTime);
        contentValues.put("json_content", content);
        contentValues.put("delivery_status", 1);
        // Only the row whose _id equals messageId is updated. If no row matches, nothing changes.
        mContext.getContentResolver().
                update(SystemMessageProvider.CONTENT_URI,
                        contentValues,
                        " _id = ? ",
                        new String[]{messageId});
    }
}
