/*
 * Shows one sub-account binding request kept as a system message and lets the householder agree to
 * it or refuse it. onViewsReady reads the message id from the intent. Every onResume then reloads
 * the row from ChatDao, parses its JSON into the XMPPBindTalkbackMessageBean held in applyMessage,
 * marks the row read and fills the views. onClick reads applyMessage to send the refuse,
 * query-rooms or distribute request through UUMS as Bolts task chains, and their result
 * continuations run on the UI thread.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.DistributeSubAccountHouseUnit;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.model.bean.XMPPBindTalkbackMessageBean;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bind_deal)
public class BindDealActivity extends BaseInjectActivity {

    @ViewById(R.id.tv_result)
    TextView resultView;

    @ViewById(R.id.btn_negative)
    Button negativeButton;

    @ViewById(R.id.btn_positive)
    Button positiveButton;

    final String TAG = getClass().getSimpleName();

    /**
     * Client taken from the application singleton when the activity object is constructed.
     */
    UUMS uumsClient = MerchantApp.getInstance().getUums();

    @ViewById(R.id.tv_message)
    TextView messageView;

    @ViewById(R.id.tv_sub_message)
    TextView subMessageView;

    @ViewById(R.id.tv_date)
    TextView dateView;

    @ViewById(R.id.rl_buttons)
    RelativeLayout buttonsLayout;

    @ViewById(R.id.ll_result)
    LinearLayout resultLayout;

    @ViewById(R.id.ll_roomsHint)
    LinearLayout roomsHintLayout;

    @ViewById(R.id.tv_roomsHint)
    TextView roomsHintView;

    @ViewById(R.id.tv_user_type)
    TextView userTypeView;

    /**
     * Database key of the request message, read from the intent extra "_id". showMessageDetail
     * queries with it, so it must be read first.
     */
    String applyId;
    /**
     * Stays null until showMessageDetail parses a stored row, and becomes null again if the row is
     * missing.
     */
    XMPPBindTalkbackMessageBean applyMessage = null;


    /***
     * 读取传过来的申请记录ID
     */
    private void readIdFromIntent() {
        Bundle extras = this.getIntent().getExtras();
        applyId = extras.getString("_id");
    }

    @AfterViews
    public void onViewsReady() {
        setCustomTitle("消息详情");
        readIdFromIntent();
    }


    /***
     * 根据 applyId 读取消息内容
     */
    final void showMessageDetail() {
        Unread messageFromDb = ChatDao.getInstance(mContext).getSystemMessageById(applyId);

        // The JSON is parsed only when a row exists. The read marking below does not depend on the
        // parse succeeding.
        applyMessage = messageFromDb == null ? null
                : (XMPPBindTalkbackMessageBean) GsonUtil.fromJson(messageFromDb.getJsonContent(),
                XMPPBindTalkbackMessageBean.class);
        // 如果没标记已读 进行标记已读
        if (messageFromDb != null && messageFromDb.getUnread() == 0) {
            ChatDao.getInstance(mContext).updateSystemMessageContent(applyId, null);
        }
        // Without a parsed message, the views keep their layout defaults.
        if (applyMessage == null) {
            return;
        }
        // 布局修改
        StringBuilder sb = new StringBuilder();
        sb.append(applyMessage.getApplyAccount());
        // Type "1" reads as the account asking to become your sub-account, and type "2" puts the
        // household address into the request; any other type shows the account alone.
        if ("1".equals(applyMessage.getApplyType())) {
            sb.append("请求成为你的分号");
        } else if ("2".equals(applyMessage.getApplyType())) {
            sb.append("请求加入");
            sb.append(applyMessage.getHouseholdAddress());
            sb.append("，成为分号");
        }
        SpannableStringBuilder richText = new SpannableStringBuilder(sb);
        // Only the account prefix is coloured: for an 11-character account, the span covers
        // indices 0 to 11 of the built text.
        richText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor_A3)),
                0, applyMessage.getApplyAccount().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(richText);

        subMessageView.setText(BindTalkbackController.toHalfWidth(
                applyMessage.getApplyContent()));
        dateView.setText(applyMessage.getApplyDate());

        userTypeView.setText(BindTalkbackController.roleName(
                Integer.valueOf(applyMessage.getUserType())));

        // A statue of -1 is a pending request, so the agree and refuse buttons are shown instead
        // of the result.
        int statue = applyMessage.getStatue();
        if (statue == -1) {
            buttonsLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
        } else {
            buttonsLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            // A statue of 1 shows "agreed" and 0 shows "refused"; 2 keeps the result layout
            // visible but hides its text view.
            if (statue == 1) {
                resultView.setText("已同意");
            } else if (statue == 0) {
                resultView.setText("已拒绝");
            }
            if (statue == 2) {
                resultView.setVisibility(View.GONE);
            }
        }

        List<DistributeSubAccountHouseUnit.DistributeSubAccountHouseFailUnit> successInfos
                = applyMessage.getSuccessInfos();
        if (successInfos != null
                && !successInfos.isEmpty()) {
            StringBuilder roomsBuilder = new StringBuilder();
            // Each address returned by the controller goes on its own line, so rooms A and B show
            // as A, newline, B, newline.
            String[] failRooms = BindTalkbackController.getFailedHouseAddresses(successInfos);
            for (String room : failRooms) {
                roomsBuilder.append(room);
                roomsBuilder.append("\n");
            }
            roomsHintLayout.setVisibility(View.VISIBLE);
            roomsHintView.setText(roomsBuilder.toString());
        } else {
            // A null or empty list hides the rooms hint.
            roomsHintLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        // Runs before super.onResume on every resume, so the screen is rebuilt from the database
        // each time it comes back to the front.
        showMessageDetail();
        super.onResume();
    }


    /***
     * 点击事件
     * @param view 同意/拒绝
     */
    @Click({R.id.btn_negative, R.id.btn_positive})
    public void onClick(View view) {
        int resId = view.getId();
        switch (resId) {
            case R.id.btn_negative:
                DebugLog.verbose(TAG, "拒绝 按钮");
                // Both branches disable the agree button before sending, so it cannot be tapped
                // while the request runs.
                positiveButton.setEnabled(false);
                // Bolts chain: BindDealResultContinuation runs on the UI thread only when the
                // refusal task succeeds. REQUEST_FAILED_CONTINUATION then runs whether or not it
                // did, and BindDealDoneContinuation runs last, on the UI thread.
                uumsClient.refuseApplySubAccount(
                        applyMessage.getApplyAccount(),
                        applyMessage.getApplyType(),
                        applyMessage.getHouseholdSerial(),
                        applyMessage.getId()).onSuccess(new BindDealResultContinuation(this),
                        Task.UI_THREAD_EXECUTOR).continueWith(
                        UUMS.REQUEST_FAILED_CONTINUATION).continueWith(
                        new BindDealDoneContinuation(this),
                        Task.UI_THREAD_EXECUTOR);
                showProgress("请稍等…");
                break;

            case R.id.btn_positive:
                DebugLog.verbose(TAG, "同意 按钮");
                positiveButton.setEnabled(false);
                String applyType = applyMessage.getApplyType();
                // A type "1" request first asks which rooms can be distributed to the applicant.
                // QueryRoomsBindContinuation gets the result on the UI thread, and
                // BindDealEndContinuation closes the chain.
                if ("1".equals(applyType)) {
                    uumsClient.queryDistributeRooms(applyMessage.getApplyAccount(),
                            applyMessage.getId()).onSuccess(
                            new QueryRoomsBindContinuation(this),
                            Task.UI_THREAD_EXECUTOR).continueWith(
                            UUMS.REQUEST_FAILED_CONTINUATION).continueWith(
                            new BindDealEndContinuation(this),
                            Task.UI_THREAD_EXECUTOR);

                    showProgress("请稍等…");
                } else if ("2".equals(applyType)) {
                    // A type "2" request names one household, so its address and serial are
                    // wrapped as one-element arrays for the distribute call. The address array
                    // also goes to the success continuation.
                    String[] addressList = { applyMessage.getHouseholdAddress() };
                    String[] serial = { applyMessage.getHouseholdSerial()};

                    uumsClient.distributeSubAccountHouse(applyMessage.getApplyAccount(),
                            applyMessage.getUserType(), serial, applyType,
                            applyMessage.getId()).onSuccess(
                            new DistributeSubAccountBindContinuation(this, addressList), Task.UI_THREAD_EXECUTOR).continueWith(
                            UUMS.REQUEST_FAILED_CONTINUATION).continueWith(
                            new BindDealEndRetryContinuation(this),
                            Task.UI_THREAD_EXECUTOR);

                    showProgress("提交申请中…");
                }
                // Any other apply type reaches here with no request sent.
                break;

            default:
                break;
        }
    }

}
