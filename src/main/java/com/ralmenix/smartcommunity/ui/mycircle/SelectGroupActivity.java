/*
 * Screen for moving a contact to another roster group: it loads the contact named by the jid
 * extra, lists groups with its current group passed to the adapter, and moves the contact when a
 * group is tapped.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.ui.XmppBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.GroupListAdapter;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.util.DebugLog;

public class SelectGroupActivity extends XmppBaseActivity implements AdapterView.OnItemClickListener{
	private final static String TAG = "SelectGroupActivity";
	private ListView listView;
	private GroupListAdapter adapter;
	private String jid;

	public void initViews() {
		this.setCustomTitle("移至分组");
		this.jid = getIntent().getExtras().getString("jid");
        // The contact must exist in the local database; a null result throws on getGroupName
        // below.
        Contact contact = ChatDao.getInstance(mContext).getContact(jid);
		this.listView = (ListView) findViewById(R.id.group_listview);
		this.listView.setOnItemClickListener(this);
		this.adapter = new GroupListAdapter(SelectGroupActivity.this, contact.getGroupName());
		this.listView.setAdapter(adapter);
	}
	
	public void refreshGroups(){
		this.adapter.loadGroups();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_select_group_acticty);
		initViews();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Offline, a tap does nothing and shows no message; otherwise the move is sent, the screen
		// closes and a toast names the group.
		if(isXmppConnected()){
			String group = adapter.getItem(position);
			DebugLog.error(TAG, "move to new group: "+group);
			xmppService.moveRosterItemToGroup2(jid, group);
			finish();
			ToastUtil.show(this, "成功将好友移至分组<"+group+">");
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Groups reload on every resume.
		this.refreshGroups();
	}
}
