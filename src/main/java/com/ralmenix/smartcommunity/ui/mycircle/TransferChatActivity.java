/*
 * Forwarding screen: the user picks a contact and the intent's content is sent to them in one of
 * two ways, chosen by the type extra. Type 0 goes through forwardContent and type 2 through
 * sendAsPacket; any other type sends nothing and the screen stays open. Both paths check the XMPP
 * connection first, and a success shows a sent tip and finishes.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.ui.XmppBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.SelectContactAdapter;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;

import org.jivesoftware.smack.packet.Message;

public class TransferChatActivity extends XmppBaseActivity implements
        AdapterView.OnItemClickListener {
    private static final String TAG = "TransferChatActivity";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_TYPE = "type";
    private ListView listView;
    private SelectContactAdapter adapter;
    private String content;
    private int type;

    private boolean checkConnected() {
        // A null service counts as disconnected; the error toast here is the only message an
        // offline send shows.
        if (this.xmppService != null && this.xmppService.isConnected2()) {
            return true;
        }
        ToastUtil.showError(this, "未连接上平台，无法发送消息");
        return false;
    }

    private boolean sendAsPacket(String to) {
        if (this.checkConnected()) {
            try {
                // content needs at least three ';'-separated fields: 'a;b;c' gives type 'a' and
                // body 'b;c', extra fields are dropped, and fewer fields throw inside the try and
                // return false.
                String[] temp = this.content.split(";");
                String type = temp[0];
                String msgBody = temp[1] + ";" + temp[2];
                // A fresh Smack Message supplies a packet id, so the stored chat record and the
                // sent message share the same id.
                String msgId = (new Message()).getPacketID();
                this.xmppService.getXmppClient().insertChatMessage(2, 1, to, type, 0, System.currentTimeMillis(),
                        msgId);
                this.xmppService.getXmppClient().sendTypeTwoMessage(msgId, msgBody);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    private boolean forwardContent(String to) {
        boolean ret;
        if (this.checkConnected()) {
            // Hands the target jid and the whole content to updateRosterAlias and reports success
            // whenever connected, without any result from the call.
            this.xmppService.updateRosterAlias(to, this.content);
            ret = true;
        } else {
            ret = false;
        }

        return ret;
    }

    public void initViews() {
        this.setCustomTitle("转发");
        this.listView = (ListView) this
                .findViewById(R.id.friend_listview);
        this.listView.setOnItemClickListener(this);
        this.adapter = new SelectContactAdapter(this);
        this.listView.setAdapter(this.adapter);
    }

    public void refreshContacts() {
        this.adapter.reloadContacts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.chat_select_friend_acticty);
        // The keys match EXTRA_CONTENT and EXTRA_TYPE; a missing type reads as 0.
        this.content = this.getIntent().getExtras()
                .getString("content");
        this.type = this.getIntent().getExtras()
                .getInt("type");
        this.initViews();
    }

    @Override
    @SuppressLint("NewApi")
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row index comes from the clicked view's Integer tag rather than from position, so
        // the adapter must tag each row.
        int index = (Integer) view.getTag();
        Contact contact = this.adapter.getItem(index);
        boolean sendResult = false;
        if (this.type == 0) {
            sendResult = this.forwardContent(contact.getJid());
        } else if (this.type == 2) {
            sendResult = this.sendAsPacket(contact.getJid());
        }

        if (sendResult) {
            TipsToast.showIconLong(this.mContext, "消息已发送", R.drawable.tips_success);
            this.finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        this.refreshContacts();
    }
}
