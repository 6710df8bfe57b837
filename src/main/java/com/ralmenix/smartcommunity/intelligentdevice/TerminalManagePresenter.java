/*
 * Renames or unbinds a household's device and reports the result to the view. saveTerminalName
 * sends an edit request and saveTerminal a delete request, each preceded by showLoading and each
 * with its own subscriber; both subscribers pass the reply string to handleEditDeleteResponse,
 * telling it which action ran. A success also sets IntelligentDeviceActivity.needRefresh, a static
 * flag on that activity class.
 */
package com.ralmenix.smartcommunity.intelligentdevice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.terminal.TerminalEditContract;
import com.ralmenix.smartcommunity.network.request.DeleteIntelligentTerminalRequest;
import com.ralmenix.smartcommunity.network.request.EditIntelligentTerminalRequest;
import com.ralmenix.smartcommunity.ui.intelligentdevice.IntelligentDeviceActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TerminalManagePresenter implements TerminalEditContract.Presenter {


    TerminalEditContract.View2 view;

    private TerminalEditContract.Model model;


    public TerminalManagePresenter(TerminalEditContract.View2 view, TerminalEditContract.Model model) {
        this.view = view;
        this.model = model;
    }


    @Override
    public void start() {

    }

    @Override
    public void detach() {

    }

    @Override
    public void openScanner(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a view has focus, since
        // the window token comes from that focused view.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void saveTerminalName(String homeSerial, String terminalName) {
        // An empty name stops before showLoading, so no request goes out.
        if (TextUtils.isEmpty(terminalName)) {
            view.showMessage("设备名称不能为空");
            return;
        }
        EditIntelligentTerminalRequest request = new EditIntelligentTerminalRequest(LoginSession.currentUser.getAccount(),
                homeSerial, terminalName);

        view.showLoading();
        model.editTerminal(request, new EditTerminalSubscriber(this));
    }

    @Override
    public void saveTerminal(String homeSerial, String intelligentId, String intelligentResSerial, String areaSerial) {
        // Unlike the rename, no field is checked here; the ids are passed on as given.
        DeleteIntelligentTerminalRequest request = new DeleteIntelligentTerminalRequest(LoginSession.currentUser.getAccount(),
                homeSerial, intelligentId, intelligentResSerial, areaSerial);

        view.showLoading();
        model.deleteTerminal(request, new DeleteTerminalSubscriber(this));
    }

    void handleEditDeleteResponse(String s, boolean isEdit) {
        try {
            JSONObject jo = new JSONObject(s);
            // This reply is read from "result", not "code" as in the bind reply; "0" is success,
            // any other value shows the edit or unbind failure message picked by isEdit, and a
            // JSONException is only printed.
            String result = jo.getString("result");
            if (result.equals("0")) {
                if (isEdit) {
                    view.showMessage("设备修改成功");
                } else {
                    view.showMessage("设备删除成功");
                }
                view.showSaveResult(true);
                IntelligentDeviceActivity.needRefresh = true;
            } else {
                String errorMsg;
                if (isEdit) {
                    errorMsg = "编辑失败";
                } else {
                    errorMsg = "解绑失败";
                }
                view.showMessage(errorMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
