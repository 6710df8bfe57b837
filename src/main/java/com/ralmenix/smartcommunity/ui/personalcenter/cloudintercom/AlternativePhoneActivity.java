/*
 * Shows the backup phone numbers of one household and lets a main account add, rename or delete
 * them. The MyRoom extra supplies the household serial, address, area phone and account type.
 * onResume reloads the list every time the screen comes to the front, so returning from the add or
 * rename screen shows fresh data. queryPstnAllowCall replaces pstnList and then initListView
 * rebuilds the adapter on the UI thread. A long press opens a choice dialog that either starts the
 * rename screen or calls delPstnAllowCall, and a successful set or delete reloads through
 * notifyDataSetChanged.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.model.bean.PSTNBean;
import com.ralmenix.smartcommunity.model.bean.PSTNDelBean;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.PstnListAdapter;
import com.ralmenix.smartcommunity.ui.personalcenter.alternativephone.AddAlternativePhoneActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.alternativephone.ChangeAliasNameActvity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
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

@EActivity(R.layout.activity_alternative_phone)
public class AlternativePhoneActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {
    @ViewById
    TextView
            txt_address,
            txt_tel;

    @ViewById
    Button
            btn_add_alternative;
    @ViewById
    ListView
            lv;
    private PstnListAdapter adapter;
    /**
     * Starts empty so the count check on the add button works before the first load; each
     * successful query replaces the whole list rather than changing it.
     */
    private List<PSTNBean> pstnList = new ArrayList<>();
    /**
     * Read again by isMainAccount on every resume and every list rebuild.
     */
    MyRoom room;
    private String householdSerial;
    private String address;
    UUMS mUUMS = MerchantApp.getInstance().getUums();
    /**
     * Limit checked here before the add screen opens; the add screen also reports the server-side
     * limit as code "3".
     */
    private final int MAXCOUNT = 5;

    @AfterViews
    void initView() {
        setCustomTitle("备用电话");
        // If the extra is missing, room stays null, householdSerial stays null and the header
        // texts are left unset.
        room = (MyRoom) getIntent().getSerializableExtra("room");
        if (room != null) {
            householdSerial = room.getHouseholdSerial();
            address = room.getHouseholdAddress();
            String areaPhone = room.getAreaPhone();
            txt_address.setText(address);
            txt_tel.setText(areaPhone);
        }
    }

    @Click({R.id.btn_add_alternative})
    void clickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_add_alternative:
                // The count comes from the last loaded list; with 5 numbers loaded, 5 >= 5 blocks
                // the add and shows the limit message.
                if (pstnList.size() >= MAXCOUNT) {
                    showMsg("最多只能添加" + MAXCOUNT + "个备用电话！");
                    return;
                }
                // Only the serial is passed; when the add screen closes, onResume reloads the
                // list.
                Intent intent = new Intent(this, AddAlternativePhoneActivity_.class);
                intent.putExtra("householdSerial", householdSerial);
                startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, and nothing in this class sets the button back to visible.
        if (!isMainAccount()) {
            btn_add_alternative.setVisibility(View.GONE);
        }
        // Dismissed by the last continuation in queryPstnAllowCall.
        showProgress("数据加载中，请稍候......");
        queryPstnAllowCall();
    }

    void queryPstnAllowCall() {
        // The chain has three parts: onSuccess handles a response, REQUEST_FAILED_CONTINUATION
        // handles a faulted task, and the final continueWith runs whatever the outcome, so the
        // progress shown in onResume is dismissed on success and on failure.
        mUUMS.queryPstnAllowCall(householdSerial).
                onSuccess(new Continuation<ListResponseJson<PSTNBean>, Void>() {
                    @Override
                    public Void then(Task<ListResponseJson<PSTNBean>> task) throws Exception {
                        ListResponseJson<PSTNBean> result = task.getResult();
                        if (result.ok()) {
                            String code = result.getCode();//0成功，1：管理帐号不存在
                            if (code.equals("0")) {
                                List<PSTNBean> list = result.getList();
                                // A null list is treated as an empty one, and the list view is
                                // rebuilt so the shown rows match the field.
                                pstnList = list != null ? list : new ArrayList<PSTNBean>();
                                // initListView is marked @UiThread, so the adapter is set on the
                                // main thread whichever thread runs this continuation.
                                initListView();
                            } else if (code.equals("1")) {
                                showMsg("管理帐号不存在!");
                            }
                        } else {
                            showMsg(result.getReason());
                        }
                        return null;
                    }
                }).continueWith(UUMS.REQUEST_FAILED_CONTINUATION).continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) throws Exception {
                hidProgress();
                return null;
            }
        });
    }

    /**
     * Sends whether the number pstn may call; on code "0" the whole list is reloaded rather than
     * updating one row.
     */
    public void setPstnAllowCall(String pstn, String isCall) {
        mUUMS.setPstnAllowCall(pstn, isCall, householdSerial).
                onSuccess(new Continuation<ResponseJson, Void>() {
                    @Override
                    public Void then(Task<ResponseJson> task) throws Exception {
                        hidProgress();
                        ResponseJson result = task.getResult();
                        if (result.ok()) {
                            String code = result.getCode();//0：成功 1：待设置被叫号码不存在 2：管理帐号不存在
                            if (code.equals("0")) {
                                showMsg("操作成功！");
                                notifyDataSetChanged();
                            } else if (code.equals("1")) {
                                showMsg("待设置被叫号码不存在");
                            } else if (code.equals("2")) {
                                showMsg("管理帐号不存在");
                            }
                        } else {
                            showMsg(result.getReason());
                        }
                        return null;
                    }
                }).continueWith(UUMS.REQUEST_FAILED_CONTINUATION);

    }

    @UiThread
    void initListView() {
        // The selected flag mirrors isAllowCall: "1" selects the row, and any other value, for
        // example "0", clears it.
        for (PSTNBean pstn : pstnList) {
            if (pstn.getIsAllowCall().equals("1")) {
                pstn.setSelected(true);
            } else {
                pstn.setSelected(false);
            }
        }
        // A new adapter is built on each load; the main-account flag is passed in with the list.
        adapter = new PstnListAdapter(this, pstnList, isMainAccount());
        lv.setAdapter(adapter);
        // Only main accounts get the long-press menu, so sub accounts cannot rename or delete.
        if (isMainAccount()) {
            lv.setOnItemLongClickListener(this);
        }

    }

    @Override
    protected boolean isMainAccount() {
        // Account type "1" is the main account; any other type is treated as a sub account.
        return room.getAccountType().equals("1");
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
        // Returning true consumes the long press, so no ordinary item click follows it.
        showSelectedActionBar(view, position, id);
        return true;
    }

    private void showSelectedActionBar(View view, int position, long id) {
        // Copied into a final local so the anonymous dialog listeners can use it.
        final int pos = position;
        PSTNBean bean = pstnList.get(position);
        if (bean != null) {
            String[] actions = new String[]{"修改备注", "删除"};
            String aliaName = bean.getAliasName();
            String tel = bean.getPstn();
            System.out.println(aliaName + ", " + tel);
            // The dialog title is the remark when it is non-empty; if the remark is null or "",
            // the phone number is shown instead.
            String s = (aliaName == null || aliaName.equals("")) ? tel : aliaName;
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0: {
                            // Re-reads the row when the choice is made, using the position
                            // captured at the long press.
                            PSTNBean subAccount = pstnList.get(pos);
                            String account = subAccount.getPstn();
                            String aliasName = subAccount.getAliasName();
                            String type = "1";
                            Intent intent = new Intent(AlternativePhoneActivity.this, ChangeAliasNameActvity_.class);
                            // Packs the number, remark, serial and type into one comma-joined
                            // string that the rename screen splits by index; a null remark becomes
                            // the text "null" here.
                            intent.putExtra("INFO", account + "," + aliasName + "," + householdSerial + "," + type);
                            startActivity(intent);

                            return;
                        }
                        case 1:
                            //提醒是否删除
                            showDefaultConfirmDialog("删除", "您确定要将此备用电话删除吗？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE://删除
                                            dialog.dismiss();
                                            String pstn = pstnList.get(pos).getPstn();
                                            // The service call takes a list, so the single number
                                            // is wrapped in one.
                                            List<String> pstns = new ArrayList<String>();
                                            pstns.add(pstn);
                                            delPstnAllowCall(pstns);
                                            break;
                                    }
                                }
                            });
                            return;
                        default:
                            return;
                    }
                }
            };
            DialogMaker.showSelectionAlert(mContext, s, actions, onClickListener);
        }
    }

    /**
     * Deletes the given numbers for this household; on code "0" the list is reloaded from the
     * server.
     */
    protected void delPstnAllowCall(List<String> pstns) {
        mUUMS.delPstnAllowCall(pstns, householdSerial).
                onSuccess(new Continuation<PSTNDelBean, Void>() {
                    @Override
                    public Void then(Task<PSTNDelBean> task) throws Exception {
                        PSTNDelBean result = task.getResult();
                        if (result.ok()) {
                            String code = result.getCode();//0：成功 1：管理帐号不存在
                            if (code.equals("0")) {
                                showMsg("备用电话删除成功！");
                                notifyDataSetChanged();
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
    protected void notifyDataSetChanged() {
        // Reuses onResume so a change shows the progress dialog and re-queries the server,
        // replacing pstnList.
        onResume();//刷新界面
    }


}
