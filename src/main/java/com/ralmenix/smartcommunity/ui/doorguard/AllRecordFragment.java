/*
 * Lists every door call record in a PullListView and lets the user open, select and delete
 * records. Static helpers on VisitorRecordActivity do the loading, selection and dialog work,
 * taking this fragment's records, adapter and dialog as arguments. Setup runs after view
 * injection: the fragment registers itself as the activity's callback and builds an empty list
 * bound to the adapter. While resumed, it observes DoorRecordProvider.CONTENT_URI, and
 * ContentChangeWatcher calls onChanged to reload. The activity drives edit mode, select-all and
 * delete through RecordTabCallback.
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
 * 【分页Fragment】
 * 功能：显示所有呼叫记录
 */

@EFragment(R.layout.fragment_visitor_record)
public class AllRecordFragment extends Fragment
        implements VisitorRecordActivity.RecordTabCallback,
        AdapterView.OnItemClickListener, ContentChangeWatcher.ChangeListener, AdapterView.OnItemLongClickListener {

    /* logging control */
    private final String tag = this.getClass().getSimpleName();
    /**
     * The same constant 0 is passed to every reloadRecords and onRecordItemClick call in this
     * fragment.
     */
    private final int initialValue = 0;

    /**
     * Set in initContext from getActivity; onResume and the click handlers use it, so they must
     * run after afterViews2.
     */
    Context context = null;

    @ViewById(R.id.lv)
    PullListView listView;

    // 呼叫记录
    List<DoorRecord> records = null;

    // 呼叫记录适配器
    VisitorRecordAdapter adapter = null;

    // 点击后弹出的自定义对话框
    CustomDialog dialog;

    private ContentChangeWatcher presenter = new ContentChangeWatcher(this);
    /**
     * Field initializers run top to bottom, so presenter must be declared above this line or
     * getObserver would be called on null.
     */
    ContentChangeWatcher.ChangeObserver contentObserver = presenter.getObserver();

    // 选择状态机
    private int editMode;

    /**
     * 初始化上下文
     */
    private void initContext() {

        context = getActivity();

        ((VisitorRecordActivity)getActivity()).setAllCallback(this);

        // 1 is the normal list mode; setEditMode switches to 0 for selection.
        editMode = 1;
    }

    /**
     * 初始化列表
     */
    private void initList() {

    	// This one list object is handed to the adapter and to every helper call, so the helpers
    	// and the adapter work on the same data.
    	records = new ArrayList<DoorRecord>();
        adapter = new VisitorRecordAdapter(
                getActivity(), records,
                R.layout.item_visitor_record_adapter);

        // 关闭下拉刷新
        listView.setPullRefreshEnable(false);

        // 关闭上拉加载
        listView.setPullLoadEnable(false);

        // 默认显示 编辑
        listView.setEditable(false);

        // 空记录提醒
        listView.setEmptyText("暂无通话记录");

        // 点击监听
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        // 注册适配器
        listView.setAdapter(adapter);
    }

    /**
     * 1、 页面退出事件
     *    - 释放数据
     *    - 关闭对话框
     *    - 取消数据监听
     *    - 退出多选模式
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.verbose(tag, "--onDestroy()--");

        presenter.clearListener();
        VisitorRecordActivity.exitSelectMode(dialog, listView, records, adapter);
    }

    /**
     * 2、 点击事件
     */
    @Override
    public void onItemClick(
            AdapterView<?> parent,
            View view,
            int position,
            long id) {
        VisitorRecordActivity.onRecordItemClick(context,
                contentObserver, view, adapter, records, initialValue);
    }

    /**
     * 3、 长按事件 - 弹出删除提示框
     */
    @Override
    public boolean onItemLongClick(
            AdapterView<?> parent,
            View view,
            final int position,
            long id) {

        // 弹出确认对话框
        dialog = VisitorRecordActivity.createConfirmDialog(context,
                "", "是否删除该记录？", "确定",
                new AllRecordDeleteListener(this, position),
                "取消", new AllRecordDismissListener(this));

        // Returning true consumes the long press, so onItemClick does not also fire for the same
        // touch.
        return true;
    }

    /**
     * 4、 Tab页面切换时停止刷新处理
     */
    @Override
    public void onPause() {
        DebugLog.debug(tag, "--onPause()--");

        super.onPause();

        // Unregistering here pairs with the registration in onResume, so a hidden tab stops
        // reloading on database changes.
        getActivity().getContentResolver()
                .unregisterContentObserver(contentObserver);

    }

    /**
     * 5、 Tab页面切换时启动刷新处理
     * 进入页面时显示记录
     * - 切换 公寓
     * - ＋ 标签
     */
    @Override
    public void onResume() {
        DebugLog.verbose(tag, "--onResume()--" + editMode);

        super.onResume();

        // 注册通话记录监听
        context.getContentResolver()
                .registerContentObserver(
                        DoorRecordProvider.CONTENT_URI, true, contentObserver);

        // In normal mode, the records are fetched again on each resume. In any other mode, the
        // fragment leaves select mode instead, without setting editMode back to 1.
        if (1 == editMode) {
            // 取得 通话记录
        	VisitorRecordActivity.reloadRecords(context, records,
                    contentObserver, adapter, initialValue);
        } else {
        	VisitorRecordActivity.exitSelectMode(dialog,
                            		listView, records, adapter);
        }
    }

    @Override
    public void onChanged() {
        DebugLog.verbose(tag, "onLazyRefresh()");
        VisitorRecordActivity.reloadRecords(context, records,
                contentObserver, adapter, initialValue);
    }

    /**
     * - 切换3个列表 编辑、导航、全选模式
     * - 在Activity中被调用
     */
    @Override
    public void setEditMode(int tag) {
        DebugLog.verbose(this.tag, "-- onEditMode() --" + tag);
        editMode = tag;

        // Only 0 and 1 have an effect; any other tag is stored but neither enters nor leaves
        // select mode.
        if (this.editMode == 0) {
            VisitorRecordActivity.showSelectMode(context, listView, records, adapter);
        }

        if (1 == editMode) {
        	VisitorRecordActivity.exitSelectMode(dialog, listView, records, adapter);
        }
    }

    @Override
    public void enterEditMode() {
    	VisitorRecordActivity.updateEditButtonVisibility(records);
    }

    @Override
    public void cancelEditMode() {
        VisitorRecordActivity.exitSelectMode(dialog, listView, records, adapter);
    }

    /**
     * 1、 删除、全选切换控制
     * 2、 通过公寓选择对话框中的 公寓选择项被调用
     */
    @Override
    public void refresh() {
        // 公寓Id不为null时，切换公寓
        if (!TextUtils.isEmpty(VisitorRecordActivity.timeFilter)) {
            // Reloads only when the activity's timeFilter is non-empty; otherwise refresh does
            // nothing.
            VisitorRecordActivity.reloadRecords(context, records,
                    contentObserver, adapter, initialValue);
        }
    }

    /**
     * 初始化界面
     */
    @AfterViews
    public void afterViews2() {
        initContext();
        initList();
    }

	@Override
	public void setSelectAll(boolean selectAll) {
		VisitorRecordActivity.selectAllRecords(context, adapter, records, selectAll);
	}

	@Override
	public void delete() {

		DebugLog.verbose(tag, "点击 删除");

		// With nothing selected, a toast is shown and no dialog is created, so the dialog field
		// keeps its previous value.
		if (VisitorRecordActivity.hasSelectedRecord(records)) {
			dialog = VisitorRecordActivity.createConfirmDialog(context, "提示",
					"是否删除选择的记录？", "确定",
					new AllRecordConfirmListener(this),
					"取消", new AllRecordCancelListener(this));
		} else {
			Toast.makeText(context, "请选择要删除的记录", Toast.LENGTH_SHORT).show();
		}
	}
}
