/*
 * State for the single session sits behind the instance lock: startAudio binds the socket and
 * starts a daemon ReceiveThread plus AudioResolver playback and capture, and stopAudio undoes them
 * for the matching handle. Captured audio arrives through onReadAudiostream, which builds one RTP
 * packet per call under the lock and sends it outside the lock; the receive thread strips the
 * 12-byte header, decodes and writes to AudioResolver until its socket closes.
 */
package com.iss.codecengin;

import com.iss.codecengin.audio.AudioResolver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Random;

/**
 * 音频媒体引擎, 一次一路 RTP 会话: AudioResolver 采集的 8kHz 16bit PCM 按 G.711 (payload 0 为 PCMU,
 * 其它为 PCMA) 编码后发往对端; 收到的 RTP 解码后交给 AudioResolver 播放。
 */
public class CodecEngin {
	private static final String TAG = "CodecEngin";
	private static CodecEngin instance;

	private DatagramSocket socket;
	private InetSocketAddress remote;
	/**
	 * -1 marks that no session is active.
	 */
	private int handle = -1;
	private int payload;
	private boolean micMute;
	private boolean voiceMute;
	private int logFlag;
	private double inputGain = 1.0;
	/**
	 * sequence wraps at 16 bits, timestamp advances by one per sample sent, and ssrc is drawn once
	 * per engine and kept across sessions.
	 */
	private int sequence;
	private long timestamp;
	private final int ssrc = new Random().nextInt();

	public static synchronized CodecEngin getInstance() {
		if (instance == null) {
			instance = new CodecEngin();
		}
		return instance;
	}

	/**
	 * 1 打开收发包日志, 0 关闭
	 */
	public void setLogFlag(int flag) {
		logFlag = flag;
	}

	/**
	 * 开始一路音频: 在本地端口收包, 向对端地址发包, 同时开始播放与采集
	 */
	public synchronized void startAudio(int handle, int localPort, String remoteIp, int remotePort, int payload) {
		// Any running session is torn down first; if the bind then fails, the engine stays idle
		// with no session.
		stopAudio(this.handle);
		try {
			socket = new DatagramSocket(localPort);
		} catch (IOException e) {
			CodecLog.error(TAG, "bind audio port " + localPort + " failed: " + e.getMessage());
			return;
		}
		this.handle = handle;
		this.remote = new InetSocketAddress(remoteIp, remotePort);
		this.payload = payload;
		micMute = false;
		voiceMute = false;
		// The thread owns this socket; stopAudio closing it makes receive throw and ends the loop.
		new ReceiveThread(socket).start();
		AudioResolver.StartAudioTrack();
		AudioResolver.StartAudioRecord();
		CodecLog.debug(TAG, "audio " + handle + " started: local " + localPort + ", remote " + remote + ", payload " + payload);
	}

	public synchronized void stopAudio(int handle) {
		// A stale handle, or -1 when idle, is ignored so an old stop cannot end a newer session.
		if (socket == null || handle != this.handle) {
			return;
		}
		AudioResolver.StopAudioRecord();
		AudioResolver.StopAudioTrack();
		socket.close();
		socket = null;
		this.handle = -1;
		CodecLog.debug(TAG, "audio " + handle + " stopped");
	}

	/**
	 * type 1 切换麦克风静音, 3 切换听筒静音
	 */
	public void switchAudioMute(int handle, int type) {
		if (type == 1) {
			micMute = !micMute;
		} else if (type == 3) {
			voiceMute = !voiceMute;
		}
	}

	void setInputGain(int handle, double gain) {
		inputGain = gain;
	}

	/**
	 * 采集到的一段 PCM (小端 16bit), 编码后作为一个 RTP 包发出
	 */
	public void onReadAudiostream(byte[] audiodata, int len) {
		DatagramSocket s;
		InetSocketAddress to;
		byte[] packet;
		synchronized (this) {
			// Fewer than 2 bytes hold no whole sample.
			if (socket == null || micMute || len < 2) {
				return;
			}
			// An odd trailing byte is dropped: 320 bytes give 160 samples, a 172-byte packet and a
			// timestamp step of 160.
			int samples = len / 2;
			packet = new byte[12 + samples];
			// 0x80 is RTP version 2 with no padding, extension or CSRC; byte 1 carries the payload
			// type with the marker bit clear.
			packet[0] = (byte) 0x80;
			packet[1] = (byte) payload;
			packet[2] = (byte) (sequence >> 8);
			packet[3] = (byte) sequence;
			for (int i = 0; i < 4; i++) {
				packet[4 + i] = (byte) (timestamp >> (24 - 8 * i));
				packet[8 + i] = (byte) (ssrc >> (24 - 8 * i));
			}
			for (int i = 0; i < samples; i++) {
				// Little-endian sample with the sign from the high byte, so bytes 0x00, 0x80 give
				// -32768; after gain it is clamped, so 20000 at gain 2.0 becomes 32767.
				int pcm = (short) ((audiodata[2 * i] & 0xff) | (audiodata[2 * i + 1] << 8));
				pcm = (int) Math.max(-32768, Math.min(32767, pcm * inputGain));
				packet[12 + i] = payload == 0 ? linearToUlaw(pcm) : linearToAlaw(pcm);
			}
			sequence = (sequence + 1) & 0xffff;
			timestamp += samples;
			s = socket;
			to = remote;
		}
		try {
			// If stopAudio closed the socket after the lock was released, send throws and only the
			// error is logged.
			s.send(new DatagramPacket(packet, packet.length, to));
			if (logFlag == 1) {
				CodecLog.debug(TAG, "sent rtp " + packet.length);
			}
		} catch (IOException e) {
			CodecLog.error(TAG, "send rtp failed: " + e.getMessage());
		}
	}

	public void unInit() {
		stopAudio(handle);
	}

	private class ReceiveThread extends Thread {
		private final DatagramSocket in;

		ReceiveThread(DatagramSocket in) {
			super("CodecEngin-rtp");
			setDaemon(true);
			this.in = in;
		}

		@Override
		public void run() {
			byte[] buf = new byte[2048];
			while (!in.isClosed()) {
				DatagramPacket packet = new DatagramPacket(buf, buf.length);
				try {
					in.receive(packet);
				} catch (IOException e) {
					break;
				}
				// Assumes a 12-byte header with no CSRC or extension; the shared 2048-byte buffer
				// truncates larger datagrams.
				int samples = packet.getLength() - 12;
				if (samples <= 0 || voiceMute) continue;
				// The codec is taken from each packet's payload type (0 for μ-law, else A-law),
				// not from the session's payload.
				boolean ulaw = (buf[1] & 0x7f) == 0;
				byte[] pcm = new byte[samples * 2];
				for (int i = 0; i < samples; i++) {
					int v = ulaw ? ulawToLinear(buf[12 + i]) : alawToLinear(buf[12 + i]);
					pcm[2 * i] = (byte) v;
					pcm[2 * i + 1] = (byte) (v >> 8);
				}
				AudioResolver.onWriteAudioStream(pcm, pcm.length);
			}
		}
	}

	// G.711 (ITU-T)

	static byte linearToUlaw(int pcm) {
		int sign = pcm < 0 ? 0x80 : 0;
		if (pcm < 0) pcm = -pcm;
		// Clamping to 32635 keeps the biased value at most 32767; input 0 biases to 0x84, gives
		// exponent 0 and mantissa 0, and encodes as 0xFF, which ulawToLinear turns back into 0.
		pcm = Math.min(pcm, 32635) + 0x84;
		int exponent = 7;
		for (int mask = 0x4000; (pcm & mask) == 0 && exponent > 0; mask >>= 1) exponent--;
		int mantissa = (pcm >> (exponent + 3)) & 0x0f;
		return (byte) ~(sign | (exponent << 4) | mantissa);
	}

	static int ulawToLinear(byte ulaw) {
		int u = ~ulaw & 0xff;
		int t = (((u & 0x0f) << 3) + 0x84) << ((u & 0x70) >> 4);
		return (u & 0x80) != 0 ? 0x84 - t : t - 0x84;
	}

	static byte linearToAlaw(int pcm) {
		// A-law sets the sign bit for non-negative input; 1000 gets exponent 2 and mantissa 15
		// and, after the 0x55 mask, encodes as 0xFA.
		int sign = pcm >= 0 ? 0x80 : 0;
		if (pcm < 0) pcm = -pcm - 1;
		pcm = Math.min(pcm, 32767);
		int a;
		if (pcm < 256) {
			a = pcm >> 4;
		} else {
			int exponent = 1;
			for (int v = pcm >> 8; v > 1; v >>= 1) exponent++;
			a = (exponent << 4) | ((pcm >> (exponent + 3)) & 0x0f);
		}
		return (byte) ((sign | a) ^ 0x55);
	}

	static int alawToLinear(byte alaw) {
		int a = (alaw ^ 0x55) & 0xff;
		int exponent = (a & 0x70) >> 4;
		int t = (a & 0x0f) << 4;
		// Decoding 0xFA: exponent 2, t = 240 + 0x108 = 504, shifted once to 1008.
		t += exponent == 0 ? 8 : 0x108;
		if (exponent > 1) t <<= exponent - 1;
		return (a & 0x80) != 0 ? t : -t;
	}
}
