/*
 * Shows the property services screen. After views are bound it sets the title, records a page-view
 * statistic and shows the phone button only when the area has phone numbers. Each resume queries
 * the service list again unless the room-binding check stops it. Free and charge services each get
 * their own grid, adapter and item click listener. The phone list dialog is kept in a field so
 * that onPause can close it.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.PropertyServiceAdapter;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.PropertyPhoneListDialog;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryPropertyServices;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 物业服务和维修
 */
@EActivity(R.layout.activity_property_services)
public class PropertyServicesActivity extends BaseInjectActivity implements View.OnClickListener {
    private static final String TAG = "PropertyServicesActivity";

    @ViewById(R.id.gv_free)
    GridView freeGrid;
    @ViewById(R.id.gv_charge)
    GridView chargeGrid;
    @ViewById(R.id.imageButton)
    ImageButton actionButton;

    private PropertyPhoneListDialog phoneDialog = null;

    UUMS service = MerchantApp.getInstance().getUums();

    @AfterViews
    public void afterViews() {
        setCustomTitle("物业维修");
        BaiduStatManager.getInstance().onEventTriggered("click19"
                , "【物业维修】页面浏览次数");
        if (RepairComplaintHelper.hasAreaPhone()) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(this);
        } else {
            // GONE frees the space the button would take, unlike INVISIBLE.
            actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageButton) {
            // Keeping the returned dialog lets onPause dismiss it; selections inside it go to
            // ServiceSelectClick bound to this activity.
            phoneDialog = DialogMaker.showPhoneListDialog(PropertyServicesActivity.this, new ServiceSelectClick(this));
        }
    }

    /**
     * 显示付费服务列表
     */
    final void showChargeServices(List<QueryPropertyServices.QueryPropertyServicesBean> list) {
        // A null list leaves the grid's current adapter and click listener in place.
        if (null == list) {
            return;
        }
        // The adapter and the click listener share this copy, so a grid position indexes the same
        // element in both, and later changes to the caller's list don't reach the grid.
        List<QueryPropertyServices.QueryPropertyServicesBean> cashServices = new ArrayList<>();
        cashServices.addAll(list);
        PropertyServiceAdapter adapter = new PropertyServiceAdapter(mContext, cashServices, R.layout.item_gridview_property_services);
        chargeGrid.setAdapter(adapter);
        chargeGrid.setOnItemClickListener(new PropertyServiceItemClickCopy(this, cashServices));
    }

    /**
     * 显示免费服务列表
     */
    final void showFreeServices(List<QueryPropertyServices.QueryPropertyServicesBean> list) {
        if (null == list) {
            return;
        }
        List<QueryPropertyServices.QueryPropertyServicesBean> freeServices = new ArrayList<>();
        freeServices.addAll(list);
        PropertyServiceAdapter adapter = new PropertyServiceAdapter(mContext, freeServices, R.layout.item_gridview_property_services);
        freeGrid.setAdapter(adapter);
        freeGrid.setOnItemClickListener(new PropertyServiceItemClick(this, freeServices));
    }


    private void loadPropertyServices() {
        // When checkRoomBound returns true, the method returns before sending any request or
        // showing progress.
        if (RepairComplaintHelper.checkRoomBound(mContext)) {
            return;
        }
        // Each continueWith step runs whether or not the earlier steps faulted, so the failure
        // handler and the final continuation run after every request.
        service.queryPropertyServices()
                .onSuccess(new PropertyServicesCallback(PropertyServicesActivity.this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new PropertyServicesHideProgressContinuation(PropertyServicesActivity.this));
        showProgress("加载中…");

    }

    @Override
    public void onPause() {
        super.onPause();
        // phoneDialog is still null here if the phone button was never tapped.
        dismissCustomDialog(phoneDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading from onResume, not afterViews, re-queries the service list each time the screen
        // returns to the foreground.
        DebugLog.verbose(TAG, "--onResume()--");
        //查询物业服务列表
        loadPropertyServices();
    }
}
