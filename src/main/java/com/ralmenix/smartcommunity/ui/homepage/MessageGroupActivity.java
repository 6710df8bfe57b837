/*
 * Shows a paged list of chat and system message entries for one group, optionally filtered by type
 * codes from the launching intent, and opens the matching detail screen for each row. onCreate
 * reads the group and filters, initViews wires the list and title bar, and onResume registers one
 * observer on four content providers so any change calls reload, which re-queries page 1 through
 * the adapter. The adapter owns the loaded rows. The items field is re-read from it after every
 * query, and the per-row edit flags drive selection, the bottom bar and deletion. Edit mode is
 * closed and the observer unregistered in onPause.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.db.AvatarProvider;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.ChatProvider;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.db.SystemMessageProvider;
import com.ralmenix.smartcommunity.image.ContentChangeWatcher;
import com.ralmenix.smartcommunity.model.bean.AddFriendBean;
import com.ralmenix.smartcommunity.model.bean.BillAnnounceContent;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.AnnounceUnreadAdapter;
import com.ralmenix.smartcommunity.ui.mycircle.AcceptFriendActivity_;
import com.ralmenix.smartcommunity.ui.mycircle.ChatActivity;
import com.ralmenix.smartcommunity.ui.myproperty.AnnounceInfoActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.bill.BillDetailsActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindDealActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindFeedbackActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.PropertyPhoneListDialog;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_pull_listview)
public class MessageGroupActivity extends SlideBaseActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		ContentChangeWatcher.ChangeListener, XListView.XListViewListener,
		View.OnClickListener {
	static final String TAG = MessageGroupActivity.class.getSimpleName();
	/**
	 * Extra key for a string array of type filters. When it is non-empty, queryData loads rows by
	 * those types instead of loading every row.
	 */
	public static final String INTENT_KEY_TYPE = "intent_key_type";
	@ViewById
	PullListView pullListView;
	@ViewById(R.id.tv_read_all)
	TextView readAllText;
	@ViewById(R.id.imageButton)
	ImageButton moreButton;
	@ViewById(R.id.rl_menu)
	RelativeLayout menuLayout;
	@ViewById(R.id.tv_select_all)
	TextView selectAllText;
	@ViewById(R.id.tv_delete)
	TextView deleteText;
	/**
	 * Holds the loaded rows. queryData and onLoadMore fill it, and both click handlers read rows
	 * back from it.
	 */
	AnnounceUnreadAdapter adapter;
	private Button editButton;
	boolean editMode;
	CustomDialog confirmDialog;
	/**
	 * These three selection states drive refreshBottomBar. openEditMode and toggleSelectAll set
	 * selectState directly, and a tap on a row in edit mode recomputes it by counting the rows.
	 */
	private final int STATE_NONE = 0;
	private final int STATE_PARTIAL = 1;
	private final int STATE_ALL = 2;
	private int selectState = STATE_NONE;
	PropertyPhoneListDialog propertyPhoneDialog = null;
	/**
	 * The watcher is built with this activity as its listener, so a change seen by its observer
	 * ends in onChanged. The observer is registered in onResume and unregistered in onPause.
	 */
	private ContentChangeWatcher dataManager = new ContentChangeWatcher(this);
	private ContentChangeWatcher.ChangeObserver observer = dataManager.getObserver();
	/**
	 * Same list the adapter returns from getUnreadList, reassigned after every query. It stays
	 * null until the first query runs in onResume.
	 */
	List<Unread> items = null;
	/**
	 * 1-based page number; 0 means nothing has been loaded yet.
	 */
	int pageIndex = 0;
	/**
	 * Stays 0 when the intent has no extras, but becomes 2 when extras exist without the key.
	 * Group 2 gets the alternate title and, when an area phone exists, the phone button.
	 */
	private int groupType = 0;
	private String[] filterTypes = null;
	/**
	 * Runs after onCreate, so groupType and filterTypes are already set when the title and button
	 * are chosen here.
	 */
	@AfterViews
	public void initViews() {
		deleteText.setOnClickListener(this);
		selectAllText.setOnClickListener(this);
		readAllText.setOnClickListener(this);
		if (groupType == 2) {
			if (RepairComplaintHelper.hasAreaPhone()) {
				moreButton.setVisibility(View.VISIBLE);
				moreButton.setOnClickListener(this);
			} else {
				moreButton.setVisibility(View.GONE);
			}
			setCustomTitle("物业公告");
		} else {
			moreButton.setVisibility(View.GONE);
			setCustomTitle("消息列表");
		}
		// The adapter is created empty here. Rows are first loaded by reload in onResume.
		adapter = new AnnounceUnreadAdapter(groupType, mContext);
		// Pull-to-refresh is off and automatic load-more is on, so onLoadMore is the only paging
		// path and onRefresh stays empty.
		pullListView.setPullRefreshEnable(false);
		pullListView.setPullLoadEnable(true);
		pullListView.setAutoLoadEnable(true);
		pullListView.setXListViewListener(this);
		pullListView.setFooterVisible(false);
		pullListView.setOnItemClickListener(this);
		pullListView.setOnItemLongClickListener(this);
		pullListView.setAdapter(adapter);
		// The button bar is added to the base title container first, which lets findViewById
		// locate btn_one afterwards.
		View v = View.inflate(this, R.layout.title_bar_btns, null);
		titleCustom.addView(v);
		editButton = (Button) findViewById(R.id.btn_one);
		editButton.setText("编辑");
		editButton.setOnClickListener(new EditClickListener(this));
		BaiduStatManager.getInstance().onEvent("click16", "【物业公告】页面浏览次数");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without extras, groupType keeps 0 rather than the default 2 used by getInt.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			groupType = bundle.getInt("group_type", 2);
			filterTypes = bundle.getStringArray(INTENT_KEY_TYPE);
		}
		editMode = false;
		selectState = STATE_NONE;
	}

	@Override
	public void onDestroy() {
		DebugLog.debug(TAG, "onDestroy()");
		super.onDestroy();
		dataManager.clearListener();
	}

	/**
	 * Clears the show and select flags on every loaded row, hides the bottom menu and dismisses
	 * any pending delete confirmation. It then restores the button label and unchecked icon,
	 * reapplies the phone-button rule from initViews and restores the read-all link that
	 * openEditMode hid.
	 */
	final void closeEditMode() {
		DebugLog.verbose(TAG, "--closeEditMode()--");
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setEditShowFlag(false);
			items.get(i).setEditSelectFlag(false);
		}
		adapter.notifyDataSetChanged();
		menuLayout.setVisibility(View.GONE);
		BaseActivity.dismissCustomDialog(confirmDialog);
		editMode = false;
		editButton.setText("编辑");
		// setCompoundDrawables draws with the bounds it is given, so without setBounds the icon
		// would have zero size.
		Drawable drawable = getResources().getDrawable(R.drawable.btn_green_choice_nor);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		selectAllText.setCompoundDrawables(drawable, null, null, null);
		deleteText.setEnabled(false);
		if (groupType == 2 && RepairComplaintHelper.hasAreaPhone()) {
			moreButton.setVisibility(View.VISIBLE);
		} else {
			moreButton.setVisibility(View.GONE);
		}
		this.refreshReadAllVisibility();
	}

	/**
	 * Shows a checkbox on every loaded row with nothing selected, and resets selectState to NONE.
	 * It also hides the phone and read-all controls so that only the edit menu acts on the list.
	 */
	final void openEditMode() {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setEditShowFlag(true);
			items.get(i).setEditSelectFlag(false);
		}
		adapter.notifyDataSetChanged();
		menuLayout.setVisibility(View.VISIBLE);
		editMode = true;
		editButton.setText("取消");
		moreButton.setVisibility(View.GONE);
		deleteText.setEnabled(false);
		selectState = STATE_NONE;
		this.readAllText.setVisibility(View.GONE);
	}

	/**
	 * NONE or PARTIAL moves to ALL and selects every row, while ALL moves to NONE and clears them.
	 * For example, with 2 of 5 rows selected (PARTIAL), one tap selects all 5.
	 */
	private void toggleSelectAll() {
		boolean select = true;
		if ((selectState == STATE_NONE) || (selectState == STATE_PARTIAL)) {
			selectState = STATE_ALL;
			select = true;
		} else {
			selectState = STATE_NONE;
			select = false;
		}
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setEditSelectFlag(select);
		}
		adapter.notifyDataSetChanged();
		this.refreshBottomBar();
	}

	/**
	 * Maps the state to the delete button and the select-all icon. Delete is enabled in PARTIAL
	 * and ALL, and only ALL shows the checked icon.
	 */
	private void refreshBottomBar() {
		switch (selectState) {
		case STATE_NONE:
			deleteText.setEnabled(false);
			Drawable drawable = getResources().getDrawable(
					R.drawable.btn_green_choice_nor);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			selectAllText.setCompoundDrawables(drawable, null, null, null);
			break;
		case STATE_PARTIAL:
			Drawable drawable2 = getResources().getDrawable(
					R.drawable.btn_green_choice_nor);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());
			selectAllText.setCompoundDrawables(drawable2, null, null, null);
			deleteText.setEnabled(true);
			break;
		case STATE_ALL:
			Drawable drawable3 = getResources().getDrawable(
					R.drawable.btn_green_choice_pre);
			drawable3.setBounds(0, 0, drawable3.getMinimumWidth(),
					drawable3.getMinimumHeight());
			selectAllText.setCompoundDrawables(drawable3, null, null, null);
			deleteText.setEnabled(true);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton:
			propertyPhoneDialog = DialogMaker.showPhoneListDialog(this,
					new ItemClickListener(this));
			break;
		case R.id.tv_read_all:
			DebugLog.verbose(TAG, "将所有的记录标记为已读");
			// markSystemMessagesRead returns a count. Only a positive count hides the link, so
			// zero rows or a failure leaves it visible.
			if (ChatDao.getInstance(mContext).markSystemMessagesRead(
					groupType) > 0) {
				DebugLog.verbose(TAG, "全部更新为已读");
				readAllText.setVisibility(View.GONE);
			} else {
				DebugLog.error(TAG, "全部更新为已读失败！！！！");
				readAllText.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_select_all:
			DebugLog.verbose(TAG, "点击  全选");
			toggleSelectAll();
			break;
		case R.id.tv_delete:
			DebugLog.verbose(TAG, "点击 删除");
			// The state is recounted from the rows here rather than taken from the cached
			// selectState.
			if (getSelectState() == STATE_NONE) {
				Toast.makeText(mContext, "请选择要删除的记录", Toast.LENGTH_SHORT)
						.show();
			} else {
				// The dialog is kept in a field so closeEditMode can dismiss it if edit mode ends
				// first.
				confirmDialog = showDefaultConfirmDialog("", "是否删除选择的记录？",
						new DeleteSelectedListener(this));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Counts selected rows against the total. With 5 rows: 0 selected gives NONE, 2 gives PARTIAL,
	 * and 5 gives ALL. A null or empty list gives NONE.
	 */
	private int getSelectState() {
		if (null == items || items.isEmpty()) {
			return STATE_NONE;
		}
		int selectedCount = 0;
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).isEditSelectFlag()) {
				selectedCount++;
			}
		}
		int state = STATE_ALL;
		if (selectedCount == 0) {
			state = STATE_NONE;
		} else if (selectedCount > 0 && selectedCount < items.size()) {
			state = STATE_PARTIAL;
		} else {
			state = STATE_ALL;
		}
		return state;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String jid = null;
		String alias = null;
		String _id = null;
		String _body = null;
		int type = 0;
		String jsonContent = null;
		int unread = 0;
		int group = 0;
		// 获取位置
		int index = (Integer) view.getTag();
		Unread unreadItem = adapter.getItem(index);
		// In edit mode a tap only toggles that row's selection, recomputes the state and refreshes
		// the bar. It never navigates.
		if (editMode) {
			if (unreadItem.isEditSelectFlag()) {
				unreadItem.setEditSelectFlag(false);
			} else {
				unreadItem.setEditSelectFlag(true);
			}
			adapter.notifyDataSetChanged();
			selectState = this.getSelectState();
			this.refreshBottomBar();
			return;
		}
		if (null == unreadItem)
			return;
		jid = unreadItem.getJid();
		_id = unreadItem.getId();
		_body = unreadItem.getContent();
		group = unreadItem.getGroup();
		alias = unreadItem.getTitle();
		unread = unreadItem.getUnread();
		type = unreadItem.getType();
		jsonContent = unreadItem.getJsonContent();
		// Unread rows get their stored content cleared through updateSystemMessageContent before
		// the target screen opens.
		if (unread > 0) {
			ChatDao.getInstance(mContext).updateSystemMessageContent(_id, null);
		}
		// Group 0 rows open the chat screen with the row's jid and title. Every other group is
		// dispatched by type code below.
		if (group == 0) {
			Intent intent = new Intent(mContext, ChatActivity.class);
			intent.putExtra("jid", jid);
			intent.putExtra("alias", alias);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			switch (type) {
			case 1010011:
			// Both codes open the bind feedback screen with the invent flag true. Code 8888892
			// below uses the same screen with the flag false.
			case 8888894: {
				Intent i = new Intent(mContext, BindFeedbackActivity_.class);
				i.putExtra("intent_key_id", _id);
				i.putExtra("intent_key_invent", true);
				startActivity(i);
				break;
			}
			case 1000005:
			case 1020001:
			case 1030001:
			case 1020003:
			case 1020008: {
				Intent i = new Intent(mContext, AnnounceInfoActivity_.class);
				i.putExtra("_id", _id);
				startActivity(i);
				break;
			}
			// A parsed status of -1 opens the accept screen. Any other status, or JSON that fails
			// to parse, shows the title and body in a dialog instead.
			case 8888881: {
				AddFriendBean addFriend = (AddFriendBean) GsonUtil.fromJson(
						jsonContent, AddFriendBean.class);
				if (addFriend != null && addFriend.getStatus() == -1) {
					Intent intent = new Intent(mContext, AcceptFriendActivity_.class);
					intent.putExtra("_id", _id);
					startActivity(intent);
				} else {
					DialogMaker.showMessageDialog(this, unreadItem.getTitle(),
							_body);
				}
				break;
			}
			// Each of these four codes picks a bill tab label, with 1020007 taking the last
			// branch. If the JSON does not parse, the row falls back to the announcement screen
			// used by the default case.
			case 1020004:
			case 1020005:
			case 1020006:
			case 1020007:
				String tab;
				if (unreadItem.getType() == 1020004) {
					tab = "水费";
				} else if (unreadItem.getType() == 1020005) {
					tab = "电费";
				} else if (unreadItem.getType() == 1020006) {
					tab = "燃气费";
				} else {
					tab = "管理费";
				}
				BillAnnounceContent bill = (BillAnnounceContent) GsonUtil
						.fromJson(jsonContent, BillAnnounceContent.class);
				if (bill == null) {
					Intent i = new Intent(mContext, AnnounceInfoActivity_.class);
					i.putExtra("_id", _id);
					startActivity(i);
					break;
				}
				Intent intent = new Intent(mContext,
						BillDetailsActivity_.class);
				intent.putExtra("key_name", tab);
				intent.putExtra("key_id", bill.getId());
				intent.putExtra("key_single", true);
				startActivity(intent);
				break;
			case 8888891: {
				Intent i = new Intent(mContext, BindDealActivity_.class);
				i.putExtra("_id", _id);
				startActivity(i);
				break;
			}
			case 8888892: {
				Intent i = new Intent(mContext, BindFeedbackActivity_.class);
				i.putExtra("intent_key_id", _id);
				i.putExtra("intent_key_invent", false);
				startActivity(i);
				break;
			}
			default: {
				Intent i = new Intent(mContext, AnnounceInfoActivity_.class);
				i.putExtra("_id", _id);
				startActivity(i);
				break;
			}
			}
		}
	}

	/**
	 * Always returns true, which consumes the long press so no item click follows it. In edit mode
	 * the press is ignored entirely.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (editMode) {
			return true;
		}
		String jid = null;
		String alias = null;
		String _id = null;
		int type = 0;
		int index = (Integer) view.getTag();
		Unread unreadItem = adapter.getItem(index);
		if (null == unreadItem)
			return true;
		alias = unreadItem.getTitle();
		jid = unreadItem.getJid();
		_id = unreadItem.getId();
		type = unreadItem.getType();
		// This local array shadows the items field. It only supplies the single option for the
		// selection dialog, whose listener receives the row id.
		String[] items = { "删除" };
		ConfirmDeleteListener listener = new ConfirmDeleteListener(this, _id);
		DialogMaker.showSelectionAlert(this, alias, items, listener);
		return true;
	}

	/**
	 * Edit mode is closed so the list never resumes with a stale selection. Unregistering the
	 * observer stops reloads while the screen is hidden.
	 */
	@Override
	public void onPause() {
		DebugLog.debug(TAG, "onPause()");
		super.onPause();
		if (editMode) {
			closeEditMode();
		}
		mContext.getContentResolver().unregisterContentObserver(observer);
		BaseActivity.dismissCustomDialog(propertyPhoneDialog);
	}

	@Override
	public void onResume() {
		DebugLog.debug(TAG, "onResume()" + this);
		super.onResume();
		// The same observer watches four URIs, and the true flag includes descendant URIs. A
		// change under any of them triggers a full reload.
		mContext.getContentResolver().registerContentObserver(
				SystemMessageProvider.CONTENT_URI, true, observer);
		mContext.getContentResolver().registerContentObserver(
				ChatProvider.CONTENT_URI, true, observer);
		mContext.getContentResolver().registerContentObserver(
				ContactProvider.CONTENT_URI, true, observer);
		mContext.getContentResolver().registerContentObserver(
				AvatarProvider.CONTENT_URI, true, observer);
		// Skipped in edit mode, because reloading would return rows without edit flags.
		if (!editMode)
			reload();
	}

	@Override
	public void onChanged() {
		DebugLog.verbose(TAG, "--onLazyRefresh()--");
		reload();
	}

	public void reload() {
		DebugLog.debug(TAG, "reload() observer:" + observer);
		queryData(true);
	}

	/**
	 * A refresh resets to page 1; otherwise the next page is requested, with 20 rows per page. For
	 * example, after the first load pageIndex is 1, and one load-more requests page 2. After
	 * loading, the indicators stop, the read-all link is updated and items is re-read from the
	 * adapter. INVISIBLE hides the edit button but keeps its space in the title bar.
	 */
	public void queryData(boolean b_refresh) {
		DebugLog.verbose(TAG, "--queryData()--");
		if (b_refresh) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		if (null != filterTypes && filterTypes.length > 0) {
			adapter.loadUnreadMessagesByType(pageIndex, 20,
					filterTypes);
		} else {
			adapter.loadUnreadMessages(pageIndex, 20);
		}
		finishLoading();
		refreshReadAllVisibility();
		items = adapter.getUnreadList();
		if (items.isEmpty()) {
			editButton.setVisibility(View.INVISIBLE);
		} else {
			editButton.setVisibility(View.VISIBLE);
		}
	}

	private void refreshReadAllVisibility() {
		if (adapter.hasUnread()) {
			readAllText.setVisibility(View.VISIBLE);
		} else {
			readAllText.setVisibility(View.GONE);
		}
	}

	/**
	 * Stops both list indicators, then sets the footer to has-more or no-more according to the
	 * adapter.
	 */
	private void finishLoading() {
		pullListView.stopRefresh();
		pullListView.stopLoadMore();
		if (adapter.isHasMore()) {
			pullListView.setHasMore();
		} else {
			pullListView.setNoMore();
		}
	}

	/**
	 * The size is captured before the query, and only rows at that index or later get edit flags.
	 * For example, 20 rows growing to 35 flags rows 20 through 34 as shown and unselected, so new
	 * rows match edit mode.
	 */
	@Override
	public void onLoadMore() {
		DebugLog.debug(TAG, "onLoadMore....");
		int size = items.size();
		if (!adapter.isHasMore()) {
			finishLoading();
		} else {
			queryData(false);
			if (editMode) {
				for (int i = size; i < items.size(); i++) {
					items.get(i).setEditShowFlag(true);
					items.get(i).setEditSelectFlag(false);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Left empty because pull-to-refresh is disabled in initViews.
	 */
	@Override
	public void onRefresh() {
	}
}
