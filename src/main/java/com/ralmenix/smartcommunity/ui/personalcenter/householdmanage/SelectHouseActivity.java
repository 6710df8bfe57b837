/*
 * Shows the user's rooms grouped by area and lets the user pick one, sending its household serial
 * and address back to the caller. initViews reads the launch flags once. Each onResume then either
 * rebuilds the groups from locally held rooms (alternative-phone or switch mode) or fetches them
 * remotely through loadRooms, whose continuation stores queryResult and calls refreshRoomList.
 * refreshRoomList fills bindRoomsInfos and binds a fresh SelectHouseAdapter. getCheckedRooms reads
 * the selection back from the rooms' checked flags, and returnSelectedHouse sends it back. That
 * happens either from the confirm button or, in switch mode, through SelectHouseListener.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.model.bean.QueryDistributeRoomsUnit;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.SelectHouseAdapter;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 切换住房
 */
@EActivity(R.layout.activity_select_house)
public class SelectHouseActivity extends SlideBaseActivity {
    final String TAG = getClass().getSimpleName();

    @ViewById(R.id.lv)
    ListView roomList;
    @ViewById(R.id.btn_confirm)
    Button confirmButton;

    /**
     * Rebuilt on every refreshRoomList and reset to null in onResume.
     */
    SelectHouseAdapter adapter = null;
    /**
     * Set to an empty string in initViews and passed as the first argument of
     * queryDistributeRooms.
     */
    String communitySerial;
    // 查询房屋用的对象
    UUMS uums = MerchantApp.getInstance().getUums();
    /**
     * The groups currently on screen. The same list is handed to the adapter and later scanned by
     * getCheckedRooms, so the checked flags on its rooms are what the confirm button reads.
     */
    List<QueryDistributeRoomsUnit.BindRoomsInfo> bindRoomsInfos = new ArrayList<>();
    /**
     * Filled only by QueryRoomsContinuation on code 0. While it is non-null, refreshRoomList shows
     * server data instead of locally held rooms.
     */
    QueryDistributeRoomsUnit queryResult = null;

    private boolean addAlternativePhone; // 是否为添加备用手机号
    /**
     * True only in switch mode when the "title" extra is non-empty. It picks the title and decides
     * whether SelectHouseListener returns a result.
     */
    boolean multiSelect;
    private boolean switchMode; // 是否为切换住房模式

    /**
     * Local room source for the offline branch of refreshRoomList: LoginSession.myRooms in switch
     * mode, otherwise VdoorManager.getAvailableRooms().
     */
    private ArrayList<MyRoom> myRooms;
    private java.util.List<QueryDistributeRoomsUnit.BindRoomsInfo> bindRoomsCache = new ArrayList<>();
    /**
     * Distinct area serials in first-seen order, used to group rooms. It is cleared on each
     * onResume so repeated resumes do not add duplicates.
     */
    private List<String> areaSerials = new ArrayList<>();

    @AfterViews
    void initViews() {

        Intent callIntent = this.getIntent();
        addAlternativePhone = callIntent.getBooleanExtra("addAlternativePhone", false);
        switchMode = callIntent.getBooleanExtra("switch", false);
        // In switch mode the confirm button is hidden, because picking a room goes through the
        // adapter's listener instead.
        if (switchMode) {
            multiSelect = !TextUtils.isEmpty(callIntent.getStringExtra("title"));
            setCustomTitle(multiSelect ? "选择住房" : "切换住房");
            confirmButton.setVisibility(View.GONE);
        } else {
            setCustomTitle("选择住房");
        }
        // An empty serial is what loadRooms sends to the rooms query.
        communitySerial = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing these before rebuilding matters. Without clearing roomInfoList, each resume
        // would append the same area groups again, for example showing two groups for one area
        // after a second resume.
        adapter = null;
        areaSerials.clear();
        roomInfoList.clear();
        // In these two modes loadRooms never runs, so queryResult stays null and refreshRoomList
        // takes the local-rooms branch.
        if (addAlternativePhone || switchMode) {
            refreshRoomList();

        } else {

            loadRooms();
        }
    }

    /**
     * The chain runs QueryRoomsContinuation on the UI thread only if the request succeeds. It then
     * passes through the shared failure continuation, and always ends by hiding progress on the UI
     * thread, whether the earlier steps succeeded or faulted.
     */
    private void loadRooms() {
        uums.queryDistributeRooms(communitySerial, "")
                .onSuccess(new QueryRoomsContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new SelectHideProgressContinuation(this), Task.UI_THREAD_EXECUTOR);
        // The progress indicator is shown after the request starts. This method runs on the UI
        // thread and the hide step is queued on the UI thread executor, so the hide cannot run
        // before this show.
        showProgress("请稍等…");
    }

    @UiThread
    void refreshRoomList() {
        // Server data wins when present. Otherwise groups are rebuilt from local rooms, one
        // BindRoomsInfo per distinct area serial.
        if (queryResult != null) {
            bindRoomsInfos = queryResult.getBindRoomsInfo();
            DebugLog.verbose(TAG, "communityList.size()" + bindRoomsInfos.size());
        } else {
            if (switchMode) {
                myRooms = LoginSession.myRooms;
            } else {
                myRooms = VdoorManager.getAvailableRooms();
            }
            // With no local rooms the method returns without creating or binding an adapter.
            if (myRooms == null) {
                return;
            }
            // Collects each area serial once. For rooms R1 (area X), R2 (area Y) and R3 (area X),
            // areaSerials becomes [X, Y].
            for (MyRoom room : myRooms) {
                String areaSerial = room.getAreaSerial();
                if (!areaSerials.contains(areaSerial)) {
                    areaSerials.add(areaSerial);
                }
            }

            // For each area, all rooms are scanned again and the matching ones copied into a
            // group. The example gives group X with [R1, R3] and group Y with [R2], each room
            // starting unchecked.
            for (int i = 0; i < areaSerials.size(); i++) {
                String areaSerial = areaSerials.get(i);
                QueryDistributeRoomsUnit b = new QueryDistributeRoomsUnit();
                QueryDistributeRoomsUnit.BindRoomsInfo bindRoomsInfo = b.new BindRoomsInfo();
                List<QueryDistributeRoomsUnit.BindRooms> list = new ArrayList<>();
                String areaName = "";
                String as = "";
                // areaName ends up as the name of the last matching room in the area.
                for (MyRoom room : myRooms) {
                    as = room.getAreaSerial();
                    if (areaSerial.equals(as)) {
                        areaName = room.getAreaName();

                        QueryDistributeRoomsUnit.BindRooms bindRooms = new QueryDistributeRoomsUnit.BindRooms();
                        bindRooms.setChecked(false);
                        bindRooms.setHouseholdSerial(room.getHouseholdSerial());
                        bindRooms.setHouseholdAddress(room.getHouseholdAddress());
                        bindRooms.setAppOpenType(room.getAppOpenType());
                        bindRooms.setValid(room.getValid());
                        // Rooms whose area oauth type is "2" get household code "3". Other rooms
                        // keep whatever code a new BindRooms starts with.
                        if (room.getAreaOauthType().equals("2")) {
                            bindRooms.setHouseholdCode("3");
                        }
                        list.add(bindRooms);
                    }
                }
                bindRoomsInfo.setAreaName(areaName);
                bindRoomsInfo.setAreaSerial(areaSerial);
                bindRoomsInfo.setBindRooms(list);
                roomInfoList.add(bindRoomsInfo);
            }

            // The locally built groups become the displayed list, the same roomInfoList that
            // onResume clears.
            bindRoomsInfos = roomInfoList;

        }

        // A pre-check applies only when there is exactly one group, that group holds exactly one
        // room, and that room's household code is "0". In that case the room is checked in
        // advance, so confirm works without a tap. Two rooms, or a code of "3", leave everything
        // unchecked.
        if (1 == bindRoomsInfos.size()) {
            QueryDistributeRoomsUnit.BindRoomsInfo firstRoom = bindRoomsInfos.get(0);
            if (1 == firstRoom.getBindRooms().size()) {
                QueryDistributeRoomsUnit.BindRooms room = firstRoom.getBindRooms().get(0);
                if ("0".equals(room.getHouseholdCode())) {
                    room.setChecked(true);
                }
            }
        }
        // In switch mode the adapter reports selections to SelectHouseListener, and multiSelect is
        // passed to setBound. Otherwise a plain adapter is used and selection is read on confirm.
        if (switchMode) {
            adapter = new SelectHouseAdapter(mContext, bindRoomsInfos, R.layout.item_single_house, switchMode);
            adapter.setListener(new SelectHouseListener(this));
            adapter.setBound(multiSelect);
        } else {
            adapter = new SelectHouseAdapter(mContext, bindRoomsInfos, R.layout.item_single_house);
        }
        roomList.setAdapter(adapter);
    }

    /**
     * Flattens all groups in display order and returns the rooms whose checked flag is set, or an
     * empty list if none are.
     */
    final List<QueryDistributeRoomsUnit.BindRooms> getCheckedRooms() {
        List<QueryDistributeRoomsUnit.BindRooms> selectedRooms = new ArrayList<QueryDistributeRoomsUnit.BindRooms>();
        for (QueryDistributeRoomsUnit.BindRoomsInfo info : bindRoomsInfos) {
            for (QueryDistributeRoomsUnit.BindRooms room : info.getBindRooms()) {
                room.getHouseholdCode();
                boolean checked = room.isChecked();
                if (checked) {
                    selectedRooms.add(room);
                }
            }
        }
        return selectedRooms;
    }

    /**
     * Requires a non-empty list, because only the first room is used. Its serial and address are
     * written into the launching intent, which is returned with result code 1 before the activity
     * finishes.
     */
    final void returnSelectedHouse(List<QueryDistributeRoomsUnit.BindRooms> list) {
        QueryDistributeRoomsUnit.BindRooms selected = list.get(0);
        String householdSerial = selected.getHouseholdSerial();
        String sb = selected.getHouseholdAddress();
        Intent data = getIntent();
        data.putExtra("householdSerial", householdSerial);
        data.putExtra("address", sb);
        setResult(1, data);
        finish();
    }

    @Click({R.id.btn_confirm})
    public void onClick(View v) {
        // Only the confirm button is handled. With nothing checked, the user is told to choose a
        // room and the activity stays open.
        if (v.getId() == R.id.btn_confirm) {
            List<QueryDistributeRoomsUnit.BindRooms> list = getCheckedRooms();
            if (list.size() > 0) {
                // log
                DebugLog.verbose(TAG, "选择的房间：");
                for (QueryDistributeRoomsUnit.BindRooms room : list) {
                    DebugLog.verbose(TAG, "  " + room.getHouseholdAddress());
                }
                returnSelectedHouse(list);
            } else {
                DebugLog.verbose(TAG, "无选择房间！");
                showMsg("请选择住房！");
            }
        }
    }

    /**
     * Holds the area groups built from local rooms. It is cleared in onResume and becomes
     * bindRoomsInfos in the offline branch.
     */
    List<QueryDistributeRoomsUnit.BindRoomsInfo> roomInfoList = new ArrayList<>();

}
