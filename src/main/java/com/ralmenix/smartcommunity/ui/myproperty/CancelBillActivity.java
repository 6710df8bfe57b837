/*
 * Shows the detail of one repair or complaint bill named by intent extras. afterViews reads the id
 * and type and sets the labels for that type. It then starts the matching UUMS query as a bolts
 * task chain behind a progress dialog, and builds the empty lists and adapters for schedule,
 * pictures, voices and replies. The response goes to continuation objects that hold this activity.
 * The protected helpers check, filter and flag FileListUnit lists by type, and log a repair
 * response.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.model.bean.ScheduleListUnit;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.ReplyListAdapter;
import com.ralmenix.smartcommunity.ui.adapter.RepairScheduleListAdapter;
import com.ralmenix.smartcommunity.ui.adapter.PropertyImageVoiceAdapter;
import com.ralmenix.smartcommunity.ui.widget.list.ScrollListView;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryComplaintsInfoUnit;
import com.ralmenix.smartcommunity.uums.response.QueryRepairBillsInfoUnit;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_cancel_bill)
public class CancelBillActivity extends BaseInjectActivity {
    /**
     * Intent extra keys read in init: the bill id string and the bill type int. TYPE_REPAIR (1)
     * and TYPE_COMPLAINT (2) match the switch cases in init and loadBill.
     */
    public static final String EXTRA_ID = "define_id";
    public static final String EXTRA_SELECT = "define_select";
    public static final int TYPE_COMPLAINT = 2;
    public static final int TYPE_REPAIR = 1;
    Button actionButton;

    @ViewById(R.id.tv_evaluate_content)
    TextView evaluateText;
    @ViewById(R.id.iv_five)
    ImageView fiveImage;
    @ViewById(R.id.tv_image_hint)
    TextView imageHintText;

    @ViewById(R.id.tv_content_instruction)
    TextView instructionText;

    @ViewById(R.id.tv_content_instruction_title)
    TextView instructionTitleText;
    @ViewById(R.id.lv)
    ScrollListView listView;

    @ViewById
    ImageView picture1;

    @ViewById
    ImageView picture2;

    @ViewById
    ImageView picture3;

    @ViewById
    ImageView picture4;

    @ViewById
    ImageView picture5;

    @ViewById
    ImageView picture6;
    @ViewById(R.id.gv_picture)
    GridView pictureGrid;

    @ViewById(R.id.tv_book_time)
    TextView bookTimeText;
    @ViewById(R.id.tv_book_time_title)
    TextView bookTimeTitleText;
    @ViewById(R.id.tv_content_title)
    TextView contentTitleText;

    @ViewById(R.id.tv_info_date)
    TextView dateText;
    @ViewById(R.id.ll_evaluate)
    LinearLayout evaluateLayout;
    @ViewById(R.id.tv_info_num)
    TextView numText;

    @ViewById(R.id.ll_reply)
    LinearLayout replyLayout;
    @ViewById(R.id.lv_reply)
    ScrollListView replyListView;

    @ViewById(R.id.tv_scroll_list_view_hint)
    TextView scrollListHintText;
    @ViewById
    ImageView statusImage;

    @ViewById(R.id.tv_info_state)
    TextView stateText;

    @ViewById(R.id.tv_info_title)
    TextView titleText;
    @ViewById(R.id.gv_voice)
    GridView voiceGrid;

    @ViewById(R.id.tv_voice_hint)
    TextView voiceHintText;
    private final String TAG = "RepairDetailActivity";
    /**
     * Stays 0 until init reads EXTRA_SELECT; any value other than 1 or 2 leaves the default labels
     * and starts no query.
     */
    int selectType = 0;
    List<ScheduleListUnit> scheduleList = null;
    RepairScheduleListAdapter progressAdapter = null;
    RepairScheduleListAdapter secondProgressAdapter = null;
    List<FileListUnit> pictureList = null;
    List<FileListUnit> voiceList = null;
    PropertyImageVoiceAdapter pictureAdapter = null;
    PropertyImageVoiceAdapter voiceAdapter = null;
    ReplyListAdapter replyAdapter = null;
    List<QueryComplaintsInfoUnit.ReplyListUnit> replyList = null;
    String billId = null;
    Dialog progressDialog = null;
    int pendingType;
    /**
     * Taken from the application object when the activity is constructed; loadBill issues both
     * bill queries through it.
     */
    UUMS billService = MerchantApp.getInstance().getUums();

    /**
     * Each setup method creates a new empty list, wraps it in an adapter with its item layout and
     * attaches the adapter. The picture and voice grids also get click listeners bound to this
     * activity.
     */
    private void setupPictureGrid() {
        this.pictureList = new ArrayList<>();
        this.pictureAdapter = new PropertyImageVoiceAdapter(this, this.pictureList, R.layout.item_add_repair_voice);
        this.pictureGrid.setAdapter(this.pictureAdapter);
        this.pictureGrid.setOnItemClickListener(new CancelBillImageItemClickListener(this));
    }

    private void setupProgressList() {
        this.scheduleList = new ArrayList<>();
        this.progressAdapter = new RepairScheduleListAdapter(this, this.scheduleList, R.layout.item_repair_detail_progress);
        this.listView.setAdapter(this.progressAdapter);
    }

    private void setupReplyList() {
        this.replyList = new ArrayList<>();
        this.replyAdapter = new ReplyListAdapter(this.mContext, this.replyList, R.layout.item_reply_list);
        this.replyListView.setAdapter(this.replyAdapter);
    }

    private void setupVoiceGrid() {
        this.voiceList = new ArrayList<>();
        this.voiceAdapter = new PropertyImageVoiceAdapter(this, this.voiceList, R.layout.item_add_repair_voice);
        this.voiceGrid.setAdapter(this.voiceAdapter);
        this.voiceGrid.setOnItemClickListener(new CancelBillAudioItemClickListener(this));
    }

    /**
     * Reads the id and type from the intent. A repair sets its titles; a complaint sets its titles
     * and also hides the instruction title and the booking-time rows.
     */
    private void init() {
        Intent intent = getIntent();
        this.billId = intent.getStringExtra(EXTRA_ID);
        this.selectType = intent.getIntExtra(EXTRA_SELECT, 0);
        DebugLog.verbose("RepairDetailActivity", "mId=" + this.billId + "\nmSelect=" + this.selectType);
        switch (this.selectType) {
            case 1:
                setCustomTitle("报修详情");
                this.titleText.setText("报修单信息");
                this.contentTitleText.setText("报修内容");
                return;
            case 2:
                setCustomTitle("投诉详情");
                this.titleText.setText("投诉单信息");
                this.contentTitleText.setText("投诉内容");
                this.instructionTitleText.setVisibility(View.GONE);
                this.bookTimeTitleText.setVisibility(View.GONE);
                this.bookTimeText.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Each chain runs that type's detail continuation on the UI thread only when the query
     * succeeds. UUMS.REQUEST_FAILED_CONTINUATION follows, then a final continuation that
     * continueWith runs whether or not an earlier step failed.
     */
    private void loadBill(String billNo) {
        switch (this.selectType) {
            case 1:
                this.billService.queryRepairBillsInfo(billNo).onSuccess(new CancelBillDetailContinuation(this), Task.UI_THREAD_EXECUTOR).continueWith(UUMS.REQUEST_FAILED_CONTINUATION).continueWith(new CancelBillCompleteContinuation(this));
                break;
            case 2:
                this.billService.queryComplaintBillsInfo(billNo).onSuccess(new ComplaintDetailContinuation(this), Task.UI_THREAD_EXECUTOR).continueWith(UUMS.REQUEST_FAILED_CONTINUATION).continueWith(new CancelBillFinishContinuation(this));
                break;
        }
        showProgress("加载中…");
    }

    /**
     * selectType is reset and init fills it before loadBill reads it. The lists and adapters are
     * built after the query starts; the success step is posted through Task.UI_THREAD_EXECUTOR, so
     * it cannot run before this method returns on the UI thread.
     */
    @AfterViews
    public void afterViews() {
        this.selectType = 0;
        init();
        loadBill(this.billId);
        setupProgressList();
        setupPictureGrid();
        setupVoiceGrid();
        setupReplyList();
    }

    @Override // com.ralmenix.smartcommunity.ui.BaseActivity
    protected void onDestroy() {
        super.onDestroy();
        BaseActivity.dismissCustomDialog(this.progressDialog);
    }

    /**
     * Scans the whole list and returns true if any unit has the given type, false for an empty
     * list; e.g. types [1, 3] with type 3 give true. A null list throws.
     */
    protected boolean hasFileOfType(List<FileListUnit> fileUnit, int type) {
        boolean ret = false;
        for (FileListUnit unit : fileUnit) {
            if (type == unit.getType()) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Returns a new list of the matching units in their original order and leaves the input
     * unchanged; e.g. types [1, 2, 1] with type 1 give the first and third units.
     */
    protected List<FileListUnit> filterByType(List<FileListUnit> fileUnits, int type) {
        List<FileListUnit> ret = new ArrayList<>();
        for (int i = 0; i < fileUnits.size(); i++) {
            if (type == fileUnits.get(i).getType()) {
                ret.add(fileUnits.get(i));
            }
        }
        return ret;
    }

    /**
     * Returns false and changes nothing for a null or empty list; otherwise passes ret to setLocal
     * on every unit and returns true.
     */
    protected boolean setLocalType(List<FileListUnit> fileUnitList, int ret) {
        if (fileUnitList == null || fileUnitList.isEmpty()) {
            return false;
        }
        for (FileListUnit unit : fileUnitList) {
            unit.setLocal(ret);
        }
        return true;
    }

    /**
     * Logs the detail's id, service remark, state and bill number, then one entry for each file
     * and each schedule item of the repair response.
     */
    protected void logRepairDetail(QueryRepairBillsInfoUnit response) {
        DebugLog.verbose("RepairDetailActivity", "打印返回数据\nid=" + response.getDetail().getId() + "\nserviceRemark=" + response.getDetail().getServiceRemark() + "\nCurrentState=" + response.getDetail().getCurrentState() + "\nBillsNo=" + response.getDetail().getBillsNo());
        for (FileListUnit unit : response.getDetail().getFileList()) {
            DebugLog.verbose("RepairDetailActivity", "FileListUnit\n type=" + unit.getType() + "\n fileUrl=" + unit.getFileUrl());
        }
        for (ScheduleListUnit unit2 : response.getDetail().getScheduleList()) {
            DebugLog.verbose("RepairDetailActivity", "ScheduleUnit\n handleRemark=" + unit2.getHandleRemark() + "\n handleTime=" + unit2.getHandleTime() + "\n scheduleState=" + unit2.getScheduleState());
        }
    }
}
