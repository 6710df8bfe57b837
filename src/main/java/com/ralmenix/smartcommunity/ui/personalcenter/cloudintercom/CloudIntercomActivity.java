/*
 * Shows the session's rooms in a list and lets the user unbind one from a long press. Each
 * onResume reloads the list from LoginSession.myRooms, registers a LazyRefresher observer on a
 * door-log content URI (unregistered in onPause) and redraws the unread badge. A long press picks
 * a confirm text by account type. For type "1" the user first goes through BindTalkbackActivity_,
 * and a RESULT_OK result calls unBind; for any other type unBind runs directly. When unbinding
 * empties the list or removes the current room, unBind clears intercom state and restarts the app;
 * otherwise it refreshes the adapter.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.constant.Global;
import com.ralmenix.smartcommunity.controller.RepairAndComplaintController;
import com.ralmenix.smartcommunity.controller.VdoorController;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.model.bean.SubAccountDelBean;
import com.ralmenix.smartcommunity.task.LazyRefresher;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.RoomListAdapter;
import com.ralmenix.smartcommunity.ui.doorguard.VisitorRecordActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.NoDisturbingActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.householdmanage.CommunityActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindTalkbackActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.SelectIdentityActivity_;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.config.LoginSession;

/**
 * 对讲设置
 */
@EActivity(R.layout.activity_cloud_intercom)
public class CloudIntercomActivity extends BaseInjectActivity implements AdapterView.OnItemClickListener, LazyRefresher.LazyRefresherListener, AdapterView.OnItemLongClickListener {
    private final String TAG = getClass().getSimpleName();
    private final String MAINACCOUNT_UNBIND_TIPS = "解除绑定后所有手机分机号都自动解绑，您确定要解除绑定吗？";
    private final String SUBACCOUNT_UNBIND_TIPS = "确定解除关联住房？";
    /**
     * Sentinel for mPosition meaning no row is chosen; unBind removes a row only when mPosition
     * differs from it.
     */
    private final int POSITION_DEFAULT = -1;
    @ViewById
    ListView lv;
    @ViewById
    Button btn_bound;
    @ViewById
    TextView txt_nothing;
    RoomListAdapter mAdapter = null;
    /**
     * After initListView this refers to the same list object as LoginSession.myRooms when that is
     * non-null, so the remove in unBind also changes the session list.
     */
    List<MyRoom> mList = new ArrayList<>();
    @Inject
    UUMS mUUMS;
    /**
     * This activity is passed in as the listener, and the observer is registered in onResume and
     * unregistered in onPause.
     */
    private LazyRefresher mLazyRefresher = new LazyRefresher(this);
    private LazyRefresher.MyObserver mObserver = mLazyRefresher.getObserver();
    @ViewById(R.id.iv_unread_hint)
    ImageView mIV_UnreadHint;
    /**
     * Holds the confirm text from the last long press; the dialog callback compares it with
     * MAINACCOUNT_UNBIND_TIPS to choose between the BindTalkbackActivity_ route and a direct
     * unBind.
     */
    private String msg = "";
    private String householdSerial;
    /**
     * Index of the row being unbound, set in the dialog callback and read by unBind once the
     * server answers.
     */
    private int mPosition;
    private boolean isUnbind = false;
    /**
     * Request code for BindTalkbackActivity_; onActivityResult matches on it.
     */
    private final int RESULT_UNBIND = 1;

    @AfterViews
    void initView() {
        mPosition = POSITION_DEFAULT;
        setCustomTitle("对讲设置");
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.verbose(TAG, "--onResume()--, " + mList.size());
        isUnbind = false;
        initListView();
        // Passing true also watches URIs below this path. Registering here and unregistering in
        // onPause keeps one registration per visible period.
        getContentResolver().registerContentObserver(Uri.parse("content://com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler/doorlog"), true, mObserver);
        displayUnreadRecord();
    }

    @Override
    public void onPause() {
        super.onPause();
        getContentResolver().unregisterContentObserver(mObserver);
    }

    /**
     * 显示未读记录红点
     */
    private void displayUnreadRecord() {
        // Any count above zero shows the red dot; zero or less hides it.
        int record = RepairAndComplaintController.countUnradRecord(mContext);
        if (record > 0) {
            mIV_UnreadHint.setVisibility(View.VISIBLE);
        } else {
            mIV_UnreadHint.setVisibility(View.GONE);
        }
    }

    @Click({R.id.linearLayout_record, R.id.linearLayout_nodisturbing, R.id.btn_bound})
    void clickListener(View v) {
        switch (v.getId()) {
            case R.id.linearLayout_record:
                startActivity(new Intent(this, VisitorRecordActivity_.class));
                break;
            case R.id.linearLayout_nodisturbing:
                startActivity(new Intent(this, NoDisturbingActivity_.class));
                break;
            case R.id.btn_bound:
                Intent selectIdentityActivityIntent = new Intent(this, SelectIdentityActivity_.class);
                selectIdentityActivityIntent.putExtra("intent_key_not_login", true);
                startActivity(selectIdentityActivityIntent);
                break;
        }
    }

    synchronized void initListView() {
        DebugLog.error(TAG, "--- initListView ---");
        mList = LoginSession.myRooms;
        // A null session list becomes an empty list, so later size and get calls work.
        if (mList == null){
            mList = new ArrayList<>();
        }
        // With no rooms, the list and empty text keep their visibility, and no adapter or
        // listeners are set.
        if (mList.size() > 0) {
            lv.setVisibility(View.VISIBLE);
            txt_nothing.setVisibility(View.GONE);
            mAdapter = new RoomListAdapter(mContext, mList, R.layout.item_house);
            lv.setAdapter(mAdapter);
            lv.setOnItemClickListener(this);
            lv.setOnItemLongClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mList directly because the adapter was built on that same list.
        MyRoom room = mList.get(position);
        Intent intent = new Intent(this, CommunityActivity_.class);
        intent.putExtra("room", room);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        MyRoom room = mList.get(position);
        if (room == null) {
            return false;
        }

        if (room.getAccountType().equals("1")) {
            msg = MAINACCOUNT_UNBIND_TIPS;
        } else {
            msg = SUBACCOUNT_UNBIND_TIPS;
        }
        showDefaultConfirmDialog("解除绑定", msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                    // Reads the row again rather than using room, and uses an empty serial if the
                    // entry is null.
                    householdSerial = mList.get(position) == null ? "" : mList.get(position).getHouseholdSerial();
                    mPosition = position;
                    if (msg.equals(MAINACCOUNT_UNBIND_TIPS)) {
                        Intent intent = new Intent(CloudIntercomActivity.this, BindTalkbackActivity_.class);
                        intent.putExtra("UNBIND", true);
                        intent.putExtra("SERIAL", householdSerial);
                        // The answer arrives in onActivityResult under RESULT_UNBIND.
                        startActivityForResult(intent, RESULT_UNBIND);
                    } else {
                        unBind();
                    }
                }
            }
        });

        // Returning true consumes the long press.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.verbose(TAG, "--onActivityResult()--");
        switch (requestCode) {
            case RESULT_UNBIND:
                // Only RESULT_OK goes on to unBind; any other result leaves the binding as it was.
                if (RESULT_OK == resultCode) {
                    unBind();
                }
                break;
        }
    }

    /**
     * 解绑操作
     */
    protected void unBind() {
        List<String> list = new ArrayList<>();
        // The request names one account, from UUMS.getManageAccount, to unbind from the house in
        // householdSerial.
        list.add(UUMS.getManageAccount());
        // The continuation runs on the UI thread through Task.UI_THREAD_EXECUTOR. onSuccess skips
        // it if the request fails, and the failure passes to UUMS.REQUEST_FAILED_CONTINUATION.
        mUUMS.unBindSubAccount(list, householdSerial).onSuccess(new Continuation<SubAccountDelBean, Void>() {
            @Override
            public Void then(Task<SubAccountDelBean> task) throws Exception {
                SubAccountDelBean result = task.getResult();
                if (result.ok()) {
                    String code = result.getCode();
                    // Code "0" updates the list, code "1" shows a message, and any other code
                    // shows nothing.
                    if (code.equals("0")) {
                        showMsg("解绑成功！");
                        DebugLog.error(TAG, "--- 解绑成功！---," + mList.size());
                        isUnbind = true;
                        // Example: with three rooms and mPosition 1, the remove leaves two rooms;
                        // if the current room's serial differs from householdSerial, only the
                        // adapter refreshes.
                        if (POSITION_DEFAULT != mPosition) {
                            mList.remove(mPosition);
                            // Both the last room and the current room trigger a full reset: the
                            // talkback flag is set false, binding info is cleared, the intercom is
                            // ended and the app restarts.
                            if ( (mList.size() == 0)|| (LoginSession.currentRoom != null && (LoginSession.currentRoom.getHouseholdSerial().equals(householdSerial))) ) {
                                DebugLog.error(TAG, (mList.size() == 0)? "--- 解绑的是最后一间房 ---" : "--- 解绑的是当前房间 ---");
                                PreferenceUtil.putBoolean(mContext, "TALKBACK_OPEN_FALG", false);
                                VdoorController.cleanBindingInfo(mContext);
                                VdoorController.endUp(CloudIntercomActivity.this);
                                MerchantApp.getInstance().restart();//重启app
                            } else {
                                DebugLog.error(TAG, "--- 完成解绑操作，更新列表数据！--- POSITION_DEFAULT = -1");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DebugLog.error(TAG, "--- notifyDataSetChanged() ---," + mList.size() + ", " + mPosition);
                                        // mAdapter was built on mList, so notifying it is enough
                                        // to drop the removed row from the screen.
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    } else if (code.equals("1")) {
                        showMsg("管理帐号不存在！");
                    }
                } else {
                    // A result that is not ok carries no code to check, so its reason text is
                    // shown instead.
                    String reason = result.getReason();
                    showMsg(reason);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR).continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    @Override
    public void onLazyRefresh() {
        // Observer changes reach here through the refresher, and the unread count is read again.
        displayUnreadRecord();
    }

    @Override
    protected void onDestroy() {
        // The refresher is destroyed before the superclass tears down the activity.
        mLazyRefresher.destroy();
        super.onDestroy();
    }
}
