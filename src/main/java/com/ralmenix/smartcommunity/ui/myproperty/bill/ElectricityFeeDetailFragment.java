/*
 * Shows the detail of one electricity bill and turns gestures on its scroll view into page
 * changes. init attaches the touch handler and requests the detail for the logged-in account and
 * BillDetailsActivity.currentBillId. The success continuation runs on the UI thread, and the last
 * continuation runs whether or not the request failed. bindData fills the text views and keeps the
 * bill's own id, the previous and next ids and the order data in fields. setListener must run
 * before the first touch, since onTouch uses the gesture detector it creates.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.BaseInjectFragment;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryPowerFeeDetailUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_electricity_fee_detail)
public class ElectricityFeeDetailFragment extends BaseInjectFragment implements View.OnTouchListener {
    private static final String TAG = "ElectricityFeeDetailFragment";

    @ViewById(R.id.tv_household_serial)
    TextView tvHouseholdSerial;
    @ViewById(R.id.tv_name)
    TextView tvName;
    @ViewById(R.id.tv_address)
    TextView tvAddress;
    @ViewById(R.id.tv_payment_way)
    TextView tvPaymentWay;

    @ViewById(R.id.tv_use_power_type)
    TextView tvUsePowerType;
    @ViewById(R.id.tv_charge_period)
    TextView tvChargePeriod;
    @ViewById(R.id.tv_last_time_meter)
    TextView tvLastTimeMeter;
    @ViewById(R.id.tv_current_time_meter)
    TextView tvCurrentTimeMeter;

    @ViewById(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @ViewById(R.id.sl_main)
    ScrollView slMain;

    GestureDetector gestureDetector = null;
    FeeDetailListener listener = null;


    /**
     * Values from the last bindData call, left null until a detail has been bound.
     */
    String powerFee = null;
    String payState = null;
    String title = null;
    String currentId = null;
    String lastId = null;
    String nextId = null;
    String orderNo = null;
    String orderType = null;

    UUMS uums = MerchantApp.getInstance().getUums();


    /**
     * Reads the bill id from the static BillDetailsActivity.currentBillId, so that field must be
     * set before this fragment's views are created.
     */
    private void queryPowerFeeDetail() {
        DebugLog.verbose(TAG, "查询水费：");
        uums.queryPowerFeeDetail(LoginSession.currentUser.getAccount(), BillDetailsActivity.currentBillId)
                .onSuccess(new QueryPowerFeeContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new ElectricityNotifyContinuation(this));
    }
    @AfterViews
    public void init() {
        slMain.setOnTouchListener(this);
        queryPowerFeeDetail();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns the detector's result, so a recognised gesture consumes the event;
        // gestureDetector is null until setListener runs.
        return gestureDetector.onTouchEvent(motionEvent);
    }

    public void setListener(FeeDetailListener listener)
    {
        this.listener = listener;
        // getActivity supplies the detector's context, which is only available once the fragment
        // is attached.
        gestureDetector = new GestureDetector(getActivity(), new PageSwipeListener(this.listener));
    }


    void bindData(QueryPowerFeeDetailUnit.PowerFeeDetailUnit detail)
    {
        tvAddress.setText(detail.getAddress());
        tvCurrentTimeMeter.setText(detail.getCurrentTimeMeter());
        tvLastTimeMeter.setText(detail.getLastTimeMeter());
        tvName.setText(detail.getName());
        tvPaymentWay.setText(detail.getPaymentWay());
        tvTotalAmount.setText(detail.getTotalAmount());
        tvUsePowerType.setText(detail.getUsePowerType());
        tvChargePeriod.setText(detail.getChargePeriod());

        // The pay-state text goes into the household-serial view; the unpaid label "未交费" picks
        // color A2, and any other value, null included, picks A1.
        tvHouseholdSerial.setText(detail.getPayState());
        if ("未交费".equals(detail.getPayState())) {
            tvHouseholdSerial.setTextColor(getResources().getColor(R.color.textColor_A2));
        } else {
            tvHouseholdSerial.setTextColor(getResources().getColor(R.color.textColor_A1));
        }
        powerFee = detail.getPowerFee();
        payState = detail.getPayState();
        title = detail.getTitle();
        currentId = detail.getCurrentId();
        lastId = detail.getLastId();
        nextId = detail.getNextId();
        orderNo = detail.getOrderNo();
        orderType = detail.getOrderType();
    }
}
