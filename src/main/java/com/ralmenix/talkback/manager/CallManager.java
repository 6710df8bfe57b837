/*
 * Answers questions about the single active call held by the vdoor call list and performs answer
 * and hang-up actions on it, through a lazily created shared instance. Every query reads the call
 * list again, so each result reflects the list at that moment.
 */
package com.ralmenix.talkback.manager;

import com.ralmenix.vdoor.call.CallFacade;
import com.ralmenix.vdoor.call.CallList;
import com.ralmenix.vdoor.call.AudioMode;
import com.ralmenix.vdoor.call.CallInfo;
import com.ralmenix.vdoor.util.Prefs;

/**
 * 对讲通话的状态与操作, 作用于门禁对讲 (vdoor) 的当前通话
 */
public class CallManager {
	private static CallManager instance;

	public static CallManager getInstance() {
		if (instance == null) {
			instance = new CallManager();
		}
		return instance;
	}

	public boolean isAllIdle() {
		return CallList.getInstance().getActiveCall() == null;
	}

	/**
	 * 有来电正在振铃
	 */
	public boolean hasRingingCall() {
		CallInfo call = CallList.getInstance().getActiveCall();
		return call != null && call.getState() == CallInfo.CallState.INCOMING;
	}

	/**
	 * 有通话中的电话
	 */
	public boolean hasActiveCall() {
		CallInfo call = CallList.getInstance().getActiveCall();
		return call != null && call.getState() == CallInfo.CallState.TALKING;
	}

	/**
	 * 接听振铃的来电: handset 为 true 时用听筒, 否则免提; video 为 true 时视频接听
	 */
	public void answer(boolean handset, boolean video) {
		CallInfo call = CallList.getInstance().getActiveCall();
		// Does nothing unless the active call is still ringing, so a second answer, or one after
		// hang-up, is ignored.
		if (call == null || call.getState() != CallInfo.CallState.INCOMING) {
			return;
		}
		// Stores the chosen audio route before answering, so code reading audioTalkingMode
		// afterwards sees it.
		Prefs.putInt("audioTalkingMode", (handset ? AudioMode.EAR_PHONE : AudioMode.HANDS_FREE).getMode());
		if (video) {
			CallFacade.getInstance().answerVideo(call.getHandle());
		} else {
			CallFacade.getInstance().answerAudio(call.getHandle());
		}
	}

	/**
	 * 挂断所有通话
	 */
	public void hangupAll() {
		CallInfo call;
		// Each pass hangs up one call; removing it when hangUp left it listed keeps the same call
		// from being returned again and again.
		while ((call = CallList.getInstance().getActiveCall()) != null) {
			CallFacade.getInstance().hangUp(call.getHandle());
			if (CallList.getInstance().getCall(call.getHandle()) != null) {
				// 挂断未生效时直接移出列表
				CallList.getInstance().remove(call.getHandle());
			}
		}
	}
}
