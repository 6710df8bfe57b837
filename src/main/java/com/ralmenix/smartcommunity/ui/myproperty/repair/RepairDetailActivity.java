/*
 * Shows one repair bill: it reads the bill id from the launching or new intent, requests the bill
 * through the UUMS API, and passes the result to RepairDetailLoadContinuation on the UI thread
 * while a progress dialog is up. afterViews starts the load and then builds the schedule, picture
 * and voice lists with their adapters. Those are ready before any result arrives, because the
 * success step is posted to the UI thread. countScheduleStates and convertScheduleStates turn the
 * server's schedule states into a compact sequence of label keys. showScheduleStates then names
 * those steps and pads them with the steps not yet reached for the ProgressStep widget. Payment,
 * refund and evaluation screens report back through onActivityResult, which reloads the bill.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.model.bean.ScheduleListUnit;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.RepairScheduleListAdapter;
import com.ralmenix.smartcommunity.ui.adapter.PropertyImageVoiceAdapter;
import com.ralmenix.smartcommunity.ui.widget.ProgressStep;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.ui.widget.list.MyScrollListView;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryRepairBillsInfoUnit;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_repair_detail)
public class RepairDetailActivity extends BaseInjectActivity {

    private final String                    TAG = "RepairDetailActivity";

    @ViewById(R.id.tv_image_hint)           TextView        imageHint;
    @ViewById(R.id.tv_voice_hint)           TextView        voiceHint;
    @ViewById(R.id.tv_fillup_detail)        TextView        fillupDetail;
    @ViewById(R.id.tv_fillup_price)         TextView        fillupPrice;
    @ViewById(R.id.tv_focus)                TextView        focus;
    @ViewById(R.id.tv_fillup_context)       TextView        fillupContext;

    @ViewById(R.id.ll_progress_title)       LinearLayout    progressTitleLayout;
    @ViewById(R.id.ll_all_price)            LinearLayout    allPriceLayout;
    @ViewById(R.id.ll_buttons)              LinearLayout    buttonsLayout;
    @ViewById(R.id.ll_fillup)               LinearLayout    fillupLayout;
    @ViewById(R.id.gv_picture)              GridView        pictureGrid;
    @ViewById(R.id.gv_voice)                GridView        voiceGrid;
    @ViewById(R.id.ll_evaluate)             LinearLayout    evaluateLayout;
    @ViewById(R.id.mslv_progress)           MyScrollListView progressListView;

    @ViewById(R.id.btn_cancal)              Button                  cancelButton;
    @ViewById(R.id.btn_modify)              Button                  modifyButton;
    Button                                  hiddenButton;
    @ViewById(R.id.btn_fillup_refund)       Button                  fillupRefundButton;
    @ViewById(R.id.btn_refund)              Button                  refundButton;
    @ViewById(R.id.btn_canel)               Button                  cancelBillButton;

    @ViewById(R.id.progress_step)           ProgressStep            progressStep;
    @ViewById(R.id.cb)                      CheckBox                checkBox;

    @ViewById                               ImageView               extraImageOne;
    @ViewById                               ImageView               extraImageTwo;
    @ViewById                               ImageView               extraImageThree;
    @ViewById                               ImageView               extraImageFour;
    @ViewById(R.id.iv_one)                  ImageView               imageOne;
    @ViewById                               ImageView               extraImageFive;
    @ViewById(R.id.iv_two)                  ImageView               imageTwo;
    @ViewById                               ImageView               extraImageSix;
    @ViewById(R.id.iv_three)                ImageView               imageThree;
    @ViewById                               ImageView               extraImageSeven;
    @ViewById(R.id.iv_four)                 ImageView               imageFour;
    @ViewById(R.id.iv_five)                 ImageView               imageFive;
    @ViewById(R.id.tv_people)               TextView                peopleName;
    @ViewById(R.id.tv_phone)                TextView                phone;
    @ViewById(R.id.tv_address)              TextView                address;
    @ViewById(R.id.tv_property_name)        TextView                propertyName;
    @ViewById(R.id.tv_service_name)         TextView                serviceName;
    @ViewById(R.id.tv_service_price)        TextView                servicePrice;
    @ViewById(R.id.tv_promissory_time)      TextView                promissoryTime;

    @ViewById(R.id.tv_all_price)            TextView                allPrice;
    @ViewById(R.id.tv_service_remark)       TextView                serviceRemark;
    @ViewById(R.id.tv_image_num)            TextView                imageNum;
    @ViewById(R.id.tv_voice_num)            TextView                voiceNum;
    @ViewById(R.id.tv_evaluate_remark)      TextView                evaluateRemark;

    @ViewById(R.id.tv_scroll_list_view_hint)TextView                scrollListHint;
    @ViewById(R.id.btn_pay)                 Button                  payButton;
    @ViewById(R.id.btn_fillup)              Button                  fillupButton;

    @ViewById(R.id.tv_info_date)            TextView                infoDate;
    @ViewById(R.id.tv_info_num)             TextView                infoNum;
    @ViewById(R.id.tv_info_state)           TextView                infoState;

    @ViewById(R.id.tv_book_time)            TextView                bookTime;
    @ViewById(R.id.tv_order_id)             TextView                orderId;
    @ViewById(R.id.tv_order_date)           TextView                orderDate;

    /**
     * Whether the schedule section is open; toggleProgress flips it and copies it into checkBox.
     */
    boolean                         expanded;

    /**
     * These lists stay null until the init methods in afterViews create them; the grid item
     * listeners index pictureList and voiceList by position.
     */
    List<ScheduleListUnit>          scheduleList = null;
    RepairScheduleListAdapter            progressAdapter = null;

    List<FileListUnit>              pictureList = null;
    List<FileListUnit>              voiceList = null;
    PropertyImageVoiceAdapter               pictureAdapter = null;
    PropertyImageVoiceAdapter               voiceAdapter = null;

    /**
     * Bill id from the "intent_Key_id" extra, replaced in onNewIntent and reused by every reload
     * after payment, refund or evaluation.
     */
    String                          mId = null;

    /**
     * Holds the delete confirmation dialog so onDestroy can close it; it stays null until the
     * delete button is pressed.
     */
    Dialog                          confirmDialog = null;

    /**
     * Taken from the application singleton when the activity object is constructed, before any
     * lifecycle method runs.
     */
    UUMS                            api = MerchantApp.getInstance().getUums();

    @AfterViews
    public void afterViews(){
        // Starting collapsed means the first tap on the toggle opens the schedule section.
        expanded = false;
        setCustomTitle("服务详情");
        mId = getIntent().getStringExtra("intent_Key_id");
        DebugLog.debug(TAG, "mId = "+mId);

        // The request is sent before the lists below exist. Its success step runs through the UI
        // thread executor, so it cannot run until this method returns and the adapters are set.
        loadRepairDetail(mId);
        initProgressList();
        initPictureGrid();
        initVoiceGrid();

        focus.requestFocus();
    }

    private void initProgressList() {
        scheduleList = new ArrayList<>();
        progressAdapter = new RepairScheduleListAdapter(RepairDetailActivity.this, scheduleList, R.layout.item_repair_detail_progress);
        progressListView.bindAdapter(progressAdapter);
    }

    private void initPictureGrid() {
        pictureList = new ArrayList<>();
        pictureAdapter = new PropertyImageVoiceAdapter(RepairDetailActivity.this,pictureList,R.layout.item_add_repair_voice);
        pictureGrid.setAdapter(pictureAdapter);
        // The listener reads pictureList by grid position, so this list and the adapter's items
        // must stay the same collection.
        pictureGrid.setOnItemClickListener(new ImageItemClickListener(this));
    }

    private void initVoiceGrid() {
        voiceList = new ArrayList<>();
        voiceAdapter = new PropertyImageVoiceAdapter(RepairDetailActivity.this,voiceList,R.layout.item_add_repair_voice);
        voiceGrid.setAdapter(voiceAdapter);
        // The voice listener passes both the file URL and the length of the tapped entry in
        // voiceList.
        voiceGrid.setOnItemClickListener(new VoiceItemClickListener(this));
    }

    final void loadRepairDetail(String billsId) {
        // Order of the chain: the detail continuation runs on the UI thread only if the query
        // succeeds. REQUEST_FAILED_CONTINUATION then sees the result of that step, whether it
        // succeeded or faulted. HideProgressContinuation runs last in every case.
        api.queryRepairBillsInfo(billsId)
                .onSuccess(new RepairDetailLoadContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new HideProgressContinuation(this));
        // Shown after the chain is built. The first step is posted to the UI thread, so the hide
        // step cannot run before this show.
        showProgress("加载中…");
    }

    @Click(R.id.btn_CancalClick)
    public void btn_CancalClick(View view) {
        // The confirm and dismiss actions live in the two listener classes; the dialog is kept so
        // it can be dismissed in onDestroy.
        confirmDialog = showConfirmDialog("提示", "是否删除本报修单？",
                "确定", new CancelRepairBillDialogListener(RepairDetailActivity.this),
                "取消", new DismissRepairDetailDialogListener(RepairDetailActivity.this));
    }

    @Click(R.id.ll_toggle)
    public void toggleProgress() {
        // Collapsing hides both the list and the hint. Expanding shows the list only when it has
        // entries and otherwise shows the hint, so a first tap with an empty scheduleList shows
        // the hint and checks the box.
        if (expanded){
            expanded = false;
            progressListView.setVisibility(View.GONE);
            scrollListHint.setVisibility(View.GONE);
        } else {
            expanded = true;
            if (scheduleList != null && scheduleList.size() > 0) {
                progressListView.setVisibility(View.VISIBLE);
                scrollListHint.setVisibility(View.GONE);
            } else {
                progressListView.setVisibility(View.GONE);
                scrollListHint.setVisibility(View.VISIBLE);
            }
        }

        checkBox.setChecked(expanded);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 103:
                // Request 103 is the payment result: RESULT_CANCELED shows a failure toast,
                // and RESULT_OK reloads the bill.
                if (resultCode == RESULT_CANCELED) {
                    TipsToast.showIconLong(mContext, "支付失败", R.drawable.tips_error);
                } else if (resultCode == RESULT_OK) {
                    loadRepairDetail(mId);
                }
                break;
            // Refund (99) and evaluation (106) reload only on RESULT_OK; any other result code
            // leaves the screen unchanged.
            case 99:
            //退款
                switch(resultCode) {
                    case RESULT_OK:
                        DebugLog.debug(TAG, "退款返回成功");
                        loadRepairDetail(mId);
                        break;
                }
                break;
            case 106:
                // 评价
                switch(resultCode) {
                    case RESULT_OK:
                        DebugLog.debug(TAG, "评价返回成功");
                        loadRepairDetail(mId);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // confirmDialog is still null here if the delete dialog was never opened.
        dismissCustomDialog(confirmDialog);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DebugLog.debug(TAG, "--onNewIntent()--");
        // getIntent() is not replaced by onNewIntent, so mId is the only place the new bill id is
        // kept for later reloads.
        mId = intent.getStringExtra("intent_Key_id");
        DebugLog.debug(TAG, "mId = "+mId);
        loadRepairDetail(mId);
    }

    protected boolean setFilesLocalType(List<FileListUnit> list, int type){
        // A null or empty list returns false and changes nothing; otherwise every unit is marked
        // with the type in place and the result is true.
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (FileListUnit unit : list) {
            unit.setLocal(type);
        }
        return true;
    }

    // 转化报修进度状态
    public int[] convertScheduleStates(int[] scheduleState) {
        // Maps raw schedule states (0 to 6) onto the label keys 0 to 5 used by showScheduleStates,
        // with one slot per state counted by countScheduleStates. A state 1 in first position sets
        // isReceipt, which shifts every later state one slot left. For example, [0,1,2,4,5] gives
        // [0,1,2,3,4] and [1,2,4,5] gives [1,2,3,4]. A 6 in second position puts 5 in slot 1;
        // anywhere else it puts 5 in the last slot. Slots no case writes stay 0.
        int[] result = new int[countScheduleStates(scheduleState)];
        boolean isReceipt = false;

        for (int i = 0; i < scheduleState.length; i++) {
            switch (scheduleState[i]) {
                case 0:
                    result[0] = 0;
                    break;
                case 1:
                    if (i == 0) {
                        result[0] = 1;
                        isReceipt = true;
                    } else {
                        result[1] = 1;
                    }
                    break;
                // States 2 and 3 write the same slot, matching countScheduleStates, which counts
                // them only once together.
                case 2:
                case 3:
                    if (isReceipt) {
                        result[1] = 2;
                    } else {
                        result[2] = 2;
                    }
                    break;
                case 4:
                    if (isReceipt) {
                        result[2] = 3;
                    }else{
                        result[3] = 3;
                    }
                    break;
                case 5:
                    if (i == 1) {
                        result[1] = 5;
                    } else if (isReceipt) {
                        result[3] = 4;
                    }else {
                        result[4] = 4;
                    }
                    break;
                case 6:
                    if (i == 1) {
                        result[1] = 5;
                    } else {
                        result[result.length-1] = 5;
                    }
                    break;
            }
        }

        return result;
    }

    // 计算报修进度状态数量，状态2和3只计一次
    public int countScheduleStates(int[] scheduleState) {
        // Counts every entry up to 6, with all 2s and 3s together counting once; values above 6
        // add nothing. For example, [0,1,2,3,4] gives 4 and an empty array gives 0.
        boolean isDispatchSampleState = true;
        int result = 0;
        for(int i = 0; i < scheduleState.length; i++) {
            if (scheduleState[i] > 6) {
                continue;
            }
            if (scheduleState[i] == 2 || scheduleState[i] == 3) {
                if (isDispatchSampleState) {
                    result ++;
                    isDispatchSampleState = false;
                }
                continue;
            }
            result ++;
        }
        return result;
    }

    // 根据进度状态数组显示报修进度
    void showScheduleStates(int currentState, int[] scheduleState) {

        for (int i = 0; i < scheduleState.length; i++) {
            DebugLog.debug(TAG, "测试：scheduleState[i] = " + scheduleState[i]);
        }

        // result holds label keys from 0 to 5, one per reached step, in server order.
        int[] result = convertScheduleStates(scheduleState);

        DebugLog.debug(TAG, "currentState = " + currentState);

        // The map is looked up only by key, so a result value outside 0 to 5 gives a null step
        // name.
        Map<Integer, String> map = new LinkedHashMap<Integer, String>();
        map.put(0, "待付款"); // 待付款
        map.put(1, "待分配"); // 待分配
        map.put(2, "处理中"); // 处理中
        map.put(3, "待确认"); //待确认
        map.put(4, "处理完成"); // 处理完成
        map.put(5, "订单关闭"); // 订单关闭

        // 进度状态值对应到HashMap中的文字
        String[] scheduleText = new String[result.length];
        for (int i = 0; i < result.length; i++) {
            DebugLog.debug(TAG, "scheduleState[" + i + "] = " + result[i]);
            scheduleText[i] = map.get(result[i]);
        }

        // 当前状态为：订单关闭
        if (currentState == 6) {
            // A closed bill shows only the steps it reached, with the last one current and no
            // future steps appended.
            progressStep.setStepNames(scheduleText);
            progressStep.setStep(scheduleText.length - 1);
            return;
        }

        List<Integer> extraState = new ArrayList<>();

        // Needs at least one converted state, or this index throws. nullStates is the number of
        // keys between the last reached key and 4: a last key of 2 appends keys 3 and 4, and a
        // last key of 4 or 5 appends nothing.
        int nullStates = 4 - result[result.length-1];

        // 不足四步，追加字符数组
        if (nullStates > 0) {
            int currentIndex = result[result.length-1];
            for (int i = 0; i < nullStates; i++) {
                extraState.add(++currentIndex); // 填充未到达的报修状态
            }

            int[] currentState2 = new int[extraState.size()];
            for (int i = 0; i < currentState2.length; i++) {
                currentState2[i] = extraState.get(i);
            }

            String[] currentText2 = new String[currentState2.length];
            for (int i = 0; i < currentText2.length; i++) {
                currentText2[i] = map.get(currentState2[i]);
            }

            // Reached names come first and the appended future names follow, so the widget lists
            // steps in progress order.
            String newText[] =  new String[scheduleText.length+currentText2.length] ;
            System.arraycopy(scheduleText, 0, newText, 0, scheduleText.length) ;
            System.arraycopy(currentText2, 0, newText, scheduleText.length, currentText2.length) ;

            progressStep.setStepNames(newText);
        } else {
            progressStep.setStepNames(scheduleText);
        }

        // The current step is the last reached one, so padded steps appear after it; with three
        // reached names, index 2 is current.
        progressStep.setStep(scheduleText.length - 1);

    }

    // 过滤照片或者录音文件
    protected List<FileListUnit> filterFilesByType(List<FileListUnit> list, int type) {
        // Returns a new list with the units whose getType equals type, in their original order,
        // and leaves the input unchanged; a null list throws.
        List<FileListUnit> resultList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (type == list.get(i).getType()) {
                resultList.add(list.get(i));
            }
        }
        return resultList;
    }


    // 判断该集合里面是否有照片或者录音文件，默认是没有的
    protected boolean hasFileOfType(List<FileListUnit> list, int type) {
        // Scans the whole list without stopping at the first match; an empty list gives false.
        boolean flag = false;
        for (FileListUnit unit : list) {
            if (type == unit.getType()) {
                flag = true;
            }
        }
        return flag;
    }

    protected void logBillDetail(QueryRepairBillsInfoUnit unit) {
        // Debug output of the main detail fields, then each file and schedule entry; getDetail()
        // and both of its lists must be non-null, or this throws.
        DebugLog.debug(TAG, "打印返回数据\nid=" +unit.getDetail().getId()
                        + "\nserviceRemark=" +unit.getDetail().getServiceRemark()
                        + "\nfillupRefoundState=" +unit.getDetail().getFillupRefoundState()
                        + "\nrefoundState=" +unit.getDetail().getRefoundState()
                        + "\nCurrentState=" +unit.getDetail().getCurrentState()
                        + "\nBillsNo=" +unit.getDetail().getBillsNo()
        );
        for (FileListUnit file: unit.getDetail().getFileList()){
            DebugLog.debug(TAG, "FileListUnit\n type=" + file.getType()
                    + "\n fileUrl=" + file.getFileUrl());
        }

        for (ScheduleListUnit schedule: unit.getDetail().getScheduleList()) {
            DebugLog.debug(TAG, "ScheduleUnit\n handleRemark=" + schedule.getHandleRemark()
                    + "\n handleTime=" + schedule.getHandleTime()
                    + "\n scheduleState=" + schedule.getScheduleState());
        }
    }
}
