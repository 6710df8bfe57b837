/*
 * Lists the backup phones of one household and lets the user add, edit or delete them. On each
 * onResume with a logged-in user and a room list, it reloads rooms from VdoorManager, picks the
 * current room and fills the address drop-down. It then queries the phones through UUMS, and
 * refreshAdapter turns the phones list into a PstnListAdapter. householdSerial links these steps:
 * it picks the room, scopes every UUMS request, is passed to the add screen and can be changed by
 * that screen's result. Long-press editing is offered only for rooms VdoorManager.isAccountTypeOne
 * accepts.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.model.bean.PSTNBean;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.PstnListAdapter;
import com.ralmenix.smartcommunity.ui.widget.NotBindHouseView;
import com.ralmenix.smartcommunity.ui.widget.TextDropDownListView;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_alternative_phone)
public class AlternativePhoneActivity extends SlideBaseActivity implements AdapterView.OnItemLongClickListener {

    // 数据列表
    @ViewById
    ListView listView;
    @ViewById
    TextDropDownListView addressDropDown;
    @ViewById
    Button addButton;
    @ViewById
    RelativeLayout contentLayout;
    @ViewById(R.id.rl_nohouse)
    NotBindHouseView noHouseView;
    // 适配器
    private PstnListAdapter adapter;

    String householdSerial;
    String householdAddress;

    /**
     * 初始化控件
     */
    @AfterViews
    void initView() {
        DebugLog.error(TAG, "--- initView ---");
        setCustomTitle("备用电话");
    }

    @Click(R.id.btn_add_alternative)
    void clickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_add_alternative:
                // Adding stops at maxPhoneCount (5): with five phones listed, the message is shown
                // and the add screen is not opened.
                if (phones.size() >= maxPhoneCount) {
                    showMsg("最多只能添加" + maxPhoneCount + "个备用电话！");
                    return;
                }
                Intent intent = new Intent(this, AddAlternativePhoneActivity_.class);
                intent.putExtra("householdSerial", householdSerial);
                intent.putExtra("address", householdAddress);
                // The add screen gets the current serial and address; its result arrives under
                // ADD_PHONE_REQUEST_CODE.
                startActivityForResult(intent, AlternativePhoneActivity.ADD_PHONE_REQUEST_CODE);
                break;
        }
    }

    final void showEmptyView(boolean show) {
        // Toggles between the nodata placeholder and the list; the placeholder text is set each
        // time it is shown.
        View root = findViewById(R.id.nodata);
        if (show) {
            TextView textView = (TextView) root.findViewById(R.id.tv_nodata_tips);
            textView.setText("暂无备用电话");
            root.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            root.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void selectDefaultRoom() {
        // Falls back to the first room when loadRooms found no match and no room was chosen
        // before.
        if (currentRoom == null && 0 < rooms.size())
            currentRoom = rooms.get(0);

        if (null != currentRoom) {
            householdSerial = currentRoom.getHouseholdSerial();
            householdAddress = currentRoom.getHouseholdAddress();
            currentRoom.getAreaPhone();

            // The drop-down shows the chosen address and is refilled with every room on each call.
            addressDropDown.setText(householdAddress);
            showAddressList();
        }
    }

    private void loadRooms() {
        // Match by householdSerial first. If there is no serial, match by the area of
        // LoginSession.currentRoom. The first match wins, and no match leaves currentRoom
        // unchanged.
        rooms = VdoorManager.getAvailableRooms();
        if (null == rooms || rooms.size() <= 0) {
            return;
        }

        if (!TextUtils.isEmpty(householdSerial)) {
            for (MyRoom room: rooms) {
                if (householdSerial.equals(room.getHouseholdSerial())) {
                    currentRoom = room;
                    return;
                }
            }
        } else if (LoginSession.currentRoom != null) {
            for (MyRoom room : rooms) {
                if (room.getAreaSerial().equals(LoginSession.currentRoom.getAreaSerial())) {
                    currentRoom = room;
                    return;
                }
            }
        }
    }

    private void refreshPhones() {
        // With no rooms, the content is replaced by the no-permission view; with rooms but an
        // empty serial, nothing is queried.
        if (VdoorManager.hasNoRooms()) {
            findViewById(R.id.nopermission).setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(householdSerial)) {
            showProgress("数据加载中，请稍候......");
            queryPhones();
        }
    }

    private void showAddressList() {
        final List<String> items = new ArrayList<String>();
        for (MyRoom room : rooms) {
            String address = room.getHouseholdAddress();
            // Rooms with area auth type "2" get the property_authorization string in brackets
            // before the address, e.g. "[label]Building 3".
            if (room.getAreaOauthType().equals("2")) {
                address = "[" + getString(R.string.property_authorization) + "]" + address;
            }
            items.add(address);
        }
        addressDropDown.setItems(items, new AlternativePhoneItemClickListener(this));
    }

    /**
     * Distinct from the codes 10, 11 and 13 that onActivityResult hands to BindTalkbackController.
     */
    public static final int ADD_PHONE_REQUEST_CODE = 17;

    /**
     * 按当前数据重新构建列表适配器
     */
    @UiThread
    void refreshAdapter() {
        // The selected flag mirrors isAllowCall: "1" selects the row, and any other value clears
        // it.
        for (PSTNBean phone : phones) {
            if (phone.getIsAllowCall().equals("1")) {
                phone.setSelected(true);
            } else {
                phone.setSelected(false);
            }
        }

        // A new adapter is built on each call, and the long-press menu is attached only for
        // account-type-one rooms.
        adapter = new PstnListAdapter(this, phones, VdoorManager.isAccountTypeOne(currentRoom));
        listView.setAdapter(adapter);
        if (VdoorManager.isAccountTypeOne(currentRoom))
            listView.setOnItemLongClickListener(this);
    }

    @UiThread
    protected void notifyDataChanged() {
        // Relies on refreshAdapter having created the adapter first.
        adapter.notifyDataSetChanged();
    }

    public void updatePhoneAllowCall(final String pstn, final String isAllowCall) {
        // No executor is given for the success step, so it runs on the thread that completes the
        // request; failures skip it and reach UUMS.REQUEST_FAILED_CONTINUATION.
        uums.setPstnAllowCall(pstn, isAllowCall, householdSerial)
                .onSuccess(new PstnOperationContinuation(this))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    // 根据住户查询电话
    void queryPhones() {
        // The result is handled on the UI thread. The last continueWith runs after success or
        // failure alike, so the progress shown in refreshPhones is handed to it either way.
        uums.queryPstnAllowCall(householdSerial)
                .onSuccess(new PstnListContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new AlternativePhoneHideProgressContinuation(this));
    }

    // 删除电话
    protected void deletePhones(List<String> pstns) {
        // Success is handled on the UI thread; no progress is shown or hidden around this request.
        uums.delPstnAllowCall(pstns, householdSerial)
                .onSuccess(new PstnDeleteContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.verbose(TAG, "返回结果 requestCode:" + requestCode + " resultCode" + resultCode);
        switch (requestCode) {
            case 13:
            case 11:
            case 10:
                BindTalkbackController.handleActivityResult(this, requestCode, resultCode, data, false);
                break;
            case AlternativePhoneActivity.ADD_PHONE_REQUEST_CODE:
                // Only RESULT_OK with extras changes the serial. onResume, which runs after this,
                // then uses it in loadRooms to select the matching room and query its phones.
                if (resultCode == RESULT_OK) {
                    if (data.getExtras() != null) {
                        householdSerial = data.getStringExtra("householdSerial");
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        householdSerial = null;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        showItemMenu(view, position, id);
        // Returning true consumes the long press so no item click follows.
        return true;
    }

    @Override
    public void onResume() {
        DebugLog.error(TAG, "--- onResume ---");
        super.onResume();

        // Without a login or a room list, nothing is reloaded and the no-house view keeps its
        // current visibility.
        if(LoginSession.isLoggedIn() && VdoorManager.hasRoomList()) {
            noHouseView.setVisibility(View.GONE);
            loadRooms();
            selectDefaultRoom();
            refreshPhones();
        }
    }

    private void showItemMenu(View view, int position, long id) {
        final PSTNBean phone = phones.get(position);
        if (phone == null) {
            return;
        }
        final String items[] = {"修改备注", "删除"};
        String title = phone.getAliasName();
        final String pstn = phone.getPstn();
        System.out.println(title + ", " + pstn);
        // An empty alias falls back to the number as the dialog title; the row position is handed
        // to PstnItemActionListener.
        if ("".equals(title)) {
            title = pstn;
        }
        DialogMaker.showSelectionAlert(this, title, items, new PstnItemActionListener(this, position));
    }

    /**
     * Uses the runtime class, so logs from the launched subclass are tagged
     * AlternativePhoneActivity_.
     */
    private final String TAG = this.getClass().getSimpleName();
    private final int maxPhoneCount = 5;
    List<PSTNBean> phones = new ArrayList<PSTNBean>();
    List<MyRoom> rooms = new ArrayList<MyRoom>();
    int selectedRoomIndex = 0;
    MyRoom currentRoom;
    UUMS uums = MerchantApp.getInstance().getUums();
}
