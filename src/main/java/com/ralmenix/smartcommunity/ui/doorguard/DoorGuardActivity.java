/*
 * Shows the door-entry units of the selected bound community and starts a remote-monitor call when
 * one is tapped. onResume picks the area: it keeps the area already held in the fields, or else
 * takes the session's current address, falling back to the first bound address. It then fills the
 * address dropdown, rebuilds the list and adapter, registers a content observer on the door-number
 * provider and refreshes. displayDoorguard2 is the one refresh path, reached from onResume, from
 * provider changes through onChanged and from QuadTuple events. It empties the list when the
 * session is disconnected or when every room in the area is invalid; otherwise it re-queries the
 * provider filtered by areaSerial. The area fields and longTimeFaceEnabled are shared by the
 * query, the tips text and the click handler.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.image.ContentChangeWatcher;
import com.ralmenix.smartcommunity.model.bean.DoorNumUnit;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.DoorNumAdapter;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity;
import com.ralmenix.smartcommunity.ui.widget.NotBindHouseView;
import com.ralmenix.smartcommunity.ui.widget.TextDropDownListView;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.SmartLog;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.vdoor.util.Toaster;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 远程监控
 */
@EActivity(R.layout.activity_door_guard)
public class DoorGuardActivity extends BaseInjectActivity implements AdapterView.OnItemClickListener, ContentChangeWatcher.ChangeListener {
    public static final String SUCCESS="success";
    private final String TAG = getClass().getSimpleName();

    @ViewById(R.id.plv_list)
    PullListView     listView;   //小区设备列表
    @ViewById(R.id.txt_address)
    TextDropDownListView   addressDropDown;   //地址选择器
    @ViewById(R.id.rl_nohouse)
    NotBindHouseView noHouseView;  //未绑定地址
    @ViewById(R.id.message)
    TextView txt_message;
    @ViewById(R.id.emptyView)
    LinearLayout ll_emptyView;  //无设备
    @ViewById(R.id.rl_terminated_valid)
    public RelativeLayout rl_yy;    //房间已过期
    @ViewById(R.id.txt_tips)
    public TextView txt_tips;

    /**
     * Recreated by initListView on every resume; loadDoorNums and displayDoorguard2 notify it
     * after changing doorNumList.
     */
    DoorNumAdapter doorNumAdapter   = null;
    /**
     * Taken from the application singleton when the activity object is constructed.
     */
    UUMS uumsClient          = MerchantApp.getInstance().getUums();
    MainActivity.UnreadCountListener mainCallback         = null;
    /**
     * Wraps this activity as the ChangeListener, so changes seen by contentObserver arrive in
     * onChanged; the observer is registered in onResume and unregistered in onPause.
     */
    private ContentChangeWatcher     observerHelper    = new ContentChangeWatcher(this);
    private ContentChangeWatcher.ChangeObserver contentObserver = observerHelper.getObserver();
    /**
     * Backing list of doorNumAdapter; replaced in initListView and otherwise cleared and refilled
     * in place so the adapter keeps the same instance.
     */
    List<DoorNumUnit>                doorNumList         = null;
    List<QueryBindAddress.QueryBindAddressInfoListUnit> addressList = new ArrayList<>();
    /**
     * The three area fields come from the selected address unit; queryDoorNums needs both serial
     * and name, and onDestroy clears all three.
     */
    String                                 areaName     ;
    String                                 areaSerial   ;
    String                                 areaPhone;
    private QueryBindAddress.QueryBindAddressInfoListUnit currentAddressUnit;
    /**
     * Set from the selected unit in onResume and read in onItemClick to refuse monitoring of
     * face-active units.
     */
    boolean longTimeFaceEnabled;    //是否是24小时启用人脸识别

    @AfterViews
    public void afterViews(){
        // The fixed message and the hidden expired-room panel are the start state until
        // updateTipsAndVisibility runs on the first refresh.
        setCustomTitle(mContext.getString(R.string.observer_time));
        txt_message.setText("该小区不支持远程监控功能！");
        rl_yy.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.verbose(TAG, "返回结果 requestCode:" + requestCode + " resultCode" + resultCode);
        // Results for request codes 13, 11 and 10 go to BindTalkbackController; other codes are
        // only logged.
        if (requestCode == 13
                || requestCode == 11
                || requestCode == 10) {
            BindTalkbackController.handleActivityResult(this, requestCode, resultCode, data, false);
        }
    }

    @Override
    public void onDestroy() {
        // Detaching the listener first means provider changes arriving during teardown no longer
        // call back into this activity.
        observerHelper.clearListener();
        super.onDestroy();
        areaName = null;
        areaSerial=null;
        areaPhone=null;
    }

    /**
     * Marker events only trigger a new fetch of the bound addresses through VdoorManager.
     */
    public void onEventMainThread(ModelHolders.Marker myEvent) {
        DebugLog.verbose(TAG, "onEventMainThread");
        VdoorManager.fetchBindAddress();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(parent.getId()== R.id.plv_list) {
            if (view!=null){
                // The item index is read from the row view's tag, not from the position argument;
                // a null view is ignored.
                int tag=(Integer) view.getTag();
                DoorNumUnit doorNumUnit=(DoorNumUnit)doorNumAdapter.getItem(tag);
                // A unit with its face function active is blocked only when the area also has
                // 24-hour face recognition; otherwise a "monitor" call broadcast is sent with the
                // unit's number.
                if (doorNumUnit.isFaceFunActived()&&longTimeFaceEnabled){
                    Toaster.showShort("该设备已开启24小时人脸识别，不支持远程监控功能");
                    return;
                }
                VdoorManager.sendStartCallBroadcast(mContext, "monitor", doorNumUnit.getNumber());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration in onResume, so provider changes while paused do not trigger
        // refreshes.
        mContext.getContentResolver().unregisterContentObserver(contentObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.verbose(TAG, "--onResume()--");
        // When not logged in, or when VdoorManager reports no room list, nothing below runs: the
        // list, adapter and observer are not set up on this resume.
        if (!LoginSession.isLoggedIn()) {
            return;
        }
        if (VdoorManager.hasRoomList()) {
            // An area already chosen is kept across resumes; only the dropdown text is refreshed
            // and longTimeFaceEnabled keeps its old value.
            if (hasAreaInfo()) {
                addressDropDown.setText(areaName);
            } else {
                currentAddressUnit = LoginSession.currentAddress;
                if (currentAddressUnit != null) {
                    // If the session's area serial is not among the bound addresses, the first
                    // bound address is used instead. If the bound list is missing or empty, the unit
                    // becomes null.
                    if(!VdoorManager.isAreaSerialInList()){
                        List<QueryBindAddress.QueryBindAddressInfoListUnit> addresses=LoginSession.bindAddressList;
                        currentAddressUnit = addresses == null || addresses.isEmpty() ? null : addresses.get(0) ;
                    }
                    // If no unit is found, the area fields stay empty and queryDoorNums later
                    // returns an empty list without querying.
                    if (currentAddressUnit != null) {
                        areaName   = currentAddressUnit.getAreaName();
                        areaSerial = currentAddressUnit.getAreaSerial();
                        areaPhone  = currentAddressUnit.getAreaPhone();
                        addressDropDown.setText(areaName);
                        longTimeFaceEnabled=isLongTimeFace(currentAddressUnit);
                    }
                }
            }

            // The cached bind-address response is preferred; without it an asynchronous UUMS
            // request is made and QueryBindAddressCallback handles its result.
            QueryBindAddress response = LoginSession.bindAddressResponse;
            if (response != null) {
                addressList = response.getList();
                updateAddressList();
            } else {
                loadBindAddress();
            }

            // Must run before displayDoorguard2, which clears and notifies the list and adapter
            // created here.
            initListView();
            noHouseView.setVisibility(View.GONE);
            // The true flag also delivers changes on URIs below doornum, each of which leads to a
            // full refresh through onChanged.
            mContext.getContentResolver()
                    .registerContentObserver(Uri.parse("content://com.ralmenix.smartcommunity.vdoortr.msghandler.appcontentproviderhandler/doornum"), true, contentObserver);
            displayDoorguard2();
        }
    }

    @Override
    public void onChanged() {
        DebugLog.verbose(TAG, "--onLazyRefresh()--");
        displayDoorguard2();
    }

    /**
     * QuadTuple events cause the same full refresh as a provider change; the result does not
     * depend on the tuple's values.
     */
    public void onEventMainThread(ModelHolders.QuadTuple dataMsg) {
        DebugLog.verbose(TAG, "--onEventMainThread--");
        String  doorNum     = dataMsg.getFirst();   //废弃字段
        String  callType    = dataMsg.getSecond();  //废弃字段
        boolean confirmCall = Boolean.parseBoolean(dataMsg.getThird());   //废弃字段
        displayDoorguard2();
    }

    final void displayDoorguard2() {
        DebugLog.verbose(TAG, "--displayDoorguard()--");

        // While disconnected, the list is emptied instead of queried, so stale units are not
        // shown.
        if (!LoginSession.isConnected) {
            doorNumList.clear();
            doorNumAdapter.notifyDataSetChanged();
        } else {
            // True means every room of the area is invalid and the expired panel is showing, so
            // the list is emptied; false reloads units from the provider and hides the empty view.
            if(!updateTipsAndVisibility(areaSerial)){
                this.loadDoorNums();
                ll_emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }else{
                doorNumList.clear();
                doorNumAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 是否启用24小时人脸识别
     */
    boolean isLongTimeFace(QueryBindAddress.QueryBindAddressInfoListUnit queryBindAddressInfoListUnit) {
        // Only the exact string "1" counts as enabled; null, "0" or any other value gives false.
        String  longTimeFace  = queryBindAddressInfoListUnit.getIsLongTimeFace();
        boolean isLongTimeFace=TextUtils.equals("1",longTimeFace);
        DebugLog.verbose(TAG,String.format("是否是24小时启用人脸识别  %s",isLongTimeFace));
        return isLongTimeFace;
    }

    private boolean hasAreaInfo() {
        // Both serial and name must be non-empty; either one missing makes onResume re-resolve the
        // area.
        return !TextUtils.isEmpty(areaSerial) && !TextUtils.isEmpty(areaName);
    }

    private void loadBindAddress() {
        // The request is asynchronous; its result is handled by QueryBindAddressCallback, which
        // receives this activity.
        uumsClient
            .queryBindAddress()
            .onSuccess(new QueryBindAddressCallback(this));
    }

    final void updateAddressList() {
        // Names are added in addressList order, so index i in the dropdown matches
        // addressList.get(i).
        List<String> items = new ArrayList<>();
        for (QueryBindAddress.QueryBindAddressInfoListUnit unit : addressList) {
            items.add(unit.getAreaName());
        }
        addressDropDown.setItems(items, new BindAddressItemClickListener(this));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListView() {
        // Pull-to-refresh, pull-to-load and auto-load are all turned off; the list is only
        // refreshed from the content provider.
        doorNumList   = new ArrayList<>();
        doorNumAdapter  = new DoorNumAdapter(mContext, doorNumList, R.layout.item_door_num_detail);
        listView.setEmptyText("暂无门口机");
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setAdapter(doorNumAdapter);
        listView.setOnItemClickListener(this);
        doorNumAdapter.notifyDataSetChanged();
    }

    /**
     * 判断是否有房间未过期
     * @return    true:全部过期  false:有未过期
     */
    private boolean allRoomsInvalid(List<MyRoom> roomList) {
        // Returns false at the first room whose valid value is exactly "1"; for values ["0","1"]
        // it returns false, for ["0"] true, and for an empty list also true.
        for (MyRoom room: roomList) {
            SmartLog.info(TAG,"房间:"+room.getHouseholdAddress()+"--"+room.getValid());
            if ("1".equals(room.getValid())) {
                return false;
            }
        }
        return true;
    }

    private List<MyRoom> getCurrentAreaRooms2(String areaSerial){
        SmartLog.info(TAG, "getCurrentAreaRooms()");
        List<MyRoom> currentAreaRoomList=new ArrayList<>();
        List<MyRoom> roomList        = LoginSession.myRooms;
        // Rooms are matched by calling equals on each room's own serial; with a null areaSerial no
        // room matches and the result is empty.
        for (MyRoom room:roomList){
            SmartLog.info(TAG,"小区名称："+room.getAreaName());
            if (room.getAreaSerial().equals(areaSerial)){
                currentAreaRoomList.add(room);
            }
        }
        return currentAreaRoomList;
    }

    private boolean updateTipsAndVisibility(String areaSerial) {
        // With areaPhone "12345" the tip becomes "请与物业联系(12345)"; an empty phone leaves just the
        // base text.
        String tips = "请与物业联系";
        if (!TextUtils.isEmpty(areaPhone))
            tips += ("(" + areaPhone + ")");
        txt_tips.setText(tips);

        // All-invalid shows the expired panel and hides the list and the empty view, returning
        // true; otherwise the panel is hidden, the list is shown and false is returned.
        if (allRoomsInvalid(getCurrentAreaRooms2(areaSerial))) {
            rl_yy.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            ll_emptyView.setVisibility(View.GONE);
            return true;
        } else {
            rl_yy.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            return false;
        }
    }

    private List<DoorNumUnit> queryDoorNums(String contentUri,
                                    String[] projection,
                                    String selection,
                                    String[] selectionArgs,
                                    String sortOrder) {
        Cursor cursor = null;
        List<DoorNumUnit> doorNumList = new ArrayList<>();

        // An empty serial or name returns an empty list before any query is made.
        if (TextUtils.isEmpty(areaSerial)) {
            DebugLog.verbose(TAG, "getAreaSerial() == null，取消查询");
            return doorNumList;
        }
        if (TextUtils.isEmpty(areaName)) {
            DebugLog.verbose(TAG, "getAreaName() == null，取消查询");
            return doorNumList;
        }

        // sqlEscapeString quotes the serial as an SQL literal, e.g. abc becomes areaSerial =
        // 'abc'; a caller selection is then joined with "and".
        String areaSelection = "areaSerial = " + DatabaseUtils.sqlEscapeString(areaSerial);
        selection = !TextUtils.isEmpty(selection) ? areaSelection + " and " + selection : areaSelection;

        DebugLog.verbose(TAG, "selection : " + selection);
        try {
            cursor = mContext.getContentResolver()
                             .query(Uri.parse(contentUri), projection, selection, selectionArgs, sortOrder);
            // Each row becomes a DoorNumUnit read by the column names _id, name, number and
            // faceActivateStatus.
            if (cursor != null && cursor.moveToFirst()) {
                DebugLog.verbose(TAG, "DoorNum有数据, 数据长度=" + cursor.getCount());
                do {
                    DoorNumUnit doorNumUnit = new DoorNumUnit();
                    doorNumUnit.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    doorNumUnit.setName(cursor.getString(cursor.getColumnIndex("name")));
                    doorNumUnit.setNumber(cursor.getString(cursor.getColumnIndex("number")));
                    doorNumUnit.setFaceActivateStatus(cursor.getString(cursor.getColumnIndex("faceActivateStatus")));
                    doorNumList.add(doorNumUnit);
                } while (cursor.moveToNext());
            } else {
                DebugLog.verbose(TAG, "DoorNum无数据");
            }
        } catch (Exception e) {
            DebugLog.error(TAG, "查询DoorNum错误！");
            VdoorManager.startUp2(mContext);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return doorNumList;
    }

    private void loadDoorNums() {
        DebugLog.verbose(TAG, "--initTerminalGrid()--");

        // The shared list is cleared in place, then filled with units sorted by orderValue
        // ascending; an empty result leaves it empty, and the adapter is notified in both cases.
        doorNumList.clear();
        List<DoorNumUnit> doorNums = queryDoorNums("content://com.ralmenix.smartcommunity.vdoortr.msghandler.appcontentproviderhandler/doornum",
                null, null, null, "orderValue asc");
        if (!InputValidator.isEmpty(doorNums)) {
            doorNumList.addAll(doorNums);
        }
        doorNumAdapter.notifyDataSetChanged();
    }

}
