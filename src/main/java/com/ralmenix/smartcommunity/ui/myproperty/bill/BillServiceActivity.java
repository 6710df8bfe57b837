/*
 * Shows property bills for one year, one fee type at a time, and opens a bill's detail screen when
 * a row is tapped. init picks the current year and the management fee type, then initViews builds
 * the lists and the adapter and checks the first radio button, which fires onCheckedChanged and so
 * refreshFeeList. onResume and the year arrows call queryFeeByYear, whose continuations run after
 * the request finishes. filterFeesByType copies the list for currentFeeType into displayedFees,
 * the one list the adapter holds. currentFeeType and currentYear are the shared state that every
 * refresh and query reads.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.model.bean.FeeBean;
import com.ralmenix.smartcommunity.model.bean.MergeBean;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.FeeListAdapter;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.PropertyPhoneListDialog;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryAllFeeByYearUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bill_service)
public class BillServiceActivity extends BaseInjectActivity
        implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    final static String TAG = "BillServiceActivity";
    /**
     * Intent extra keys; onFeeItemClick puts the fee type under KEY_NAME and the bill id under
     * KEY_ID.
     */
    public static final String KEY_NAME = "key_name";
    public static final String KEY_ID = "key_id";
    public static final String KEY_FEE = "key_fee";
    public static final String KEY_SINGLE = "key_single";

    /**
     * Fee type labels (management, gas, electricity, water) that serve both as the keys
     * filterFeesByType matches and as the KEY_NAME value sent to the detail screen.
     */
    public static final String FEE_TYPE_MANAGEMENT = "管理费";
    public static final String FEE_TYPE_GAS = "燃气费";
    public static final String FEE_TYPE_ELECTRICITY = "电费";
    public static final String FEE_TYPE_WATER = "水费";

    /**
     * Kept so onPause can dismiss the phone list dialog opened by onClick; null until the button
     * is first tapped.
     */
    private PropertyPhoneListDialog phoneListDialog = null;

    @ViewById(R.id.iv_fee_list_left)
    ImageView ivFeeListLeft;
    @ViewById(R.id.iv_fee_list_right)
    ImageView ivFeeListRight;
    @ViewById(R.id.tv_fee_list)
    TextView tvFeeList;
    @ViewById(R.id.rg_property)
    RadioGroup rgProperty;
    @ViewById(R.id.lv_property_data)
    ListView lvPropertyData;
    @ViewById(R.id.tv_empty)
    TextView tvEmpty;
    @ViewById(R.id.imageButton)
    ImageButton imageButton;

    /**
     * Selected fee type and displayed year; init sets both before initViews, because checking the
     * first radio button there already reads them.
     */
    String currentFeeType;
    int currentYear;


    /**
     * Service client taken from the application object when the activity instance is constructed.
     */
    UUMS uums = MerchantApp.getInstance().getUums();
    List<FeeBean> managementFees = null;
    List<FeeBean> waterFees = null;
    List<FeeBean> gasFees = null;
    List<FeeBean> electricityFees = null;
    List<FeeBean> monthRangeFees = null;
    /**
     * The only list the adapter is bound to; it is cleared and refilled in place, so the adapter's
     * reference to it stays valid.
     */
    List<FeeBean> displayedFees = null;
    FeeListAdapter feeAdapter = null;

    /**
     * Rebuilds the visible list from the fields currentFeeType and currentYear, not from the
     * arguments, and writes the year into the label as plain digits.
     */
    final void refreshFeeList(String feeType, String year) {
        filterFeesByType(currentFeeType);
        DebugLog.verbose(TAG, "mGeneralList size=" + displayedFees.size());
        tvFeeList.setText(currentYear + "");
    }

    private void initViews() {
        // All lists and the adapter must exist before rgProperty.check below, because that call
        // fires onCheckedChanged, which reaches filterFeesByType and feeAdapter.
        displayedFees = new ArrayList<FeeBean>();
        managementFees = new ArrayList<FeeBean>();
        waterFees = new ArrayList<FeeBean>();
        gasFees = new ArrayList<FeeBean>();
        electricityFees = new ArrayList<FeeBean>();
        monthRangeFees = new ArrayList<FeeBean>();
        // i runs from 1 to 12, giving twelve placeholder entries whose month strings are "1"
        // through "12".
        for (int i = 1; i < 13; i++) {
            FeeBean fee = new FeeBean(-1.0, "", "monthRange", String.valueOf(i), 1);
            monthRangeFees.add(fee);
        }
        lvPropertyData.setEmptyView(tvEmpty);
        feeAdapter = new FeeListAdapter(this, displayedFees, R.layout.item_bill_service);
        lvPropertyData.setAdapter(feeAdapter);

        // The listener is attached before check, so the initial selection already triggers the
        // first refresh.
        rgProperty.setOnCheckedChangeListener(this);
        rgProperty.check(R.id.rbtn_property_01);

        lvPropertyData.setOnItemClickListener(new BillItemClickListener(this));
    }

    private void printFeeList(List<FeeBean> fees) {
        DebugLog.verbose(TAG, "打印显示列表");
        for (FeeBean fee : fees) {
            DebugLog.verbose(TAG, "    费用：" + fee.getFee());
            DebugLog.verbose(TAG, "    月份：" + fee.getMonthRangeText());
            DebugLog.verbose(TAG, "    MonthRange：" + fee.getMonthRange());
            DebugLog.verbose(TAG, "    状态：" + fee.getPayState());
            DebugLog.verbose(TAG, "    Id：" + fee.getId());
            DebugLog.verbose(TAG, "======");
        }
    }

    /**
     * Starts the fee request for one year. onSuccess runs its continuation on the UI thread only
     * if the request succeeded, while both continueWith steps run either way, so the
     * progress-hiding step follows success and failure alike.
     */
    final void queryFeeByYear(String year) {
        DebugLog.verbose(TAG, "查询年份：" + year);
        uums.queryALLFeeByYear(year)
                .onSuccess(new QueryAllFeeByYearContinuation(this, year), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new ServiceHideProgressContinuation(this));
        // The progress indicator is shown just after the request is started; hiding it is left to
        // the last continuation.
        showProgress("载入中……");
    }

    /**
     * Replaces displayedFees with the entries of the list for the given type and notifies the
     * adapter. A type matching none of the four labels leaves the list empty, and type must not be
     * null, since equals is called on it.
     */
    private void filterFeesByType(String type)
    {
        displayedFees.clear();
        if (type.equals(FEE_TYPE_MANAGEMENT)) {
            displayedFees.addAll(managementFees);
        } else if (type.equals(FEE_TYPE_GAS)) {
            displayedFees.addAll(gasFees);
        } else if (type.equals(FEE_TYPE_ELECTRICITY)) {
            displayedFees.addAll(electricityFees);
        } else if (type.equals(FEE_TYPE_WATER)) {
            displayedFees.addAll(waterFees);
        }
        feeAdapter.notifyDataSetChanged();
    }

    @AfterViews
    public void init() {
        currentFeeType = FEE_TYPE_MANAGEMENT;
        setCustomTitle("物业缴费");
        // Formats today's date with the pattern yyyy and parses those four digits to an int.
        currentYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
        initViews();
        BaiduStatManager.getInstance().onEventTriggered("click17", "【物业缴费】页面浏览次数");

        // The phone button is shown and wired only when an area phone exists; otherwise it is
        // removed from the layout.
        if(RepairComplaintHelper.hasAreaPhone()){
            imageButton.setVisibility(View.VISIBLE);
            imageButton.setOnClickListener(this);
        }else {
            imageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Moves back one year with no lower bound, updates the label at once and requests that year's
     * fees.
     */
    @Click(R.id.iv_fee_list_left)
    public void onPreviousYearClick() {
        DebugLog.verbose(TAG, "向左");
        currentYear--;
        tvFeeList.setText(currentYear + "");
        queryFeeByYear(String.valueOf(currentYear));
    }

    /**
     * Moves forward one year with no upper bound, updates the label at once and requests that
     * year's fees.
     */
    @Click(R.id.iv_fee_list_right)
    public void onNextYearClick() {
        DebugLog.verbose(TAG, "向右");
        currentYear++;
        tvFeeList.setText(currentYear + "");
        queryFeeByYear(String.valueOf(currentYear));
    }

    /**
     * Opens a year picker that starts at currentYear; YearPickedListener handles the chosen year.
     */
    @Click(R.id.tv_fee_list)
    public void onYearPickerClick() {
        showYearDialog("", new YearPickedListener(this), currentYear);
    }

    protected void printCategories(List<QueryAllFeeByYearUnit.FeeCategoryUnit> categories) {
        for (QueryAllFeeByYearUnit.FeeCategoryUnit category : categories) {
            DebugLog.verbose(TAG, category.toString());
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps the checked radio id to a fee type; an id outside the four cases keeps the previous
        // type. Button 02 is water and 03 is electricity, which is not the order of the constants
        // above.
        switch (i) {
            case R.id.rbtn_property_01:
                currentFeeType = FEE_TYPE_MANAGEMENT;
                break;
            case R.id.rbtn_property_02:
                currentFeeType = FEE_TYPE_WATER;
                break;
            case R.id.rbtn_property_03:
                currentFeeType = FEE_TYPE_ELECTRICITY;
                break;
            case R.id.rbtn_property_04:
                currentFeeType = FEE_TYPE_GAS;
        }
        if (currentFeeType != null) {
            refreshFeeList(currentFeeType, String.valueOf(currentYear));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageButton:
                // The returned dialog is stored so onPause can dismiss it.
                phoneListDialog = DialogMaker.showPhoneListDialog(this, new ServiceItemClickListener(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the phone list dialog when the activity leaves the foreground, so it does not
        // outlive the visible screen.
        BaseActivity.dismissCustomDialog(phoneListDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the displayed year each time the activity returns to the foreground, including
        // the first start after init.
        queryFeeByYear(String.valueOf(currentYear));
    }

    /*===========DebugCode===========*/

    @SuppressWarnings("unused")
    protected void printFeeDetails(QueryAllFeeByYearUnit.FeeCategoryUnit category) {
        // Logs every fee of the four categories in turn, or a single message when category is
        // null.
        if (category != null) {
            DebugLog.verbose(TAG, "打印 燃气费");
            for (FeeBean fee : category.getGasFee()) {
                DebugLog.verbose(TAG, "    费用：" + fee.getFee());
                DebugLog.verbose(TAG, "    月份：" + fee.getMonthRangeText());
                DebugLog.verbose(TAG, "    状态：" + fee.getPayState());
                DebugLog.verbose(TAG, "    MonthRange：" + fee.getMonthRange());
                DebugLog.verbose(TAG, "    Id：" + fee.getId());
                DebugLog.verbose(TAG, "======");
            }
            DebugLog.verbose(TAG, "打印 电费");
            for (FeeBean fee : category.getPowerFee()) {
                DebugLog.verbose(TAG, "    费用：" + fee.getFee());
                DebugLog.verbose(TAG, "    月份：" + fee.getMonthRangeText());
                DebugLog.verbose(TAG, "    状态：" + fee.getPayState());
                DebugLog.verbose(TAG, "    MonthRange：" + fee.getMonthRange());
                DebugLog.verbose(TAG, "    Id：" + fee.getId());
                DebugLog.verbose(TAG, "======");
            }
            DebugLog.verbose(TAG, "打印 管理费");
            for (FeeBean fee : category.getPropertyManageFee()) {
                DebugLog.verbose(TAG, "    费用：" + fee.getFee());
                DebugLog.verbose(TAG, "    月份：" + fee.getMonthRangeText());
                DebugLog.verbose(TAG, "    状态：" + fee.getPayState());
                DebugLog.verbose(TAG, "    MonthRange：" + fee.getMonthRange());
                DebugLog.verbose(TAG, "    Id：" + fee.getId());
                DebugLog.verbose(TAG, "======");
            }
            DebugLog.verbose(TAG, "打印 水费费");
            for (FeeBean fee : category.getWaterFee()) {
                DebugLog.verbose(TAG, "    费用：" + fee.getFee());
                DebugLog.verbose(TAG, "    月份：" + fee.getMonthRangeText());
                DebugLog.verbose(TAG, "    状态：" + fee.getPayState());
                DebugLog.verbose(TAG, "    MonthRange：" + fee.getMonthRange());
                DebugLog.verbose(TAG, "    Id：" + fee.getId());
                DebugLog.verbose(TAG, "======");
            }
        } else {
            DebugLog.verbose(TAG, "对象为空");
        }
    }

    /**
     * Handles a tapped list row, which arrives wrapped in a MergeBean.
     */
    public void onFeeItemClick(View view, MergeBean mergeBean) {
        FeeBean fee = mergeBean.getFeeBean();
        DebugLog.verbose(TAG, "点击结果：");
        DebugLog.verbose(TAG, "    费用：" + fee.getFee());
        DebugLog.verbose(TAG, "    月份：" + fee.getMonthRangeText());
        DebugLog.verbose(TAG, "    MonthRange：" + fee.getMonthRange());
        DebugLog.verbose(TAG, "    状态：" + fee.getPayState());
        DebugLog.verbose(TAG, "    Id：" + fee.getId());
        DebugLog.verbose(TAG, "======");
        // A fee of exactly -1 marks a month without a bill and only shows a toast; any other value
        // opens BillDetailsActivity_ with the current fee type and the bill's id.
        if (fee.getFee() == -1) {
            Toast.makeText(this, "本月暂无账单", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, BillDetailsActivity_.class);
            intent.putExtra(KEY_NAME, currentFeeType);
            intent.putExtra(KEY_ID, fee.getId());
            startActivity(intent);
        }
    }

}
