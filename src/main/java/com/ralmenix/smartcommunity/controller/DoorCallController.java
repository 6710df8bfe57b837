/*
 * Looks up the current community's management devices in the local database and calls one of them.
 * A single device is called directly, several are offered in a name selection dialog, and none
 * gives a toast.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;
import android.widget.Toast;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.vdoor.call.CallFacade;
import com.ralmenix.vdoortr.contacts.DatabaseManager;
import com.ralmenix.vdoortr.models.PmnDeviceModel;

import java.util.List;

public class DoorCallController {
    /**
     * 展示可呼叫的管理机列表菜单
     * @param context
     */
    public static void showDoorCallMenu(Context context) {
        // Requires LoginSession.currentAddress to be set. Devices are filtered by its
        // areaSerial.
        List<PmnDeviceModel> manageDevices = queryManageDevices(LoginSession.currentAddress.getAreaSerial());
        if (manageDevices.isEmpty()) {
            Toast.makeText(context, "暂无管理机", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: devices named A and B give items {A, B}, and tapping index 1 calls the second
        // device, because items and manageDevices share the same order.
        if (manageDevices.size() == 1) {
            callDevice(manageDevices.get(0));
        } else {
            String[] items = new String[manageDevices.size()];
            for (int i = 0; i < manageDevices.size(); i++) {
                items[i] = manageDevices.get(i).getName();
            }
            DialogMaker.createSelectionDialog(context, "选择要呼叫的保安", items, (dialogInterface, which) -> callDevice(manageDevices.get(which)));
        }
    }

    /**
     * 获取可用的管理机列表
     * @param areaSerial 小区唯一标识
     * @return
     */
    public static List<PmnDeviceModel> queryManageDevices(String areaSerial) {
        return DatabaseManager.getInstance().queryPmnDevices("areaSerial = ?", new String[]{areaSerial}, null);
    }

    private static void callDevice(final PmnDeviceModel pmnDeviceModel) {
        // Guards the call against a null entry from the list.
        if (pmnDeviceModel == null) {
            return;
        }
        CallFacade.getInstance().makeCall(pmnDeviceModel.getNumber(), pmnDeviceModel.getName(), 1);
    }
}
