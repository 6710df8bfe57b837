/*
 * Plays the door intercom's sounds. DTMF key tones go through a shared ToneGenerator. Ringtones,
 * ringback and previews go through one shared static MediaPlayer on the ring stream. Public play
 * calls post Runnables to a Handler, mostly after 500 ms, and each Runnable ends in playByPath,
 * which resets the player, picks a bundled raw resource or a file path, prepares it and starts
 * only if audio focus is granted. The context must be set through setContext before any ringtone,
 * focus or vibration call. callStopRingtone undoes it all in one step: vibration, ringback
 * permission, focus, the player and any queued play Runnables.
 */
package com.iss.vdoorservice.manager;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;

import com.iss.vdoorservice.R;
import com.iss.vdoorservice.util.Logger;
import com.iss.vdoorservice.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 媒体管理类
 */
public class MediaManager {

	private static final String TAG = "MediaManager";

	/**
	 * Shared by every play path; resetPlayer sets it to null and playByPath recreates it on
	 * demand, so each use must check for null.
	 */
	private static MediaPlayer audioPlayer;
	/**
	 * Stays null if construction failed in getInstance; playDialTone then plays nothing.
	 */
	private static ToneGenerator mToneGenerator;
	private Context context;

	// Constant
	/** 铃声的根目录 */
	public static final String callRingToneDir = "/data/userdata/Media/Audio/InternalAudio/Ringtone/";
	/** 门铃声的根目录 */
	public static final String doorRingToneDir = "/data/userdata/Media/Audio/InternalAudio/Doortone/";
	/** 默认的呼叫铃声完整路径 */
	public static final String defaultCallRingtonePath = callRingToneDir
			+ "Zhiailisi.mp3";
	/** 默认的门铃声完整路径 */
	public static final String defaultDoorRingtonePath = doorRingToneDir
			+ "doorbell.wav";
	public static final String ringbackPath = "/data/userdata/Media/Audio/InternalAudio/CircuitTone/ringback.wav";

	/**
	 * Bound to the Looper of the thread that first builds the singleton, so all posted play
	 * Runnables run on that thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * One reused instance whose init overwrites the path, so if it is posted twice before running,
	 * both runs play the latest path.
	 */
	private RingtoneRunnable ringtoneRunnable = new RingtoneRunnable();
	/** 呼叫铃声的路径 */
	private String callRingtonePath = "";
	/** 门铃声的路径 */
	private String doorRingtonePath = "";
	/** 当前要播放的铃声的类型(door 表示门铃声，call 表示呼叫铃声) */
	private String ringtoneType = "call";
	/** 默认的呼叫铃声名称列表与实际文件名称的列表*/
	public HashMap<String, String> callRingtoneMap;
	/** 默认的门铃声名称列表与实际文件名称的列表*/
	public HashMap<String, String> doorRingtoneMap;
	/**
	 * Read by playCallingRunable when it runs, not when it is posted.
	 */
	private boolean isAllowToPlayRingback = false;

	private static MediaManager instance = null;

	/**
	 * Lazily builds the singleton together with the static player and tone generator; the tone
	 * generator is built only on first creation, at volume 60 on the 0 to 100 scale.
	 */
	public static MediaManager getInstance() {
		if (instance == null) {
			instance = new MediaManager();
			audioPlayer = new MediaPlayer();
			if (mToneGenerator == null) {
				try {
					// 按键音使用铃声管道
					mToneGenerator = new ToneGenerator(AudioManager.STREAM_RING,
							60);
				} catch (RuntimeException e) {
					// If the native tone generator cannot be created, key tones are silently
					// dropped from then on.
					Log.w(TAG,
							"Exception caught while creating local tone generator: "
									+ e);
					mToneGenerator = null;
				}
			}
		}
		return instance;
	}

	private void init() {

	}

	/**
	 * Every method that reads context needs it non-null; a null is logged but stored anyway.
	 */
	public void setContext(Context context) {
		if (context == null) {
			Logger.debug(TAG, "setContext()");
		}
		this.context = context;
	}

	/**
	 * 播放按键声音 Play DialTone
	 * 
	 * @param tone
	 *            ,tone id
	 */
	public void playDialTone(int tone) {
		// Only the twelve DTMF keys (digits, star and pound) make a sound; any other id is
		// ignored.
		switch (tone) {
		case ToneGenerator.TONE_DTMF_0:
		case ToneGenerator.TONE_DTMF_1:
		case ToneGenerator.TONE_DTMF_2:
		case ToneGenerator.TONE_DTMF_3:
		case ToneGenerator.TONE_DTMF_4:
		case ToneGenerator.TONE_DTMF_5:
		case ToneGenerator.TONE_DTMF_6:
		case ToneGenerator.TONE_DTMF_7:
		case ToneGenerator.TONE_DTMF_8:
		case ToneGenerator.TONE_DTMF_9:
		case ToneGenerator.TONE_DTMF_S:
		case ToneGenerator.TONE_DTMF_P: {
			if (audioPlayer != null) {
				// Reset drops whatever ringtone was loaded, so the key tone is not mixed with it.
				audioPlayer.reset();
			}
			if (mToneGenerator != null) {
				// Plays a 50 ms beep that stops by itself.
				mToneGenerator.startTone(tone, 50);
			}
			break;
		}
		}
	}

	/**
	 * 通过路径标识播放res中的声音，或播放铃声文件
	 * 
	 * @param path 呼叫铃声时，值为"call". 门铃声时,值为"door". 回铃音时,值为"callback". 其它值为铃声文件的完整路径
	 * @param b 是否循环播放
	 */
	private void playByPath(boolean b, String path) {
		// A null or empty path does nothing and leaves the player untouched.
		if (!StringUtil.isEmpty(path)) {
			Logger.info(TAG, "Path=" + path);
			if (audioPlayer == null) {
				audioPlayer = new MediaPlayer();
			}
			// Reset returns the player to the idle state, which setDataSource requires even if the
			// player was playing or prepared before.
			audioPlayer.reset();
			try {
				audioPlayer.setAudioStreamType(AudioManager.STREAM_RING);
				setDataSourceFromResource(path);
				audioPlayer.setLooping(b);
				// The prepare is synchronous, so it blocks the Handler's thread while the file or
				// resource is opened.
				audioPlayer.prepare();
				audioPlayer.setOnCompletionListener(completionListener);
				// Focus is requested only after a successful prepare, so a bad path throws first
				// and never takes focus.
				int result = requestAudioFocus(audioFocusChangeListener,
						AudioManager.STREAM_RING);
				//当不循环播放的时候，由completionListener自动释放焦点，否则需手动调用abandonAudioFocus释放
				Logger.debug(TAG, "result = " + result);
				if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result) {
					audioPlayer.start();
				}
			} catch (Exception e) {
				// A failure is only logged; callers get no signal, and the player stays in
				// whatever state the exception left it.
				e.printStackTrace();
				Logger.debug(TAG, "playByPath", e);
			}
		}
	}
	
	/**
	 * Focus changes are only logged; playback is not paused or lowered when focus is lost.
	 */
	AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			Logger.debug(TAG, "focusChange = " + focusChange);
		}
	};
	
	MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// Looping playback never completes, so its focus is released only through
			// callStopRingtone; every caller in this class passes looping true.
			if (!mp.isLooping()) {
				abandonAudioFocus(audioFocusChangeListener);
			}
		}
	};

	/**
	 * 从res中获取音频，其它路径从铃声文件获取
	 */
	private void setDataSourceFromResource(String path) throws IOException {

		// Three keywords map to bundled raw resources, for example "callback" loads
		// R.raw.ringback; any other string, such as defaultDoorRingtonePath, is opened as a file
		// path.
		if ("call".equals(path)) {
			setDataSourceFromResource(audioPlayer, R.raw.canon);
		} else if ("door".equals(path)) {
			setDataSourceFromResource(audioPlayer, R.raw.doorbell);
		} else if ("callback".equals(path)) {
			setDataSourceFromResource(audioPlayer, R.raw.ringback);
		} else {
			audioPlayer.setDataSource(path);
		}

	}

	/**
	 * 从res中获取音频
	 * 
	 * @param player
	 * @param res
	 * @throws IOException
	 */
	private void setDataSourceFromResource(MediaPlayer player, int res)
			throws IOException {
		// Raw resources sit inside the APK, so the descriptor is passed with its start offset and
		// length rather than as a whole file.
		AssetFileDescriptor afd = context.getResources().openRawResourceFd(res);
		if (afd != null) {
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			afd.close();
		}
	}

	/**
	 * 重置player
	 * 
	 * @return void
	 */
	public void resetPlayer(){

		if (audioPlayer != null) {
			try {
				// Stop is called only while playing; reset and release follow, and the null lets
				// the next playByPath build a fresh player.
				if (audioPlayer.isPlaying()) {
					audioPlayer.stop();
				}
				audioPlayer.reset();
				audioPlayer.release();
				audioPlayer = null;
				Logger.info(TAG, "player reset");
			} catch (Exception e) {
				Logger.debug(TAG, "resetPlayer", e);
			}
		}
	}

	/**
	 * 播放呼叫音 playCalling
	 * 
	 * @return void
	 */
	public void playCalling(){
		// Posted with no delay, unlike ringtones, and it plays only if
		// setIsAllowToPlayRingback(true) ran before the Runnable executes.
		mHandler.post(playCallingRunable);
	}

	/**
	 * 播放传入路径的铃声
	 * 
	 * @param path
	 * @return void
	 */
	public void playRingtone(String path) {

		if (!StringUtil.isEmpty(path)) {
			ringtoneRunnable.init(path);
			// A callStopRingtone within this 500 ms window removes the task before it plays.
			mHandler.postDelayed(ringtoneRunnable, 500);
		}
	}

	/**
	 * 播放铃声(选择铃声时试听使用)
	 * 
	 * @param rintoneType 铃声类型
	 * @param filename 铃声文件名
	 * @return void
	 */
	public void playRingtoneByName(String rintoneType, String filename) {

		String ringtonePath = "";
		// An unknown type leaves the path empty, so nothing plays; for example ("door",
		// "doorbell.wav") gives defaultDoorRingtonePath.
		if ("call".equals(rintoneType)) {
			ringtonePath = new StringBuffer().append(callRingToneDir).append(filename).toString();
		} else if ("door".equals(rintoneType)) {
			ringtonePath = new StringBuffer().append(doorRingToneDir).append(filename).toString();
		}
		if (!StringUtil.isEmpty(ringtonePath)) {
			ringtoneRunnable.init(ringtonePath);
			mHandler.postDelayed(ringtoneRunnable, 500);
		}
	}

	/**
	 * 播放铃声
	 * 
	 * @return void
	 */
	public void callPlayRingtone(String type) {
		String ringtonePath = "";
		// Stored for playDefaultRingtoneRunable, which reads it only when it runs 500 ms later.
		ringtoneType = type;
		String[] doorFileNameArray = context.getResources().getStringArray(R.array.door_ringtone_filenames);
		String[] callFileNameArray = context.getResources().getStringArray(R.array.call_ringtone_filenames);
		// The configured value is a string index into the filename array: type "door" with setting
		// "2" plays doorRingToneDir plus the third door filename. A type that is neither door nor
		// call leaves the path empty, and the default Runnable then matches neither branch and
		// plays nothing.
		if ("door".equals(type)){ //门铃声
			//获取当前设置的门铃声
			ringtonePath = new StringBuffer().append(doorRingToneDir)
					.append(doorFileNameArray[Integer.valueOf(ConfigManager.getInstance().getDoorRingtone(context))]).toString();
		} else if ("call".equals(type)){	//呼叫铃声
			//获取当前设置的呼叫铃声
			ringtonePath = new StringBuffer().append(callRingToneDir)
					.append(callFileNameArray[Integer.valueOf(ConfigManager.getInstance().getCallRingtone(context))]).toString();
		}
		//铃声路径为空时播放默认的铃声
		if (StringUtil.isEmpty(ringtonePath)) {
			mHandler.postDelayed(playDefaultRingtoneRunable, 500);
		} else {
			//播放铃声时文件不存在的处理
			File file = new File(ringtonePath);
			// The object from new File is never null; what matters is that the path names an
			// existing regular file.
			if (file != null && file.exists() && file.isFile()) {//文件存在的情况下
				playRingtone(ringtonePath);
			} else {								//文件不存在的情况下
				if ("door".equals(type)) {
					// Passing "" sets the stored path to the bare directory, and the bundled
					// default resource plays instead.
					setDoorRingTonePath("");
				} else if ("call".equals(type)) {
					setCallRingTonePath("");
				}
				mHandler.postDelayed(playDefaultRingtoneRunable, 500);
			}
		}
	}

	/**
	 * 停止播放呼叫铃声
	 */
	public void callStopRingtone() {
		//关闭振动
		if (vibrator != null)
			vibrator.cancel();
		// The steps run in this order: stop vibration, block ringback, release focus, release the
		// player, then drop any play Runnables still queued on the Handler.
		isAllowToPlayRingback = false;
		abandonAudioFocus(audioFocusChangeListener);
		resetPlayer();
		mHandler.removeCallbacks(playDefaultRingtoneRunable);
		mHandler.removeCallbacks(ringtoneRunnable);
		mHandler.removeCallbacks(playCallingRunable);
	}

	/**
	 * @return the callRingtonePath
	 */
	public String getCallRingtonePath() {
		return callRingtonePath;
	}

	/**
	 * @param ringtonePath the callRingtonePath to set
	 */
	public void setCallRingTonePath(String ringtonePath) {
		// Stores the directory plus the given file name; an empty name leaves just the directory.
		this.callRingtonePath = new StringBuffer().append(callRingToneDir)
				.append(ringtonePath).toString();
	}

	/**
	 * @return the doorRingtonePath
	 */
	public String getDoorRingtonePath() {
		return doorRingtonePath;
	}

	/**
	 * @param ringtonePath the doorRingtonePath to set
	 */
	public void setDoorRingTonePath(String ringtonePath) {
		this.doorRingtonePath = new StringBuffer().append(doorRingToneDir)
				.append(ringtonePath).toString();
	}

	/**
	 * @return the callRingtoneMap
	 */
	public HashMap<String, String> getCallRingtoneMap(Context context) {
		// Without a context, a new empty map is returned and nothing is cached, so a later call
		// with a context still builds it.
		if (context == null) {
			return new HashMap<String, String>();
		}
		// The map is built once and cached, and index i of the file names is paired with index i
		// of the display names, so the display array must be at least as long; a repeated display
		// name keeps only its last file name.
		if (callRingtoneMap == null) {
			callRingtoneMap = new HashMap<String, String>();
			String[] fileNameArray = context.getResources().getStringArray(R.array.call_ringtone_filenames);
			String[] displayNameArray = context.getResources().getStringArray(R.array.call_ringtone_displaynames);
			int len = fileNameArray.length;
			for (int i = 0; i < len; i++) {
				callRingtoneMap.put(displayNameArray[i], fileNameArray[i]);
			}
		}
		return callRingtoneMap;
	}

	/**
	 * @return the doorRingtoneMap
	 */
	public HashMap<String, String> getDoorRingtoneMap(Context context) {
		if (context == null) {
			return new HashMap<String, String>();
		}
		// Follows the same build-once rule as getCallRingtoneMap, using the door arrays.
		if (doorRingtoneMap == null) {
			doorRingtoneMap = new HashMap<String, String>();
			String[] fileNameArray = context.getResources().getStringArray(R.array.door_ringtone_filenames);
			String[] displayNameArray = context.getResources().getStringArray(R.array.door_ringtone_displaynames);
			int len = fileNameArray.length;
			for (int i = 0; i < len; i++) {
				doorRingtoneMap.put(displayNameArray[i], fileNameArray[i]);
			}
		}
		return doorRingtoneMap;
	}

	/**
	 * @param b 是否允许播放回铃音
	 */
	public void setIsAllowToPlayRingback(boolean b) {

		Logger.debug(TAG,"set isAllowToPlayRingback to=>" + b);
		final boolean flag = b;
		this.isAllowToPlayRingback = flag;
	}

	/** 振动器 */
	private Vibrator vibrator = null;
	
	/** 开始震动 */
	public void startVibrate() {
		if (needVibrate()) {
			// The vibrator is kept in a field so callStopRingtone can cancel it.
			vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			// Repeat index 0 loops forever: one cycle is 100+100+100+1000 = 1300 ms, until cancel
			// is called.
			long[] pattern = { 100, 100, 100, 1000 }; // OFF/ON/OFF/ON...
			vibrator.vibrate(pattern, 0);
		}
	}

	/** 是否需要震动 */
	private boolean needVibrate() {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		switch (audioManager.getRingerMode()) {
		case AudioManager.RINGER_MODE_SILENT:
			Logger.debug(TAG, "Silent Mode");
			return false;
		case AudioManager.RINGER_MODE_VIBRATE:
			Logger.debug(TAG, "Vibrate Mode");
			return true;
		case AudioManager.RINGER_MODE_NORMAL:
			Logger.debug(TAG, "Normal Mode, vibrate type = " + audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
			// In normal mode, vibration follows the ringer vibrate setting, compared against 1.
			return audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == 1;
		default:
			Logger.debug(TAG, "Unexpected Mode");
		}
		// Unknown ringer modes fall through to here and do not vibrate.
		return false;
	}

	/**
	 * 播放回铃音
	 */
	private Runnable playCallingRunable = new Runnable() {
		@Override
		public void run() {
			if (isAllowToPlayRingback) {
				playByPath(true, "callback");
			}
		}
	};
	
	/**
	 * 播放默认铃声
	 */
	private Runnable playDefaultRingtoneRunable = new Runnable() {
		@Override
		public void run() {
			if ("door".equals(ringtoneType)) { //门铃声
				playByPath(true, "door");
			} else if ("call".equals(ringtoneType)) {	//呼叫铃声
				playByPath(true, "call");
			}
		}
	};

	/** 播放铃声的任务，播放传入路径的铃声 */
	class RingtoneRunnable implements Runnable {
		
		private String path;

		public RingtoneRunnable() {
		}

		/**
		 * Must be called before posting, because run plays whatever path was stored last.
		 */
		public void init(String path) {
			this.path = path;
		}

		public void run() {
			playByPath(true, path);
		}
	}

	/**
	 * 请求音频焦点
	 * @param streamType 音频的类型
	 */
	public int requestAudioFocus(AudioManager.OnAudioFocusChangeListener audioFocusChangeListener, int streamType) {
		Logger.debug(TAG, "requestAudioFocus");
		if (context != null) {
			// 获取音频管理器
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			// 请求使用音频资源
			return audioManager.requestAudioFocus(audioFocusChangeListener, streamType, AudioManager.AUDIOFOCUS_GAIN);
		}
		// 0 is not AUDIOFOCUS_REQUEST_GRANTED, so playByPath does not start without a context.
		return 0;
	}
	
	/**
	 * 释放音频焦点(每次请求焦点都要释放一次，否则背景音或其它应用的音乐无法播放)
	 */
	public void abandonAudioFocus(AudioManager.OnAudioFocusChangeListener audioFocusChangeListener) {
		Logger.debug(TAG, "abandonAudioFocus");
		// Without a context, no focus is released.
		if (context != null) {
			// 获取音频管理器
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			audioManager.abandonAudioFocus(audioFocusChangeListener);
		}
	}
}
