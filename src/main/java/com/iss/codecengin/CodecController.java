/*
 * Dispatches a parsed media command to the CodecEngin singleton: handleMessage pairs keys with
 * values by index, then "host" picks start or stop. Gain goes straight to the engine; the view and
 * orientation setters only store their arguments here.
 */
package com.iss.codecengin;

import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 媒体控制: SIP 模块经 UDP 21320 发来的命令 ("host: media-start" 带 handle、audio-local-port、
 * audio-remote-ip、audio-remote-port、audio-payload; "host: media-stop" 带 handle) 交给 CodecEngin;
 * 通话界面的麦克风增益、画面与方向也由这里设置。
 */
public class CodecController {
	private static final String TAG = "CodecController";
	private static CodecController instance;

	private SurfaceHolder remoteView;
	private SurfaceHolder localView;
	private int degrees;
	private int rotation;

	public static synchronized CodecController getInstance() {
		if (instance == null) {
			instance = new CodecController();
		}
		return instance;
	}

	/**
	 * values must be at least as long as keys or the loop throws; a repeated key keeps its last
	 * value.
	 */
	public void handleMessage(String[] keys, String[] values) {
		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < keys.length; i++) {
			params.put(keys[i], values[i]);
		}
		String host = params.get("host");
		// The handle is parsed before host is checked, so every command, unknown ones included,
		// needs a numeric "handle" or parseInt throws NumberFormatException.
		int handle = Integer.parseInt(params.get("handle"));
		if ("media-start".equals(host)) {
			// A missing port or payload also throws NumberFormatException; the engine stops its
			// current session before starting this one.
			CodecEngin.getInstance().startAudio(handle,
					Integer.parseInt(params.get("audio-local-port")),
					params.get("audio-remote-ip"),
					Integer.parseInt(params.get("audio-remote-port")),
					Integer.parseInt(params.get("audio-payload")));
		} else if ("media-stop".equals(host)) {
			CodecEngin.getInstance().stopAudio(handle);
		} else {
			CodecLog.warn(TAG, "unknown media command " + host);
		}
	}

	/**
	 * 麦克风增益倍数
	 */
	public void setInputVolumeGain(int handle, double gain) {
		// The engine keeps one gain for its single session, whatever handle is given.
		CodecEngin.getInstance().setInputGain(handle, gain);
	}

	/**
	 * 远端画面 (本引擎只处理音频, 画面保留给视频会话)
	 */
	public void setRemoteView(int handle, SurfaceHolder holder) {
		remoteView = holder;
	}

	public void setLocalview(int handle, SurfaceHolder holder) {
		localView = holder;
	}

	/**
	 * 屏幕方向与摄像头旋转角度
	 */
	public void setOrientatoin(int degrees, int rotation, int cameraId, boolean mirror) {
		this.degrees = degrees;
		this.rotation = rotation;
	}
}
