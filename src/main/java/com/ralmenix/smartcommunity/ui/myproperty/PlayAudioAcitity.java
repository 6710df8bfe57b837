package com.ralmenix.smartcommunity.ui.myproperty;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.xmpp.FileDownloadTask;

/**
 * 播放音频
 *
 */
public class PlayAudioAcitity extends SlideBaseActivity implements OnCompletionListener,
		OnPreparedListener, OnErrorListener {
	
	public final static int REQUEST_CODE_PLAY = 1050;
	
	public final static String KEY_PATH = "key_path";
	public final static String KEY_LONG = "key_long";
	
	private TextView recorderView;// 录音控制按键
	private TextView leftWave;// 左侧声音动画
	private TextView rightWave;// 右侧声音动画

	private MediaPlayer player;
	/**
	 * Length in seconds from readDuration. It is 0 when the extra is missing or not positive.
	 */
	private int duration;// 录音时长，为0时不显示倒计时

	private final String TAG = PlayAudioAcitity.class.getSimpleName();
	/**
	 * Marker returned by resolvePath while a download is running. onCreate compares against it to
	 * skip immediate playback.
	 */
	private final String PROTOCOL_HTTP = "Http";
	
	String audioPath = null;
	TextView tipsView;// 倒计时
	private CountDownTimer countDownTimer = null;// 计数器
	private AnimationDrawable leftAnimation = null, rightAnimation = null;

	/**
	 * 释放播放对象
	 */
	private void releasePlayer() {
		// Does nothing when no player exists, so several exit paths can each call it. Setting the
		// field to null makes the next playAudio create a new player.
		if(player != null){
			player.stop();
			player.reset();
			player.release();
			player = null;
		}
	}
	
	/**
	 * 解析Intent, 返回音频路径
	 * @return 返回null，表示没有
	 */
	private String resolvePath() {
		Intent intent = getIntent();
		if (intent != null) {
			String path = intent.getStringExtra(KEY_PATH);
			if (path != null && path.indexOf("http://") == -1) {
				return path;
			}
			
			if (path != null && path.indexOf("http://") != -1) {
				DebugLog.verbose(TAG, "网络格式");
				
				FileListUnit unit = new FileListUnit();
				unit.setType(2);
				unit.setFileUrl(path);
				FileDownloadTask task = new FileDownloadTask(unit);
				task.setCallback(listener);
				
				task.execute(unit.getFileUrl());
				
				return PROTOCOL_HTTP;
			}
		}
		
		return null;
	}
	
	private int readDuration() {
		Intent intent = getIntent();
		if (intent != null) {
			// A missing, zero or negative extra gives 0, which means no countdown.
			int longtime = intent.getIntExtra(KEY_LONG, 0);
			if (longtime > 0) {
				return longtime;
			}
		}
		return 0;
	}
	
	private void bindViews() {
		recorderView = (TextView) findViewById(R.id.free_ask_recorder);
		tipsView = (TextView)findViewById(R.id.free_ask_recorder_tips);
		// Example: a duration of 12 shows "12s" before playback starts.
		if (duration != 0) {
			tipsView.setText(duration +"s");
		}
		rightWave = (TextView) findViewById(R.id.free_ask_recorder_right);
		leftWave = (TextView) findViewById(R.id.free_ask_recorder_left);
	}

	private void startAnimation() {
		// The isRunning checks keep an already running animation from being restarted.
		if (!leftAnimation.isRunning())
			leftAnimation.start();
		if (!rightAnimation.isRunning())
			rightAnimation.start();
	}

	/**
	 * 停止动画
	 */
	private void stopAnimation() {
		if (leftAnimation.isRunning())
			leftAnimation.stop();
		if (rightAnimation.isRunning())
			rightAnimation.stop();

	}
	
	/**
	 * 播放音频
	 */
	final void playAudio(String path) {
		// 录音时间不受限制
		if (duration == 0) {
			// Without a known length, the countdown text is hidden.
			tipsView.setVisibility(View.GONE);
		}
		
		if (player == null)
			player = new MediaPlayer();
		else {
			player.reset();
			player.release();
		}

		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);

		try {
			player.setDataSource(path);
			// Any exception from setting the source or preparing shows the failure tip and
			// finishes the screen.
			player.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			TipsToast.showIconLong(this, "播放失败", R.drawable.tips_error);
			finish();
		}
	}

	
	@Override
	public void onBackPressed() {
		// 返回
		stopAnimation();
		releasePlayer();
		finish();
	};

	@Override
	public void onCompletion(MediaPlayer mp) {
		stopAnimation();
		releasePlayer();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_free_ask_recorder);
		hideTitle();
		// readDuration must run before bindViews, because bindViews uses duration to fill the
		// countdown text.
		audioPath = resolvePath();
		duration = readDuration();
		if (audioPath == null ) {
			TipsToast.showIconLong(this, "播放失败", R.drawable.tips_error);
			finish();
		}
		bindViews();
		// For the HTTP marker, playback waits for the download callback.
		if (!PROTOCOL_HTTP.equals(audioPath)) {
			playAudio(audioPath);
		}
		
		// Both wave views need AnimationDrawable backgrounds, because startAnimation and
		// stopAnimation use these fields.
		leftAnimation = (AnimationDrawable) leftWave
				.getBackground();
		rightAnimation = (AnimationDrawable) rightWave
				.getBackground();

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// 播放错误
		TipsToast.showIconLong(this, "播放失败", R.drawable.tips_error);
		finish();
		// Returning false makes MediaPlayer also call onCompletion, which stops the animations,
		// releases the player and finishes again.
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		stopAnimation();
		releasePlayer();
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops its ticks from writing to tipsView after destruction. onPause
		// leaves the timer running.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		// Starts the field, which playAudio assigned, rather than the parameter.
		this.player.start();
		recorderView.setPressed(true);
		rightWave.setVisibility(View.VISIBLE);
		leftWave.setVisibility(View.VISIBLE);
		startAnimation();
		
		// 计数器执行时间
		if (duration != 0) {
			// Example: a duration of 15 counts down 15000 ms with a tick every 1000 ms.
			countDownTimer = new RecordCountDownTimer(this, duration * 1000, 1000);
			countDownTimer.start();
		}
	}

	// 下载回调
	private FileDownloadTask.DownloadCallback listener = new AudioDownloadCallback(this);
}
