/*
 * Shows one property management bill on a scrolling page. Once the views are bound it queries that
 * bill for the logged-in account. A success goes to ManageFeeQueryContinuation on the UI thread,
 * the shared failure continuation then sees the outcome, and ManageFeeRefreshContinuation ends the
 * chain. Touches on the scroll view go to a gesture detector that setListener builds around the
 * host's FeeDetailListener.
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
import com.ralmenix.smartcommunity.uums.response.QueryPropertyFeeDetailUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_management_fee_detail)
public class ManageFeeDetailFragment extends BaseInjectFragment implements View.OnTouchListener{

    private final String TAG = "ManageFeeDetailFragment";

    @ViewById(R.id.tv_household_serial)
    TextView householdSerialView;
    @ViewById(R.id.tv_name)
    TextView nameView;
    @ViewById(R.id.tv_address)
    TextView addressView;
    @ViewById(R.id.tv_organization)
    TextView organizationView;
    @ViewById(R.id.tv_property_fee)
    TextView propertyFeeView;
    @ViewById(R.id.tv_carport_fee)
    TextView carportFeeView;
    @ViewById(R.id.tv_cost_period)
    TextView costPeriodView;
    @ViewById(R.id.tv_parking_fee)
    TextView parkingFeeView;
    @ViewById(R.id.tv_public_water_fee)
    TextView publicWaterFeeView;
    @ViewById(R.id.tv_public_power_fee)
    TextView publicPowerFeeView;
    @ViewById(R.id.tv_late_fee)
    TextView lateFeeView;
    @ViewById(R.id.sl_main)
    ScrollView scrollView;

    /**
     * Null until setListener builds it; onTouch calls it without a null check, so setListener has
     * to run before the page is touched.
     */
    GestureDetector gestureDetector = null;
    FeeDetailListener listener = null;

    /**
     * Ids of the shown bill and its neighbouring bills, null until bindFeeDetail runs.
     */
    String currentId = null;
    String lastId = null;
    String nextId = null;

    /**
     * Fetched from the application singleton when the fragment object is constructed, before any
     * view exists.
     */
    UUMS uums = MerchantApp.getInstance().getUums();

    /**
     * Summary of the last bound bill, overwritten on every bind and null before the first.
     */
    String amountFee = null;
    String payState = null;
    String title = null;
    String orderNo = null;
    String orderType = null;

    private void loadFeeDetail() {
        DebugLog.verbose(TAG,"查询管理费：");
        // The bill id is read from the static BillDetailsActivity.currentBillId, so it must be set
        // before this fragment's views are bound. onSuccess skips the query continuation when the
        // request fails, while both continueWith steps run either way.
        uums.queryPropertyFeeDetail(LoginSession.currentUser.getAccount(), BillDetailsActivity.currentBillId)
                .onSuccess(new ManageFeeQueryContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new ManageFeeRefreshContinuation(this));
    }

    @AfterViews
    public void onViewsReady(){
        // @ViewById fields are only set once this @AfterViews method is reached, so the listener
        // and query start here.
        scrollView.setOnTouchListener(this);
        loadFeeDetail();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event){
        // Returning the detector's result leaves any touch it does not consume to the scroll view,
        // so scrolling keeps working.
        return gestureDetector.onTouchEvent(event);
    }

    final void bindFeeDetail(QueryPropertyFeeDetailUnit.PropertyFeeDetailUnit pfeeDetail){
        addressView.setText(pfeeDetail.getAddress());
        nameView.setText(pfeeDetail.getName());
        // The household-serial view shows the pay state. Only the exact 未交费 text gets colour A2,
        // and calling equals on the literal sends a null state to the A1 branch.
        householdSerialView.setText(pfeeDetail.getPayState());
        if("未交费".equals(pfeeDetail.getPayState())){
            householdSerialView.setTextColor(getResources().getColor(R.color.textColor_A2));
        }else{
            householdSerialView.setTextColor(getResources().getColor(R.color.textColor_A1));
        }
        organizationView.setText(pfeeDetail.getOrganization());
        propertyFeeView.setText(pfeeDetail.getPropertyFee());
        carportFeeView.setText(pfeeDetail.getCarportFee());
        costPeriodView.setText(pfeeDetail.getCostPeriod());
        parkingFeeView.setText(pfeeDetail.getParkingFee());
        publicWaterFeeView.setText(pfeeDetail.getPublicWaterFee());
        publicPowerFeeView.setText(pfeeDetail.getPublicPowerFee());
        lateFeeView.setText(pfeeDetail.getLateFee());

        amountFee = pfeeDetail.getAmountFee();
        payState = pfeeDetail.getPayState();
        title = pfeeDetail.getTitle();

        currentId = pfeeDetail.getCurrentId();
        lastId = pfeeDetail.getLastId();
        nextId = pfeeDetail.getNextId();

        orderNo = pfeeDetail.getOrderNo();
        orderType = pfeeDetail.getOrderType();
    }

    public void setListener(FeeDetailListener l){
        this.listener = l;
        // Rebuilt on every call around the new listener; it uses the base fragment's mContext,
        // which must be set by then.
        this.gestureDetector = new GestureDetector(mContext,new PageSwipeListener(listener));
    }

    protected void logFeeDetail(QueryPropertyFeeDetailUnit.PropertyFeeDetailUnit feeDetail){
        // Debug output only: each value carries a literal "1" prefix, and the household serial is
        // logged here although the view shows the pay state.
        DebugLog.verbose(TAG,"1"+feeDetail.getAddress());
        DebugLog.verbose(TAG,"1"+feeDetail.getHouseholdSerial());
        DebugLog.verbose(TAG,"1"+feeDetail.getName());
        DebugLog.verbose(TAG,"1"+feeDetail.getPayState());
        DebugLog.verbose(TAG,"1"+feeDetail.getTitle());
    }
}
