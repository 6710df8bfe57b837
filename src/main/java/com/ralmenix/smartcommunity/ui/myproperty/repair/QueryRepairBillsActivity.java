/*
 * Shows the user's repair orders as a paged, pull-to-refresh list that can be filtered by status,
 * service and record date. Every reload goes through queryBillsPage. It turns the status label and
 * the date text into query values, then starts an asynchronous UUMS request that is followed by
 * success, failure and final continuations. The filters are read back from the dropdown and date
 * views at query time, so the visible text is the filter state. Row buttons arrive in
 * onBillAction, which opens refund, payment, evaluation or detail flows, or asks for confirmation
 * in a dialog kept in currentDialog so onDestroy can dismiss it.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.app.Dialog;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.image.ContentChangeWatcher;
import com.ralmenix.smartcommunity.pay.PayCenterActivity;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.RepairsBillAdapter;
import com.ralmenix.smartcommunity.ui.myproperty.PorpertyEvalueActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.RefundActivity_;
import com.ralmenix.smartcommunity.ui.widget.DropDownView;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDateDialog;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryPropertyServices.QueryPropertyServicesBean;
import com.ralmenix.smartcommunity.uums.response.QueryRepairsBillsUnit.RepairsBillUnit;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The layout is inflated by the generated subclass, so other screens must start that subclass
 * rather than this class, as this class does with RepairDetailActivity_.
 */
@EActivity(R.layout.activity_property_repair)
public class QueryRepairBillsActivity extends BaseInjectActivity implements XListView.XListViewListener, AdapterView.OnItemClickListener, CustomDateDialog.OnDateSelectedListener, RepairsBillAdapter.OnBillActionListener, ContentChangeWatcher.ChangeListener {
    protected static final String detailIdKey = "define_detail_id";
    protected static final String detailStateKey = "define_detail_state";
    /**
     * Taken from the runtime class, so log lines carry the generated subclass's name rather than
     * this one.
     */
    final String TAG = getClass().getSimpleName();
    private final int defaultPageSize = 20;
    int pageSize = defaultPageSize;
    /**
     * Page numbers start at 1; onRefresh, onResume and onDateSelected reset it to 1.
     */
    int pageIndex = 1;
    RepairsBillAdapter billAdapter = null;
    List<RepairsBillUnit> billList = null;
    List<QueryPropertyServicesBean> serviceList = null;
    List<String> statusNames = null;
    List<String> serviceNames = null;
    Dialog currentDialog = null;
    /**
     * An empty string is sent as the service filter, meaning no particular service.
     */
    String serviceId = null;
    String statusId = null;
    /**
     * Resolved once, when the activity is constructed, from the application instance.
     */
    UUMS billApi = MerchantApp.getInstance().getUums();
    List<SparseIntArray> dateFilters = null;
    SparseIntArray pendingStates;
    SparseIntArray pendingStateIds;
    /**
     * Lets setupServiceDropDown build the service menu only on its first call.
     */
    boolean firstLoad = true;
    @ViewById(R.id.ddv_statue)
    DropDownView statusDropDown;
    @ViewById(R.id.ddv_service)
    DropDownView serviceDropDown;
    @ViewById(R.id.pl_detail_list)
    PullListView detailList;
    ImageButton backButton;
    @ViewById(R.id.tv_date)
    TextView dateText;
    /**
     * Placeholder text for the date view. A query whose date text equals it sends an empty date,
     * that is, no date filter.
     */
    private String defaultDate = null;
    @ViewById(R.id.iv_date_ex)
    ImageView dateExpandIcon;
    @ViewById(R.id.ll_date)
    LinearLayout dateLayout;

    private void initData() {
        billList = new ArrayList<RepairsBillUnit>();
        serviceList = new ArrayList<QueryPropertyServicesBean>();
        serviceId = "";
    }

    /**
     * initData must run first, because billList is handed to the adapter here.
     */
    private void initList() {
        billAdapter = new RepairsBillAdapter(mContext, billList, R.layout.item_property_repair_detail);
        billAdapter.setListener(this);
        detailList.setEmptyText("暂无订单");
        detailList.setPullRefreshEnable(true);
        detailList.setPullLoadEnable(true);
        detailList.setXListViewListener(this);
        detailList.setAutoLoadEnable(true);
        detailList.setAdapter(billAdapter);
        detailList.setOnItemClickListener(this);
    }

    /**
     * Later calls return at once. The parameter shadows the field serviceList, so the list passed
     * in only feeds the menu names, and getIdByName keeps reading the field.
     */
    final void setupServiceDropDown(List<QueryPropertyServicesBean> serviceList) {
        if (!firstLoad)
            return;
        firstLoad = false;
        if (serviceNames == null) {
            serviceNames = new ArrayList<String>();
            DebugLog.verbose(TAG, "mServiceDropDownList == null");
        } else {
            serviceNames.clear();
            DebugLog.verbose(TAG, "mServiceDropDownList != null");
        }
        serviceNames.clear();
        // 表示全部
        serviceNames.add("全部服务");
        for (QueryPropertyServicesBean serv : serviceList)
            serviceNames.add(serv.getName());
        // Index 0 of the menu is the "全部服务" entry, and each service follows in the order of the
        // list passed in.
        RepairTypeItemClickListener serviceItemClick = new RepairTypeItemClickListener(this);
        serviceDropDown.setText("全部服务");
        serviceDropDown.setDropDownData(serviceNames, serviceItemClick);
    }

    /**
     * queryBillsPage matches these exact label strings to state codes, so renaming a label here
     * also needs the same change there.
     */
    private void setupStatusDropDown() {
        statusNames = new ArrayList<String>();
        statusNames.add("全部状态");
        statusNames.add("待付款");
        statusNames.add("待分配");
        statusNames.add("处理中");
        statusNames.add("待确认");
        statusNames.add("处理完成");
        statusNames.add("订单关闭");
        RepairBillItemClickListener statusItemClick = new RepairBillItemClickListener(this);
        statusDropDown.setText("全部状态");
        statusDropDown.setDropDownData(statusNames, statusItemClick);
    }

    /**
     * Writes each bill's id, time, current state and both refund states to the verbose log.
     */
    final void logBills(List<RepairsBillUnit> billList) {
        for (RepairsBillUnit bill : billList)
            DebugLog.verbose(TAG,
                    "id=" + bill.getId() + "\n" + "RecordTime=" + bill.getRecordTime() + "\n" + "CurrentState=" + bill.getCurrentState() + "\n" + "状态=" +
                            bill.getRefoundState() + "\n" + "状态=" + bill.getFillupRefoundState());
    }

    @Override
    public void onLoadMore() {
        // Passes the current pageIndex unchanged with appending on, so new rows are added after
        // the existing ones instead of replacing them.
        queryBillsPage(defaultPageSize, pageIndex, statusDropDown.getText().toString(), dateText.getText().toString(), true);
    }

    @AfterViews
    public void initViews() {
        initData();
        setCustomTitle("我的订单");
        // queryBillsPage calls defaultDate.equals, so this must be set before any query runs.
        defaultDate = getResources().getString(R.string.record_date_default);
        dateText.setText(defaultDate);
        initList();
        setupStatusDropDown();
    }

    @Click(R.id.ll_date)
    public void onDateClick() {

        // Each opening starts a fresh dateFilters list. The dialog is stored so that onDestroy can
        // close it.
        dateFilters = new ArrayList<SparseIntArray>();
        currentDialog = showDateDialogWithHeadButton("请选择日期：", getResources().getString(R.string.record_date_default), this, 0, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        BaseActivity.dismissCustomDialog(currentDialog);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        DebugLog.verbose(TAG, "--onItemClick--");
        // The position comes from the row view's tag, not from the i argument, so the adapter must
        // tag each row with an Integer position or this cast fails.
        int position = (Integer) view.getTag();
        RepairsBillUnit bill = (RepairsBillUnit) billAdapter.getItem(position);
        Intent intent = new Intent(this, RepairDetailActivity_.class);
        intent.putExtra("intent_Key_id", bill.getId());
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh replaces the list with the first page.
        pageIndex = 1;
        queryBills(defaultPageSize, pageIndex, statusDropDown.getText().toString(), dateText.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen returns to the foreground, so changes made in the
        // detail, payment or refund screens appear.
        pageIndex = 1;
        queryBills(defaultPageSize, pageIndex, statusDropDown.getText().toString(), dateText.getText().toString());
    }

    // ContentChangeWatcher.ChangeListener
    @Override
    public void onChanged() {
        // Clears the rows before requerying, but keeps the current pageIndex rather than going
        // back to page 1.
        billList.clear();
        queryBills(defaultPageSize, pageIndex, statusDropDown.getText().toString(), dateText.getText().toString());
    }

    /**
     * A linear search by exact name. It returns the empty string, which is the "all services" id,
     * when no service matches.
     */
    protected String getIdByName(String servName) {
        for (int i = 0; i < serviceList.size(); i++) {
            if (servName.equals(serviceList.get(i).getName()))
                return serviceList.get(i).getId();
        }
        return "";
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        pageIndex = 1;//置为第一页
        // Three zeros, as passed on the dialog's "all" button, restore the placeholder text and so
        // remove the date filter.
        if (year + month + day <= 0) {
            DebugLog.verbose(TAG, "全部按键按下");
            dateText.setText(defaultDate);
        } else {
            String monthString, dayString;

            // Pads the month and day to two digits; for example, month 3 and day 12 give "03" and
            // "12".
            if (month < 10)
                monthString = "0" + String.valueOf(month);
            else
                monthString = String.valueOf(month);

            if (day < 10)
                dayString = "0" + String.valueOf(day);
            else
                dayString = String.valueOf(day);

            // Produces year-MM-DD, such as year-03-12 for the example above.
            String dateString = year + "-" + monthString + "-" + dayString;
            dateText.setText(dateString);
        }
        queryBills(defaultPageSize, pageIndex, statusDropDown.getText().toString(), dateText.getText().toString());
    }

    final void queryBills(int pageSize, int pageIndex, String status, String recordDate) {
        queryBillsPage(pageSize, pageIndex, status, recordDate, false);
    }

    private void queryBillsPage(int pageSize, int pageIndex, String status, String recordDate, boolean doAppendItems) {
        // When this check returns true, no request is made and no progress indicator is shown.
        if (RepairComplaintHelper.checkRoomBound(mContext))
            return;
        // map the status label to the state code of the query
        String statusValue = null;
        // A label with no match leaves statusValue null, and that null is passed to the request.
        // The "处理中" label sends the code "23".
        if ("全部状态".equals(status))
            statusValue = "";
        else if ("待付款".equals(status))
            statusValue = "0";
        else if ("待分配".equals(status))
            statusValue = "1";
        else if ("待处理".equals(status))
            statusValue = "2";
        else if ("处理中".equals(status))
            statusValue = "23";
        else if ("待确认".equals(status))
            statusValue = "4";
        else if ("处理完成".equals(status))
            statusValue = "5";
        else if ("订单关闭".equals(status))
            statusValue = "6";
        // The placeholder date text becomes an empty date parameter, so showing the placeholder
        // means no date filter.
        if (defaultDate.equals(recordDate))
            recordDate = "";

        // The success handler runs on the UI thread and gets the append flag. Failures pass
        // through the shared failure continuation, and the last continuation runs after either
        // outcome.
        billApi.queryRepairsBills(pageSize, pageIndex, serviceId, statusValue, recordDate).onSuccess(new QueryRepairBillsContinuation(this, doAppendItems),
                Task.UI_THREAD_EXECUTOR).continueWith(UUMS.REQUEST_FAILED_CONTINUATION).continueWith(new RefreshBillListContinuation(this));

        // Called right after the request starts; the final continuation in the chain runs once it
        // finishes.
        showProgress("加载中…");
    }

    // RepairsBillAdapter.OnBillActionListener
    @Override
    public void onBillAction(String tag, RepairsBillUnit bill) {
        // 取消订单  服务退款   服务付款   评价  补款退款  补款付款  查询详情  确认完成
        if ("取消订单".equals(tag)) {
            currentDialog = showConfirmDialog("确认", "是否取消该订单？", "确定", new CancelBillConfirmListener(this, bill), "取消",
                    new CancelBillDismissListener(this));
        }
        else if ("服务退款".equals(tag)) {
            Intent intent = new Intent(mContext, RefundActivity_.class);
            intent.putExtra("intent_Key_id", bill.getId());
            intent.putExtra("intent_key_current_price", bill.getServicePrice());
            // "0" marks a refund of the service price, while the fill-up refund below sends "1"
            // with the fill-up price.
            intent.putExtra("intent_key_return_type", "0");
            startActivity(intent);
        }
        else if ("服务付款".equals(tag)) {
            DebugLog.verbose(TAG, "服务-付款");
            PayCenterActivity.startActivity(this, bill.getOrderId(), bill.getOrderNo(), bill.getServicePrice(), bill.getServiceName(), bill.getOrderType(),
                    bill.getId());
        }
        else if ("评价".equals(tag)) {
            Intent intent = new Intent(mContext, PorpertyEvalueActivity_.class);
            intent.putExtra("define_evalue_id", bill.getId());
            // Opens the evaluation screen for this bill with the selection value 1.
            intent.putExtra("define_evalue_select", 1);
            startActivity(intent);
        }
        else if ("补款退款".equals(tag)) {
            Intent intent = new Intent(mContext, RefundActivity_.class);
            intent.putExtra("intent_Key_id", bill.getId());
            // Uses the fill-up price, where the service refund uses the service price; the two
            // payment branches split their prices the same way.
            intent.putExtra("intent_key_current_price", bill.getFillupPrice());
            intent.putExtra("intent_key_return_type", "1");
            startActivity(intent);
        }
        else if ("补款付款".equals(tag)) {
            DebugLog.verbose(TAG, "补款-付款");
            PayCenterActivity.startActivity(this, bill.getOrderId(), bill.getOrderNo(), bill.getFillupPrice(), bill.getServiceName(), bill.getOrderType(),
                    bill.getId());
        }
        else if ("查询详情".equals(tag)) {
            DebugLog.verbose(TAG, "补款-查询详情");
            // Failures pass through UUMS.REQUEST_FAILED_CONTINUATION, and the progress is hidden
            // after either outcome.
            billApi.queryRepairBillsInfo(bill.getId()).onSuccess(new BillDetailContinuation(this), Task.UI_THREAD_EXECUTOR)
                    .continueWith(UUMS.REQUEST_FAILED_CONTINUATION).continueWith(new RefreshBillListContinuation(this));

            showProgress("查询中");
        }
        else if ("确认完成".equals(tag)) {
            // Stored in currentDialog like the cancel dialog, so onDestroy can dismiss whichever
            // one is open.
            currentDialog = showConfirmDialog("确认", "是否确认完成该订单？", "确定", new MakeSureBillConfirmListener(this, bill), "取消", new CancelOrderListener(this));
        }
    }

    @Deprecated
    private void openPayCenter(RepairsBillUnit bill) {
        Intent intent = new Intent(mContext, PayCenterActivity.class);
        intent.putExtra("intent_Key_id", bill.getOrderId());
        intent.putExtra("orderNo", bill.getOrderNo());
        intent.putExtra("allPrice", bill.getAllPrice());
        intent.putExtra("serviceName", bill.getServiceName());
        startActivity(intent);
    }

}
