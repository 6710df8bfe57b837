/*
 * Drives 8000 Hz mono 16-bit PCM audio in both directions through static state. Playback uses one
 * shared AudioTrack: StartAudioTrack creates and starts it, onWriteAudioStream feeds it, and
 * StopAudioTrack stops and releases it. Capture runs on a background thread that reads 20 ms
 * chunks from the microphone, with echo cancellation when the device offers it, and hands each
 * chunk to the CodecEngin singleton. StopAudioRecord only clears the thread's alive flag, so it
 * needs a prior StartAudioRecord. The thread itself finishes its current read and then releases
 * the recorder and canceler.
 */
package com.iss.codecengin.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Build;

import com.iss.codecengin.CodecEngin;
import com.iss.codecengin.CodecLog;
import com.iss.vdoorservice.util.Logger;

import java.io.FileOutputStream;

public class AudioResolver {
	private static String TAG = "AudioResolver";
	static AudioTrack auPlayer = null;		//HEAR
	static AudioRecorderThread recorderThread = null;

	/** 
	 * 开始音频播放 
	 * @return int 失败返回-1, 成功返回0
	 */ 
	public static int StartAudioTrack()	{	//HEAR
		int result = 0;
		//--------android default AudioTrack handle init-------------------
		int bufsize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT );
		auPlayer = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 8000, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, bufsize, AudioTrack.MODE_STREAM);
		// On failure -1 is returned, but auPlayer still holds the uninitialized track.
		if (auPlayer.getState() != AudioTrack.STATE_INITIALIZED) {
			result = -1;
		} else {
			auPlayer.play();
			CodecLog.debug(TAG, "AudioTrack object created (bufsize="+bufsize+") and start to play.");	
		}		
		return result;
	}
	
	/** 
	 * 停止音频播放 
	 * @return int 成功返回0, 否则返回-1 
	 */ 
	public static int StopAudioTrack() {	//HEAR
		// Stays -1 when no player was ever created.
		int result = -1;
		if (auPlayer != null) {
			try {
				auPlayer.stop();
				auPlayer.release();
			} catch (Exception e) {
				// Dropping the reference after a failed stop makes later calls return -1 at once.
				auPlayer = null;
				return result;
			}
			CodecLog.debug(TAG, "AudioTrack object stopped and released.");
			result = 0;
		}
		return result;
	}

	/**
	 * 向播放器写入待播放的数据
	 * @param audiodata 待播放的数据
	 * @param len 数据缓冲区长度
	 */
	public static void onWriteAudioStream(byte[] audiodata, int len) { //HEAR
		try {
			// Any exception is discarded, including the one raised when no player exists yet, so
			// callers never see a write failure.
			auPlayer.write(audiodata, 0, len);
		} catch (Exception e) {
		}
	}

	
	/** 
	 * 开始音频采集
	 * @return void
	 */
	static FileOutputStream out = null;
	public static void StartAudioRecord() {	//INPUT
		//@@@@@@@@@@@@@@ use android default AudioRecorder start-------------------
		recorderThread = new AudioRecorderThread();
		recorderThread.setAlive(true);
		recorderThread.start();		
		//-------------------------------------------------------------------------
	}
	/** 
	 * 停止音频采集
	 * @return void
	 */
	public static void StopAudioRecord() {	//--------------------INPUT
		//@@@@@@@@@@@@@@ use android default AudioRecorder stop-------------------
		recorderThread.setAlive(false);
		CodecLog.debug(TAG, "recorderThread alive flag is set to false.");	
		//-------------------------------------------------------------------------
	}
 
	/**
	 * MIC录音线程
	 */
	private static class AudioRecorderThread extends Thread {
	     private AudioRecord auRecorder;
	     /**
	      * Volatile, because StopAudioRecord writes it from another thread while run polls it.
	      */
	     private volatile boolean isAlive  = false;	//默认未运行
	     private AcousticEchoCanceler  canceler = null;

	     @Override
	    public void run()
	    {
	         boolean bSupportAEC = false;
			 // AcousticEchoCanceler exists only from API level 16, hence the later check for
			 // values above 15.
			 int devAPILevel = Build.VERSION.SDK_INT;	//for check AEC support, API Level > 15
			 
			int bufsize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
			try	{
				auRecorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufsize);
			} catch (Exception e) {
				Logger.error(TAG, "Create AudioRecord ERROR, Exception = " + e);
				return; 
			}
			
			if (auRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
				CodecLog.error(TAG, "AudioRecord object create failed.");	
				// The thread ends here without reading any audio.
				auRecorder.release();
			} else {
				CodecLog.debug(TAG, "AudioRecord object create success, minBufferSize="+bufsize);
				if (devAPILevel > 15) {
					bSupportAEC = AcousticEchoCanceler.isAvailable();
					if (! bSupportAEC) {
						CodecLog.error(TAG, "AEC not supported by your device!");
					}
				}	 
				if (bSupportAEC == true) {
					// The canceler is bound to this recorder's audio session; if it cannot be
					// created, the recorder is released and capture never starts.
					canceler  = AcousticEchoCanceler.create(auRecorder.getAudioSessionId());
					if (canceler == null) {
						CodecLog.error(TAG, "AEC object create failed.");
						auRecorder.release();
						return;
					}
					CodecLog.debug(TAG, "AEC object create success.");
				}

				// The buffer must hold at least the 320 bytes requested per read below.
				byte[] audiodata = new byte[bufsize];
				auRecorder.startRecording(); 	//开始录音
				if ((bSupportAEC == true) && (canceler != null)) { // 在startRecording()之后启用回声消除
					CodecLog.debug(TAG, "now enabling AEC canceler...");
					canceler.setEnabled(true);
				}
				CodecLog.error(TAG, "AudioRecord object create success and start recording.");	
				
				while(isAlive) {
					// 160 samples at 2 bytes each is 320 bytes, which is 20 ms at 8000 Hz.
					int readlen = auRecorder.read(audiodata, 0, 160*2);
					// A negative result is an error code; breaking out still runs the cleanup
					// below.
					if (readlen < 0) {
						CodecLog.error(TAG, "AudioRecord read failed, error=" + readlen);
						break;
					}
					CodecEngin codec = CodecEngin.getInstance();
					// Only readlen bytes are valid, so the count is passed along with the buffer.
					codec.onReadAudiostream(audiodata, readlen);
				}
				//----------- now stop EAC ------------------------------			
				if ((bSupportAEC == true) && (canceler != null)) {
					CodecLog.debug(TAG, "now stop AEC canceler...");
					canceler.setEnabled(false);
					canceler.release();
				}
				
				//----------- now stop record ---------------------------------							
				CodecLog.debug(TAG, "now stop AudioRecord...");
				// The recorder must be stopped before it is released.
				auRecorder.stop();
				auRecorder.release();
				CodecLog.debug(TAG, "AudioRecord object stopped and released. recorderThread comes to an end.");	
			}
	        return;
	     }

	     public void setAlive(boolean isalive) {
	         isAlive = isalive;
	     }
	}
}
