/*
 * Lets an owner manage the household of one room: it lists the room's sub-accounts and pending
 * invitations, resends or removes invitations, unbinds sub-accounts, and switches visitor calls on
 * or off. On resume it picks the current room from VdoorManager's available rooms, shows the
 * room's address and validity date, and fills the room drop-down. Sub-accounts are then loaded
 * through the UUMS API. Each remote call returns a bolts Task. Its success result goes to a
 * continuation object that holds this activity, and failures go on to
 * UUMS.REQUEST_FAILED_CONTINUATION. householdSerial is the shared key that every query and change
 * request sends, and showCurrentRoom sets it.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.DialogInterface;
import android.content.Intent;
import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.model.bean.AccountsAndInvites;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.model.bean.SubAccount;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.HouseholdAdapter;
import com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom.ExtensionActivity_;
import com.ralmenix.smartcommunity.ui.widget.NotBindHouseView;
import com.ralmenix.smartcommunity.ui.widget.TextDropDownListView;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.util.DateUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_community)
public class CommunityActivity extends BaseInjectActivity implements AdapterView.OnItemLongClickListener,
        CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    /**
     * Intent extra keys that this class writes when it starts InviteInhabitantActivity_ and
     * ExtensionActivity_.
     */
    public static final String HOUSEHOLD_SERIAL = "householdSerial";
    public static final String ADDRESS_KEY = "address";
    public static final String INVITE_AGAIN = "invite_again";
    @ViewById(R.id.txt_tel)
    TextView telView;
    @ViewById(R.id.rl_nohouse)
    NotBindHouseView noHouseView;
    @ViewById
    RelativeLayout rl_content;
    @ViewById
    ListView lv;
    @ViewById(R.id.txt_address)
    TextView addressView;
    @ViewById
    Button btn_add_extension;
    @ViewById
    LinearLayout btn_invite_layout;
    @ViewById
    TextView txt_validate;
    /**
     * Holds the original colors of txt_validate, captured once, so that the red used for an
     * expired date can be undone when the shown room is not expired.
     */
    private ColorStateList defaultValidateColors;
    GetGraphicsRandomCodeDialog graphicsCodeDialog;
    HouseholdAdapter adapter;
    /**
     * subAccounts and invitations are handed to HouseholdAdapter as list references. List rows
     * show all sub-accounts first, then the invitations, and onItemLongClick relies on that order.
     */
    List<SubAccount> subAccounts = new ArrayList<>();
    List<AccountsAndInvites.Invitations> invitations = new ArrayList<>();
    String householdSerial;
    @ViewById(R.id.txt_major_house)
    TextDropDownListView majorHouseList;
    @ViewById(R.id.visitors_chk)
    CheckBox visitorsCheckBox;
    UUMS uumsApi = MerchantApp.getInstance().getUums();
    /**
     * Keeps the phone number of an invitation being resent while the storage permission request is
     * open, so onRequestPermissionsResult can finish the resend.
     */
    String pendingAccount;
    String pendingPhone;
    String pendingAreaSerial;
    String inviteSerial;
    List<MyRoom> rooms = new ArrayList<>();
    /**
     * Values sent to setVisitorCall for the visitor-call switch.
     */
    private final String ENABLED_VALUE = "1";
    private final String DISABLED_VALUE = "0";
    MyRoom currentRoom;
    private final String TAG = "CommunityActivity";

    /**
     * CommunityActivity_.onViewChanged calls this after all views are bound.
     */
    @AfterViews
    void initTitle() {
        setCustomTitle("住户管理");
    }

    @UiThread
    void initAdapter() {
        adapter = new HouseholdAdapter(CommunityActivity.this, subAccounts, invitations);
        lv.setAdapter(adapter);
        lv.setOnItemLongClickListener(this);
        lv.setOnItemClickListener(this);
        hidProgress();

        adapter.setListener(new HouseholdAdapter.OnInvitationClickListener() {
            @Override
            public void onInvitationClicked(final AccountsAndInvites.Invitations invitation) {
                showDefaultConfirmDialog("", "确定再次发送邀请?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button resends; any other button leaves the dialog to
                        // its default handling.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            dialog.dismiss();
                            String account = invitation.getPhone();
                            // Stored before the permission check, because a granted permission
                            // comes back through onRequestPermissionsResult, which then resends to
                            // this account.
                            pendingAccount = account;
                            // Request code 12 must match the check in onRequestPermissionsResult;
                            // when the permission is already held, the resend happens at once.
                            if (checkWriteExternalStoragePermission(12)) {
                                repeatInvitation(account);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 已有存储权限时返回 true；否则申请权限，结果以 requestCode 回到 onRequestPermissionsResult
     */
    boolean checkWriteExternalStoragePermission(int requestCode) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the length first so that an empty grantResults array is never indexed.
        if (requestCode == 12 && grantResults.length > 0) {
            DebugLog.error(TAG, "grantResults : " + grantResults[0]);
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DebugLog.error(TAG, "--- 权限获取成功 ---");
                repeatInvitation(pendingAccount);
            } else {
                // On denial the resend is dropped; the dialog's button is handled by
                // AppSettingsClickListener.
                showAlertDialogWithBtn("", "您已拒绝授权读取SD卡，无法进行QQ分享！如需开启请到权限中心设置！",
                        "去设置", new AppSettingsClickListener(CommunityActivity.this));
            }
        }
    }

    // 开始重新发送邀请
    final void repeatInvitation(String pendingAccount) {
        // onSuccess runs CommunityInvitationLinkContinuation on the UI thread only when the
        // request succeeds. A failure skips it and flows on to REQUEST_FAILED_CONTINUATION.
        uumsApi.repeatAppInvitation(pendingAccount, householdSerial)
                .onSuccess(new CommunityInvitationLinkContinuation(this, pendingAccount), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    /**
     * One handler for the three clickable views that CommunityActivity_ wires in onViewChanged.
     */
    @Click({R.id.btn_add_extension, R.id.visitors_rl, R.id.btn_invite})
    void clickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_add_extension:
                Intent extensionIntent = new Intent(CommunityActivity.this, ExtensionActivity_.class);
                extensionIntent.putExtra(HOUSEHOLD_SERIAL, householdSerial);
                // Reads currentRoom, which onResume sets when the user is logged in and rooms are
                // available.
                extensionIntent.putExtra("qrcCodeData", currentRoom.getQrcCodeData());
                extensionIntent.putExtra("areaOauthType", currentRoom.getAreaOauthType());
                extensionIntent.putExtra("areaPhone", currentRoom.getAreaPhone());
                startActivity(extensionIntent);
                break;
            case R.id.btn_invite:
                Intent intent = new Intent(CommunityActivity.this, InviteInhabitantActivity_.class);
                intent.putExtra(INVITE_AGAIN, false);
                intent.putExtra(HOUSEHOLD_SERIAL, householdSerial);
                // Appending "" turns the drop-down's text into a String for the extra.
                String address = majorHouseList.getText() + "";
                intent.putExtra(ADDRESS_KEY, address);
                startActivity(intent);
                BaiduStatManager.getInstance().onEventTriggered("click3", "【邀请住户】点击数");
                break;
            case R.id.visitors_rl:
                // A click on the visitors row flips the checkbox.
                visitorsCheckBox.setChecked(!visitorsCheckBox.isChecked());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The content shows only when the user is logged in and a room list exists; otherwise the
        // content views are hidden.
        if (LoginSession.isLoggedIn() && VdoorManager.hasRoomList()) {
            noHouseView.setVisibility(View.GONE);
            // The order matters. selectCurrentRoom matches the previous householdSerial,
            // showCurrentRoom falls back to the first room and sets householdSerial, and
            // checkPermissionAndLoad then sends that serial.
            selectCurrentRoom();
            showCurrentRoom();
            setContentVisible(true);
            checkPermissionAndLoad();
        } else {
            setContentVisible(false);
        }
    }

    boolean resumed = false;

    private void showCurrentRoom() {
        // Falls back to the first room when no earlier choice or session room matched.
        if (currentRoom == null && rooms.size() > 0) {
            currentRoom = rooms.get(0);
        }
        if (currentRoom != null) {
            householdSerial = currentRoom.getHouseholdSerial();
            majorHouseList.setText(currentRoom.getHouseholdAddress());
            // Captured before any red is applied, so the reset on the next line always restores
            // the original colors.
            if (defaultValidateColors == null) {
                defaultValidateColors = txt_validate.getTextColors();
            }
            txt_validate.setTextColor(defaultValidateColors);
            String validDate = currentRoom.getValidDate();
            // A null or empty date skips the expiry check but is still set as the text.
            if (!"".equals(validDate) && validDate != null) {
                long dateTime = DateUtil.parseTime(validDate, 0L);
                long currentTime = System.currentTimeMillis();
                // A date is marked red only when it parsed to a positive time before now. For
                // example, a valid date that parses to yesterday is shown in red, and a result of
                // 0, the default passed in, stays in the normal color.
                if (dateTime > 0 && currentTime > dateTime) {
                    txt_validate.setTextColor(Color.RED);
                }
            }
            txt_validate.setText(validDate);
            showRoomList();
        }
    }

    /**
     * 选择当前房屋
     */
    private void selectCurrentRoom() {
        // Replaces rooms with VdoorManager's current list on every resume.
        rooms = VdoorManager.getAvailableRooms();
        if (rooms != null && rooms.size() > 0) {
            // The room already shown is kept by householdSerial. Without one, the room whose area
            // serial matches LoginSession.currentRoom is used. If nothing matches, currentRoom
            // keeps its earlier value, or stays null so that showCurrentRoom picks the first room.
            if (!TextUtils.isEmpty(householdSerial)) {
                for (MyRoom room : rooms) {
                    if (householdSerial.equals(room.getHouseholdSerial())) {
                        currentRoom = room;
                        break;
                    }
                }
            } else {
                if (LoginSession.currentRoom != null) {
                    for (MyRoom room : rooms) {
                        if (room.getAreaSerial().equals(LoginSession.currentRoom.getAreaSerial())) {
                            currentRoom = room;
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.verbose(TAG, "返回结果 requestCode:" + requestCode + " resultCode" + resultCode);
        switch (requestCode) {
            // Request codes 13, 11 and 10 are handed to BindTalkbackController, with false as the
            // last argument; other codes are ignored.
            case 13:
            case 11:
            case 10:
                BindTalkbackController.handleActivityResult(this, requestCode, resultCode, data, false);
                break;
        }
    }


    /**
     * Loads sub-accounts only when UUMS has a manage account. If the room list reports no rooms, a
     * no-permission panel replaces the content instead.
     */
    private void checkPermissionAndLoad() {
        if (VdoorManager.hasRoomList()) {
            if (!VdoorManager.hasNoRooms()) {
                if (!TextUtils.isEmpty(UUMS.getManageAccount())) {
                    showProgress("数据加载中，请稍候......");
                    loadSubAccounts();
                }
            } else {
                View noPermission = findViewById(R.id.nopermission);
                TextView tvTips = (TextView) noPermission.findViewById(R.id.tv_nopermission_tips);
                tvTips.setText("您没有业主权限进行住户管理");
                noPermission.setVisibility(View.VISIBLE);
                rl_content.setVisibility(View.GONE);
            }


        } else {
            if (!TextUtils.isEmpty(UUMS.getManageAccount())) {
                showProgress("数据加载中，请稍候......");
                loadSubAccounts();
            }
        }
        // Content stays hidden whenever no room list exists, whatever the branches above did.
        if (!VdoorManager.hasRoomList()) {
            rl_content.setVisibility(View.GONE);
        }


    }

    final void loadSubAccounts() {
        // With no household selected there is nothing to query, so the progress shown by callers
        // is hidden here.
        if (TextUtils.isEmpty(householdSerial)) {
            hidProgress();
            return;
        }
        // The final continueWith runs after both success and failure, so
        // HideProgressAfterLoadContinuation is reached either way.
        uumsApi.queryAllSubAccount(householdSerial, "1")
                .onSuccess(new AccountsLoadContinuation(this))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new HideProgressAfterLoadContinuation(this));
    }

    private void loadVisitorCall() {
        uumsApi.queryVisitorCall(householdSerial).onSuccess(new CallStateContinuation(this))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    /**
     * Writes the call state into the first LoginSession.myRooms entry whose serial equals
     * householdSerial. If no room matches, nothing changes.
     */
    final void updateRoomCallState(String callState) {
        for (MyRoom room : LoginSession.myRooms) {
            if (room.getHouseholdSerial().equals(householdSerial)) {
                room.setCallState(callState);
                break;
            }
        }
    }

    private void setVisitorCall(String enable) {
        // SwitchResultContinuation gets the requested value, "1" or "0", along with the success
        // result.
        uumsApi.setVisitorCall(enable, householdSerial).onSuccess(new SwitchResultContinuation(this, enable))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    /**
     * Builds one label per room, in rooms order. A room with areaOauthType "2" gets the
     * property_authorization string in brackets before its address.
     */
    private void showRoomList() {
        List<String> addressList = new ArrayList<>();
        for (MyRoom i : rooms) {
            String add = i.getHouseholdAddress();
            if (i.getAreaOauthType().equals("2")) {
                add = "[" + getString(R.string.property_authorization) + "]" + add;
            }
            addressList.add(add);
        }
        majorHouseList.setItems(addressList, new RoomItemClickListener(this));
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int id = buttonView.getId();
        switch (id) {
            case R.id.visitors_chk:
                // A progress message matching the new state is shown before the request is sent.
                if (isChecked) {
                    showProgress("正在开启访客来电功能...");
                    setVisitorCall(ENABLED_VALUE);
                } else {
                    showProgress("正在关闭访客来电功能...");
                    setVisitorCall(DISABLED_VALUE);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the serial so no household key outlives the activity.
        householdSerial = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only sub-account rows open the editor, and invitation rows at or past subAccounts.size()
        // are ignored. Accounts for which VdoorManager.isUserTypeOne is true are not editable.
        if (subAccounts.size() > position) {
            SubAccount sc = subAccounts.get(position);
            if (VdoorManager.isUserTypeOne(sc)) {
                return;
            }
            Intent intent = new Intent(CommunityActivity.this, InviteInhabitantActivity_.class);
            // The current householdSerial is copied onto the SubAccount before it is passed as the
            // "subAccount" extra.
            sc.setHouseholdSerial(householdSerial);
            intent.putExtra("subAccount", sc);
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        final int acounts = subAccounts.size();
        // Rows past the sub-accounts are invitations. For example, with 3 sub-accounts, position 4
        // gives ordinal 4 - 3 = 1, the second invitation.
        if (position >= acounts) {
            final int ordinal = position - acounts;
            final String phone = invitations.get(ordinal).getPhone();

            showDefaultConfirmDialog("", "确定删除该住户？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        dialog.dismiss();
                        removeInvitation(ordinal, phone);
                    }
                }
            });
            return true;
        }
        if (position < acounts) {
            final SubAccount account = subAccounts.get(position);
            // A sub-account whose userType is "1" is not deleted. Returning false leaves the long
            // click unconsumed and shows no dialog.
            if (account.getUserType().equals("1")) {
                return false;
            }
            showDefaultConfirmDialog("", "确定删除该住户？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        dialog.dismiss();
                        unbindSubAccount(account.getSubAccount());
                    }
                }
            });
            return true;
        }
        return true;
    }

    private void showSubAccountMenu(View view, final int position, long id) {
        final SubAccount subAccount = subAccounts.get(position);
        if (subAccount == null) {
            return;
        }
        final String[] menus = {"修改备注", "删除"};
        String aliasName = subAccount.getHouseholdAliasName();
        String account = subAccount.getSubAccount();
        System.out.println(aliasName + ", " + account);
        // The dialog title is the alias name, or the account when the alias is an empty string.
        DialogMaker.showSelectionAlert(CommunityActivity.this, ("".equals(aliasName) ? account : aliasName), menus, new SubAccountItemClickListener(this, position));
    }

    protected void checkAuth(String subAccount) {
        uumsApi.checkAuth(subAccount, new AuthCodeCheckListener(this, subAccount));
    }

    /**
     * Sends the inviteSerial field with the phone and auth code. The last continuation runs on the
     * UI thread after either outcome.
     */
    final void sendInvitation(String phone, String auth) {
        uumsApi.sendInvitationMsg(phone, auth, inviteSerial)
                .onSuccess(new SendCodeResultContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new CommunityInviteHideProgressContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    final void removeInvitation(int ordinal, String phone) {
        // The invitation's ordinal within the invitations list goes to RemoveItemContinuation
        // along with the success result.
        uumsApi.removeInvitation(phone, householdSerial).onSuccess(new RemoveItemContinuation(this, ordinal), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }


    public void unbindSubAccount(String subAccount) {
        // The unbind API takes a list, so the single account is wrapped in one. The local list
        // hides the subAccounts field.
        List<String> subAccounts = new ArrayList<>();
        subAccounts.add(subAccount);
        uumsApi.unBindSubAccount(subAccounts, householdSerial)
                .onSuccess(new SubAccountDelContinuation(this, subAccount))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    @UiThread
    protected void handleManageAccount(String subAccount) {
        // Unbinding the manage account itself clears the talkback flag, resets the Vdoor state,
        // logs out to home and sends the end-up broadcast. Any other account just reloads the
        // list.
        if (subAccount.equals(UUMS.getManageAccount())) {
            PreferenceUtil.putBoolean(mContext, "TALKBACK_OPEN_FALG", false);
            VdoorManager.resetVdoorState(mContext);
            StartupController.getInstance().logoutToHome(this);
            VdoorManager.sendEndUpBroadcast(this);
        } else {
            showProgress("数据加载中，请稍候......");
            loadSubAccounts();
        }
    }

    /**
     * Shows or hides the content, the room drop-down and the invite buttons together.
     */
    private void setContentVisible(boolean isVisible) {
        final int visibility = isVisible ? View.VISIBLE : View.GONE;
        rl_content.setVisibility(visibility);
        majorHouseList.setVisibility(visibility);
        btn_invite_layout.setVisibility(visibility);
    }

}
