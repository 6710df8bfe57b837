/*
 * Screen for greeting another user, who is given by the intent extras "title", "nickName" and
 * "jid". Once the views are bound, it looks up the jid, after toJid conversion, in the chat list.
 * If the user is found, the button opens a chat; if not, it sends a friend request. TitleHolder
 * events that name the same jid re-run this check, switching the button between chat and greet
 * modes. The EventBus registration made in onCreate is removed in onDestroy.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.os.Bundle;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.ui.XmppBaseActivity;
import com.ralmenix.smartcommunity.util.FriendRequestHelper;
import com.ralmenix.smartcommunity.util.ModelHolders;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import de.greenrobot.event.EventBus;

@EActivity(R.layout.activity_say_hello)
public class SayHelloActivity extends XmppBaseActivity {
    @ViewById(R.id.tv_item_nbout_hi)
    TextView messageButton;
    String jid;
    String nickName;
    private String title;

    @AfterViews
    public void refreshNetStatus() {
        title = getIntent().getStringExtra("title");
        nickName = getIntent().getStringExtra("nickName");
        jid = getIntent().getStringExtra("jid");
        setCustomTitle(title);
        // The raw extra is converted with toJid before the lookup, so the chat list is always
        // checked by the full jid form.
        if (ChatDao.getInstance(MerchantApp.getInstance()).existsInChatList(FriendRequestHelper.toJid(jid))) {
            messageButton.setText("发消息");
            messageButton.setOnClickListener(new SayHelloCloseClickListener(this));
        } else {
            messageButton.setOnClickListener(new SayHelloSendClickListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate, so the flag is already in place while the base class
        // creates the screen.
        setLoginCheck(true);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(ModelHolders.TitleHolder event) {
        String tag = event.title;
        if (tag == null) {
            return;
        }
        // The event's title is compared with the same toJid form used for the chat-list lookup, so
        // only events for this user change the button.
        if (tag.equals(FriendRequestHelper.toJid(jid))) {
            if(ChatDao.getInstance(MerchantApp.getInstance()).existsInChatList(FriendRequestHelper.toJid(jid))) {
                messageButton.setText("发消息");
                messageButton.setOnClickListener(new SayHelloExitClickListener(this));
            }else {
                messageButton.setText("打招呼");
                messageButton.setOnClickListener(new SayHelloRetryClickListener(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
