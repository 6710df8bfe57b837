/*
 * Shows one water bill on a scrolling page. Once the views are bound it queries that bill for the
 * logged-in account. A success goes to WaterFeeQueryContinuation on the UI thread, the shared
 * failure continuation sees the outcome next, and WaterFeeRefreshContinuation ends the chain.
 * bindFeeDetail fills thirteen text views and keeps the bill's total, pay state, title, neighbour
 * ids and order fields. Touches on the scroll view go to a gesture detector that setListener
 * builds around the host's FeeDetailListener.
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
import com.ralmenix.smartcommunity.uums.response.QueryWaterFeeDetailUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_water_fee_detail)
public class WaterFeeDetailFragment extends BaseInjectFragment implements View.OnTouchListener{

    private final String TAG = "WaterFeeDetailFragment";

    @ViewById(R.id.tv_household_serial)
    TextView householdSerialView;
    @ViewById(R.id.tv_name)
    TextView nameView;
    @ViewById(R.id.tv_address)
    TextView addressView;
    @ViewById(R.id.tv_payment_way)
    TextView paymentWayView;
    @ViewById(R.id.tv_current_check_time)
    TextView currentCheckTimeView;
    @ViewById(R.id.tv_next_check_time)
    TextView nextCheckTimeView;
    @ViewById(R.id.tv_use_water_category)
    TextView useWaterCategoryView;
    @ViewById(R.id.tv_price)
    TextView priceView;
    @ViewById(R.id.tv_last_time_meter)
    TextView lastTimeMeterView;
    @ViewById(R.id.tv_current_time_meter)
    TextView currentTimeMeterView;
    @ViewById(R.id.tv_use_amount)
    TextView useAmountView;
    @ViewById(R.id.tv_water_fee)
    TextView waterFeeView;
    @ViewById(R.id.tv_sewage_cost)
    TextView sewageCostView;
    @ViewById(R.id.sl_main)
    ScrollView scrollView;

    /**
     * Null until setListener builds it; onTouch calls it without a null check, so setListener must
     * run before the user touches the page.
     */
    GestureDetector gestureDetector = null;
    FeeDetailListener listener = null;

    /**
     * Fetched from the application singleton when the fragment object is constructed, before any
     * view is bound.
     */
    UUMS uums = MerchantApp.getInstance().getUums();

    /**
     * Summary of the last bound bill, overwritten on each bind and null before the first; totalFee
     * keeps the bill total rather than the water fee shown in waterFeeView.
     */
    String totalFee = null;
    String payState = null;
    String title = null;
    String orderNo = null;
    String orderType = null;

    /**
     * Ids of the shown bill and its neighbouring bills, copied from the reply by bindFeeDetail.
     */
    String currentId = null;
    String lastId = null;
    String nextId = null;

    private void loadFeeDetail() {
        DebugLog.verbose(TAG,"查询水费：");
        // The bill id is read from the static BillDetailsActivity.currentBillId, so it must be set
        // before these views are bound. onSuccess skips the query continuation for a failed
        // request, while both continueWith steps run on completion either way.
        uums.queryWaterFeeDetail(LoginSession.currentUser.getAccount(), BillDetailsActivity.currentBillId)
                .onSuccess(new WaterFeeQueryContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new WaterFeeRefreshContinuation(this));
    }

    @AfterViews
    public void onViewsReady(){
        // @ViewById fields are only set once this @AfterViews method is reached, which is why the
        // listener and query start here rather than earlier.
        scrollView.setOnTouchListener(this);
        loadFeeDetail();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event){
        // Returning the detector's result leaves any touch it does not consume to the scroll view,
        // so normal scrolling still works.
        return gestureDetector.onTouchEvent(event);
    }

    final void bindFeeDetail(QueryWaterFeeDetailUnit.WaterFeeDetailUnit feeDetail){
        addressView.setText(feeDetail.getAddress());
        currentCheckTimeView.setText(feeDetail.getCurrentCheckTime());
        currentTimeMeterView.setText(feeDetail.getCurrentTimeMeter());
        // The household-serial view displays the pay state. Only the exact 未交费 text gets colour
        // A2; calling equals on the literal sends a null state to the A1 branch instead of
        // throwing.
        householdSerialView.setText(feeDetail.getPayState());
        if("未交费".equals(feeDetail.getPayState())){
            householdSerialView.setTextColor(getResources().getColor(R.color.textColor_A2));
        }else{
            householdSerialView.setTextColor(getResources().getColor(R.color.textColor_A1));
        }
        lastTimeMeterView.setText(feeDetail.getLastTimeMeter());
        nameView.setText(feeDetail.getName());
        nextCheckTimeView.setText(feeDetail.getNextCheckTime());
        paymentWayView.setText(feeDetail.getPaymentWay());
        priceView.setText(feeDetail.getPrice());
        sewageCostView.setText(feeDetail.getSewageCost());
        useAmountView.setText(feeDetail.getUseAmount());
        waterFeeView.setText(feeDetail.getWaterFee());
        useWaterCategoryView.setText(feeDetail.getUseWaterCategory());

        // These values are not shown in this fragment's views; they are only stored in the
        // package-private fields.
        totalFee = feeDetail.getTotalFee();
        payState = feeDetail.getPayState();
        title = feeDetail.getTitle();

        currentId = feeDetail.getCurrentId();
        lastId = feeDetail.getLastId();
        nextId = feeDetail.getNextId();

        orderNo = feeDetail.getOrderNo();
        orderType = feeDetail.getOrderType();
    }

    public void setListener(FeeDetailListener l){
        this.listener = l;
        // Rebuilt on each call with getActivity() as context, so the fragment must be attached
        // when setListener runs.
        this.gestureDetector = new GestureDetector(getActivity(),new PageSwipeListener(listener));
    }

    protected void logFeeDetail(QueryWaterFeeDetailUnit.WaterFeeDetailUnit feeDetail){
        // Debug output only: each value carries a literal "1" prefix, and the household serial is
        // logged here although its view shows the pay state.
        DebugLog.verbose(TAG,"打印水费详细清单");
        DebugLog.verbose(TAG,"1"+feeDetail.getAddress());
        DebugLog.verbose(TAG,"1"+feeDetail.getCurrentCheckTime());
        DebugLog.verbose(TAG,"1"+feeDetail.getCurrentTimeMeter());
        DebugLog.verbose(TAG,"1"+feeDetail.getHouseholdSerial());
        DebugLog.verbose(TAG,"1"+feeDetail.getLastTimeMeter());
        DebugLog.verbose(TAG,"1"+feeDetail.getName());
        DebugLog.verbose(TAG,"1"+feeDetail.getNextCheckTime());
        DebugLog.verbose(TAG,"1"+feeDetail.getPaymentWay());
        DebugLog.verbose(TAG,"1"+feeDetail.getPayState());
        DebugLog.verbose(TAG,"1"+feeDetail.getPrice());
        DebugLog.verbose(TAG,"1"+feeDetail.getSewageCost());
        DebugLog.verbose(TAG,"1"+feeDetail.getTitle());
        DebugLog.verbose(TAG,"1"+feeDetail.getTotalFee());
        DebugLog.verbose(TAG,"1"+feeDetail.getUseAmount());
        DebugLog.verbose(TAG,"1"+feeDetail.getUseWaterCategory());
        DebugLog.verbose(TAG,"1"+feeDetail.getWaterFee());
    }
}
