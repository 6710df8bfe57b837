/*
 * Shows a binding feedback message or an invitation system message. onViewsReady reads the message
 * id and the invitation flag from the intent, and marks the stored row read once. refreshContent
 * runs on every resume and reloads the row from ChatDao. For an invitation it shows the row's raw
 * title, content and formatted date; otherwise it shows the content and send time parsed from its
 * JSON as an XMPPBindTalkbackFeedbackMessageBean.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.util.DateUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.xmpp.XMPPBindTalkbackFeedbackMessageBean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bind_feedback)
public class BindFeedbackActivity extends SlideBaseActivity {
    /**
     * Extra keys: the first carries the ChatDao row id as a string, and the second is a boolean
     * that selects the invitation layout.
     */
    public static final String EXTRA_KEY_ID = "intent_key_id";
    public static final String EXTRA_KEY_INVENT = "intent_key_invent";

    String messageId;
    boolean isInvent;
    private final String TAG = getClass().getSimpleName();

    UUMS uumsClient = MerchantApp.getInstance().getUums();

    @ViewById(R.id.tv_result)
    TextView resultText;

    @ViewById(R.id.textView)
    TextView contentText;

    @ViewById(R.id.tv_title)
    TextView titleText;

    @ViewById(R.id.tv_date)
    TextView dateText;

    XMPPBindTalkbackFeedbackMessageBean feedbackMessage = null;

    @AfterViews
    public void onViewsReady() {
        setCustomTitle("消息详情");
        readIntentExtras();
    }

    /***
     * 读取intent
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        messageId = intent.getExtras().getString(EXTRA_KEY_ID);
        // Defaults to false when the extra is absent, which selects the feedback path.
        isInvent = intent.getBooleanExtra(EXTRA_KEY_INVENT, false);

        Unread messageFromDb = ChatDao.getInstance(mContext).getSystemMessageById(messageId);
        // 如果没标记已读 进行标记已读
        if (messageFromDb != null && messageFromDb.getUnread() == 0) {
            // Read marking happens only here, once per creation, not on each resume.
            ChatDao.getInstance(mContext).updateSystemMessageContent(messageId, null);
        }
    }


    private void refreshContent() {
        DebugLog.verbose(TAG, "--initLayout()-- id=" + messageId);
        // Returns when messageId is null, before any database query.
        if (messageId == null && TextUtils.isEmpty(messageId)) {
            return;
        }
        Unread message = ChatDao.getInstance(mContext).getSystemMessageById(messageId);
        if (message == null) {
            return;
        }
        if (isInvent) {
            contentText.setText(message.getContent());
            titleText.setText(message.getTitle());
            // Invitations show the row's own fields; only the date is formatted, through DateUtil.
            dateText.setText(DateUtil.formatDate(message.getDate()));
        } else {
            // Feedback rows keep their details as JSON, so the title view is left untouched on
            // this path.
            feedbackMessage =
                    (XMPPBindTalkbackFeedbackMessageBean) GsonUtil.fromJson(message.getJsonContent(),
                            XMPPBindTalkbackFeedbackMessageBean.class);

            if (feedbackMessage == null) {
                return;
            }
            contentText.setText(BindTalkbackController.toHalfWidth(
                    feedbackMessage.getMsgContent()));
            feedbackMessage.getStatue();

            contentText.setText(BindTalkbackController.toHalfWidth(
                    feedbackMessage.getMsgContent()));
            // The send time is shown as stored, without formatting.
            dateText.setText(feedbackMessage.getSendTime());
        }
    }

    @Override
    public void onResume() {
        // Content is reloaded from the database each time the screen resumes.
        refreshContent();
        super.onResume();
    }

}
