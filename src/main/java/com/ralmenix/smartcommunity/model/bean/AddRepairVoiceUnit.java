/*
 * Pairs a recording's length in whole seconds with the path where the recording is stored, with no
 * checks on either value.
 */
package com.ralmenix.smartcommunity.model.bean;

public class AddRepairVoiceUnit {

	/**
	 * 秒数
	 */
	private int time;
	/**
	 * 录音储存路径
	 */
	private String voiceAdr;

	public int getTime() {
		return time;
	}

	public String getVoiceAdr() {
		return voiceAdr;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setVoiceAdr(String voiceAdr) {
		this.voiceAdr = voiceAdr;
	}

}
