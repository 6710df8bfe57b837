/*
 * Shows the visitor entry records of one residential area in a list, with a drop-down to switch
 * between the user's areas. initViews fills the drop-down from the login session's rooms. Each
 * resume or area pick calls loadRecords, which queries by organizationSeq. The result passes
 * through RecordsLoadedContinuation on the UI thread into handleRecords, which finds the area
 * named areaName and rebuilds the adapter. organizationSeq and areaName are package-visible so the
 * click listener can set them before it reloads.
 */
package com.ralmenix.smartcommunity.ui.homepage.visitor;

import android.widget.ListView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.EntryRecordBean;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.EntryRecordAdapter;
import com.ralmenix.smartcommunity.ui.widget.TextDropDownListView;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_visitor_records)
public class VisitorRecordsActivity extends BaseInjectActivity {

    @ViewById(R.id.txt_drop_list)
    TextDropDownListView areaDropDownList;
    @ViewById(R.id.lv)
    ListView recordList;

    private final String TAG = getClass().getSimpleName();
    UUMS uums = MerchantApp.getInstance().getUums();

    /**
     * Backing list of the adapter; showArea swaps in a different list object, so the adapter is
     * rebuilt rather than just notified.
     */
    private List<EntryRecordBean.OpenRecordsBean> openRecords = new ArrayList<>();
    private List<EntryRecordBean.AreaBean> areaList;
    String organizationSeq;
    String areaName;
    private EntryRecordAdapter adapter;

    private void initAreaDropDown() {
        // Starts from the session's current room, so the first query and the drop-down text both
        // match it.
        organizationSeq = LoginSession.currentRoom.getOrganizationSeq();
        areaName = LoginSession.currentRoom.getAreaName();
        areaDropDownList.setText(areaName);
        List<String> names = new ArrayList<>();
        // Parallel to names: index i holds the organization sequence of the name at i. A repeated
        // id is skipped, keeping the first room's name, e.g. rooms (A,"1"), (B,"1"), (C,"2") give
        // names [A, C] and ids ["1", "2"].
        List ids = new ArrayList<>();
        for (MyRoom room : LoginSession.myRooms) {
            String areaName = room.getAreaName();
            String areaId = room.getOrganizationSeq();
            if (!ids.contains(areaId)) {
                names.add(areaName);
                ids.add(areaId);
            }
        }
        areaDropDownList.setItems(names, new VisitorAreaClickListener(this, ids));
    }

    private void initAdapter() {
        adapter = new EntryRecordAdapter(mContext, openRecords);
        recordList.setAdapter(adapter);
    }

    void loadRecords() {
        showProgress("数据加载中，请稍候......");
        // The success handler runs on the UI thread, then UUMS.REQUEST_FAILED_CONTINUATION gets
        // the task, and the last continueWith hides the progress whatever happened before it.
        uums.queryOpenRecord(organizationSeq)
                .onSuccess(new RecordsLoadedContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new HideProgressContinuation(this));
    }

    @AfterViews
    void initViews() {
        setCustomTitle("访客记录");
        initAreaDropDown();
        initEmptyView(recordList, "暂无访客记录", R.drawable.ic_wufangwen);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate has set the area
        // fields, so coming back to the screen refreshes the records.
        loadRecords();
    }

    void handleRecords(EntryRecordBean data) {
        areaList = data.getList();
        // A null list returns early and leaves the records already shown unchanged.
        if (areaList == null) {
            return;
        }
        // An empty list clears the records and rebuilds the adapter, leaving the empty view set up
        // in initViews.
        if (areaList.size() == 0) {
            openRecords.clear();
            initAdapter();
            return;
        }

        //在返回的区域中查找与当前小区同名的区域并展示其记录
        for (EntryRecordBean.AreaBean areaBean : areaList) {
            // Only the first area with a matching name is shown; if none matches, the list keeps
            // its previous content.
            if (areaBean.getAreaName().equals(areaName)) {
                showArea(areaBean);
                return;
            }
        }
    }

    /**
     * This replaces the openRecords reference. The adapter is rebuilt around it every time, with an
     * empty list when the area has no records.
     */
    private void showArea(EntryRecordBean.AreaBean data) {
        areaDropDownList.setText(data.getAreaName());
        openRecords = data.getOpenRecords();
        if (openRecords == null) {
            openRecords = new ArrayList<>();
        }
        initAdapter();
    }

    private void removeRecord(EntryRecordBean.OpenRecordsBean record) {
        openRecords.remove(record);
        adapter.notifyDataSetChanged();
    }
}
