/*
 * Shows property complaint bills in a pull-to-refresh list, filtered by three dropdowns
 * (processing state, reply, evaluation) and a date label. Every filter pick, refresh, date pick
 * and resume sets pageNum back to 1 and reloads through loadComplaints, while onLoadMore appends
 * the next page. All of these read the current filters back from the texts shown on the views.
 * requestComplaints turns those texts into server codes and chains two continuations:
 * QueryComplaintsContinuation fills the shared bills list and advances pageNum, and
 * ComplaintsRefreshContinuation ends the progress and refresh indicators and redraws the adapter.
 * Tapping a row opens the detail screen with that bill's id.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.app.Dialog;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.ComplaintBillAdapter;
import com.ralmenix.smartcommunity.ui.widget.DropDownView;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDateDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.PropertyPhoneListDialog;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryComplaintBillsUnit;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_complaints_main)
public class ComplaintsMainActivity extends BaseInjectActivity implements XListView.XListViewListener,
        AdapterView.OnItemClickListener, CustomDateDialog.OnDateSelectedListener, View.OnClickListener {

    /**
     * getClass() gives the runtime class, so log lines carry the name of the generated subclass
     * that is actually launched.
     */
    final String TAG = getClass().getSimpleName();

    /**
     * Intent extra under which onItemClick passes the tapped bill's id to
     * ComplaintsDetailActivity_.
     */
    public static final String defineDetailIdKey = "define_detail_id";
    protected static final String detailStateKey = "define_detail_state";
    protected static final String promissoryTimeKey = "intent_key_promissory_time";
    protected static final String serviceRemarkKey = "intent_key_service_remark";
    protected static final String idKey = "intent_key_id";

    /**
     * The adapter wraps the bills list directly. QueryComplaintsContinuation changes bills, and
     * ComplaintsRefreshContinuation then tells the adapter to redraw.
     */
    ComplaintBillAdapter adapter = null;
    List<QueryComplaintBillsUnit.ComplaintBillListUnit> bills = null;

    /**
     * Page size for the requests made from this activity. The three filter listeners pass the
     * literal 20 instead, so the two values must be kept equal.
     */
    private final int defaultPageSize = 20;
    int pageSize = defaultPageSize;
    /**
     * Next page to fetch, starting at 1. Every reload sets it back to 1, and
     * QueryComplaintsContinuation moves it forward after each loaded page.
     */
    int pageNum = 1;

    String pendingRemark = null;

    /**
     * Kept so onPause can dismiss the date dialog.
     */
    Dialog dateDialog = null;

    List<SparseIntArray> dateSelections = null;

    SparseIntArray stateSelection = null;
    SparseIntArray replySelection = null;

    /**
     * Fetched from the app instance when the activity object is built.
     */
    UUMS uumsService = MerchantApp.getInstance().getUums();

    private PropertyPhoneListDialog phoneListDialog = null;

    List<String> stateNames = null;
    List<String> replyTypeNames = null;
    List<String> evaluateNames = null;

    /**
     * These labels are both the dropdown texts and the keys requestComplaints matches. replyLabel
     * and evaluateLabel are the headers shown before any pick, and they count as no filter.
     */
    private final String replyLabel = "回复";
    private final String allLabel = "全部";
    private final String repliedLabel = "已回复";
    private final String unrepliedLabel = "未回复";
    private final String evaluateLabel = "评价";
    private final String allEvaluateLabel = "全部";
    private final String evaluatedLabel = "已评价";
    private final String unevaluatedLabel = "未评价";

    @ViewById(R.id.pl_detail_list)
    PullListView listView;

    ImageButton titleButton;

    @ViewById(R.id.ddv_current_state)
    DropDownView currentStateView;

    @ViewById(R.id.ddv_reply_type)
    DropDownView replyTypeView;

    @ViewById(R.id.ddv_evaluate_state)
    DropDownView evaluateStateView;

    @ViewById(R.id.tv_date)
    TextView dateView;

    /**
     * Requests the page held in pageNum, as set by the last response, and appends it instead of
     * replacing the list.
     */
    @Override
    public void onLoadMore() {
        requestComplaints(LoginSession.currentUser.getAccount(), defaultPageSize, pageNum,
                currentStateView.getText().toString(), dateView.getText().toString(),
                replyTypeView.getText().toString(), evaluateStateView.getText().toString(), true);
    }

    /**
     * Resource text shown while no date is chosen. requestComplaints sends an empty date whenever
     * the label still holds this text.
     */
    private String defaultDate = null;

    @AfterViews
    public void initViews() {
        setCustomTitle("物业投诉");
        defaultDate = getResources().getString(R.string.record_date_default);
        dateView.setText(defaultDate);
        //title bar
        View buttonLayout = View.inflate(this, R.layout.title_bar_image_btns, null);
        // The inflated buttons must be attached to the title bar before findViewById can find
        // ib_one through the activity.
        titleCustom.addView(buttonLayout);

        titleButton = (ImageButton) findViewById(R.id.ib_one);

        titleButton.setOnClickListener(new AddComplaintClickListener(this));

        setupStateFilter();
        setupEvaluateFilter();
        setupReplyFilter();

        //list
        setupList();
        BaiduStatManager.getInstance().onEventTriggered("click18", "【物业投诉】页面浏览次数");

        // The phone button is shown, and listens for clicks, only when RepairComplaintHelper
        // reports an area phone.
        if (RepairComplaintHelper.hasAreaPhone()) {
            imageButton.setVisibility(View.VISIBLE);
            imageButton.setOnClickListener(this);
        } else {
            imageButton.setVisibility(View.GONE);
        }
    }

    int dateDialogType;

    @Click(R.id.tv_date)
    public void showDateDialog() {
        dateDialogType = 0;

        dateSelections = new ArrayList<SparseIntArray>();

        // The picked date comes back through onDateSelected, because this activity is passed as
        // the listener.
        dateDialog = showDateDialogWithHeadButton("请选择日期：", getResources().getString(R.string.record_date_default),
                this, 0, 0, 0);
    }

    /**
     * The names must match the literal labels requestComplaints maps to codes. Their order is the
     * index CurrentStateItemClickListener looks up, and the "状态" header means no filter.
     */
    private void setupStateFilter() {
        stateNames = new ArrayList<String>();
        stateNames.add("全部");
        stateNames.add("待分配");
        stateNames.add("待处理");
        stateNames.add("处理中");
        stateNames.add("订单成功");
        stateNames.add("订单关闭");

        CurrentStateItemClickListener listener = new CurrentStateItemClickListener(this);

        currentStateView.setText("状态");
        currentStateView.setItems(stateNames, listener);
    }

    private void setupEvaluateFilter() {
        evaluateNames = new ArrayList<String>();
        evaluateNames.add(allEvaluateLabel);
        evaluateNames.add(evaluatedLabel);
        evaluateNames.add(unevaluatedLabel);

        EvaluateStateItemClickListener listener = new EvaluateStateItemClickListener(this);

        evaluateStateView.setText(evaluateLabel);
        evaluateStateView.setItems(evaluateNames, listener);
    }

    /**
     * Registering this activity as the list listener routes pull-refresh to onRefresh and
     * pull-load to onLoadMore.
     */
    private void setupList() {

        bills = new ArrayList<QueryComplaintBillsUnit.ComplaintBillListUnit>();
        adapter = new ComplaintBillAdapter(mContext, bills, R.layout.item_property_complain_detail);

        listView.setEmptyText("暂无投诉记录");
        listView.setShowEmptyView(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void setupReplyFilter() {
        replyTypeNames = new ArrayList<String>();
        replyTypeNames.add(allLabel);
        replyTypeNames.add(repliedLabel);
        replyTypeNames.add(unrepliedLabel);


        ReplyTypeItemClickListener listener = new ReplyTypeItemClickListener(this);

        replyTypeView.setText(replyLabel);
        replyTypeView.setItems(replyTypeNames, listener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bill is found by the Integer index stored in the row view's tag, not by position, so
        // each row the adapter builds must carry that tag.
        int index = (Integer) view.getTag();
        QueryComplaintBillsUnit.ComplaintBillListUnit bean = (QueryComplaintBillsUnit.ComplaintBillListUnit) adapter.getItem(index);
        DebugLog.verbose(TAG, "选中：" + bean.getServiceRemark() + " 的记录");

        Intent intent = new Intent(ComplaintsMainActivity.this, ComplaintsDetailActivity_.class);
        intent.putExtra(defineDetailIdKey, bean.getId());

        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both dialogs are closed so neither stays shown once the screen is left.
        BaseActivity.dismissCustomDialog(phoneListDialog);
        BaseActivity.dismissCustomDialog(dateDialog);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1 and replaces the whole list.
        pageNum = 1;
        loadComplaints(LoginSession.currentUser.getAccount(), defaultPageSize, pageNum, currentStateView.getText().toString(),
                dateView.getText().toString(), replyTypeView.getText().toString(), evaluateStateView.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 1 on every resume refreshes the list each time the screen comes back to
        // the front.
        pageNum = 1;
        loadComplaints(LoginSession.currentUser.getAccount(), defaultPageSize, pageNum, currentStateView.getText().toString(),
                dateView.getText().toString(), replyTypeView.getText().toString(), evaluateStateView.getText().toString());
    }

    /**
     * Fresh load: the same as requestComplaints with append set to false, so the bills list is
     * replaced.
     */
    final void loadComplaints(String uuid, int pageSize, int pageNum, String complaintState,
                              String mCurrentDate, String replyType, String satisfactionState) {
        requestComplaints(uuid, pageSize, pageNum, complaintState, mCurrentDate,
                replyType, satisfactionState, false);
    }

    private void requestComplaints(String uuid, int pageSize, int pageNum, String complaintState,
                                   String mCurrentDate, String replyType, String satisfactionState,
                                   final boolean append) {

        // When checkRoomBound returns true, nothing is requested and no progress is shown.
        if (RepairComplaintHelper.checkRoomBound(mContext)) {
            return;
        }
        // The default label text means no date, and it is sent as "". Any picked date is sent as
        // shown, in the zero-padded form that onDateSelected writes.
        String date = defaultDate;
        if (date.equals(mCurrentDate)) {
            date = "";
        } else {
            date = mCurrentDate;
        }

        // map the filter labels to the codes the server expects; "" means no filter
        String repairState;
        // Example: "处理中" becomes "2", while "全部" or the "状态" header becomes "". A text matching
        // none of the names leaves the value null.
        if (!allLabel.equals(complaintState) && !"状态".equals(complaintState)) {
            if ("待分配".equals(complaintState)) {
                repairState = "0";
            } else if ("待处理".equals(complaintState)) {
                repairState = "1";
            } else if ("处理中".equals(complaintState)) {
                repairState = "2";
            } else if ("订单成功".equals(complaintState)) {
                repairState = "3";
            } else if ("订单关闭".equals(complaintState)) {
                repairState = "4";
            } else {
                repairState = null;
            }
        } else {
            repairState = "";
        }

        // replyStatus starts as null and stays null for a text that is neither a header nor a
        // known label. The same holds for evaluate below.
        String replyStatus = null;
        if (!allLabel.equals(replyType) && !replyLabel.equals(replyType)) {
            if (unrepliedLabel.equals(replyType)) {
                replyStatus = "0";
            } else if (repliedLabel.equals(replyType)) {
                replyStatus = "1";
            }
        } else {
            replyStatus = "";
        }

        String evaluate = null;
        if (!allEvaluateLabel.equals(satisfactionState) && !evaluateLabel.equals(satisfactionState)) {
            if (unevaluatedLabel.equals(satisfactionState)) {
                evaluate = "0";
            } else if (evaluatedLabel.equals(satisfactionState)) {
                evaluate = "1";
            }
        } else {
            evaluate = "";
        }

        // The same date goes into both date arguments. onSuccess runs QueryComplaintsContinuation
        // on the UI thread only when the query succeeds. The last continueWith runs after success
        // or failure, so the indicators are reset either way.
        uumsService.queryComplaintBills(pageSize, pageNum, repairState, date, date, replyStatus, evaluate)
                .onSuccess(new QueryComplaintsContinuation(this, append), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new ComplaintsRefreshContinuation(this));

        // The progress is shown after the request is started, and ComplaintsRefreshContinuation
        // hides it.
        showProgress("加载中…");
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        pageNum = 1;
        // A sum of zero or less is taken as the dialog's head button (the log calls it the 全部
        // button). The label then returns to the default text, so no date is sent.
        if (year + month + day <= 0) {
            DebugLog.verbose(TAG, "全部按键按下");
            dateView.setText(defaultDate);
        } else {
            String showDate = "";
            showDate += year;
            showDate += "-";

            // Month and day are padded to two digits: 3 becomes "03", and 11 stays "11".
            if (month < 10) {
                showDate += "0" + String.valueOf(month);
            } else {
                showDate += String.valueOf(month);
            }
            showDate += "-";
            if (day < 10) {
                showDate += "0" + String.valueOf(day);
            } else {
                showDate += String.valueOf(day);
            }
            dateView.setText(showDate);
        }
        loadComplaints(LoginSession.currentUser.getAccount(), defaultPageSize, pageNum, currentStateView.getText().toString(),
                dateView.getText().toString(), replyTypeView.getText().toString(), evaluateStateView.getText().toString());
    }

    @ViewById(R.id.imageButton)
    ImageButton imageButton;

    @Override
    public void onClick(View view) {
        // Only imageButton registers this activity as its click listener, and it does so in
        // initViews.
        if (view.getId() == R.id.imageButton) {
            // The dialog is kept so onPause can dismiss it. Row taps go to PhoneItemClickListener.
            phoneListDialog = DialogMaker.showPhoneListDialog(this, new PhoneItemClickListener(this));
        }
    }
}
