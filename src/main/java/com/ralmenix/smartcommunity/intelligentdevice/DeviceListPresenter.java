/*
 * Keeps the user's room list and the selected room, and loads the device list of that room's
 * household. loadTerminals fetches rooms from the model and restores a selection, refreshRoomView
 * pushes the selected room's state to the view and calls refreshList, and selectRoom switches
 * rooms by index. householdSerial and owner are derived from the selected room and must stay in
 * step with it, since refreshList and openAddTerminal read them rather than the room.
 */
package com.ralmenix.smartcommunity.intelligentdevice;

import android.app.Activity;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.terminal.TerminalListContract;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.network.request.GetQueryIntelligentTerminalsRequest;

import java.util.ArrayList;
import java.util.List;

public class DeviceListPresenter implements TerminalListContract.Presenter {
    TerminalListContract.View2 view;

    private List<MyRoom> rooms;

    private MyRoom selectedRoom;

    private String householdSerial;
    private TerminalListContract.Model model;
    /**
     * True only when the selected room's account identity is "1"; it gates both refreshList and
     * openAddTerminal.
     */
    private boolean owner;


    public DeviceListPresenter(TerminalListContract.View2 view, TerminalListContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void start() {

    }

    @Override
    public void detach() {

    }

    /**
     * A previously chosen household serial takes priority over the current area. If the serial no
     * longer matches, selectedRoom is cleared, and refreshRoomView falls back to the first room.
     */
    private void restoreSelectedRoom() {
        if (this.rooms != null && this.rooms.size() > 0) {
            if (!TextUtils.isEmpty(this.householdSerial)) {
                //try 1st by the household serial selected before
                selectedRoom = null;
                for (MyRoom room : this.rooms) {
                    if (householdSerial.equals(room.getHouseholdSerial())) {
                        selectedRoom = room;
                        break;
                    }
                }

            } else if (LoginSession.currentAddress != null) {
                //no household selected yet : try match with the current area
                for (MyRoom room : this.rooms) {
                    // Without a saved serial, selectedRoom is not cleared first, so if no room
                    // matches the current area the earlier selection is kept.
                    if (room.getAreaSerial().equals(LoginSession.currentAddress.getAreaSerial())) {
                        selectedRoom = room;
                        break;
                    }
                }
            }
        }
        refreshRoomView();
    }

    @Override
    public void loadTerminals() {
        rooms = model.getRoomList();
        restoreSelectedRoom();
    }

    @Override
    public void openAddTerminal(Activity activity) {
        if (owner) {
            // Adding needs an owner of a room that is not disabled; valid "0" marks a disabled
            // room and stops before the scanner starts.
            if (selectedRoom.getValid().equals("0")) {
                view.showMessage("抱歉，该住房已停用，请联系物业或客服");
                return;
            }
            BindTalkbackController.startScanForBind(activity, true, true, true, householdSerial);
        }
    }

    @Override
    public void refreshList() {
        // Non-owners get no request and no showLoading, so the view keeps whatever list it had.
        if (!owner) return;//已无权限
        GetQueryIntelligentTerminalsRequest request = new GetQueryIntelligentTerminalsRequest(LoginSession.currentUser.getAccount(),
                householdSerial);

        view.showLoading();
        model.queryTerminals(request, new DeviceListSubscriber(this));
    }

    @Override
    public void selectRoom(int index) {
        MyRoom select = rooms.get(index);
        // Picking the room already selected returns early with no view update; index must fall
        // within rooms.
        if (this.selectedRoom == select) {
            return;
        }
        this.selectedRoom = select;
        if (this.selectedRoom != null) {
            this.householdSerial = selectedRoom.getHouseholdSerial();
            view.showMessage2(householdSerial);
            owner = "1".equals(this.selectedRoom.getAccountIdentity());
            if (this.selectedRoom.getValid().equals("0")) {
                view.showLoading(false);
            } else {
                view.showLoading(true);
            }
            refreshList();
        }
    }

    private void showRoomAddresses() {
        List<String> addresses = new ArrayList<>();
        // Addresses are built in room order, so the index the view later passes to selectRoom maps
        // back to the same room; rooms with area auth type "2" get a tag prefix.
        for (MyRoom room : this.rooms) {
            String household = room.getHouseholdAddress();
            if (room.getAreaOauthType().equals("2")) {
                household = "[物业授权]" + household;
            }
            addresses.add(household);
        }
        view.showRooms(addresses);
    }

    private void refreshRoomView() {
        // Example: with three rooms and no saved serial or area match, room 0 is selected, its
        // serial becomes householdSerial and its device list is requested.
        if (this.selectedRoom == null && this.rooms.size() > 0) {
            this.selectedRoom = this.rooms.get(0);
        }
        if (this.selectedRoom != null) {
            owner = "1".equals(this.selectedRoom.getAccountIdentity());

            if (this.selectedRoom.getValid().equals("0")) {
                // 停用
                view.showLoading(false);
            } else {
                view.showLoading(true);
            }
            this.householdSerial = selectedRoom.getHouseholdSerial();
            view.showMessage2(householdSerial);
            view.showError(selectedRoom.getHouseholdAddress());
            refreshList();
        }
        showRoomAddresses();
    }
}
