/*
 * Screen that lists the visitor voice authorisations for the current room and lets the user invite
 * and share. initViews reads the current room from LoginSession and fills the room drop-down and
 * the empty view. Each onResume reloads the records through UUMS, and the UI-thread continuation
 * hands them to handleRecords, which shows the record matching householdSerial and rebuilds the
 * adapter. shareInvitation needs voiceOauths to be non-null. It stores the invitation detail that
 * sendInvitation later sends.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.ShareController;
import com.ralmenix.smartcommunity.model.bean.AccreditRecordBean;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.AccreditRecordAdapter;
import com.ralmenix.smartcommunity.ui.widget.TextDropDownListView;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.share.SocialShareKit;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_invitation)
public class InvitationActivity extends BaseInjectActivity {
    private AccreditRecordAdapter adapter;
    private String shareContent;
    /**
     * Only shareInvitation sets this, and sendInvitation sends it with the message, so it is null
     * until a share has run.
     */
    private String invitationDetail;

    @ViewById(R.id.txt_drop_list)
    TextDropDownListView dropList;
    @ViewById(R.id.lv)
    ListView listView;
    @Click(R.id.btn_invite)
    void onInviteClick(){
        Intent intent = new Intent(this, InvitationVisitorActivity_.class);
        // When the community only supports voice opening, or the household is disabled, the
        // visitor screen gets empty strings instead of the current room's serial and address.
        intent.putExtra("householdSerial", voiceOpenDevice || !householdEnabled ? "" : householdSerial);
        intent.putExtra("householdAddress", voiceOpenDevice || !householdEnabled ? "" : householdAddress);
        startActivity(intent);
    }
    @ViewById(R.id.btn_invite)
    Button inviteButton;

    final String TAG = getClass().getSimpleName();
    UUMS uums = MerchantApp.getInstance().getUums();
    /**
     * showRecord replaces this reference instead of changing the list, so the adapter has to be
     * rebuilt afterwards, which setupAdapter does.
     */
    List<AccreditRecordBean.VoiceOauths> voiceOauthList = new ArrayList<>();
    String householdSerial;
    String householdAddress;
    boolean householdEnabled;
    boolean voiceOpenDevice;
    private List<AccreditRecordBean.HouseHoldAccreditRecord> householdRecords;
    AccreditRecordBean.VoiceOauths voiceOauths;
    GetGraphicsRandomCodeDialog randomCodeDialog;

    @AfterViews
    void initViews() {
        setCustomTitle("邀请访客");
        // A null open type leaves voiceOpenDevice unchanged, which is false on a fresh instance.
        if (LoginSession.currentRoom.getAppOpenType() != null)
            voiceOpenDevice = "1".equals(LoginSession.currentRoom.getAppOpenType());
        // The current room, as RoomItemClickListener sets a picked one (a single room gives no pick).
        householdSerial = LoginSession.currentRoom.getHouseholdSerial();
        householdAddress = LoginSession.currentRoom.getHouseholdAddress();
        // Only a valid flag of exactly "1" enables the household. Null or any other value disables
        // it.
        householdEnabled = "1".equals(LoginSession.currentRoom.getValid());
        // Runs during onCreate through the generated subclass's view binding, before onResume
        // starts loadVoiceOauths.
        populateRoomList();
        showEmptyView();
    }

    private void populateRoomList(){
        List<String> businessEntries = new ArrayList<>();
        for (MyRoom room : LoginSession.myRooms){
            String householdAddress = room.getHouseholdAddress();
            // Rooms whose area auth type is "2" get a bracketed property-authorisation label in
            // front of the address, for example "[label]address".
            if (room.getAreaOauthType().equals("2")){
                householdAddress = "[" + getString(R.string.property_authorization) + "]" + householdAddress;
            }
            businessEntries.add(householdAddress);
        }
        dropList.setItems(businessEntries, new RoomItemClickListener(this));
    }

    /**
     * Chooses the empty-list tip and whether the invite button shows. A disabled household
     * overrides the voice-only case, so when both apply the button is visible and the disabled tip
     * is the one shown.
     */
    final void showEmptyView() {
        String tip = "暂无授权访客";
        if (voiceOpenDevice) {
            inviteButton.setVisibility(View.GONE);
            tip = "该小区设备暂不支持声波开门无法邀请访客";
        } else {
            inviteButton.setVisibility(View.VISIBLE);
        }
        if (!householdEnabled) {
            inviteButton.setVisibility(View.VISIBLE);
            tip = "该住房权限已停用";
        }
        initEmptyView(listView, tip, R.drawable.ic_wufangke);
    }

    final void shareInvitation(){
        // Dereferences voiceOauths directly. The detail and content are kept in fields so that a
        // later sendInvitation sends the same detail.
        AccreditRecordBean.VoiceOauths.VoiceOpenInfoBean voiceOpenInfo = voiceOauths.getVoiceOpenInfo();
        invitationDetail = voiceOpenInfo.getInvitationDetail();
        shareContent = voiceOpenInfo.getShareContent();
        ShareController shareController = new ShareController();
        shareController.share(mContext, voiceOpenInfo.getTitle(), shareContent, voiceOpenInfo.getImageUrl(), voiceOpenInfo.getTargerLink(), voiceOauths.getPhone());
        shareController.setListener(new ShareCallback(this));
    }

    void loadVoiceOauths(){
        // Progress is shown before the query, and the last continueWith step runs after success
        // and failure alike.
        showProgress("数据加载中，请稍候......");
        // Records are handled on the UI thread. Failures go through
        // UUMS.REQUEST_FAILED_CONTINUATION before the closing step.
        uums.queryVoiceOauths(householdSerial)
                .onSuccess(new AccreditRecordContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new HideProgressContinuation(this));
    }

    /**
     * Builds a new adapter over the current voiceOauthList each time, because showRecord swaps the
     * list object.
     */
    void setupAdapter(){
        adapter = new AccreditRecordAdapter(mContext, voiceOauthList);
        adapter.setListener(new OauthItemClickListener(this));
        listView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SocialShareKit sees the share result before the superclass handles it.
        SocialShareKit.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 12 is the storage permission needed for QQ sharing.
        if (requestCode == 12 && grantResults.length > 0) {
            DebugLog.error(TAG, "grantResults : " + grantResults[0]);
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DebugLog.error(TAG, "--- 权限获取成功 ---");
                shareInvitation();
            } else {
                showAlertDialogWithBtn("", "您已拒绝授权读取SD卡，无法进行QQ分享！如需开启请到权限中心设置！", "去设置", new AppSettingsClickListener(this));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadVoiceOauths();
    }

    protected void checkAuth(String mobile){
        uums.checkAuth(mobile, new AuthCodeCheckCallback(this, mobile));
    }

    final void sendInvitation(String mobile, String authCode) {
        // Sends the number and code together with the stored invitationDetail. The response is
        // handled on the UI thread, and the last step runs whatever the outcome.
        uums.sendInvitationMsg(
                mobile,
                authCode,
                invitationDetail)
                .onSuccess(new InviteResponseContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new HideProgressFallbackContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    // Accessor for the task continuation that delivers the loaded records.
    static void callHandleRecords(InvitationActivity activity, AccreditRecordBean bean) {
        activity.handleRecords(bean);
    }

    /**
     * A null list leaves the screen as it is. An empty list clears the items and rebinds.
     * Otherwise only the first record whose serial equals householdSerial is shown, and nothing
     * changes if no record matches.
     */
    void handleRecords(AccreditRecordBean bean){
        householdRecords = bean.getList();
        if (householdRecords == null) return;
        if (householdRecords.size() == 0){
            voiceOauthList.clear();
            setupAdapter();
        }else{
            for (AccreditRecordBean.HouseHoldAccreditRecord oauthRecord : householdRecords) {
                // With records for serials A and B and a householdSerial of B, the loop skips A,
                // shows B and returns.
                if (oauthRecord.getHouseholdSerial().equals(householdSerial)) {
                    showRecord(oauthRecord);
                    return;
                }
            }
        }
    }

    private void showRecord(AccreditRecordBean.HouseHoldAccreditRecord houseHoldAccreditRecord){
        // The drop-down shows the record's plain address, without the property-authorisation label
        // used in the list entries.
        dropList.setText(houseHoldAccreditRecord.getHouseholdAddress());
        // The field is replaced with the record's own list, or an empty one when it is null. The
        // adapter is then rebuilt.
        voiceOauthList = houseHoldAccreditRecord.getVoiceOauths();
        if (voiceOauthList == null)
            voiceOauthList = new ArrayList<>();
        setupAdapter();
    }
}
