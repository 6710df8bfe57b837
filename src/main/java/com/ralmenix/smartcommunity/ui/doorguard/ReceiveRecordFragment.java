/*
 * Received-call tab that lists door-call records of record type 1 and supports selecting and
 * deleting them. Its logic lives in static helpers of VisitorRecordActivity, which receive this
 * fragment's list, adapter, list view, dialog and observer. afterViews4 binds the host, registers
 * this fragment through setReadedCallback and builds the list; the host then calls the
 * RecordTabCallback methods for edit mode, select-all, filtering and deletion. A content observer
 * on DoorRecordProvider.CONTENT_URI is active from onResume to onPause and reloads the records on
 * each change.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.DoorRecordProvider;
import com.ralmenix.smartcommunity.db.entities.DoorRecord;
import com.ralmenix.smartcommunity.image.ContentChangeWatcher;
import com.ralmenix.smartcommunity.ui.adapter.VisitorRecordAdapter;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 已接来电
 */
@EFragment(R.layout.fragment_visitor_record)
public class ReceiveRecordFragment extends Fragment implements VisitorRecordActivity.RecordTabCallback, AdapterView.OnItemClickListener, ContentChangeWatcher.ChangeListener, AdapterView.OnItemLongClickListener {
    private final String      logTag     =getClass().getSimpleName();
    /**
     * Record type handed to each reload and item-click helper call; the missed-call tab uses 2.
     */
    private final int         recordType =1;
    /**
     * Null until attachToActivity runs; it then points to the host activity.
     */
    Context context      =null;
    /**
     * Latest confirmation dialog, passed to exitSelectMode so selection mode can be left with it.
     */
    CustomDialog dialog;
    /**
     * 1 is normal mode and 0 is selection mode; set to 1 on attach and then changed only by
     * setEditMode.
     */
    private int pageState;

    @ViewById(R.id.lv)
    PullListView         listView;     //记录列表

    List<DoorRecord>           recordList         =null;
    VisitorRecordAdapter       recordAdapter      =null;

    private ContentChangeWatcher contentObserverHelper = new ContentChangeWatcher(this);
    ContentChangeWatcher.ChangeObserver contentObserver       = contentObserverHelper.getObserver();


    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.verbose(logTag, "--onDestroy()--");
        // Stops change callbacks to this fragment and leaves selection mode when the fragment is
        // destroyed.
        contentObserverHelper.clearListener();
        VisitorRecordActivity.exitSelectMode(dialog, listView, recordList, recordAdapter);
    }

    /** 点击条目 */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VisitorRecordActivity.onRecordItemClick(context, this.contentObserver, view, recordAdapter, recordList, recordType);
    }

    /**
     * 长按条目:--弹出确认移除通话记录对话框
     * @return 是否消耗事件
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The tapped position goes to the confirm listener; returning true consumes the long press
        // so no item click is delivered.
        dialog = VisitorRecordActivity.createConfirmDialog(context, "", "是否删除该记录？", "确定", new ReceiveRecordItemListener(this,position), "取消", new ReceiveRecordCloseListener(this));
	    return true;
    }

    @Override
    public void onPause() {
        DebugLog.debug(logTag, "--onPause()--");
        super.onPause();
        // Balances the registration in onResume, so changes while paused do not reload the list.
        getActivity().getContentResolver().unregisterContentObserver( contentObserver );
    }

    @Override
    public void onResume() {
        DebugLog.verbose(logTag, "--onResume()--");
        super.onResume();

        context.getContentResolver().
                registerContentObserver( DoorRecordProvider.CONTENT_URI, true, contentObserver );

        // Normal mode reloads the records on each resume; selection mode is left instead of
        // reloading.
        if (pageState == 1) {
            //以非编辑模式加载列表
            VisitorRecordActivity.reloadRecords(context, recordList,contentObserver, recordAdapter, recordType);
        } else {
            VisitorRecordActivity.exitSelectMode(dialog, listView, recordList,recordAdapter);
        }
    }

    @Override
    public void onChanged() {
        DebugLog.verbose(logTag, "onLazyRefresh()");
        VisitorRecordActivity.reloadRecords(context, recordList, contentObserver, recordAdapter, recordType);
    }

    /** 设置编辑模式 */
    @Override
    public void setEditMode(int editMode) {
        this.pageState = editMode;

        // 0 enters selection mode and 1 leaves it; other values change only the stored state.
        if (pageState == 0) {
            VisitorRecordActivity.showSelectMode(context, listView, recordList, recordAdapter);
        }
        if (1 == pageState) {
            VisitorRecordActivity.exitSelectMode(dialog, listView, recordList, recordAdapter);
        }
    }

    /**
     * 进入编辑模式, 刷新页面编辑按钮状态
     */
    @Override
    public void enterEditMode() {
        VisitorRecordActivity.updateEditButtonVisibility(recordList);
    }

    /** 退出编辑状态 */
    @Override
    public void cancelEditMode() {
        VisitorRecordActivity.exitSelectMode(dialog, listView ,recordList, recordAdapter);
    }

    /** 重新过滤记录 */
    @Override
    public void refresh() {
        // Records are filtered again only when timeFilter is non-empty; otherwise nothing happens.
        if (!TextUtils.isEmpty(VisitorRecordActivity.timeFilter)) {
            DebugLog.verbose(logTag, "VisitorRecordActivity.mDate="+ VisitorRecordActivity.timeFilter);
            VisitorRecordActivity.reloadRecords(context, recordList, contentObserver, recordAdapter, recordType);
        }

    }

    /** 组件加载完成后调用 */
    @AfterViews
    public void afterViews4(){
        // Attaching first sets the context and registers with the host before the list is built.
        attachToActivity();
        initListView();
    }

    private void attachToActivity() {
        context = getActivity();
        ((VisitorRecordActivity)getActivity()).setReadedCallback(this);
        pageState = 1;    //非编辑模式
    }

    private void initListView() {
	    // The list is shared with the adapter and the helpers, which change it in place.
	    recordList = new ArrayList();
        recordAdapter  = new VisitorRecordAdapter(getActivity(), recordList, R.layout.item_visitor_record_adapter);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setEmptyText("暂无通话记录");
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setAdapter(recordAdapter);

    }

    /** 设置全选状态 */
    @Override
    public void setSelectAll(boolean boo) {
        VisitorRecordActivity.selectAllRecords(context, recordAdapter, recordList, boo);
    }

    @Override
    public void delete() {
        DebugLog.verbose(logTag, "点击 删除");
        // Without a selected record only a toast appears; otherwise the confirmation dialog is
        // shown and stored.
        if (!VisitorRecordActivity.hasSelectedRecord(recordList)) {
            Toast.makeText(context, "请选择要删除的记录", Toast.LENGTH_SHORT).show();
        } else {
            dialog = VisitorRecordActivity.createConfirmDialog(context, "提示", "是否删除选择的记录？", "确定", new ReceiveRecordConfirmListener(this), "取消", new ReceiveRecordDismissListener(this));
        }
    }
}
