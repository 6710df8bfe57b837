/*
 * Rating screen for a repair evaluation. It reads the evaluation id and a selected index from the
 * intent, and adds a submit button to the title bar that triggers EvalueSubmitListener. Each
 * RatingBar change sets a label and an inverted score in score. The result defaults to
 * RESULT_CANCELED, and back keeps it that way.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.util.DebugLog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 物业报修评价
 *
 */
@EActivity(R.layout.activity_property_repair_evalue)
public class PorpertyEvalueActivity extends BaseInjectActivity implements OnRatingBarChangeListener {
	
	public final static int REQUEST_CODE_EVALUATE = 106;
	
	public final static String KEY_ID = "define_evalue_id";
	public final static String KEY_SELECT = "define_evalue_select";
	@ViewById(R.id.rb_evalue)
	RatingBar ratingBar;
	@ViewById(R.id.tv_evalue)
	TextView ratingText;
	@ViewById(R.id.ed_description)
	EditText descriptionEdit;
	
	private final String TAG = "PorpertyRepairEvalueActivity";
	
	Button submitButton = null;
	UUMS service = MerchantApp.getInstance().getUums();
	
	String evalueId = null;
	int selectedIndex = 0; // 选择项目索引
	/**
	 * Inverted scale: 1 is the most satisfied and 5 the least, while 0 means no rating has been
	 * made.
	 */
	int score = 0; // 评分
	
	
	
	
	/**
	 * 读意图
	 */
	private void readIntent() {
		Intent intent = getIntent();
		evalueId = intent.getStringExtra(KEY_ID);
		// When the extra is missing, the index defaults to 0.
		selectedIndex = intent.getIntExtra(KEY_SELECT, 0);
		DebugLog.verbose(TAG, "id="+evalueId+"\nselect="+selectedIndex);
	}
	
	@AfterViews
	public void initViews(){
		setResult(RESULT_CANCELED);
		setCustomTitle("评价");
		readIntent();
		// 提交按钮
		View titleView = View.inflate(this, R.layout.title_bar_btns, null);
		// titleCustom comes from the base activity. The submit button is R.id.btn_one in the
		// inflated title-bar layout.
		titleCustom.addView(titleView);
		submitButton = (Button) findViewById(R.id.btn_one);
		submitButton.setText("提交");
		submitButton.setOnClickListener(new EvalueSubmitListener(this));
		ratingBar.setOnRatingBarChangeListener(this);
	}
	
	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
	}
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		// 评分改变
		DebugLog.verbose(TAG, "arg1="+String.valueOf(rating));
		// Each band covers (n-1, n] and gives score 6 - n. Examples: 3.5 falls in the 4 band and
		// gives score 2, 5 gives score 1, and 0 gives "--" with score 0.
		if (rating > 0 && rating <= 1) {
			ratingText.setText("非常不满意");
			score = 5;
		} else if (rating > 1 && rating <= 2) {
			ratingText.setText("不满意");
			score = 4;
		} else if (rating > 2 && rating <= 3) {
			ratingText.setText("一般");
			score = 3;
		} else if (rating > 3 && rating <= 4) {
			ratingText.setText("满意");
			score = 2;
		} else if (rating > 4 && rating <= 5) {
			ratingText.setText("非常满意");
			score = 1;
		} else {
			ratingText.setText("--");
			score = 0;
		}
	}

}
