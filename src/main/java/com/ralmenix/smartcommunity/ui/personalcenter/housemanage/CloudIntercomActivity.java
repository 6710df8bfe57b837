/*
 * Lists the user's bound rooms grouped by community, opens a room on tap and unbinds it on long
 * press. onResume reloads the list from LoginSession.myRooms through refreshRoomList when the user
 * is logged in and a room list exists. A long press shows a confirm dialog whose
 * UnbindConfirmListener either calls unbindHouse directly or first starts a talkback activity with
 * request code 1; an OK result for that request comes back through onActivityResult to
 * unbindHouse. The reply is handled by UnbindCallback, which reads and changes the
 * householdSerial, selectedPosition and roomList fields kept here.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.housemanage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.RoomListAdapter;
import com.ralmenix.smartcommunity.ui.personalcenter.householdmanage.CommunityActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindRoomGuideActivity;
import com.ralmenix.smartcommunity.ui.widget.NotBindHouseView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_cloud_intercom)
public class CloudIntercomActivity extends BaseInjectActivity
        implements AdapterView.OnItemClickListener,
                    AdapterView.OnItemLongClickListener {

    final String TAG = getClass().getSimpleName();
    /**
     * UnbindConfirmListener compares confirmMessage against this exact text to decide whether the
     * extra verification activity runs, so editing it here alone silently changes that path.
     */
    private final String unbindAllMessage = "解除绑定后所有手机分号都自动解绑，您确定要解除绑定吗？";
    private final String unbindHouseMessage = "确定解除关联住房？";
    /**
     * INVALID_POSITION is -1, the value UnbindCallback checks before removing a row.
     */
    private final int defaultPosition = ListView.INVALID_POSITION;

    @ViewById(R.id.rl_nohouse)
    NotBindHouseView noHouseView;
    @ViewById(R.id.lv)
    ListView roomListView;
    @ViewById(R.id.txt_nothing)
    TextView emptyView;

    UUMS uumsClient = MerchantApp.getInstance().getUums();
    List<MyRoom> roomList = new ArrayList<>();
    RoomListAdapter adapter = null;
    /**
     * Set by onItemLongClick to one of the two messages above and read back by
     * UnbindConfirmListener when the user confirms.
     */
    String confirmMessage = "";
    boolean unbindSuccess = false;
    /**
     * Filled by UnbindConfirmListener on confirm; UnbindCallback compares it with the current
     * address after a successful unbind.
     */
    String householdSerial;
    /**
     * Row index of the room being unbound, set on confirm; UnbindCallback removes this index from
     * roomList.
     */
    int selectedPosition;
    private String lastAreaName = "";
    private List<String> areaNames = new ArrayList<>();
    /**
     * Must equal the request code 1 that UnbindConfirmListener passes to startActivityForResult.
     */
    private final int unbindRequestCode = 1;

    /**
     * Both entries start a bind flow in BindTalkbackController; the scan entry logs its stat event
     * before starting, the phone entry after.
     */
    @Click({R.id.ll_bindby_scan_, R.id.ll_bindby_phone_})
    void clickListener(View v) {
        switch (v.getId()) {
            case R.id.ll_bindby_scan_:
                BaiduStatManager.getInstance().onEventTriggered("2.0-click67", "【住房管理】扫一扫关联住房点击次数");
                BindTalkbackController.startScanForBind(this, false, false, true, "");
                break;
            case R.id.ll_bindby_phone_:
                BindTalkbackController.startPhoneBind(this, false, false, "");
                BaiduStatManager.getInstance().onEventTriggered("2.0-click68", "【住房管理】手机号关联住房点击次数");
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the adapter from LoginSession.myRooms and marks which rows begin a new community.
     * It is also called from NotifyDataChangedTask. When the list is empty the views are left as
     * they were.
     */
    synchronized void refreshRoomList() {
        DebugLog.error(TAG, "--- initListView ---");

        // Reset so the first room always starts a group.
        lastAreaName = "";
        // roomList becomes the same object as LoginSession.myRooms, so later removals through
        // roomList also change the session list.
        roomList = LoginSession.myRooms;
        if (roomList == null)
            roomList = new ArrayList<MyRoom>();
        if (roomList.size() > 0) {
            roomListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // 获取已绑定住房的小区名称
            for (MyRoom room : roomList) {
                String areaName = room.getAreaName();
                if (!areaNames.contains(areaName))
                    areaNames.add(areaName);
            }

            for (int i = 0; i < roomList.size(); i++) {
                MyRoom room = roomList.get(i);
                String areaName = room.getAreaName();

                DebugLog.error(TAG, "areaName : " + areaName + ", lastAreaName : " + lastAreaName);
                // The flag marks a row that starts a run of rooms from one community. Only the
                // directly preceding room is compared, so areas A, A, B, A give true, false, true,
                // true.
                if (TextUtils.isEmpty(lastAreaName))
                    room.setShowFlag(true);
                else if (areaName.equals(lastAreaName))
                    room.setShowFlag(false);
                else
                    room.setShowFlag(true);

                lastAreaName = areaName;
            }

            // A new adapter is built on every refresh rather than notifying the old one.
            adapter = new RoomListAdapter(mContext, roomList, R.layout.item_house);
            roomListView.setAdapter(adapter);
            roomListView.setOnItemClickListener(this);
            roomListView.setOnItemLongClickListener(this);
        }
    }

    @AfterViews
    void onViewsReady() {
        // When the guide activity is started this screen closes at once and skips the title setup.
        if(BindRoomGuideActivity.startBindRoomGuideActivity(this, true)){
            finish();
            return;
        }
        selectedPosition = defaultPosition;
        setCustomTitle("住房管理");
    }

    /**
     * Sends the manage account as the only phone to unbind from householdSerial. Successful
     * replies go to UnbindCallback on the UI thread; failures reach
     * UUMS.REQUEST_FAILED_CONTINUATION.
     */
    protected void unbindHouse() {
        List<String> phone = new ArrayList<>();
        phone.add(UUMS.getManageAccount());
        uumsClient.unBindSubAccount(phone, householdSerial)
                .onSuccess(new UnbindCallback(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.verbose(TAG, "--onActivityResult()--");
        // Codes 10, 11 and 13 go to BindTalkbackController with the last argument false; code 1 is
        // the verification step started by UnbindConfirmListener.
        switch (requestCode) {
            case 10:
            case 11:
            case 13:
                BindTalkbackController.handleActivityResult(this, requestCode, resultCode, data, false);
                break;
            case unbindRequestCode:
                // Only an OK result goes on to the unbind call; the controller is told of the
                // result either way, with the last argument true.
                if (resultCode == RESULT_OK) {
                    unbindHouse();
                }
                BindTalkbackController.handleActivityResult(this, requestCode, resultCode, data, true);
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes roomList directly, which works because the adapter was built from the
        // same list.
        MyRoom room = roomList.get(position);

        Intent intent = new Intent(this, CommunityActivity_.class);
        intent.putExtra("room", room);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        MyRoom room = roomList.get(position);
        if (null == room)
            return false;
        // Account type "1" gets the all-accounts warning, which later routes through the
        // verification activity.
        if (room.getAccountType().equals("1")) {
            confirmMessage = unbindAllMessage;
        }
        else {
            confirmMessage = unbindHouseMessage;
        }

        // The position is held in the listener and copied into selectedPosition only when the user
        // confirms.
        showDefaultConfirmDialog("", confirmMessage, new UnbindConfirmListener(this, position));
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.verbose(TAG, "--onResume()--, " + roomList.size());
        // Reloads only when logged in and VdoorManager reports a room list; otherwise the no-house
        // view and the list keep their state.
        if (LoginSession.isLoggedIn() && VdoorManager.hasRoomList()) {
            noHouseView.setVisibility(View.GONE);
            unbindSuccess = false;
            refreshRoomList();
        }
    }

    /**
     * Starts the CloudIntercomActivity_ subclass, which binds the views and click handlers this
     * class relies on.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context,CloudIntercomActivity_.class);
        context.startActivity(intent);
    }
}
