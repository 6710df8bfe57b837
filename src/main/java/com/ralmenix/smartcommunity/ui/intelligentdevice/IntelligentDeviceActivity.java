/*
 * Lists the smart devices of a household, with an add icon in the menu and placeholder layouts for
 * when there is nothing to list. The activity is the view side of a DeviceListPresenter: it
 * creates the presenter, asks it to load terminals in initData, and receives the household serial,
 * rooms, loading flag and terminal list through the contract callbacks. The static needRefresh
 * flag lets another screen request a reload, which onActivityResume consumes once.
 */
package com.ralmenix.smartcommunity.ui.intelligentdevice;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.terminal.TerminalListContract;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.datasource.model.IntelligentDeviceListBean;
import com.ralmenix.smartcommunity.intelligentdevice.DeviceListPresenter;
import com.ralmenix.smartcommunity.intelligentdevice.QueryIntelligentTerminalsTask;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.ui.widget.TextDropDownListView;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;

/**
 * 智能设备列表页
 */
public class IntelligentDeviceActivity extends AbstractHoriActivity implements TerminalListContract.View2, XListView.XListViewListener{

    /**
     * IntelligentDeviceAddActivity sets this to true after a successful bind; onActivityResume
     * clears it.
     */
    public static boolean needRefresh;
    TextDropDownListView majorHouseDropList;
    private LinearLayout noValidLayout;
    private LinearLayout noDeviceLayout;
    LinearLayout noPowerDeviceLayout;
    PullListView deviceList;
    private IntelligentDeviceListAdapter adapter;
    private String householdSerial;
    TerminalListContract.Presenter presenter;
    boolean showAddIcon = false;
    /**
     * Holds the flag last passed to showLoading; showTerminalList uses it to pick which
     * placeholder layout appears for an empty result.
     */
    private boolean hasNoDevice = false;

    @Override
    public String getTitleText() {
        return "智能设备";
    }



    @Override
    public void showMessage2(String householdSerial) {
        // Kept for the adapter, which gets it with each device list in showTerminalList.
        this.householdSerial = householdSerial;
    }

    @Override
    public void showReady() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        presenter = new DeviceListPresenter(this,new QueryIntelligentTerminalsTask(this));
        return presenter;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_intelligent_device;
    }



    @Override
    protected int getMenuIconRes() {
        // Besides returning the icon, this also sets it on the menu item when one exists, so a
        // later call can update a menu that was already built. While showAddIcon is false it
        // returns 0.
        if(showAddIcon){
            if(getJustTextMenuItem()!=null){
                getJustTextMenuItem().setIcon(R.drawable.ic_add_intelligent_device);
            }
            return R.drawable.ic_add_intelligent_device;
        }else{
            return 0;
        }
    }
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        DebugLog.verbose("IntelligentDeviceActivity","返回结果 requestCode:"+requestCode+" resultCode"+resultCode);
        // Only request codes 10, 11 and 13 are forwarded; other results just reach the base class
        // through super.
        if(requestCode==13 ||
                requestCode==11 ||
                requestCode==10){
            BindTalkbackController.handleActivityResult(this,requestCode,resultCode,data,false);
        }
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item ) {
        if( item != null ) {
            if( item.getItemId() == R.id.hori_menu_just_text ) {
                // The text item opens the add-terminal screen through the presenter; every
                // selection returns true, so other items are consumed without action.
                presenter.openAddTerminal(this);
            }
        }
        return true;
    }

    @Override
    protected void initData() {
        presenter.loadTerminals();
    }

    @Override
    protected void initView() {
        deviceList = (PullListView) findViewById(R.id.rv_intelligent_device_list);
        adapter = new IntelligentDeviceListAdapter(this);
        deviceList.setAdapter(adapter);
        deviceList.setXListViewListener(this);
        // Pull to refresh and load more are both off, which matches the empty onRefresh and
        // onLoadMore.
        deviceList.setPullRefreshEnable(false);
        deviceList.setPullLoadEnable(false);
        noValidLayout = (LinearLayout) findViewById(R.id.not_valid_layout);
        noDeviceLayout = (LinearLayout) findViewById(R.id.not_intelligent_device_layout);
        noPowerDeviceLayout = (LinearLayout) findViewById(R.id.not_add_power_intelligent_device_layout);
        majorHouseDropList = (TextDropDownListView) findViewById(R.id.txt_major_house);
    }

    @Override
    protected void onActivityResume() {
        super.onActivityResume();
        // Cleared before refreshList, so one request from another screen gives exactly one reload.
        if(needRefresh){
            needRefresh = false;
            presenter.refreshList();
        }
    }


    @Override
    public void showError(String warningMessage) {
        // Error text is shown in the house drop-down rather than in a dialog.
        majorHouseDropList.setText(warningMessage);
    }

    @Override
    public void showRooms(List<String> rooms) {
        // runOnUiThread makes the rooms update run on the main thread even when called from
        // another thread.
        runOnUiThread(new DeviceListUpdater(this, rooms));
    }

    @Override
    public void showLoading(boolean isLoadingMore) {
        // true later selects the no-device layout for an empty list, false the not-valid layout.
        hasNoDevice = isLoadingMore;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showTerminalList(IntelligentDeviceListBean data) {
        // A non-null bean with a non-empty list shows the list; a null bean or an empty list hides
        // it and shows one of the two placeholders, chosen by hasNoDevice.
        if(null != data && data.getList().size() != 0){
            noDeviceLayout.setVisibility(View.GONE);
            noValidLayout.setVisibility(View.GONE);
            deviceList.setVisibility(View.VISIBLE);
        }else{
            if(hasNoDevice){
                noDeviceLayout.setVisibility(View.VISIBLE);
                noValidLayout.setVisibility(View.GONE);
            }else{
                noDeviceLayout.setVisibility(View.GONE);
                noValidLayout.setVisibility(View.VISIBLE);
            }

            deviceList.setVisibility(View.GONE);
        }

        //设置列表数据
        if(null != data){
            // Reached only for a non-null bean, so a null one leaves the adapter's previous
            // devices behind the hidden list.
            adapter.setDevices(data.getList(), householdSerial);
        }
    }

}
