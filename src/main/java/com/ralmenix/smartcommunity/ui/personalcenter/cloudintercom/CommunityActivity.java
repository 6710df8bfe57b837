/*
 * Shows the intercom settings of one bound room: the owner's phone, the address, the validity
 * date, the list of extension sub-accounts and a visitor-call switch. After the views are built,
 * initView reads the room from the intent and asks the server for the visitor-call state. Each
 * onResume reloads the sub-accounts through getData, which hands them to initListView. A long
 * press on the list, allowed only for the main account, offers renaming or unbinding an extension.
 * Server calls go through UUMS as Bolts tasks, and failed requests fall through to
 * UUMS.REQUEST_FAILED_CONTINUATION. The isShow flag is shared between the state query and the
 * switch handler.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.VdoorController;
import com.ralmenix.smartcommunity.model.bean.CallStateBean;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.model.bean.SubAccount;
import com.ralmenix.smartcommunity.model.bean.SubAccountDelBean;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.IndoorUnitAdapter;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.alternativephone.AlternativePhoneActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.alternativephone.ChangeAliasNameActvity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.ListResponseJson;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.DateUtil;

@EActivity(R.layout.activity_community)
public class CommunityActivity extends BaseActivity implements
        AdapterView.OnItemLongClickListener,
        CompoundButton.OnCheckedChangeListener {

    private final String TAG = "CommunityActivity";

    @ViewById
    Button btn_add_extension;
    @ViewById
    ListView lv;
    //绑定的业主电话
    @ViewById
    TextView txt_tel;
    //地址
    @ViewById
    TextView txt_address;
    //有效期
    @ViewById
    TextView txt_validate;

    /**
     * Replaced as a whole by each getData result; initListView then removes the owner entry, so
     * list positions match indexes here, which the long-press handlers rely on.
     */
    private List<SubAccount> accountList = new ArrayList<>();
    private IndoorUnitAdapter adapter;

    /**
     * Must arrive as the "room" intent extra: onResume's isMainAccount and the add-extension click
     * read it without a null check.
     */
    MyRoom room;
    /**
     * householdSerial keys every server request in this screen and is passed on to the extension
     * and rename screens.
     */
    private String householdSerial, areaPhone;

    @ViewById(R.id.visitors_chk)
    CheckBox visitorsChk;

    UUMS mUUMS = MerchantApp.getInstance().getUums();

    /**
     * Same values are sent by setVisitorCall and compared against the queried call state.
     */
    private final String ALLOWCALL = "1";
    private final String NOT_ALLOWCALL = "0";
    /**
     * Decides whether a successful enable shows a toast. If the query returns "1", the switch is
     * checked by code and the request it fires succeeds with isShow false, so no toast. Once
     * isShow is true, a user-made enable shows one.
     */
    private boolean isShow = false;

    @AfterViews
    void initView() {
        room = (MyRoom) getIntent().getSerializableExtra("room");
        if(room != null){
            setCustomTitle(room.getAreaName());
            //解绑时需要用
            householdSerial = room.getHouseholdSerial();
            areaPhone = room.getAreaPhone();
            txt_address.setText(room.getHouseholdAddress());
            String date = room.getValidDate();
            // An empty or null date skips the expiry check, but the text is still set below.
            if (!"".equals(date) && date != null) {
                // The fallback 0L makes the endTime > 0 test skip coloring when the date could not
                // be turned into a positive time.
                long endTime = DateUtil.parseTime(date, 0L);
                long nowTime = System.currentTimeMillis();
                if (endTime > 0) {
                    // Colors the date red once the current time has passed the end time.
                    if (nowTime > endTime) {
                        txt_validate.setTextColor(Color.RED);
                    }
                }
            }
            txt_validate.setText(date);
        }
        // Adds an image button to the title bar that opens the alternative-phone screen for the
        // same room.
        ImageButton imgBtn = new ImageButton(this);
        imgBtn.setBackgroundResource(R.drawable.ic_alternative_phone);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) getResources().getDimension(R.dimen.NormalPadding);
        titleCustom.addView(imgBtn, params);
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommunityActivity.this, AlternativePhoneActivity_.class);
                intent.putExtra("room", room);
                startActivity(intent);
            }
        });
        // The query is started before the listener is attached, but its callback runs later, so
        // its setChecked call still reaches onCheckedChanged and sends a request.
        setChkState();
        visitorsChk.setOnCheckedChangeListener(this);
    }

    @Click({R.id.btn_add_extension, R.id.visitors_rl})
    void clickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_add_extension:
                Intent intent = new Intent(CommunityActivity.this, ExtensionActivity_.class);
                // Passes the room's serial, QR data, auth type and area phone to the extension
                // screen.
                intent.putExtra("householdSerial", householdSerial);
                intent.putExtra("qrcCodeData", room.getQrcCodeData());
                intent.putExtra("areaOauthType", room.getAreaOauthType());
                intent.putExtra("areaPhone", room.getAreaPhone());
                startActivity(intent);
                break;
            case R.id.visitors_rl:
                //点击文字条目也能控制CheckBox
                visitorsChk.setChecked(!visitorsChk.isChecked());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The button is only ever hidden here, never shown again, so its visible state comes from
        // the layout.
        if (!isMainAccount()) {
            btn_add_extension.setVisibility(View.GONE);
        }
        // Reloading on every resume picks up changes made in the extension and rename screens.
        showProgress("数据加载中，请稍候......");
        getData();
    }

    @Override
    protected boolean isMainAccount() {
        // Account type "1" marks the main account, which alone may add extensions and long-press
        // entries.
        return room.getAccountType().equals("1");
    }

    /**
     * 解绑分机：向服务器提交解绑请求，成功后刷新界面
     */

    public void unBindSubAccount(String subAccount) {
        // The server call takes a list, so the single number is wrapped in one.
        List<String> list = new ArrayList<String>();
        list.add(subAccount);
        mUUMS.unBindSubAccount(list, householdSerial)
                .onSuccess(new Continuation<SubAccountDelBean, Void>() {
                    @Override
                    public Void then(Task<SubAccountDelBean> task) throws Exception {
                        SubAccountDelBean result = task.getResult();
                        if (result.ok()) {
                            String code = result.getCode();
                            // Code "0" means removed and "1" means the managing account is
                            // missing; any other code shows nothing.
                            if (code.equals("0")) {
                                showMsg("此分机号已成功删除！");
                                // updateAdapter is annotated UiThread, so its view work is posted
                                // to the UI thread whatever thread this continuation runs on.
                                updateAdapter(subAccount);
                            } else if (code.equals("1")) {
                                showMsg("管理帐号不存在!");
                            }
                        } else {
                            showMsg(result.getReason());
                        }
                        return null;
                    }
                }).continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    @UiThread
    protected void updateAdapter(String subAccount) {
        // Unbinding the managing account itself removes the binding: local binding data is
        // cleared, this screen closes, and the main screen opens on tab 3 with the activities
        // above it cleared.
        if (subAccount.equals(UUMS.getManageAccount())) {
            VdoorController.cleanBindingInfo(mContext);
            finish();
            Intent intent = new Intent(mContext, MainActivity_.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("selected_tab", 3);
            startActivity(intent);
        } else {
            showProgress("数据加载中，请稍候......");
            getData();
        }
    }

    private void getData() {
        mUUMS.queryAllSubAccount(householdSerial).onSuccess(new Continuation<ListResponseJson<SubAccount>, Void>() {
            @Override
            public Void then(Task<ListResponseJson<SubAccount>> task) throws Exception {
                // Hides the progress indicator before the result is checked, so it is hidden on
                // both success and error replies.
                hidProgress();
                ListResponseJson<SubAccount> listResponseJson = task.getResult();
                if (listResponseJson.ok()) {
                    accountList = listResponseJson.getList();
                    initListView();
                } else {
                    showMsg(listResponseJson.getReason());
                }
                return null;
            }
        }).continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    @UiThread
    void initListView() {
        // Only the first entry with flag "1" is taken as the owner. Its number fills txt_tel, and
        // it is removed so it does not appear among the extensions.
        for (SubAccount sub : accountList) {
            if (sub.getFlag().equals("1")) {
                txt_tel.setText(sub.getSubAccount());
                accountList.remove(sub);
                // Stopping right after the removal keeps the for-each loop from advancing over the
                // changed list, which would throw ConcurrentModificationException.
                break;
            }
        }
        // A new adapter is built on each load instead of updating the old one.
        adapter = new IndoorUnitAdapter(this,accountList);
        lv.setAdapter(adapter);
        // Only the main account gets the long-press menu.
        if (isMainAccount()) {
            lv.setOnItemLongClickListener(this);
        }
        hidProgress();
    }

    /**
     * ListView长按事件处理，触发修改备注或删除操作
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        showSelectedActionBar(view, position, id);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    /**
     * 长按列表弹出Dialog，用于选择修改备注或删除绑定操作
     */
    private void showSelectedActionBar(View view, final int position, long id) {
        SubAccount bean = accountList.get(position);
        if (bean != null) {
            final String[] actions = {"修改备注", "删除"};
            String aliaName = bean.getHouseholdAliasName();
            final String tel = bean.getSubAccount();
            System.out.println(aliaName + ", " + tel);
            String title = "";
            // An empty alias falls back to the phone number as the dialog title.
            if (aliaName.equals("")) {
                title = tel;
            } else {
                title = aliaName;
            }
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            // 修改备注
                            SubAccount bean = accountList.get(position);
                            String phone = bean.getSubAccount();
                            String name = bean.getHouseholdAliasName();
                            String type = "2";
                            Intent it = new Intent(CommunityActivity.this, ChangeAliasNameActvity_.class);
                            // The rename screen gets one comma-joined string: phone, alias, serial
                            // and type "2", for example "phone,alias,serial,2".
                            it.putExtra("INFO", phone + "," + name + ","
                                    + householdSerial + "," + type);
                            startActivity(it);
                            break;
                        case 1:
                            // 删除, 弹出一个对话框给用户确认。
                            showDefaultConfirmDialog("删除", "您确定要将此分机号删除吗？", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the positive button unbinds; any other choice leaves
                                    // the entry.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        dialog.dismiss();
                                        SubAccount subAccount = accountList.get(position);
                                        String phone = subAccount.getSubAccount();
                                        unBindSubAccount(phone);
                                    }
                                }
                            });
                            break;
                    }
                }
            };
            DialogMaker.showSelectionAlert(mContext, title, actions, onClickListener);
        }
    }


    /**
     * 监听访客来电状态
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.visitors_chk:
                // Runs on every change, including changes made in code by setChkState and by the
                // failure path in setVisitorCall.
                if (isChecked) {
                    showProgress("正在开启访客来电功能...");
                    setVisitorCall(ALLOWCALL);
                } else {
                    showProgress("正在关闭访客来电功能...");
                    setVisitorCall(NOT_ALLOWCALL);
                }

                break;

            default:
                break;
        }
    }

    /**
     * 设置访客来电
     */
    private void setVisitorCall(final String call) {
        mUUMS.setVisitorCall(call, householdSerial).onSuccess(new Continuation<ResponseJson, Void>() {
            @Override
            public Void then(Task<ResponseJson> task) throws Exception {
                hidProgress();
                ResponseJson result = task.getResult();
                if (result.ok()) {
                    if (call.equals(ALLOWCALL)) {
                        // When enabling succeeds, the toast and log appear only if isShow is
                        // already true.
                        if (isShow) {
                            showMsg("设置成功！");
                            DebugLog.error(TAG, call);
                        }

                    } else if (call.equals(NOT_ALLOWCALL)) {
                        showMsg("取消成功!");
                        // After a successful disable, any later enable shows a toast.
                        isShow = true;
                    }
                } else {
                    showMsg(result.getReason());
                    // On a failed reply the switch is reset to unchecked. If it was checked, this
                    // fires onCheckedChanged again, which sends "0".
                    visitorsChk.setChecked(false);
                    isShow = true;
                }
                return null;
            }
        }).continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    /**
     * 查询访客来电状态并同步到开关
     */
    private void setChkState() {
        mUUMS.queryVisitorCall(householdSerial).onSuccess(new Continuation<CallStateBean, Void>() {
            @Override
            public Void then(Task<CallStateBean> task) throws Exception {
                hidProgress();
                CallStateBean result = task.getResult();
                if (result.ok()) {
                    // The state is read off the worker result and captured as final so that the
                    // Runnable below can read it.
                    final String callState = result.getCallState();
                    DebugLog.error(TAG, callState);
                    // setChecked touches the view, so it is posted to the UI thread because this
                    // continuation may run elsewhere.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A state other than "1" or "0" leaves the switch and isShow
                            // unchanged.
                            if (callState.equals(ALLOWCALL)) {
                                visitorsChk.setChecked(true);
                                isShow = false;
                            } else if (callState.equals(NOT_ALLOWCALL)) {
                                visitorsChk.setChecked(false);
                                isShow = true;
                            }
                        }
                    });

                } else {
                    showMsg(result.getReason());
                }
                return null;
            }
        }).continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

}
