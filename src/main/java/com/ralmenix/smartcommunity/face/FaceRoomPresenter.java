/*
 * Manages the room list on the face screen. refreshList pulls rooms from the model, and
 * restoreSelection picks one. refreshRoom then pushes that room's state to the view and, for rooms
 * with face support, starts a face-list load whose response fills masterKey, enableAdd and addMsg.
 * selectTab switches rooms in a similar way, and dismissAddDialog reads those fields to choose
 * what the view offers. refreshList must run before selectTab, because rooms starts null.
 */
package com.ralmenix.smartcommunity.face;

import android.app.Activity;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.contract.face.FaceListContract;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.network.request.GetFaceQueryListRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸列表 Presenter
 */
public class FaceRoomPresenter implements FaceListContract.FaceListPresenter {
    private FaceListContract.FaceListModel model;
    FaceListContract.FaceListView view;
    /**
     * masterKey, enableAdd and addMsg are written only by FaceInfoListSubscriber, and they hold 0,
     * 0 and null before its first response.
     */
    int masterKey;
    int enableAdd;
    String addMsg;
    // 业务数据
    private List<MyRoom> rooms;
    private MyRoom selectedRoom;
    /**
     * Taken from the selected room, where only an isFace value of "1" counts as true.
     */
    private boolean isFace;
    private String householdSerial;

    /**
     * @param view Contract.View
     * @param model Contract.Model
     */
    public FaceRoomPresenter(FaceListContract.FaceListView view, FaceListContract.FaceListModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void start() {
    }

    private void showAddresses() {
        List<String> addresses = new ArrayList<>();
        for (MyRoom room: rooms) {
            String address = room.getHouseholdAddress();
            // Rooms with areaOauthType "2" get a prefix, so an address A becomes "[物业授权]A". The
            // list keeps the order of rooms, which is the order selectTab indexes.
            if (room.getAreaOauthType().equals("2")) {
                address = "[物业授权]" + address;
            }
            addresses.add(address);
        }
        view.showSelectedRooms(addresses);
    }

    @Override
    public void refreshList() {
        this.rooms = model.getRooms();
        restoreSelection();
    }

    @Override
    public void showAddDialog() {
        // Rooms without face support make no request, so the add fields keep their earlier values.
        if (!isFace) return;
        GetFaceQueryListRequest getFaceQueryListRequest = new GetFaceQueryListRequest(householdSerial);
        view.showLoading();
        model.loadFaceList(getFaceQueryListRequest, new FaceInfoListSubscriber(this));
    }

    @Override
    public void dismissAddDialog() {
        if (selectedRoom == null) {
            return;
        }
        if (!isFace) {
            view.showMessage("抱歉，该小区暂不支持人脸识别开门");
            return;
        }

        // enableAdd stays 0 until a face-list response sets a nonzero value, so adding is refused
        // until such a load succeeds.
        if (enableAdd == 0) {
            view.showMessage(addMsg);
            return;
        }

        // The checks run in order: no room, no face support, adding disabled, then room stopped.
        // Only after all pass is the account identity read.
        if (selectedRoom.getValid().equals("0")) {
            view.showMessage("抱歉，该住房已停用，请联系物业或客服");
            return;
        }

        // For example, identity "1" with masterKey 0 calls hideRefresh, identity "1" with
        // masterKey 5 calls showCount(3), and any other identity calls showCount(2).
        if (selectedRoom.getAccountIdentity().equals("1")) {
            if (masterKey == 0) {
                view.hideRefresh();
            } else {
                view.showCount(3);
            }
        } else {
            view.showCount(2);
        }
    }

    @Override
    public void selectTab(int position) {
        // position must be a valid index into rooms. Choosing the room that is already selected
        // does nothing, because the check compares references.
        MyRoom curRoom = rooms.get(position);
        if (selectedRoom != curRoom) {
            selectedRoom = curRoom;
            if (selectedRoom != null) {
                householdSerial = selectedRoom.getHouseholdSerial();
                isFace = "1".equals(selectedRoom.getIsFace());
                view.setRefreshing(isFace);
                if (selectedRoom.getValid().equals("0")) {
                    view.setSelectAll(false);
                } else {
                    view.setSelectAll(true);
                }
                view.showAddressInfo(householdSerial, selectedRoom.getOrganizationSeq());
                // Unlike refreshRoom, this path neither calls showFaceError nor rebuilds the
                // address list.
                showAddDialog();
            }
        }

    }

    private void refreshRoom() {
        if (selectedRoom == null && rooms.size() > 0) {
            selectedRoom = rooms.get(0);
        }
        if (selectedRoom != null) {
            isFace = "1".equals(selectedRoom.getIsFace());
            view.setRefreshing(isFace);
            if (selectedRoom.getValid().equals("0")) {
                view.setSelectAll(false);
            } else {
                view.setSelectAll(true);
            }
            view.showAddressInfo(selectedRoom.getHouseholdSerial(), selectedRoom.getOrganizationSeq());
            householdSerial = selectedRoom.getHouseholdSerial();
            view.showFaceError(selectedRoom.getHouseholdAddress());
            showAddDialog();
        }
        // The address list is rebuilt even when rooms is empty, which gives the view an empty
        // list.
        showAddresses();
    }

    /**
     * A saved householdSerial is matched first. Only when none is saved is the room in
     * LoginSession.currentAddress's area tried, and an unmatched serial does not fall back to the
     * area.
     */
    private void restoreSelection() {
        if (rooms != null && rooms.size() > 0) {
            if (!TextUtils.isEmpty(householdSerial)) {
                for (MyRoom room: rooms) {
                    if (householdSerial.equals(room.getHouseholdSerial())) {
                        selectedRoom = room;
                        refreshRoom();
                        return;
                    }
                }
            } else if (LoginSession.currentAddress != null) {
                for (MyRoom room: rooms) {
                    if (room.getAreaSerial().equals(LoginSession.currentAddress.getAreaSerial())) {
                        selectedRoom = room;
                        refreshRoom();
                        return;
                    }
                }
            }
        }
        // Reached when no room matched or the list is empty. For rooms [A, B] with no match,
        // refreshRoom then selects A.
        selectedRoom = null;
        refreshRoom();
    }

    @Override
    public void openCamera(Activity context) {
        // Starts phone-number room binding with two false flags and an empty string, then records
        // a statistics click event.
        BindTalkbackController.startPhoneBind(context, false, false, "");
        BaiduStatManager.getInstance().onEventTriggered("2.0-click68", "【住房管理】手机号关联住房点击次数");
    }

    @Override
    public void openFaceAlbum(Activity context) {
        // Records the statistics event first, then starts scan-based room binding.
        BaiduStatManager.getInstance().onEventTriggered("2.0-click67", "【住房管理】扫一扫关联住房点击次数");
        BindTalkbackController.startScanForBind(context, false, false, true, "");
    }

    @Override
    public void detach() {
    }
}
