/*
 * Validates the fields for binding a device to a household, checks the chosen device type against
 * a code inside the device id, and sends the bind request through the model with a
 * BindTerminalSubscriber. The subscriber hands the server's reply string back to
 * handleBindResponse, which reads its code and reports success or a matching message to the view.
 * A failed check shows a message and returns before showLoading, so no request is sent and nothing
 * reaches the subscriber.
 */
package com.ralmenix.smartcommunity.intelligentdevice;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.terminal.BindTerminalContract;
import com.ralmenix.smartcommunity.network.request.BindIntelligentTerminalRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BindTerminalPresenter implements BindTerminalContract.Presenter {

    BindTerminalContract.View2 view;
    private BindTerminalContract.Model model;

    public BindTerminalPresenter(BindTerminalContract.View2 view, BindTerminalContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void start() {
    }

    @Override
    public void bindTerminal(String terminalId, String terminalName, String areaSerial, String householdSerial,
                             String terminalType) {
        // Name and id are checked before type and household, so when both groups are empty only
        // the first message appears.
        if (TextUtils.isEmpty(terminalName) || TextUtils.isEmpty(terminalId)) {
            view.showMessage("请完善设备信息");
            return;
        }
        if (TextUtils.isEmpty(terminalType) || TextUtils.isEmpty(householdSerial)) {
            view.showMessage("请先选择设备类型");
            return;
        }
        // Indices 8 to 11 of the id hold a code: "HL20" needs type "1", "HL05" or "HL08" needs
        // type "2", and "HL15" needs type "3". Any other code, or an id too short to hold one,
        // skips this check.
        String terminalTypeInQrcode = terminalId.length() >= 12 ? terminalId.substring(8, 12) : "";
        // Example: id "12345678HL05AB" gives substring(8, 12) = "HL05", so type "2" passes on
        // while type "1" or "3" shows the mismatch message and returns.
        if (TextUtils.equals("HL20", terminalTypeInQrcode)) {
            if (!terminalType.equals("1")) {
                view.showMessage("设备类型与设备ID不符");
                return;
            }
        } else if ((TextUtils.equals("HL05", terminalTypeInQrcode) || TextUtils.equals("HL08", terminalTypeInQrcode))) {
            if (!terminalType.equals("2")) {
                view.showMessage("设备类型与设备ID不符");
                return;
            }
        } else if (TextUtils.equals("HL15", terminalTypeInQrcode)) {
            if (!terminalType.equals("3")) {
                view.showMessage("设备类型与设备ID不符");
                return;
            }
        }

        // The request carries the logged-in user's account from LoginSession, so currentUser must
        // be set before a bind.
        BindIntelligentTerminalRequest request = new BindIntelligentTerminalRequest(LoginSession.currentUser.getAccount(), terminalId
                , terminalName, areaSerial, householdSerial, terminalType);

        // showLoading comes before the request; the subscriber's onFinal calls onFinish.
        view.showLoading();
        model.bindTerminal(request, new BindTerminalSubscriber(this));
    }

    @Override
    public void detach() {

    }

    final void handleBindResponse(String s) {
        try {
            // Only the "code" field is read: "0" means bound, "1" to "5" map to messages, and a
            // reply that is not JSON or lacks "code" throws JSONException, which is only printed,
            // so the view gets no message.
            JSONObject jo = new JSONObject(s);
            String code = jo.getString("code");
            if (code.equals("0")) {
                view.showMessage("添加成功");
                view.showBindResult(true);
            } else {
                String errorMsg = "";
                if (code.equals("1")) {
                    errorMsg = "设备类型与设备ID不符";
                } else if (code.equals("2")) {
                    errorMsg = "无效设备";
                } else if (code.equals("3")) {
                    errorMsg = "设备已达到上限，无法添加";
                } else if (code.equals("4")) {
                    errorMsg = "该设备已存在";
                } else if (code.equals("5")) {
                    errorMsg = "绑定失败";
                }
                view.showMessage(errorMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
