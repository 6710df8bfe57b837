/*
 * Shows the current address's area name, property name and phone from LoginSession, four entry
 * points (repair, complaint, consult, bill), and a paged list of unread records loaded through
 * MyPropertyAdapter. Each onResume reloads page 1 and registers the ContentChangeWatcher observer
 * on SystemMessageProvider.CONTENT_URI, and onPause unregisters it, so changes are only watched
 * while the screen is in front. onChanged runs the same reload. Reaching the list end calls
 * onLoadMore, which asks for the next page of 20 unless the adapter reports no more. Tapping a row
 * opens its detail, and a long press offers deletion.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.SystemMessageProvider;
import com.ralmenix.smartcommunity.image.ContentChangeWatcher;
import com.ralmenix.smartcommunity.image.ContentChangeWatcher.ChangeListener;
import com.ralmenix.smartcommunity.image.ContentChangeWatcher.ChangeObserver;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.MyPropertyAdapter;
import com.ralmenix.smartcommunity.ui.mycircle.ChatActivity;
import com.ralmenix.smartcommunity.ui.myproperty.bill.BillServiceActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.complaints.ComplaintsMainActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.repair.QueryRepairBillsActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView.XListViewListener;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.util.DebugLog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的物业
 *  
 */
@EActivity(R.layout.activity_my_property)
public class MyPropertyActivity extends BaseInjectActivity implements OnItemClickListener, OnItemLongClickListener,
		ChangeListener, XListViewListener {

	final static String TAG = MyPropertyActivity.class.getSimpleName();

	/**
	 * Created in initList, which initViews runs. loadData and finishLoading use it, so they depend
	 * on initViews having run first.
	 */
	MyPropertyAdapter adapter = null;
	
	@ViewById
	TextView areaNameView, propertyNameView, areaPhoneView;
	@ViewById
	PullListView listView;
	@ViewById
	LinearLayout repairLayout, complaintLayout, consultLayout, billLayout;
	
	/**
	 * Built with this activity as its ChangeListener. Its observer is the one registered in
	 * onResume, and clearListener in onDestroy drops the link back to this activity.
	 */
	private ContentChangeWatcher presenter = new ContentChangeWatcher(this);
	private ChangeObserver observer = presenter.getObserver();
	/**
	 * Page number of the last request, counted from 1. It stays 0 until the first reload sets it
	 * to 1.
	 */
	private int pageIndex = 0;
	
	private void initList() {
		adapter = new MyPropertyAdapter(this);

		// Pull-to-refresh stays off because onRefresh is empty. Load-more with auto-load means
		// scrolling to the bottom calls onLoadMore.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setAutoLoadEnable(true);

		listView.setXListViewListener(this);
		listView.setAutoRefreshEnable(false);

		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		listView.setEmptyText("暂无公告");
		listView.setAdapter(adapter);
	}

	private void showPropertyInfo() {
		// Each field overwrites the layout text only when it is non-null and non-empty, so a blank
		// value leaves the layout's default text. LoginSession.currentAddress itself must be
		// non-null here.
		if (LoginSession.currentAddress.getAreaName() != null && !"".equals(LoginSession.currentAddress.getAreaName())) {
			areaNameView.setText(LoginSession.currentAddress.getAreaName());
		}

		if (LoginSession.currentAddress.getAreaPhone() != null && !"".equals(LoginSession.currentAddress.getAreaPhone())) {
			areaPhoneView.setText(LoginSession.currentAddress.getAreaPhone());
		}

		if (LoginSession.currentAddress.getPropertyName() != null && !"".equals(LoginSession.currentAddress.getPropertyName())) {
			propertyNameView.setText(LoginSession.currentAddress.getPropertyName());
		}
	}

	/**
	 * Stops both list indicators, then sets the footer from adapter.hasMore(). It is called right
	 * after each loadUnreadRecords call and from onLoadMore's no-more branch.
	 */
	private void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		if (adapter.hasMore()) {
			listView.showLoadMore();
		} else {
			listView.showNoMore();
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		DebugLog.debug(TAG, "onLoadMore....");
		// With nothing left to fetch, it only resets the footer and shows a toast, and pageIndex
		// is not advanced.
		if (!adapter.hasMore()) {
			finishLoading();
			ToastUtil.show(mContext, "没有更多数据");
			return;
		}
		loadData(false);
	}
	
	/**
	 * 账单服务
	 */
	@Click(R.id.layout_bill)
	public void onBillServiceClick(){
		DebugLog.verbose(TAG, "账单服务");
		startActivity(new Intent(mContext, BillServiceActivity_.class));
	}
	
	/**
	 * 物业投诉入口
	 */
	@Click(R.id.layout_complaint)
	public void onComplaintClick(){
		DebugLog.verbose(TAG, "物业投诉");
		startActivity(new Intent(mContext, ComplaintsMainActivity_.class));
	}
	
	/**
	 * 物业咨询入口
	 */
	@Click(R.id.layout_consult)
	public void onConsultClick(){
		DebugLog.verbose(TAG, "物业咨询");
		Intent i = new Intent(mContext, ChatActivity.class);
		// ChatActivity receives a fixed jid and the property name as alias.
		// FLAG_ACTIVITY_CLEAR_TOP makes an existing ChatActivity in the task come forward, and the
		// activities above it are closed.
		i.putExtra("jid", "10000000@openfire.example");
		i.putExtra("alias", LoginSession.currentAddress.getPropertyName());
		
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	
	/**
	 * 物业报修入口
	 */
	@Click(R.id.layout_repair)
	public void onRepairClick(){
		DebugLog.verbose(TAG, "物业报修");
		startActivity(new Intent(mContext, QueryRepairBillsActivity_.class));
	}
	
	@AfterViews
	public void initViews() {
		setCustomTitle("我的物业");
		showPropertyInfo();
		initList();
	}

	/**
	 * Restarts from page 1 through loadData(true). Both onResume and onChanged call it.
	 */
	public void reload6() {
		DebugLog.debug(TAG, "reload() observer:" + observer);
		loadData(true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.clearListener();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Unread unread = null;
		// The record is picked by the row view's Integer tag rather than by position, so every row
		// view must carry its index as a tag. A missing tag fails when it is unboxed.
		int index = (Integer) view.getTag();
		unread = adapter.getItem(index);

		Intent intent = new Intent(mContext, AnnounceInfoActivity_.class);
		intent.putExtra("_id", unread.getId());
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		final Unread unread;
		int index = (Integer) view.getTag();
		unread = adapter.getItem(index);

		final String did = unread.getId();

		String[] selections = {"删除"};

		// The listener gets the record id. The selection dialog is titled with the record title
		// and has a single delete option.
		DeleteConfirmListener listener = new DeleteConfirmListener(this, did);

		DialogMaker.showSelectionAlert(this, unread.getTitle(), selections, listener);

		// Returning true consumes the long press, so onItemClick is not also delivered for it.
		return true;
	}
	
	/**
	 * Example: loadData(true) requests page 1, then two loadData(false) calls request pages 2 and
	 * 3, each with a page size of 20.
	 */
	public void loadData(boolean clearOld) {
		if (clearOld) {
			pageIndex = 1;
		} else {
			pageIndex += 1;
		}
		adapter.loadUnreadRecords(pageIndex, 20);
		finishLoading();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregistering here means changes made while the screen is paused trigger no reloads.
		// onResume reloads before registering again.
		MyPropertyActivity.this.mContext.getContentResolver().unregisterContentObserver(observer);
	}

	@Override
	public void onResume() {
		super.onResume();
		reload6();
		// notifyForDescendants is true, so changes to any URI under CONTENT_URI also trigger
		// onChanged.
		MyPropertyActivity.this.mContext.getContentResolver().registerContentObserver(SystemMessageProvider.CONTENT_URI, true,
				observer);
	}

	@Override
	public void onChanged() {
		reload6();
	}
}
