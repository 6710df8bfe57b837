/*
 * Shows the detail of one gas bill and turns gestures on its scroll view into page changes. init
 * attaches the touch handler and requests the detail for the logged-in account and
 * BillDetailsActivity.currentBillId. The success continuation runs on the UI thread, and the final
 * continuation runs after success or failure. bindData fills the text views and stores the
 * current, previous and next bill ids with the order data. setListener has to run before any touch
 * arrives, because onTouch relies on the detector it builds.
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
import com.ralmenix.smartcommunity.uums.response.QueryGasFeeDetailUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_gas_fee_detail)
public class GasFeeDetailFragment extends BaseInjectFragment implements View.OnTouchListener {

    @ViewById(R.id.tv_household_serial)
    TextView tvHouseholdSerial;
    @ViewById(R.id.tv_name)
    TextView tvName;
    @ViewById(R.id.tv_address)
    TextView tvAddress;
    @ViewById(R.id.tv_organization)
    TextView tvOrganization;
    @ViewById(R.id.tv_payment_way)
    TextView tvPaymentWay;
    @ViewById(R.id.tv_current_check_time)
    TextView tvCurrentCheckTime;
    @ViewById(R.id.tv_price)
    TextView tvPrice;

    @ViewById(R.id.tv_last_time_meter)
    TextView tvLastTimeMeter;
    @ViewById(R.id.tv_current_time_meter)
    TextView tvCurrentTimeMeter;

    @ViewById(R.id.tv_use_amount)
    TextView tvUseAmount;
    @ViewById(R.id.tv_cost_period)
    TextView tvCostPeriod;
    @ViewById(R.id.sl_main)
    ScrollView slMain;

    private final String TAG = "GasFeeDetailFragment";

    /**
     * Ids of this bill and of its neighbouring bills, set by bindData and null until then.
     */
    String currentId = null;
    String lastId = null;
    String nextId = null;


    /**
     * Both stay null until setListener runs, and onTouch needs the detector.
     */
    GestureDetector gestureDetector = null;
    FeeDetailListener listener = null;

    UUMS uums = MerchantApp.getInstance().getUums();

    /**
     * Fee, state, title and order values from the last bound detail, null until bindData runs.
     */
    String gasFee = null;
    String payState = null;
    String title = null;
    String orderNo = null;
    String orderType = null;

    private void queryGasFeeDetail() {
        DebugLog.verbose(TAG, "查询水费：");
        // The bill id comes from the static BillDetailsActivity.currentBillId, so that field must
        // be set before this fragment's views are created.
        uums.queryGasFeeDetail(LoginSession.currentUser.getAccount(), BillDetailsActivity.currentBillId)
                .onSuccess(new QueryGasFeeContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new GasNotifyContinuation(this));
    }

    @AfterViews
    public void init() {
        slMain.setOnTouchListener(this);
        queryGasFeeDetail();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A recognised gesture consumes the event; a touch before setListener finds
        // gestureDetector still null.
        return gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * Copies each detail field into its view. The pay state fills the household-serial view, which
     * is colored A2 only for the unpaid label "未交费" and A1 for any other value, null included.
     */
    final void bindData(QueryGasFeeDetailUnit.GasFeeDetailUnit detail) {
        tvAddress.setText(detail.getAddress());
        tvCurrentCheckTime.setText(detail.getCurrentCheckTime());
        tvCurrentTimeMeter.setText(detail.getCurrentTimeMeter());
        tvHouseholdSerial.setText(detail.getPayState());
        if ("未交费".equals(detail.getPayState())) {
            tvHouseholdSerial.setTextColor(getResources().getColor(R.color.textColor_A2));
        } else {
            tvHouseholdSerial.setTextColor(getResources().getColor(R.color.textColor_A1));
        }
        tvLastTimeMeter.setText(detail.getLastTimeMeter());
        tvName.setText(detail.getName());
        tvPaymentWay.setText(detail.getPaymentWay());
        tvPrice.setText(detail.getPrice());
        tvUseAmount.setText(detail.getUseAmount());
        tvCostPeriod.setText(detail.getCostPeriod());
        tvOrganization.setText(detail.getOrganization());

        // After the views are filled, these values are kept in package-visible fields.
        gasFee = detail.getGasFee();
        payState = detail.getPayState();
        title = detail.getTitle();
        currentId = detail.getCurrentId();
        lastId = detail.getLastId();
        nextId = detail.getNextId();
        orderNo = detail.getOrderNo();
        orderType = detail.getOrderType();
    }

    public void setListener(FeeDetailListener listener) {
        this.listener = listener;
        // getActivity gives the detector its context, so call this once the fragment is attached.
        gestureDetector = new GestureDetector(getActivity(), new PageSwipeListener(this.listener));
    }

    /**
     * Logs every detail field on its own line, each prefixed with "1", including the household
     * serial and gas fee, which bindData does not display.
     */
    protected void printDetails(QueryGasFeeDetailUnit.GasFeeDetailUnit detail) {
        DebugLog.verbose(TAG, "打印水费详细清单");
        DebugLog.verbose(TAG, "1" + detail.getAddress());
        DebugLog.verbose(TAG, "1" + detail.getCurrentCheckTime());
        DebugLog.verbose(TAG, "1" + detail.getCurrentTimeMeter());
        DebugLog.verbose(TAG, "1" + detail.getHouseholdSerial());
        DebugLog.verbose(TAG, "1" + detail.getLastTimeMeter());
        DebugLog.verbose(TAG, "1" + detail.getName());
        DebugLog.verbose(TAG, "1" + detail.getPaymentWay());
        DebugLog.verbose(TAG, "1" + detail.getPayState());
        DebugLog.verbose(TAG, "1" + detail.getPrice());
        DebugLog.verbose(TAG, "1" + detail.getTitle());
        DebugLog.verbose(TAG, "1" + detail.getGasFee());
        DebugLog.verbose(TAG, "1" + detail.getUseAmount());
        DebugLog.verbose(TAG, "1" + detail.getCostPeriod());
        DebugLog.verbose(TAG, "1" + detail.getOrganization());
    }
}
