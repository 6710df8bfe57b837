/*
 * Shows one complaint: its id comes from the launching intent, and once views are injected the
 * title-bar evaluate button and four adapters are set up over empty lists. Every resume reloads
 * the detail from UUMS. QueryDetailContinuation runs on the UI thread on success,
 * UUMS.REQUEST_FAILED_CONTINUATION follows, and RefreshDetailContinuation ends the chain. Cancel
 * asks for confirmation in a dialog that onDestroy dismisses. Modify hands the id, remark and both
 * file lists to the add-complaints screen.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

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
import com.ralmenix.smartcommunity.ui.adapter.ScheduleListAdapter;
import com.ralmenix.smartcommunity.ui.adapter.PropertyImageVoiceAdapter;
import com.ralmenix.smartcommunity.ui.widget.ProgressStep;
import com.ralmenix.smartcommunity.ui.widget.list.MyScrollListView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryComplaintsInfoUnit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 投诉详情
 */

@EActivity(R.layout.activity_complaints_detail)
public class ComplaintsDetailActivity extends BaseInjectActivity {

    /**
     * Extra keys used by onModifyClick for the complaint id and remark; each extra is added only
     * when its value is non-empty.
     */
    protected static final String KEY_ID = "intent_key_id";
    protected static final String KEY_SERVICE_REMARK = "intent_key_service_remark";

    @ViewById
    ImageView ivIndicator1, ivIndicator2, ivIndicator3, ivIndicator4, ivIndicator5, ivIndicator6, ivIndicator7;

    @ViewById(R.id.gv_picture)
    GridView gvPicture;

    @ViewById(R.id.gv_voice)
    GridView gvVoice;

    @ViewById(R.id.mslv_progress)
    MyScrollListView mslvProgress;

    @ViewById(R.id.mslv_reply)
    MyScrollListView mslvReply;

    @ViewById(R.id.ll_reply)
    LinearLayout llReply;

    @ViewById(R.id.ll_evaluate)
    LinearLayout llEvaluate;

    @ViewById(R.id.iv_one)
    ImageView ivOne;

    @ViewById(R.id.iv_two)
    ImageView ivTwo;

    @ViewById(R.id.iv_three)
    ImageView ivThree;

    @ViewById(R.id.iv_four)
    ImageView ivFour;

    @ViewById(R.id.iv_five)
    ImageView ivFive;

    /**
     * Not injected: the button lives in the title_bar_btns layout that afterViews inflates, so it
     * can only be looked up after that layout is added to the title.
     */
    Button btnOne;

    @ViewById(R.id.btn_cancal)
    Button btnCancel;

    @ViewById(R.id.btn_modify)
    Button btnModify;

    @ViewById(R.id.tv_complaint_time)
    TextView tvComplaintTime;

    @ViewById(R.id.tv_bills_no)
    TextView tvBillsNo;

    @ViewById(R.id.tv_current_state)
    TextView tvCurrentState;

    @ViewById(R.id.tv_complaint_remark)
    TextView tvComplaintRemark;

    @ViewById(R.id.tv_image_hint)
    TextView tvImageHint;

    @ViewById(R.id.tv_voice_hint)
    TextView tvVoiceHint;

    /**
     * Bound to the same tv_voice_hint id as tvVoiceHint, so both fields refer to one view.
     */
    @ViewById(R.id.tv_voice_hint)
    TextView tvVoiceHint2;

    @ViewById(R.id.tv_evaluate_content)
    TextView tvEvaluateContent;

    @ViewById(R.id.progress_step)
    ProgressStep progressStep;

    final String TAG = getClass().getSimpleName();

    /**
     * Null until afterViews or onNewIntent reads the define_detail_id extra; loadComplaintDetail
     * receives it unchanged even when null.
     */
    String complaintId = null;
    /**
     * Fetched from the application object when the activity instance is constructed.
     */
    UUMS uums = MerchantApp.getInstance().getUums();
    /**
     * Kept so onDestroy can dismiss it; each cancel click replaces it.
     */
    Dialog confirmDialog = null;

    ScheduleListAdapter progressAdapter = null;
    PropertyImageVoiceAdapter pictureAdapter = null;
    PropertyImageVoiceAdapter voiceAdapter = null;
    ReplyListAdapter replyAdapter = null;

    /**
     * Each list is created empty in its init method and is the same object its adapter holds;
     * before afterViews runs they are null.
     */
    List<ScheduleListUnit> scheduleList = null;
    List<QueryComplaintsInfoUnit.ReplyListUnit> replyList = null;
    List<FileListUnit> pictureFiles = null;
    List<FileListUnit> voiceFiles = null;

    private void initProgressList() {
        scheduleList = new ArrayList<>();
        progressAdapter = new ScheduleListAdapter(this, scheduleList, R.layout.item_repair_detail_progress);
        mslvProgress.bindAdapter(progressAdapter);
    }

    private void initPictureGrid() {
        pictureFiles = new ArrayList<>();
        pictureAdapter = new PropertyImageVoiceAdapter(ComplaintsDetailActivity.this, pictureFiles, R.layout.item_add_repair_voice);
        gvPicture.setAdapter(pictureAdapter);
        // Picture and voice cells get separate tap listeners, each given this activity.
        gvPicture.setOnItemClickListener(new ImageItemClickListener(this));
    }

    private void initVoiceGrid() {
        voiceFiles = new ArrayList<>();
        voiceAdapter = new PropertyImageVoiceAdapter(ComplaintsDetailActivity.this, voiceFiles, R.layout.item_add_repair_voice);
        gvVoice.setAdapter(voiceAdapter);
        gvVoice.setOnItemClickListener(new AudioItemClickListener(this));
    }

    private void initReplyList() {
        replyList = new ArrayList<>();
        replyAdapter = new ReplyListAdapter(mContext, replyList, R.layout.item_reply_list);
        mslvReply.bindAdapter(replyAdapter);
    }

    @AfterViews
    public void afterViews() {
        setCustomTitle("投诉详情");
        // 从intent extras里获取投诉单id
        complaintId = getIntent().getStringExtra("define_detail_id");

        // The buttons are inflated and added to titleCustom before findViewById, because only then
        // is btn_one part of the view hierarchy; the evaluate button starts hidden.
        View btns = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(btns);
        btnOne = (Button) findViewById(R.id.btn_one);
        btnOne.setText("去评价");
        btnOne.setVisibility(View.GONE);
        btnOne.setOnClickListener(new GoEvaluateClickListener(this));

        initProgressList();
        initReplyList();
        initPictureGrid();
        initVoiceGrid();
    }

    @Click(R.id.btn_cancal)
    public void onCancelClick() {
        // The confirm action goes to CancelComplaintClickListener and the dismiss action to
        // DismissDetailDialogListener; the returned dialog is stored for onDestroy.
        confirmDialog = showConfirmDialog("提示", "是否取消本投诉？", "确定", new CancelComplaintClickListener(this), "取消", new DismissDetailDialogListener(this));
    }

    @Click(R.id.btn_modify)
    public void onModifyClick() {

        // The logging loops dereference pictureFiles and voiceFiles, so this handler relies on
        // afterViews having created them.
        DebugLog.debug(TAG, "==图片列表==");
        for (int i = 0; i < pictureFiles.size(); i++) {
            DebugLog.debug(TAG, "存放位置：" + pictureFiles.get(i).getLocal() + "\n存放地址：" + pictureFiles.get(i).getFileUrl() + "\n时间长度：" + pictureFiles.get(i).getLengthOfTime() + "\n文件类型：" + pictureFiles.get(i).getType() + "====\n");
        }

        DebugLog.debug(TAG, "==语音列表==");
        for (int i = 0; i < voiceFiles.size(); i++) {
            DebugLog.debug(TAG, "存放位置：" + voiceFiles.get(i).getLocal() + "\n存放地址：" + voiceFiles.get(i).getFileUrl() + "\n时间长度：" + voiceFiles.get(i).getLengthOfTime() + "\n文件类型：" + voiceFiles.get(i).getType() + "\n====");
        }

        // The id and remark are added only when non-empty, but both file lists are always added,
        // under the keys "1" and "2" built with String.valueOf. The casts hold because the init
        // methods create ArrayLists, which are Serializable.
        Intent intent = new Intent(this, AddComplaintsActivity_.class);
        if (complaintId == null || "".equals(complaintId)) {
            DebugLog.debug(TAG, "没有订单ID");
        } else {
            intent.putExtra(KEY_ID, complaintId);
        }

        // An empty remark is left out instead of being sent as an empty string.
        if (tvComplaintRemark.getText() == null || "".equals(tvComplaintRemark.getText().toString())) {
            DebugLog.debug(TAG, "没有投诉说明");
        } else {
            intent.putExtra(KEY_SERVICE_REMARK, tvComplaintRemark.getText().toString());
        }
        intent.putExtra(String.valueOf(1), (Serializable) pictureFiles);
        intent.putExtra(String.valueOf(2), (Serializable) voiceFiles);

        startActivity(intent);
    }

    /**
     * Checks every file without stopping early and reports whether any has the given type; an
     * empty list gives false. For example, types [1, 2] with type 2 gives true.
     */
    protected boolean hasFileOfType(List<FileListUnit> files, int type) {
        boolean result = false;
        for (FileListUnit file : files) {
            if (type == file.getType()) {
                result = true;
            }
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // The confirmation dialog is dismissed after the base teardown; confirmDialog is still
        // null if cancel was never tapped.
        super.onDestroy();
        BaseActivity.dismissCustomDialog(confirmDialog);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the id is updated here. The reload happens in the onResume that Android calls after
        // onNewIntent. getIntent() still returns the old intent.
        super.onNewIntent(intent);
        DebugLog.debug(TAG, "--onNewIntent()--");
        complaintId = intent.getStringExtra("define_detail_id");
        DebugLog.debug(TAG, "mId = " + complaintId);
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so coming back from another screen shows current data.
        super.onResume();
        loadComplaintDetail(complaintId);
    }

    /*
     * 根据步骤id设置进度条
     */
    final void setProgressStep(int step) {
        // 如果订单已关闭
        if (4 == step) {
            // Step 4 switches to a two-stage bar and marks its first stage. Any other value goes
            // unchanged to the four-stage bar.
            progressStep.setStepNames("待分配", "订单关闭");
            progressStep.setStep(1);
        } else {
            progressStep.setStepNames("待分配", "待处理", "处理中", "订单成功");
            progressStep.setStep(step);
        }
    }


    private void loadComplaintDetail(String complaintId){
        // onSuccess runs QueryDetailContinuation on the UI thread only if the request succeeded.
        // The two continueWith steps run whatever happened before, so RefreshDetailContinuation is
        // reached on success and on failure.
        uums.queryComplaintBillsInfo(complaintId)
                .onSuccess(new QueryDetailContinuation(this) ,Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new RefreshDetailContinuation(this));
        showProgress("加载中…");

    }

}
