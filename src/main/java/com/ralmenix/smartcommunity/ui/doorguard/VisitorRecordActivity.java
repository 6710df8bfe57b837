/*
 * Shows door records in three swipeable tabs over a view pager: index 0 is all, 1 is read and 2 is
 * unread, and each filter is applied through queryRecords and DoorRecordDao. Each tab fragment
 * registers a RecordTabCallback, and the activity routes edit, select-all, delete and refresh
 * actions to the callback matching currentTab. The static helpers here reload, select, mark and
 * delete records, and the three that write unregister the caller's content observer around the
 * write and register it again afterwards. Edit mode locks pager scrolling until finished; onResume
 * rebuilds the title bar and pager and reselects tab 0, and onDestroy calls markAllRead.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.db.DoorRecordDao;
import com.ralmenix.smartcommunity.db.DoorRecordProvider;
import com.ralmenix.smartcommunity.db.entities.DoorRecord;
import com.ralmenix.smartcommunity.image.ContentChangeWatcher;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.VisitorRecordAdapter;
import com.ralmenix.smartcommunity.ui.widget.CanControlScrollViewPager;
import com.ralmenix.smartcommunity.ui.widget.NotBindHouseView;
import com.ralmenix.smartcommunity.ui.widget.dialog.ConfirmDialogFragment;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDateDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.InputValidator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Views, callbacks and edit state below are static, so they hold whatever the most recently
 * set-up instance left there until that instance is destroyed. Static helpers used by the tab
 * fragments rely on that.
 */
@EActivity(R.layout.activity_visitor_record)
public class VisitorRecordActivity extends SlideBaseActivity implements View.OnClickListener {

	/**
	 * Set to true when the edit button switches to the finish label, and set to false on finish or
	 * in exitSelectMode. While true, the date dialog is blocked and the back key cancels edit mode
	 * on all tabs.
	 */
	private static boolean editing;

	/**所有记录选项卡*/
    public static final int TAB_ALL = 0;
    /**已读记录选项卡*/
    public static final int TAB_READED = 1;

    /**
     * Sentinel for "no date filter": queryRecords turns it into a null time, and resetTimeFilter
     * restores it on every set-up in onResume.
     */
    public static final String ALL_TIME_TEXT = "全部时间";

    /**
     * Shared date filter read by hasNoRecords, reloadRecords and onRecordItemClick, so every tab
     * queries with the same day.
     */
    protected static String timeFilter;
    /**
     * Taken from the runtime class, so an instance of the generated VisitorRecordActivity_ logs
     * under that name.
     */
    private final String TAG = getClass().getSimpleName();

  //------------------------------------ 选项卡 --------------------------------------//

    @ViewById(R.id.rl_all)
    RelativeLayout allTabLayout;
    @ViewById(R.id.tv_all)
    static TextView allTabText;
    @ViewById(R.id.iv_all)
    static ImageView allTabIcon;

    @ViewById(R.id.rl_readed)
    RelativeLayout readedTabLayout;
    @ViewById(R.id.tv_readed)
    static TextView readedTabText;
    @ViewById(R.id.iv_readed)
    static ImageView readedTabIcon;

    @ViewById(R.id.rl_unread)
    RelativeLayout unreadTabLayout;
    @ViewById(R.id.tv_unread)
    static TextView unreadTabText;
    @ViewById(R.id.iv_unread)
    static ImageView unreadTabIcon;

    //------------------------------------ 编辑记录 --------------------------------------//

    @ViewById(R.id.rl_nohouse)
    NotBindHouseView notBindHouseView;
    /**
     * Not injected: initTitleBar binds it with findViewById after inflating the title bar, so it
     * stays null until a set-up in onResume has run, and reloadRecords and exitSelectMode
     * dereference it.
     */
    static Button editButton;
    /**
     * Compared with the button text in onClick to detect that edit mode is active and should be
     * finished.
     */
    private String editFinishLabel = null;
    @ViewById(R.id.editor_layout)
    static RelativeLayout editorLayout;
    @ViewById(R.id.chk_choise_all)
    static CheckBox selectAllCheckBox;
    @ViewById(R.id.tv_delete)
    static TextView deleteText;
    /**
     * Static because the static exitSelectMode restores the button text from it; it is assigned in
     * initTitleBar.
     */
    private static String editLabel;
	/**
	 * Set only by selectTab. It picks which callback receives edit, select-all and delete actions,
	 * and whether reloadRecords may change the shared edit button.
	 */
	private static int currentTab;

    //------------------------------------ 页面切换 ----------------------------------------//
    @ViewById(R.id.vPager_myapps)
    static CanControlScrollViewPager viewPager;
    /**
     * Static because exitSelectMode swaps its page listener and hasNoRecords reads its current
     * position.
     */
    private static FragmentTabPagerAdapter pagerAdapter;
    /**
     * The insertion order in initPager fixes the tab indices that queryRecords and selectTab
     * expect.
     */
    private ArrayList<Fragment> fragments;

    //-------------------------------- 全部记录 -------------------------------//

    private CustomDateDialog dateDialog = null;
	@ViewById(R.id.ll_date)
    RelativeLayout dateLayout;
	@ViewById(R.id.tv_date)
    static TextView dateText;
	private AllRecordFragment_ allFragment = null;
	private MissRecordFragment_ missFragment = null;
	private ReceiveRecordFragment_ receiveFragment = null;

	/**
	 * Contract each tab fragment registers through setAllCallback, setReadedCallback or
	 * setUnreadCallback; the activity keeps one slot per tab and calls only non-null ones.
	 */
	protected interface RecordTabCallback {
		/**
		 * The argument is not a tab index: onClick passes 0 through applyEditMode when entering
		 * edit mode and 1 when finishing it.
		 */
		void setEditMode(int fromPage);
		/**
		 * selectTab calls this on the newly selected tab's callback only.
		 */
		void enterEditMode();
		void cancelEditMode();
		void setSelectAll(boolean isChecked);
		void delete();
		/**
		 * Called for all three tabs by refreshAll.
		 */
		void refresh();
	}
	private static RecordTabCallback allRecordCallback;
	private static RecordTabCallback unreadRecordCallback;
	private static RecordTabCallback readedRecordCallback;
	
	// 当记录为空时
	private boolean hasNoRecords() {
		// Queries the database instead of reading an adapter, using the pager's current position
		// and the shared timeFilter. For example, on tab 2 with the default filter it asks for
		// unread records of all dates, and a null or empty result blocks entering edit mode.
		List<DoorRecord> list = queryRecords(this, timeFilter, pagerAdapter.getCurrentPosition());
		if (null == list || list.size() <= 0) {
	    	return true;
	    }
		else {
			return false;
		}
	}
	
	/**
	 * Scans the whole list with no early exit; an empty list gives false.
	 */
	protected static boolean hasSelectedRecord(List<DoorRecord> list) {
		boolean hasSelected = false;
		for (int i = 0; i < list.size(); i++) {
			DoorRecord record = list.get(i);
			if (record.isSelectFlag()) {
				hasSelected  = true;
			}
		}
		return hasSelected;
	}

	//-------------------------------------- 编辑记录 -------------------------------------//
	protected static void showSelectMode(Context context, PullListView listView, List<DoorRecord> records, VisitorRecordAdapter adapter) {
		// Enters selection display: the editor bar is shown, select-all is cleared, and every
		// record gets its show flag before the adapter is notified to redraw.
		editorLayout.setVisibility(View.VISIBLE);
		selectAllCheckBox.setChecked(false);
		for (int i = 0; i < records.size(); i++) {
			DoorRecord record = records.get(i);
			record.setShowFlag(true);
		}
		adapter.notifyDataSetChanged();
	}
	/**
	 * Reverses showSelectMode and the edit-button set-up: clears editing, unlocks pager scrolling,
	 * clears both show and select flags on every record, restores the edit label, then dismisses
	 * the given dialog.
	 */
	protected static void exitSelectMode(CustomDialog dialog, PullListView listView, List<DoorRecord> records, VisitorRecordAdapter adapter) {
		editorLayout.setVisibility(View.GONE);
		editing = false;
		viewPager.setCanScroll(true);
		// Installs VisitorRecordDefaultPageListener; finishing through the edit button installs
		// VisitorRecordTabListener instead, and initPager starts with VisitorRecordPageListener.
		pagerAdapter.setPageChangeListener(new VisitorRecordDefaultPageListener());
	    
	    listView.setPadding(0, 0, 0, 0);
	    
	    editButton.setText(editLabel);
	    for (int i = 0; i < records.size(); i++) {
			DoorRecord record = records.get(i);
			record.setShowFlag(false);
			record.setSelectFlag(false);
		}
		adapter.notifyDataSetChanged();
		
		BaseActivity.dismissCustomDialog(dialog);
	}
	
	/**
	 * Static and synchronized, so reloads from different tabs take the class lock one at a time.
	 * The caller's list is refilled in place rather than replaced.
	 */
	protected static synchronized void reloadRecords(Context context, List<DoorRecord> records, ContentChangeWatcher.ChangeObserver contentObserver, VisitorRecordAdapter adapter, int fromPage) {
		if (null != records && !records.isEmpty()) {
			records.clear();
		}
		List<DoorRecord> list = queryRecords(context, timeFilter, fromPage);
        // A null or empty query result leaves the list empty, and the adapter is still notified.
        if (!InputValidator.isEmpty(list)) {
        	records.addAll(list);
        }
        // Only the visible tab decides the shared edit button. For example, a reload of tab 2
        // while tab 0 is shown leaves the button as tab 0 set it.
        if (fromPage == currentTab) {
        	updateEditButtonVisibility(records);
        }
        adapter.notifyDataSetChanged();	
	}
	
	/**
	 * The tab index picks the answer-status filter: 1 gives "1" (read), 2 gives "0" (unread), and
	 * anything else gives null (all). This must match the fragment order in initPager. A time
	 * other than ALL_TIME_TEXT keeps only the calls of that day.
	 */
	protected static List<DoorRecord> queryRecords(Context context, String time, int fromPage) {
		// Falls back to null when fromPage is anything other than 1 or 2, so tab 0 or an unknown
		// index asks for every answer status.
		String status = null;
		switch (fromPage) {
		case TAB_READED:
			// 已读
			status = "1";
			break;
		case 2:
			// 未读
			status = "0";
			break;
		default:
			// 所有
			status = null;
			break;
		}
		// For example, fromPage 2 with timeFilter equal to ALL_TIME_TEXT calls queryByAnswer("0",
		// null), and fromPage 0 with a chosen day passes that day string unchanged.
		return DoorRecordDao.getInstance(context).queryByAnswer(status, ALL_TIME_TEXT.equals(time) ? null : time);
	}
	
	/**
	 * The first selected record enables the delete text in the active colour and returns at once.
	 * With no selection, the delete text is disabled, greyed, and select-all is unchecked, so
	 * clearing the last ticked row also clears the select-all box.
	 */
	protected static void updateDeleteButton(Context context, List<DoorRecord> logList) {
        for(int i = 0; i < logList.size(); i++) {
            DoorRecord msg = logList.get(i);
            if(msg.isSelectFlag()) {
                deleteText.setClickable(true);
                deleteText.setTextColor(context.getResources().getColor(R.color.textColor_A2));
                return;
            }
        }

        deleteText.setClickable(false);
        deleteText.setTextColor(context.getResources().getColor(R.color.textColor_A4));
        selectAllCheckBox.setChecked(false);
    }
	
	/**
	 * Does nothing unless the editor bar is visible. Otherwise every record's select flag is set
	 * to isChecked and the delete text is updated; for example, false clears all flags and
	 * disables delete.
	 */
	protected static void selectAllRecords(Context context, VisitorRecordAdapter adapter, List<DoorRecord> records, boolean isChecked) {
		if (editorLayout.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < records.size(); i++) {
				DoorRecord msg = records.get(i);
				msg.setSelectFlag(isChecked);
			}
			adapter.notifyDataSetChanged();
			updateDeleteButton(context, records);
		}
	}
	
	/**
	 * The clicked view must carry its adapter position as an Integer tag. In edit mode the click
	 * toggles that record's selection; outside edit mode only an unread record ("0") reacts, and a
	 * read record does nothing.
	 */
	protected static void onRecordItemClick(Context context, ContentChangeWatcher.ChangeObserver contentObserver, View view, VisitorRecordAdapter adapter, List<DoorRecord> records, int fromPage) {
		int position = (Integer) view.getTag();
		if (editorLayout.getVisibility() == View.VISIBLE) {
			DoorRecord msg = (DoorRecord) adapter.getItem(position);
			if (msg.isSelectFlag()) {
				msg.setSelectFlag(false);
			}
			else {
				msg.setSelectFlag(true);
			}
			adapter.notifyDataSetChanged();
			updateDeleteButton(context, records);
		}
		else {
			DoorRecord doorRecord = (DoorRecord) adapter.getItem(position);
			if (!records.isEmpty() && doorRecord != null) {
				// 未读
				if ("0".equals(doorRecord.getStatus())) {
					int id = doorRecord.getId();
					DebugLog.verbose(context.getClass().getSimpleName(), "更新的记录名称 = " + id);
					// The observer is taken off the resolver while this activity writes and
					// reloads itself. It is registered again on DoorRecordProvider.CONTENT_URI,
					// with descendants, whatever markRead returns.
					context.getContentResolver().unregisterContentObserver(contentObserver);
					int result = DoorRecordDao.getInstance(context).markRead(id);
					// Exactly one updated row counts as success. Only then is the current tab
					// requeried in place and a MarkerR event posted on the default EventBus.
					if (result == 1) {
						List<DoorRecord> messages = queryRecords(context, timeFilter, fromPage);
						if (null != messages) {
							records.clear();
							records.addAll(messages);
							adapter.notifyDataSetChanged();
						}
						de.greenrobot.event.EventBus.getDefault().post(new com.ralmenix.smartcommunity.util.ModelHolders.MarkerR());
					}
					context.getContentResolver().registerContentObserver(DoorRecordProvider.CONTENT_URI, true, contentObserver);
				}
			}
		}
	}
	
	/**
	 * Shows a new ConfirmDialogFragment on the given fragment's FragmentManager under the tag
	 * "EditNameDialog" and returns it so the caller can keep a handle to it.
	 */
	protected static DialogFragment showConfirmDialogFragment(Fragment fragment, Context context, String title, 
			String message, String positiveBtnLabel, DialogInterface.OnClickListener onPositiveClickListener,
	        String negativeBtnLabel, DialogInterface.OnClickListener onNegativeClickListener) {
		DialogFragment newFragment = new ConfirmDialogFragment();
		newFragment.show(fragment.getFragmentManager(), "EditNameDialog");
		return newFragment;
    }
	
	/**
	 * Delegates to DialogMaker.showTwoButtonDialog and returns the CustomDialog, so the caller can
	 * keep it and dismiss it later.
	 */
	protected static CustomDialog createConfirmDialog(Context context, String title, String message,
	        String positiveBtnLabel, DialogInterface.OnClickListener onPositiveClickListener,
	        String negativeBtnLabel, DialogInterface.OnClickListener onNegativeClickListener) {
		return DialogMaker.showTwoButtonDialog(context, title, (CharSequence) message, positiveBtnLabel, onPositiveClickListener, negativeBtnLabel, onNegativeClickListener);
    }
	
	/**
	 * Collects the ids of selected records as a comma-terminated string, for example "3,7,". The
	 * list is then cleared and reloaded from the database. The observer is off the resolver
	 * between the delete and the reload, and select mode is left at the end, which also dismisses
	 * the dialog.
	 */
	protected static void deleteSelectedRecords(Context context, CustomDialog dialog, PullListView listView, List<DoorRecord> records, VisitorRecordAdapter adapter, ContentChangeWatcher.ChangeObserver contentObserver, int fromPage) {
		String TAG = context.getClass().getSimpleName();
		StringBuilder sbIds = new StringBuilder();
		for (int i = 0; i < records.size(); i++) {
			DoorRecord msg = records.get(i);
			if(msg.isSelectFlag()) {
                sbIds.append(records.get(i).getId()).append(",");
                records.remove(i);
                // Stepping back rechecks the index a removal just shifted. For example, [A
                // selected, B selected, C] removes A at 0, then B at 0, then stops at C.
                i--;
            }
		}
		context.getContentResolver().unregisterContentObserver(contentObserver);
		DebugLog.verbose(TAG, "删除记录为：" + sbIds.toString());
		records.clear();
		// The adapter is emptied before the database delete, so no row for a deleted record is
		// shown while the delete and reload run.
		adapter.notifyDataSetChanged();
		DoorRecordDao.getInstance(context).deleteByIds(sbIds);
		VisitorRecordActivity.reloadRecords(context, records, contentObserver, adapter, fromPage);
		context.getContentResolver().registerContentObserver(DoorRecordProvider.CONTENT_URI, true, contentObserver);
		VisitorRecordActivity.exitSelectMode(dialog, listView, records, adapter);
	}
	
	/**
	 * Same unregister, delete, reload and register sequence for a single record, with an id string
	 * such as "5,". Unlike deleteSelectedRecords, it neither leaves select mode nor dismisses a
	 * dialog.
	 */
	protected static void deleteSingleRecord(Context context, DoorRecord record, List<DoorRecord> records, VisitorRecordAdapter adapter, ContentChangeWatcher.ChangeObserver contentObserver, int fromPage) {
		context.getContentResolver().unregisterContentObserver(contentObserver);
        StringBuilder sbId = new StringBuilder();
        sbId.append(record.getId()).append(",");
        records.clear();
		adapter.notifyDataSetChanged();
		
        DoorRecordDao.getInstance(context).deleteByIds(sbId);
        VisitorRecordActivity.reloadRecords(context, records, contentObserver, adapter, fromPage);
        context.getContentResolver().registerContentObserver(DoorRecordProvider.CONTENT_URI, true, contentObserver);
	}
	//-------------------------------------- 页面切换 -------------------------------------//
	private void initPager() {
		fragments = new ArrayList<Fragment>();
		allFragment = new AllRecordFragment_();
		receiveFragment = new ReceiveRecordFragment_();
		missFragment = new MissRecordFragment_();
		// Tab indices: 0 is AllRecordFragment_, 1 is ReceiveRecordFragment_ (read filter "1") and
		// 2 is MissRecordFragment_ (unread filter "0"), matching queryRecords and selectTab.
		fragments.add(TAB_ALL, allFragment);
		fragments.add(TAB_READED, receiveFragment);
		fragments.add(2, missFragment);
		pagerAdapter = new FragmentTabPagerAdapter(getFragmentManager(), viewPager, fragments);
		pagerAdapter.setPageChangeListener(new VisitorRecordPageListener(this));
	}
	
	/**
	 * Runs on every set-up in onResume, so a chosen day does not survive the activity being
	 * resumed.
	 */
	private void resetTimeFilter() {
        timeFilter = ALL_TIME_TEXT;
    }
	
	/**
	 * Routes the checkbox state to the current tab's callback; a currentTab outside 0 to 2 matches
	 * no case.
	 */
	private void onSelectAllChanged(boolean isChecked) {
		switch (currentTab) {
		case TAB_ALL:
			if (null != allRecordCallback) {
				allRecordCallback.setSelectAll(isChecked);
			}
			break;
		case TAB_READED:
			if (null != readedRecordCallback) {
				readedRecordCallback.setSelectAll(isChecked);
			}
			break;
		case 2:
			if (null != unreadRecordCallback) {
				unreadRecordCallback.setSelectAll(isChecked);
			}
			break;
		}
	}
	
	private void initTitleBar() {
        editLabel = getResources().getString(R.string.record_edit);
        editFinishLabel = getResources().getString(R.string.record_finish);
        View v = View.inflate(this, R.layout.title_bar_btns, null);
        // The old children are removed first, so each set-up in onResume replaces the title
        // buttons instead of stacking them.
        titleCustom.removeAllViews();
        titleCustom.addView(v);
        // Looked up only after addView, so btn_one resolves inside the freshly inflated title bar.
        editButton = (Button)findViewById(R.id.btn_one);
        editButton.setText(editLabel);
        editButton.setOnClickListener(this);

        deleteText.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);
        selectAllCheckBox.setChecked(false);
        deleteText.setClickable(false);
        if(!VdoorManager.hasRoomList()) {
            editButton.setVisibility(View.GONE);
        }
    }
	
	/**
	 * The button is hidden when InputValidator.isEmpty reports the list empty and shown otherwise.
	 */
	protected static void updateEditButtonVisibility(List<DoorRecord> logList) {
        if(InputValidator.isEmpty(logList)) {
        	editButton.setVisibility(View.GONE);
        }else{
        	editButton.setVisibility(View.VISIBLE);
        }
    }
	
	/**
	 * Used by the back key; every registered tab is told to cancel, not just the current one.
	 */
	private void cancelEditOnAll() {
		if (null != allRecordCallback) {
			allRecordCallback.cancelEditMode();
		}
		if (null != readedRecordCallback) {
			readedRecordCallback.cancelEditMode();
		}
		if (null != unreadRecordCallback) {
			unreadRecordCallback.cancelEditMode();
		}
	}
	
	/**
	 * Sets currentTab before calling the callback, so the callback already sees the new tab. All
	 * three tabs are reset to the idle colours and then the chosen one is highlighted; a position
	 * outside 0 to 2 leaves all three idle and calls no callback.
	 */
	static void selectTab(int position) {
		currentTab = position;
		allTabIcon.setBackgroundColor(Color.parseColor("#FFFFFF"));
		readedTabIcon.setBackgroundColor(Color.parseColor("#FFFFFF"));
		unreadTabIcon.setBackgroundColor(Color.parseColor("#FFFFFF"));
		allTabText.setTextColor(Color.parseColor("#aaaaaa"));
		readedTabText.setTextColor(Color.parseColor("#aaaaaa"));
		unreadTabText.setTextColor(Color.parseColor("#aaaaaa"));

		switch (position) {
		// 全部选项卡
		case 0:
			allTabIcon.setBackgroundColor(Color.parseColor("#fc9153"));
			allTabText.setTextColor(Color.parseColor("#333333"));
			if (null != allRecordCallback) {
				allRecordCallback.enterEditMode();
			}
			break;
		// 已读选项卡
		case 1:
			readedTabIcon.setBackgroundColor(Color.parseColor("#fc9153"));
			readedTabText.setTextColor(Color.parseColor("#333333"));
			if (null != readedRecordCallback) {
	            readedRecordCallback.enterEditMode();
            }
			break;
		// 未读选项卡
		case 2:
			unreadTabIcon.setBackgroundColor(Color.parseColor("#fc9153"));
			unreadTabText.setTextColor(Color.parseColor("#333333"));
			if (null != unreadRecordCallback) {
	            unreadRecordCallback.enterEditMode();
            }
			break;
		}
		canSlidrfinishActivity(position);
	}
	
	/**
	 * Runs once the annotated views are bound. Only the title and click listeners are set here;
	 * the rest of the set-up waits for onResume because it depends on the login and room-list
	 * check.
	 */
	@AfterViews
    public void afterViews() {
        setCustomTitle("对讲记录");
        allTabLayout.setOnClickListener(this);
        readedTabLayout.setOnClickListener(this);
        unreadTabLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
    }
	
	/**
	 * The static slot keeps whichever callback registered last, across instances.
	 */
	protected void setAllCallback(RecordTabCallback allCallback) {
		VisitorRecordActivity.allRecordCallback = allCallback;
	}
	protected void setUnreadCallback(RecordTabCallback unreadCallback) {
		VisitorRecordActivity.unreadRecordCallback = unreadCallback;
	}
	protected void setReadedCallback(RecordTabCallback readedCallback) {
		VisitorRecordActivity.readedRecordCallback = readedCallback;
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.verbose(TAG, "返回结果 requestCode:" + requestCode + " resultCode" + resultCode);
        // Only these three request codes are forwarded to BindTalkbackController, always with a
        // false last argument.
        if (requestCode == 13 ||
    	 	requestCode == 11 ||
            requestCode == 10
    	) {
            BindTalkbackController.handleActivityResult(this,
                    requestCode,
                    resultCode,
                    data, false
            );
        }
    }

    @Override
    public void onClick(View view) {
    	switch (view.getId()) {
		case R.id.btn_one:
			// Branches on the button's current text rather than on the editing flag. Entering edit
			// mode needs at least one record on the current tab for the current filter. Scrolling
			// is locked and the page listener removed, so tab taps below, which check isCanScroll,
			// cannot switch tabs mid-edit.
			if (editButton.getText().toString().equals(editLabel) && !hasNoRecords()) {
				editing = true;
				editButton.setText(editFinishLabel);
				applyEditMode(0);
				viewPager.setCanScroll(false);
				pagerAdapter.setPageChangeListener(null);
			}
			else if (editButton.getText().toString().equals(editFinishLabel)) {
				editing = false;
				editButton.setText(editLabel);
				applyEditMode(1);
				viewPager.setCanScroll(true);
				pagerAdapter.setPageChangeListener(new VisitorRecordTabListener(this));
			}
			break;
		case R.id.rl_all:
		case R.id.tv_all:
			if (viewPager.isCanScroll()) {
				viewPager.setCurrentItem(TAB_ALL);
			}
			break;
		case R.id.rl_readed:
		case R.id.tv_readed:
			if (viewPager.isCanScroll()) {
				viewPager.setCurrentItem(TAB_READED);
			}
			break;
		case R.id.rl_unread:
		case R.id.tv_unread:
			if (viewPager.isCanScroll()) {
				viewPager.setCurrentItem(2);
			}
			break;
		// 全选选择状态改变
		case R.id.chk_choise_all:
			onSelectAllChanged(selectAllCheckBox.isChecked());
			break;
			
		// 点击时间
		case R.id.ll_date:
			// Taps on the date row are ignored while editing; this returns at once instead of
			// breaking out of the switch.
			if (editing) {
				return;
			}
			else {
				dateDialog = showDateDialogWithHeadButton("请选择查询日期：", getResources().getString(R.string.record_date_default), 
						new VisitorRecordDateListener(this), 0, 0, 0);
				break;
			}
		case R.id.tv_delete:
			deleteSelected();
			break;
		}
    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		DebugLog.verbose(TAG, "onDestroy()");
		// 置未读为已读
		DoorRecordDao dao = DoorRecordDao.getInstance(this);
		int result = dao.markAllRead();
		// A result of 0, as when nothing was unread, also takes the second logging branch.
		if (result > 0) {
			DebugLog.verbose(TAG, "已经全部未读记录置为已读");
		}
		else {
			DebugLog.verbose(TAG, "未读记录置位失败！");
		}
		
		BaseActivity.dismissCustomDialog(dateDialog);
		// markAllRead runs a second time here, and the MarkerR event then tells listeners that the
		// read state changed.
		DoorRecordDao.getInstance(this).markAllRead();
		de.greenrobot.event.EventBus.getDefault().post(new com.ralmenix.smartcommunity.util.ModelHolders.MarkerR());
		// Drop the shared views and callbacks only if they still belong to this instance.
		if (viewPager == findViewById(R.id.vPager_myapps)) {
			allTabText = null;
			allTabIcon = null;
			readedTabText = null;
			readedTabIcon = null;
			unreadTabText = null;
			unreadTabIcon = null;
			editButton = null;
			editorLayout = null;
			selectAllCheckBox = null;
			deleteText = null;
			viewPager = null;
			pagerAdapter = null;
			dateText = null;
			allRecordCallback = null;
			unreadRecordCallback = null;
			readedRecordCallback = null;
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled here; repeats and other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			DebugLog.verbose(TAG, "返回键按下");
			// 编辑状态
			if (editing) {
				cancelEditOnAll();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
    }
	
	@Override
    public void onResume() {
        super.onResume();
        // Without a login and a room list, none of the set-up below runs, so the views stay as the
        // layout defines them.
        if (LoginSession.isLoggedIn() && VdoorManager.hasRoomList()) {
        	// Another instance's destroy may have released the shared views; bind this one's again.
        	if (viewPager == null) {
        		((VisitorRecordActivity_) this).onViewChanged((VisitorRecordActivity_) this);
        	}
        	notBindHouseView.setVisibility(View.GONE);
        	resetTimeFilter();
        	// The title bar binds editButton, which reloadRecords and exitSelectMode use, and
        	// selectTab then starts the screen on tab 0.
        	initTitleBar();
        	initPager();
        	selectTab(TAB_ALL);
		}
    }
	
	/**
	 * Forwards fromPage unchanged to the current tab's setEditMode: 0 enters edit mode and 1
	 * finishes it.
	 */
	private void applyEditMode(int fromPage) {
		switch (currentTab) {
		case TAB_ALL:
			if (null != allRecordCallback) {
				allRecordCallback.setEditMode(fromPage);
			}
			break;
		case TAB_READED:
			if (null != readedRecordCallback) {
				readedRecordCallback.setEditMode(fromPage);
            }
			break;
		case 2:
			if (null != unreadRecordCallback) {
				unreadRecordCallback.setEditMode(fromPage);
            }
			break;
		}
	}
	
	/**
	 * Triggered by the delete text; only the current tab's callback deletes.
	 */
	private void deleteSelected() {
		switch (currentTab) {
		case TAB_ALL:
			if (null != allRecordCallback) {
				allRecordCallback.delete();
            }
			break;
		case TAB_READED:
			if (null != readedRecordCallback) {
				readedRecordCallback.delete();
            }
			break;
		case 2:
			if (null != unreadRecordCallback) {
				unreadRecordCallback.delete();
            }
			break;
		}
	}

	/**
	 * Refreshes every registered tab, not just the current one.
	 */
	final void refreshAll() {
		if (null != allRecordCallback) {
			allRecordCallback.refresh();
		}
		if (null != readedRecordCallback) {
			readedRecordCallback.refresh();
		}
		if (null != unreadRecordCallback) {
			unreadRecordCallback.refresh();
		}
	}
}
