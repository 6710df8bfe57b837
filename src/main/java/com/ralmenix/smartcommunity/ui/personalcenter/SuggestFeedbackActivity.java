/*
 * Feedback chat screen. It opens with one welcome message from the product side in messageList. On
 * send, it appends the user's trimmed text as a customer entry, clears the input and passes a
 * SendAdviceData to UUMS.sendAdvice. SuggestFeedbackContinuation handles success on the UI thread,
 * and UUMS.REQUEST_FAILED_CONTINUATION is chained after it. Sex is read from sexButton's text and
 * the age band from ageIndex. Both are picked through selection dialogs.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.entities.SuggestMsgEntity;
import com.ralmenix.smartcommunity.model.bean.SendAdviceData;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.SuggestMsgAdapter;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_suggest_feedback)
public class SuggestFeedbackActivity extends BaseInjectActivity {
	
	@ViewById
	TextView sendView;

	@ViewById
	NoEmojiEditText inputEdit;
	
	@ViewById
    Button sexButton;
    @ViewById
    Button ageButton;
    
	@ViewById
	ListView messageList;
	
	private SuggestMsgAdapter messageAdapter;
	
	/**
	 * The same list is given to messageAdapter, so adding to it and then calling
	 * notifyDataSetChanged updates the list view.
	 */
	private List<SuggestMsgEntity> messages;
    /**
     * Bounds the welcome loop; it must not exceed welcomeTexts.length or the one-element dates and
     * times arrays.
     */
    private static final int INITIAL_MESSAGE_COUNT = 1;
	private String[] welcomeTexts = {"您好!我是产品经理，感谢您的关注，欢迎您给我们提产品的使用感受和建议！"};
	
	/**
	 * 发送
	 */
	private View.OnClickListener sendClickListener = new SendButtonClickListener(this);
	
	/**
	 * Stamps a new entity with the current date as yyyy-MM-dd and time as HH:mm in the default
	 * time zone; for example, 3:07 PM gives "15:07". Name, type and text are left for the caller
	 * to set.
	 */
	private SuggestMsgEntity createMessageEntity() {
		SuggestMsgEntity messageEntity = new SuggestMsgEntity();

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String date = formatter.format(curDate);
		String time = formatter1.format(curDate);
		messageEntity.setDate(date);
		messageEntity.setTime(time);
		return messageEntity;
	}

	/**
	 * Runs once from onViewsReady, after the views are injected.
	 */
	private void init() {
		setCustomTitle("意见反馈");
		
		messages = new ArrayList<SuggestMsgEntity>();

		sendView.setOnClickListener(sendClickListener);

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm");
		 Date curDate =  new Date(System.currentTimeMillis());//获取当前时间      
		 String date = formatter.format(curDate);
		 String time = formatter1.format(curDate);
		 // Single-element arrays indexed by i; with INITIAL_MESSAGE_COUNT at 1, only index 0 is
		 // read.
		 String[] dates ={date};
		 String[] times ={time};

		for (int i = 0; i < INITIAL_MESSAGE_COUNT; i++) {
			SuggestMsgEntity messageEntity = new SuggestMsgEntity();
			messageEntity.setDate(dates[i]);
			messageEntity.setTime(times[i]);
			// Even indices become product-side messages (msgType true) and odd ones customer
			// messages (false); with one welcome text, only index 0 runs.
			if (i % 2 == 0) {
				// from other
				messageEntity.setName(getResources().getString(R.string.app_name)+"\n产品经理");
				messageEntity.setMsgType(true);
			} else {
				messageEntity.setName("客户");
				messageEntity.setMsgType(false);
			}
			messageEntity.setText(welcomeTexts[i]);
			messages.add(messageEntity);
		}

		messageAdapter = new SuggestMsgAdapter(this, messages);
		messageList.setAdapter(messageAdapter);

		inputEdit.addTextChangedListener(new FeedbackTextWatcher(this));
	}

	@Click
	public void onAgeClick() {
		final String[] ages = {"35岁以下","35~55岁","55岁以上"};
        // The same labels array goes to the listener, so it can map the chosen index back to its
        // label.
        DialogMaker.showSelectionAlert(this, "年龄段", ages, new SuggestFeedbackSelectListener(this, ages));
	}
	
	@AfterViews
	protected void onViewsReady() {
		// Keeps the soft keyboard hidden when the screen opens; it appears only once the user
		// focuses the input.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		init();
	}
	
	@Click
	public void onSexClick() {
		final String[] sexs = {"男","女"};
        DialogMaker.showSelectionAlert(this, "性别", sexs, new SuggestFeedbackChoiceListener(this, sexs));
	}

    int ageIndex = 1;
	/**
	 * Validates, builds the request, shows the message locally, then sends. The local echo comes
	 * before the request, so it appears whether or not sending succeeds.
	 */
	final void submitFeedback() {
		String content = inputEdit.getText().toString().trim();
		// Empty or whitespace-only input is dropped here with no message.
		if (content.length() <= 0) return;
		if(TextUtils.isEmpty(content)) {
			ToastUtil.show(mContext, "请输入反馈内容");
			return;
		}
		// The limit applies to the trimmed text: 201 characters shows the range toast and sends
		// nothing, while 200 passes.
		if(content.length() > 200) {
			ToastUtil.show(mContext, "反馈内容长度超出范围（200字以内）");
			return;
		}
		SendAdviceData sendAdviceData = new SendAdviceData();
		sendAdviceData.userId = LoginSession.currentUser.getUserId();
		sendAdviceData.sex = sexButton.getText().toString();
		// ageIndex maps 0 to "35", 1 to "55" and 2 to "56"; any other value leaves age unset. The
		// initial value of 1 gives "55".
		if(ageIndex == 0){
			sendAdviceData.age = "35";
		}else if(ageIndex == 1){
			sendAdviceData.age = "55";
		}else if(ageIndex == 2){
			sendAdviceData.age = "56";
		}
		sendAdviceData.msg = content;
		
		if(content.length() > 0) {
			// Adds the customer entry, refreshes the adapter, clears the input and scrolls to the
			// last row, which is the new message.
			SuggestMsgEntity messageEntity = createMessageEntity();
			messageEntity.setName("客户");
			messageEntity.setMsgType(false);
			messageEntity.setText(content);
			messages.add(messageEntity);
			messageAdapter.notifyDataSetChanged();
			inputEdit.setText("");
			messageList.setSelection(messageList.getCount() - 1);
		}
		
		DebugLog.debug(TAG, "sendAdviceData:"+sendAdviceData);
		sendAdvice2(sendAdviceData);
		
	}
	
	private void sendAdvice2(SendAdviceData sendAdviceData) {
		// onSuccess runs the continuation on the UI thread only when the request succeeds;
		// continueWith then runs the shared failure handler whatever the outcome.
		MerchantApp.getInstance().getUums().sendAdvice(sendAdviceData)
				.onSuccess(new SuggestFeedbackContinuation(this), Task.UI_THREAD_EXECUTOR)
				.continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
	}
	
	private static final String TAG = "SuggestFeedbackActivity";
}
