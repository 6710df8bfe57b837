/*
 * Shows the logged-in user's door-opening pass in a dialog with a countdown. showOpenPass first
 * checks the passes cached as JSON in preferences. A pass that matches the current phone and area
 * and has not expired is shown at once; otherwise the password is requested from the server for
 * the first room of the current address. needsFetch fills passText and endTimeMillis for
 * showPassDialog. passBeans and the cached wrapper are package-visible and are saved back by
 * savePassBeans. The dialog is static, so one instance is shared across controllers.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.OpenDoorPassBean;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShowOpenPassController {
    final String TAG = ShowOpenPassController.class.getSimpleName();

    Context context;
    private UUMS uums;
    String passCode = "";
    String passText = "";
    String phone;
    private final int expireMinutes = 30;
    private CountDownTimer timer;
    /**
     * Starts empty; needsFetch replaces it with the list read from preferences.
     */
    List<OpenDoorPassBean.Bean> passBeans = new CopyOnWriteArrayList();
    private OpenDoorPassBean passBean;
    long timeMillis;
    /**
     * Holds the remaining milliseconds, not an absolute time, and is used as the countdown length.
     */
    long endTimeMillis;
    int mSec;
    String lastAreaId;
    private static final String PREF_KEY = "KEY_OPEN_DOOR_PASS_BEANS";
    public static Dialog passDialog;

    public ShowOpenPassController(Context context) {
        this.context = context;
        uums = MerchantApp.getInstance().getUums();
    }

    /**
     * Returns false only when a cached pass has the current phone, the current address's area id
     * and an end time still in the future. In that case it stores the remaining time and pass
     * text: an end time 10 minutes ahead gives endTimeMillis 600000. A matching pass that has
     * expired is removed, persisted, and true is returned. The scan stops at the first pass whose
     * phone and area both match.
     */
    private boolean needsFetch() {
        phone = LoginSession.currentUser.getPhone();
        String temp = PreferenceUtil.getString(context, PREF_KEY, "");
        DebugLog.error(TAG, "" + temp);
        boolean needsFetch = true;
        if (!"".equals(temp)) {
            passBean = (OpenDoorPassBean) GsonUtil.fromJson(temp, OpenDoorPassBean.class);
            OpenDoorPassBean openDoorPassBean = passBean;
            if (openDoorPassBean != null) {
                List<OpenDoorPassBean.Bean> l = openDoorPassBean.getList();
                passBeans = l;
                if (l != null && l.size() > 0) {
                    for (OpenDoorPassBean.Bean bean : passBeans) {
                        if (bean.getPhone().equals(phone)) {
                            DebugLog.error(TAG, "lastAreaId = " + bean.getLastAreaId() + ", currentCommunity AreaId = " + LoginSession.currentAddress.getAreaId());
                            if (bean.getLastAreaId() != null && bean.getLastAreaId().equals(LoginSession.currentAddress.getAreaId())) {
                                long endTimeMillis = bean.getEndTimeMillis();
                                if (System.currentTimeMillis() > endTimeMillis) {
                                    // The method returns right after this removal, so the loop
                                    // never continues over the changed list.
                                    passBeans.remove(bean);
                                    savePassBeans();
                                } else {
                                    needsFetch = false;
                                    this.endTimeMillis = (endTimeMillis - System.currentTimeMillis());
                                    passText = bean.getPass();
                                }
                                return needsFetch;
                            }
                        }
                    }
                }
            }
        }
        return needsFetch;
    }

    final void showPassDialog() {
        // Nothing is shown while the app ad dialog or a pass dialog is already open, so dialogs do
        // not stack.
        if (AppAdvsController.dialog != null && AppAdvsController.dialog.isShowing()) {
            return;
        }

        if (passDialog != null && passDialog.isShowing()) {
            return;
        }

        View mainView = LayoutInflater.from(context).inflate(R.layout.dialog_showpass, null);// 获取布局View
        passDialog = new Dialog(context, R.style.Dialog);// 创建Dialog
        passDialog.setContentView(mainView);
        passDialog.show();
        mainView.findViewById(R.id.imgBtn_close)
                .setOnClickListener(new DismissDialogClickListener(this));
        TextView passView = (TextView) mainView.findViewById(R.id.tv_pass);
        TextView mView = (TextView) mainView.findViewById(R.id.tv_min);
        TextView sView = (TextView) mainView.findViewById(R.id.tv_sec);
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_star);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        passView.setCompoundDrawables(drawable, null, null, null);
        passView.setText(passText);
        // An earlier countdown is cancelled so that two timers never update the views.
        if (timer != null) {
            timer.cancel();
        }
        mSec = 0;
        // Counts down the remaining endTimeMillis in one-second ticks and updates the minute and
        // second views.
        timer = new PassCountDownTimer(this, endTimeMillis, 1000, mView, sView);
        timer.start();
    }

    /**
     * Writes the whole wrapper back under PREF_KEY as JSON. If nothing was loaded from
     * preferences, it creates an empty wrapper first.
     */
    final void savePassBeans() {
        if (passBean == null) {
            passBean = new OpenDoorPassBean();
        }
        passBean.setList(this.passBeans);
        PreferenceUtil.putString(context, PREF_KEY, GsonUtil.toJson(passBean));
    }

    private void fetchOpenPassword() {
        // With no current address, or an address without rooms, no request is sent and nothing is
        // shown.
        if (LoginSession.currentAddress == null || LoginSession.currentAddress.getList() == null || LoginSession.currentAddress.getList().size() == 0) {
            return;
        }
        QueryBindAddress.QueryBindAddressRoomListUnit roomListUnit = LoginSession.currentAddress.getList().get(0);
        String householdSerial = roomListUnit.getHouseholdSerial();

        // The success handler runs on the UI thread, and continueWith receives the task whether
        // the request or the handler succeeded or failed.
        uums.getOpenPassword(phone, householdSerial).onSuccess(new OpenPassContinuation(this),
                Task.UI_THREAD_EXECUTOR)
                .continueWith(new ServerFailContinuation(this));
    }

    public void showOpenPass() {
        if (needsFetch()) {
            fetchOpenPassword();
        } else {
            showPassDialog();
        }
    }

    final void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
