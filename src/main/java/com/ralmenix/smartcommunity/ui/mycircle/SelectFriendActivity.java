/*
 * Screen that lists contacts for a group chat in multiple-choice mode and invites the checked
 * ones. The room jid and alias come from intent extras, the list reloads on each resume, and the
 * add button triggers the invite. Each checked contact gets an invitation, then all of them are
 * granted rights in the room in one call.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.ui.XmppBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.ChatContactAdapter;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class SelectFriendActivity extends XmppBaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener{
	private final static String TAG = "SelectFriendActivity";
	private ListView listView;
	private ChatContactAdapter adapter;
	private Button addButton;
	private String jid;
	private String alias;
	
	/**
	 * 邀请选中的好友加入讨论组
	 */
	private void inviteSelectedFriends(){
		if(!isXmppConnected()){
			ToastUtil.showError(mContext, R.string.conversation_net_error_label);
			return;
		}
		
		List<String> sList = new ArrayList<String>();
		// Checked state lives in the ListView, so the loop walks every position and reads the
		// contact at the same index from the adapter.
		for(int i=0; i< this.listView.getCount(); i++){
			if(this.listView.isItemChecked(i)){
				Contact contact = adapter.getItem(i);
				//发送邀请给用户
				this.xmppService.pullUserToMuc(this.jid, contact.getJid());
				DebugLog.debug(TAG, "add friend:"+contact.getAlias());
				sList.add(contact.getJid());
			}
		}
		if(sList.size()>0) {
			//更改房间用户的权限
			this.xmppService.grantToMucOwner(this.jid, sList);
			finish();
			ToastUtil.show(MerchantApp.getInstance(), "邀请已成功发送");
		}else{
			ToastUtil.show(MerchantApp.getInstance(), "请选择你要邀请的好友");
		}
	}

	public void initViews() {
		// getExtras returns null when the intent carries no extras, which throws here.
		this.jid = getIntent().getExtras().getString("jid");
		this.alias = getIntent().getExtras().getString("alias");
		this.setCustomTitle("添加至群聊  " + alias);
		this.listView = (ListView) findViewById(R.id.friend_listview);
		this.listView.setOnItemClickListener(this);
		//设置支持多选
		this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		this.adapter = new ChatContactAdapter(SelectFriendActivity.this, jid);
		this.listView.setAdapter(adapter);
		
		this.addButton = (Button) findViewById(R.id.btn_one);
		this.addButton.setText("添加");
		this.addButton.setOnClickListener(this);
	}
	
	public void refreshContacts(){
		this.adapter.loadContacts();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_one:
			inviteSelectedFriends();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_select_friend_acticty);
		
		final View rightView = View.inflate(SelectFriendActivity.this, R.layout.title_bar_btns, null);
		// Title buttons are added before initViews, whose findViewById calls can only find views
		// already attached.
		titleCustom.addView(rightView);
		initViews();
	}
	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Re-binds the tapped row's existing view through the adapter; getChildAt needs the index
		// among visible rows, e.g. position 12 with first visible 10 is child 2.
		View v = this.listView.getChildAt(position - this.listView.getFirstVisiblePosition());
		this.listView.getAdapter().getView(position, v, this.listView);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		this.refreshContacts();
	}
}
