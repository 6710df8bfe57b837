/*
 * Coordinates the door unit's SIP calls with the device telephone and decides, for each call
 * event, whether it goes on to the SipCallObject for its handle, is held as a waiting call, or is
 * refused. SIP events arrive through onSipCallEvent and pass the forbidden-time and telephone-busy
 * checks. They then run through callStatusManage, a state machine kept in callManager_status that
 * tracks the handles in use and at most one pending call. Telephone events arrive through
 * onPhoneEvent and end or refuse any active SIP call. init must run once before any event, because
 * it sets the context and builds the call objects that the other methods index by handle.
 */
package com.iss.vdoorservice.manager;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.iss.vdoorservice.R;
import com.iss.vdoorservice.db.DBWrapper;
import com.iss.vdoorservice.listener.ICallControlEvent;
import com.iss.vdoorservice.manager.object.IPhoneEventReport;
import com.iss.vdoorservice.manager.object.ISipEventReport;
import com.iss.vdoorservice.manager.object.PhoneCallObject;
import com.iss.vdoorservice.manager.object.SipCallObject;
import com.iss.vdoorservice.util.Constants;
import com.iss.vdoorservice.util.Logger;
import com.iss.vdoorservice.wrapper.SipLibWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class CallManager implements IPhoneEventReport, ISipEventReport, ICallControlEvent { 
	private static final String TAG = "CallManager";
	/**
	 * Created lazily by getInstance. In init this one instance registers with SipLibWrapper and is
	 * passed to each call object and to the phone object.
	 */
	private static CallManager instance;
	private Context context;
	/**
	 * Holds one call object per handle, indexed by the handle number the SIP library reports; it
	 * stays null until init runs.
	 */
	private SipCallObject sipCall[];
		
	private PhoneCallObject phoneCall;
	
	/**
	 * Handle and peer of the previous SIP event, copied from the current pair at the start of each
	 * onSipCallEvent.
	 */
	private int oldHandle;
	private String oldPeerNo;
	/**
	 * Handle and peer of the SIP event being handled now, set even for events that are later
	 * refused.
	 */
	private int currentHandle;
	private String currentdPeerNo;
	
	/**
	 * Results of callStatusManage. STOP means the event is consumed here, CONTINUE passes it on
	 * unchanged to its call object, and WAIT passes it on as callin-wait.
	 */
	private static final int STOP_HANDLE = -1;
	private static final int CONTINUE_HANDLE = 0;
	private static final int WAIT_HANDLE = 1;
	
	
	class CallTask {
		public int handle;
		public String page;
		public String peer;
		public String misc;
	}
	
	
	private CallTask taskCache = null;
	
	/**
	 * Last state reported by onPhoneEvent; while it is not idle, every new SIP call-in gets a busy
	 * reply.
	 */
	private int currTelePhoneState = TelephonyManager.CALL_STATE_IDLE;
	
	/**
	 * -1 when no SIP call is active; otherwise the handle last given to onReportActiveHandle.
	 */
	private int currActiveSipHandle = -1;
	
	private boolean isBusyCall = false;
	private boolean needStopService = false;
	
	/**
	 * Set when a door call rings during a telephone conversation. While it is set, a dsct call-in
	 * during door call handling gets busy, and ending the door call returns the machine to
	 * VPHONE_TALKING instead of idle.
	 */
	private boolean isVphoneHolding = false;
	
	private boolean monitorSwitch = false;
	

	/**
	 * Shared state of the call state machine; callStatusManage holds its lock while it reads or
	 * changes it.
	 */
	private CallManagerStatus callManager_status = new CallManagerStatus(Constants.CALLMANAGER_STATUS_IDLE, -1);
	
	/**
	 * Creates the instance on the first call only; the instance cannot handle events until init
	 * has given it a context.
	 */
	public static CallManager getInstance() {
		if (instance == null) {
			Logger.debug(TAG, "new CallManager");
			instance = new CallManager();
		}
		return instance;
	}
	
	public boolean isSipActive() {
		return currActiveSipHandle != -1;
	}
	
	
	
	public int getCurrTelePhoneState(){
		return currTelePhoneState;
	}
	
	/**
	 * Must run before any call event. It registers this object for SIP control events and builds
	 * the call objects and the phone object that the event paths index.
	 */
	public void init(Context context) {
		Logger.debug(TAG, "setContext to Call Manager");
		this.context = context;
		SipLibWrapper.getInstance().setICallControlEvent(this);
		
		this.sipCall = new SipCallObject[Constants.MAX_CALL_HANDLE_COUNT];
		for (int i = 0; i < Constants.MAX_CALL_HANDLE_COUNT; i++) {
			sipCall[i] = new SipCallObject(i, context, this);
		}	
		this.phoneCall = new PhoneCallObject(context, this);
		phoneCall.init();
	}
	
	@Override
	public synchronized void onSipCallEvent(int handle, String eventID, String peerNum, String misc) {
		
		oldHandle = currentHandle;
		oldPeerNo = currentdPeerNo;
		currentHandle = handle;
		currentdPeerNo = peerNum;
		
		if(sipCall==null){
			Logger.error(TAG, "SipCallObject is null, cannot deal with this event.");
		}

		// The incoming-call count broadcast goes out before the forbidden check, so rejected calls
		// are counted too. A forbidden call gets a busy command and goes no further.
		if("audio-callin".equalsIgnoreCase(eventID) || "video-callin".equalsIgnoreCase(eventID)){
			sendCountBroadcast("action.vdoor.incoming_call", peerNum);
			if(isCallForbiden()){
				Logger.debug(TAG, "Sip call is forbiden now, so reject this call.");
				busyCall(handle, peerNum);
				return;
			}
			
			
		}
		
		Logger.debug(TAG, "Receive a Sip callback event, handle=" + handle + "; eventID=" + eventID + "; peerNum=" + peerNum + "; misc=" + misc);
		Logger.debug(TAG, "currTelePhoneState = " + currTelePhoneState);
		Logger.debug(TAG, "currActiveSipHandle = " + currActiveSipHandle);
		
		// Any non-zero telephone state rejects new SIP call-ins. A call that is already forbidden
		// above never reaches this check.
		if(currTelePhoneState !=TelephonyManager.CALL_STATE_IDLE && ("audio-callin".equalsIgnoreCase(eventID) || "video-callin".equalsIgnoreCase(eventID))){
			Logger.debug(TAG, "Telephone call is handling, so reject this call.");
			busyCall(handle, peerNum);
			return;
		}
		
		// Only the five state-machine events below are filtered here; any other event ID goes
		// straight to its call object with CONTINUE.
		int ret = CONTINUE_HANDLE;
		
		if (eventID.equals("audio-callin") || eventID.equals("video-callin") || eventID.equals("dial") || eventID.equals("info") || eventID.equals("idle")) {
			ret = callStatusManage(eventID, handle, peerNum);
		}
		
		// With WAIT the call object receives callin-wait instead of the real event ID, while the
		// pending call stays recorded in callManager_status.
		if (ret == CONTINUE_HANDLE) {
			sipCall[handle].handleCallEvent(eventID, peerNum, misc);
		} else if (WAIT_HANDLE == ret) {
			sipCall[handle].handleCallEvent("callin-wait", peerNum, misc);
		} else {
			Logger.debug(TAG, "Call object doesn't handle this call event.");
		}
	}
	
	@Override
	public void onPhoneEvent(int eventID, String callNum) {
		// Stored before the SIP check, so the busy rule in onSipCallEvent uses this value even
		// when no SIP call is active.
		this.currTelePhoneState = eventID;
		Logger.debug(TAG, "on phone event, eventId = " + eventID);
		
		// Any phone event, idle included, ends an active SIP call: a connected call is hung up,
		// and one not yet connected gets a busy reply.
		if (currActiveSipHandle != -1) {
			Logger.debug(TAG, "TelePphone event comming, so end current sip call.");
			if(sipCall[currActiveSipHandle].isConnected()){
				endCall(currActiveSipHandle, sipCall[currActiveSipHandle].getPeerNo());
			}else{
				busyCall(currActiveSipHandle, sipCall[currActiveSipHandle].getPeerNo());
			}
			return;
			
		}
		
	}

	/**
	 * Runs one event through the call state machine and returns STOP, CONTINUE or WAIT. SIP events
	 * come from onSipCallEvent. User or telephone events such as callwait_answer, callwait_reject
	 * and PhoneTalkingStart come from callWaitExecute with handle -1. Besides changing status, it
	 * may reject, end or answer calls itself and open or close the call-in popup.
	 */
	private int callStatusManage(String eventStr, int eventHandle, String callNumber){
		int ret = CONTINUE_HANDLE;
		// Only handles 0 to 2 get their peer stored, so idle events and the -1 handle from
		// callWaitExecute leave the call objects untouched.
		if ( !eventStr.equals("idle") && (eventHandle >= 0) && (eventHandle < 3) ) {
			
			sipCall[eventHandle].setPeerNo(callNumber);
		}
		
		
		synchronized(callManager_status) {
			Logger.debug(TAG, "========Enter CallManager status machine=======");
			Logger.debug(TAG, "CallManager status manchine received new event, eventStr=" + eventStr + ", eventHandle=" + eventHandle);
			Logger.debug(TAG, "Current CallManager status info: status=" + Constants.callManagerStatusStr[callManager_status.status] 
					+ "; currHanle Size=" + callManager_status.currEventHandle.size()
					+ "; newHandle=" + callManager_status.newEventHandle );
			// status values index Constants.callManagerStatusStr; 0 is the idle state
			switch (callManager_status.status) {
				// From idle, a call-in picks door or dsct handling by the caller's number, and a
				// dial to a door number counts as monitoring; both record the handle.
				// PhoneTalkingStart arrives with handle -1 and records none.
				case Constants.CALLMANAGER_STATUS_IDLE:
					if (eventStr.equals("audio-callin") || eventStr.equals("video-callin")) {
						int callType = getCallEventCallType(callNumber);
						Logger.debug(TAG, "This event stands for call type " + callType);
						if (callType == Constants.CALLTYPE_DOORCALL) {
							callManager_status.status = Constants.CALLMANAGER_STATUS_DOORCALL_HANDLING;
						} else if (callType == Constants.CALLTYPE_DSCTCALL) {
							callManager_status.status = Constants.CALLMANAGER_STATUS_DSCTCALL_HANDLING;
						}
						callManager_status.addHandle(eventHandle);
						break;
					}
					else if (eventStr.equals("dial")) {
						int callType = getCallEventCallType(callNumber);
						Logger.debug(TAG, "This event stands for call type " + callType);
						if (callType == Constants.CALLTYPE_DSCTCALL) {
							callManager_status.status = Constants.CALLMANAGER_STATUS_DSCTCALL_HANDLING;
						} else if (callType == Constants.CALLTYPE_DOORCALL) {
							callManager_status.status = Constants.CALLMANAGER_STATUS_MONITORCALL_HANDLING;
						}
						callManager_status.addHandle(eventHandle);
						break;
					}
					else if(eventStr.equals("PhoneTalkingStart")) {
						callManager_status.status = Constants.CALLMANAGER_STATUS_VPHONE_TALKING;
						break;
					}
					break;
				// A second door call gets busy unless it is the handle already tracked, and it is
				// consumed either way. A dsct call becomes the pending call and is offered in a
				// popup.
				case Constants.CALLMANAGER_STATUS_DOORCALL_HANDLING:
					if (eventStr.equals("audio-callin") || eventStr.equals("video-callin")) {
						int callType = getCallEventCallType(callNumber);
						Logger.debug(TAG, "This event stands for call type " + callType);
						if (callType == Constants.CALLTYPE_DOORCALL) {
							if (!callManager_status.isCurrentHandle(eventHandle)) {
								rejectCall(eventHandle, callNumber);
							}
							ret = STOP_HANDLE;
							break;
						} else if (callType == Constants.CALLTYPE_DSCTCALL) {
							// While a telephone call is held behind this door call, a dsct call-in
							// gets busy instead of a popup.
							if (isVphoneHolding) {
								busyCall(eventHandle, callNumber);
								ret = STOP_HANDLE;
								break;
							} else {
							callManager_status.status = Constants.CALLMANAGER_STATUS_CALLWAITING_QUARY;
							callManager_status.newEventHandle = eventHandle;
							callManager_status.newEventStr = eventStr;
							callManager_status.newEventCallNumber = callNumber;
							ret = WAIT_HANDLE;
							callNotify(Constants.DIALOG_TYPE_CALLIN_POPUP,Constants.CALLTYPE_DSCTCALL,callNumber,eventHandle);
							break;
							}
						} else {
							break;
						}
					} else if (eventStr.equals("info") || eventStr.equals("idle")) {
						// Only the end of a tracked handle leaves this state. An end from an
						// untracked handle, such as a call refused earlier, is consumed, so its
						// call object never sees it.
						if (callManager_status.isCurrentHandle(eventHandle)) {
							// Ending the door call returns to the held telephone conversation if
							// there is one.
							if(isVphoneHolding){
								callManager_status.status = Constants.CALLMANAGER_STATUS_VPHONE_TALKING;
							}
							else{								
							callManager_status.status = Constants.CALLMANAGER_STATUS_IDLE;
							}
							callManager_status.removeHandle(eventHandle);
							callManager_status.newEventHandle = -1;
							callManager_status.newEventCallNumber = null;
							callManager_status.newEventStr = null;
						} else {
							Logger.error(TAG, "eventHandle is not equal to currentHandle, maybe it is rejected call.");
							ret = STOP_HANDLE;
						}
						break;
					} 
					else if(eventStr.equals("PhoneTalkingStop")){
						isVphoneHolding = false;
					}
					break;
				// Mirrors door call handling: another dsct call is refused, while a door call
				// becomes the pending call and DoorCtrlManager is told its handle and number
				// before the popup opens.
				case Constants.CALLMANAGER_STATUS_DSCTCALL_HANDLING:
					if (eventStr.equals("audio-callin") || eventStr.equals("video-callin")) {
						int callType = getCallEventCallType(callNumber);
						Logger.debug(TAG, "This event stands for call type " + callType);
						if (callType == Constants.CALLTYPE_DSCTCALL) {
							if (!callManager_status.isCurrentHandle(eventHandle)) {
								rejectCall(eventHandle, callNumber);
							}
							ret = STOP_HANDLE;
							break;
						} else if (callType == Constants.CALLTYPE_DOORCALL) {
							callManager_status.status = Constants.CALLMANAGER_STATUS_CALLWAITING_QUARY;
							callManager_status.newEventHandle = eventHandle;
							callManager_status.newEventStr = eventStr;
							callManager_status.newEventCallNumber = callNumber;
							ret = WAIT_HANDLE;
							DoorCtrlManager.getInstance().setDestination(eventHandle, callNumber);
							callNotify(Constants.DIALOG_TYPE_CALLIN_POPUP,Constants.CALLTYPE_DOORCALL,callNumber,eventHandle);
							break;
						} else {
							break;
						}
					} else if (eventStr.equals("info") || eventStr.equals("idle")) {
						if (callManager_status.isCurrentHandle(eventHandle)) {
							callManager_status.removeHandle(eventHandle);
							callManager_status.newEventHandle = -1;
							callManager_status.newEventCallNumber = null;
							callManager_status.newEventStr = null;
							// The state returns to idle only after the tracked list is empty.
							if (callManager_status.currEventHandle.size()==0) {
								callManager_status.status = Constants.CALLMANAGER_STATUS_IDLE;
							}
							break;
						} else {
							Logger.error(TAG, "eventHandle is not equal to currentHandle, maybe it is rejected by now.");
							ret = STOP_HANDLE;
							break;
						}
					}
					break;
				// Monitoring gives way to any incoming call. The call is held pending and every
				// monitor handle is ended with a toast, so the pending call can proceed once
				// ENDMONITOR sees the monitor end.
				case Constants.CALLMANAGER_STATUS_MONITORCALL_HANDLING:
					if (eventStr.equals("audio-callin") || eventStr.equals("video-callin")) {
						int callType = getCallEventCallType(callNumber);
						Logger.debug(TAG, "This event stands for call type " + callType);
						if (callType == Constants.CALLTYPE_DOORCALL || callType == Constants.CALLTYPE_DSCTCALL) {
							callManager_status.status = Constants.CALLMANAGER_STATUS_CALLWAITING_ENDMONITOR;
							callManager_status.newEventHandle = eventHandle;
							callManager_status.newEventStr = eventStr;
							callManager_status.newEventCallNumber = callNumber;
							// With no monitor handle tracked, nothing is ended and ret stays
							// CONTINUE, so the call-in reaches its call object while the state is
							// ENDMONITOR.
							if (callManager_status.currEventHandle.size() > 0) {
								Iterator<Integer> iter = callManager_status.currEventHandle.iterator();
								MainManager.getInstance().toast(context.getResources().getString(R.string.the_other_party_has_to_end_the_call));
								while (iter.hasNext()) {
									endCall(iter.next(), null);
								}
								ret = STOP_HANDLE;
							}
						}
						break;
					} else if (eventStr.equals("info") || eventStr.equals("idle")) {
						if (callManager_status.isCurrentHandle(eventHandle)) {
							callManager_status.removeHandle(eventHandle);
							callManager_status.newEventHandle = -1;
							callManager_status.newEventCallNumber = null;
							callManager_status.newEventStr = null;
							if (callManager_status.currEventHandle.size() == 0) {
								callManager_status.status = Constants.CALLMANAGER_STATUS_IDLE;
							}
							break;
						} else {
							Logger.error(TAG, "eventHandle is not equal to currentHandle, maybe it is rejected by now.");
							ret = STOP_HANDLE;
							break;
						}
					}
					else if ((eventStr.equals("PhoneRinging") || eventStr.equals("PhoneTalkingStart"))
							&& callManager_status.currEventHandle.size() > 0) {
						Logger.debug(TAG, "Vphone call incom, now stop monitor call.");
						Iterator<Integer> iter = callManager_status.currEventHandle.iterator();
						while (iter.hasNext()) {
							endCall(iter.next(), null);
						}
					}
					break;
				// During a telephone conversation, a door call is held pending and not yet passed
				// to its call object (STOP), while a dsct call gets busy.
				case Constants.CALLMANAGER_STATUS_VPHONE_TALKING:
					if (eventStr.equals("audio-callin") || eventStr.equals("video-callin")) {
						int callType = getCallEventCallType(callNumber);
						Logger.debug(TAG, "This event stands for call type " + callType);
						if (callType == Constants.CALLTYPE_DOORCALL) {
							callManager_status.status = Constants.CALLMANAGER_STATUS_CALLWATING_ACCEPT;
							callManager_status.newEventHandle = eventHandle;
							callManager_status.newEventStr = eventStr;
							callManager_status.newEventCallNumber = callNumber;
							sendCMD2VPhone("DoorRinging");
							isVphoneHolding = true;
							ret = STOP_HANDLE;
							break;
						} else if (callType == Constants.CALLTYPE_DSCTCALL) {
							busyCall(eventHandle, callNumber); 
							ret = STOP_HANDLE;
							break;
						} else {
							break;
						}
					} else if (eventStr.equals("info") || eventStr.equals("idle")) {
						Logger.debug(TAG, "This should be event of call rejected, do nothing.");
						break;
					}
					else if(eventStr.equals("PhoneTalkingStop")){
						callManager_status.status = Constants.CALLMANAGER_STATUS_IDLE;
						callManager_status.currEventHandle.clear();
						callManager_status.newEventHandle = -1;
						callManager_status.newEventCallNumber = null;
						callManager_status.newEventStr = null;
						ret = STOP_HANDLE;
						isVphoneHolding = false;
						break;
					}
					break;
				// Waits for the user's answer to the call-in popup. The newEvent fields hold the
				// pending call, and the last entry of currEventHandle is the call in progress.
				case Constants.CALLMANAGER_STATUS_CALLWAITING_QUARY:
					// Reject restores the handling state from the number of the call in progress
					// and gives the pending call busy.
					if (eventStr.equals("callwait_reject")) {
						int callType = getCallEventCallType(sipCall[callManager_status.currEventHandle.get(callManager_status.currEventHandle.size()-1)].getPeerNo());
						if (callType == Constants.CALLTYPE_DOORCALL) {
							callManager_status.status = Constants.CALLMANAGER_STATUS_DOORCALL_HANDLING;
						} else if (callType == Constants.CALLTYPE_DSCTCALL) {
							callManager_status.status = Constants.CALLMANAGER_STATUS_DSCTCALL_HANDLING;
						}
						rejectCall(callManager_status.newEventHandle, callManager_status.newEventCallNumber);
						break;
					} else if (eventStr.equals("callwait_answer")) {
						callManager_status.status = Constants.CALLMANAGER_STATUS_CALLWATING_ACCEPT;
						endCall(callManager_status.currEventHandle.get(callManager_status.currEventHandle.size()-1), null);
						break;
					} else if (eventStr.equals("audio-callin") || eventStr.equals("video-callin")) {
						endCall(eventHandle, callNumber);
						ret = STOP_HANDLE;
						break;
					} else if (eventStr.equals("info") || eventStr.equals("idle")) {
						// The pending caller hung up, so the handling state is restored and the
						// popup is closed.
						if (eventHandle == callManager_status.newEventHandle) {
							int callType = getCallEventCallType(sipCall[callManager_status.currEventHandle.get(callManager_status.currEventHandle.size()-1)].getPeerNo());
							if (callType == Constants.CALLTYPE_DOORCALL) {
								callManager_status.status = Constants.CALLMANAGER_STATUS_DOORCALL_HANDLING;
							} else if (callType == Constants.CALLTYPE_DSCTCALL) {
								callManager_status.status = Constants.CALLMANAGER_STATUS_DSCTCALL_HANDLING;
							}
							callManager_status.newEventHandle = -1;
							callManager_status.newEventStr = null;
							callManager_status.newEventCallNumber = null;
							Intent intent = new Intent();
						    intent.setAction("action.vdoor.popup.finish");
						    context.sendBroadcast(intent);
						    ret = STOP_HANDLE;
						    break;
						} else if (callManager_status.isCurrentHandle(eventHandle)) {
							sipCall[eventHandle].handleCallEvent(eventStr, callNumber, null);
							int callType = getCallEventCallType(callManager_status.newEventCallNumber);
							if (callType == Constants.CALLTYPE_DOORCALL) {
								callManager_status.status = Constants.CALLMANAGER_STATUS_DOORCALL_HANDLING;
							} else if (callType == Constants.CALLTYPE_DSCTCALL) {
								callManager_status.status = Constants.CALLMANAGER_STATUS_DSCTCALL_HANDLING;
							}
							
							if(eventStr.equals("idle") ){
								if(callManager_status.newEventStr.equals("audio-callin")){
									answerVoice(callManager_status.newEventHandle, callManager_status.newEventCallNumber);
								}
								else if(callManager_status.newEventStr.equals("video-callin")){
									answerVideo(callManager_status.newEventHandle, callManager_status.newEventCallNumber);
								}
							}
							else{
								sipCall[callManager_status.newEventHandle].handleCallEvent(callManager_status.newEventStr, callManager_status.newEventCallNumber, null);
								Intent intent = new Intent();
						    	intent.setAction("action.vdoor.popup.finish");
						    	context.sendBroadcast(intent);
							}
							
							// Swap: the pending handle becomes tracked and the ended one is
							// dropped. For example, currEventHandle [0] with pending handle 1
							// becomes [1].
							callManager_status.addHandle(callManager_status.newEventHandle);
							callManager_status.removeHandle(eventHandle);
							callManager_status.newEventHandle = -1;
							callManager_status.newEventStr = null;
							callManager_status.newEventCallNumber = null;
							ret = STOP_HANDLE;
							break;
						}
						
						break;
					}
					break;
				// Reached after callwait_answer, or after a door call rang during a telephone
				// conversation. PhoneHolding or PhoneTalkingStop lets a held door call start: its
				// call-in is replayed to its call object and its handle is tracked.
				case Constants.CALLMANAGER_STATUS_CALLWATING_ACCEPT:
					if (eventStr.equals("PhoneHolding") || eventStr.equals("PhoneTalkingStop")) {
						if(callManager_status.newEventHandle != -1){
							int callType = getCallEventCallType(callManager_status.newEventCallNumber);
							if (callType == Constants.CALLTYPE_DOORCALL) {
								callManager_status.status = Constants.CALLMANAGER_STATUS_DOORCALL_HANDLING;
							} else if (callType == Constants.CALLTYPE_DSCTCALL) {
								callManager_status.status = Constants.CALLMANAGER_STATUS_DSCTCALL_HANDLING;
							}	
							sipCall[callManager_status.newEventHandle].handleCallEvent(callManager_status.newEventStr, callManager_status.newEventCallNumber, null);
							callManager_status.addHandle(callManager_status.newEventHandle);
							callManager_status.newEventHandle = -1;
							callManager_status.newEventStr = null;
							callManager_status.newEventCallNumber = null;
							
							if(eventStr.equals("PhoneTalkingStop")){
								isVphoneHolding = false;
							}
							
						}
						break;
					} else if (eventStr.equals("info") || eventStr.equals("idle")) {
						// The call ended by callwait_answer is gone. The pending call is answered
						// with audio or video to match its call-in and swapped in.
						if (callManager_status.isCurrentHandle(eventHandle)) {
							sipCall[eventHandle].handleCallEvent(eventStr, callNumber, null);
							int callType = getCallEventCallType(callManager_status.newEventCallNumber);
							if (callType == Constants.CALLTYPE_DOORCALL) {
								callManager_status.status = Constants.CALLMANAGER_STATUS_DOORCALL_HANDLING;
							} else if (callType == Constants.CALLTYPE_DSCTCALL) {
								callManager_status.status = Constants.CALLMANAGER_STATUS_DSCTCALL_HANDLING;
							}
							
							if (callManager_status.newEventStr.equals("audio-callin")) {
								answerVoice(callManager_status.newEventHandle, callManager_status.newEventCallNumber);
							} else if(callManager_status.newEventStr.equals("video-callin")){
								answerVideo(callManager_status.newEventHandle, callManager_status.newEventCallNumber);
							}
							
							callManager_status.addHandle(callManager_status.newEventHandle);
							callManager_status.removeHandle(eventHandle);
							callManager_status.newEventHandle = -1;
							callManager_status.newEventStr = null;
							callManager_status.newEventCallNumber = null;
							
							ret = STOP_HANDLE;
							break;
						} else if (eventHandle == callManager_status.newEventHandle) {
							// The pending call ended first. The machine goes back to the telephone
							// conversation if nothing is tracked, or else to the handling state of
							// the last tracked call.
							if (callManager_status.currEventHandle.isEmpty()) {
								callManager_status.status = Constants.CALLMANAGER_STATUS_VPHONE_TALKING;
							} else {
							int callType = getCallEventCallType(sipCall[callManager_status.currEventHandle.get(callManager_status.currEventHandle.size()-1)].getPeerNo());
							if (callType == Constants.CALLTYPE_DOORCALL) {
								callManager_status.status = Constants.CALLMANAGER_STATUS_DOORCALL_HANDLING;
							} else if (callType == Constants.CALLTYPE_DSCTCALL) {
								callManager_status.status = Constants.CALLMANAGER_STATUS_DSCTCALL_HANDLING;
							}
							}
							
							callManager_status.newEventHandle = -1;
							
							ret = STOP_HANDLE;
							break;
						}
						
						break;
					}
					break;
				case Constants.CALLMANAGER_STATUS_CALLWAITING_ENDMONITOR:
					// Waits for a monitor handle to end, then replays the pending call-in to its
					// call object and swaps it in. Other events pass through with CONTINUE.
					if((eventStr.equals("info") || eventStr.equals("idle")) && callManager_status.isCurrentHandle(eventHandle)){
						Logger.debug(TAG, "Monitor call is ended, now continue to handle new call.");
						sipCall[eventHandle].handleCallEvent(eventStr, callNumber, null);
						if(callManager_status.newEventHandle != -1){
							int callType = getCallEventCallType(callManager_status.newEventCallNumber);
							Logger.debug(TAG, "The type of new call is " + callType);
							if(callType==Constants.CALLTYPE_DOORCALL){
								callManager_status.status = Constants.CALLMANAGER_STATUS_DOORCALL_HANDLING;
							}
							else if(callType==Constants.CALLTYPE_DSCTCALL){
								callManager_status.status = Constants.CALLMANAGER_STATUS_DSCTCALL_HANDLING;
							}
							
							sipCall[callManager_status.newEventHandle].handleCallEvent(callManager_status.newEventStr, callManager_status.newEventCallNumber, null);
							
							
							callManager_status.addHandle(callManager_status.newEventHandle);
							callManager_status.removeHandle(eventHandle);
							callManager_status.newEventHandle = -1;
							callManager_status.newEventStr = null;
							callManager_status.newEventCallNumber = null;
							ret = STOP_HANDLE;
						}
					}
					break;
				default:
					Logger.error(TAG, "unknown current CallManager status:" + callManager_status.status);
					break;
			}
			
			// Installing is allowed only while the machine is idle, and checkInstallStatus runs
			// after every event that leaves it idle.
			if(Constants.callManagerStatusStr[callManager_status.status].equals("CALLMANAGER_STATUS_IDLE")){
				MainManager.getInstance().setInstallAvailiable(true);
				MainManager.getInstance().checkInstallStatus();
			}else{
				MainManager.getInstance().setInstallAvailiable(false);
			}
			
			Logger.debug(TAG, "CallManager status is now turned to: status=" + Constants.callManagerStatusStr[callManager_status.status] 
					+ "; currHandle=" + callManager_status.currEventHandle + "; newHandle=" + callManager_status.newEventHandle);
			Logger.debug(TAG, "========Leave CallManager status machine=======");
			return ret;
		}
		
	}
	
	/**
	 * Any number that DataManager does not report as a door number counts as a dsct call.
	 */
	public int getCallEventCallType(String callNum) {
		if (DataManager.getInstance().isDoorNum(callNum)) {
			return Constants.CALLTYPE_DOORCALL;
		} else {
			return Constants.CALLTYPE_DSCTCALL;
		}
	}
	
	/**
	 * Feeds user or telephone decisions into the state machine with handle -1 and no number; the
	 * returned result is dropped.
	 */
	public void callWaitExecute(String oprType) {
		Logger.debug(TAG, "callwait execute type is " + oprType);
		callStatusManage(oprType, -1, null);
	}
	
	@Override
	public void onReportActiveHandle(int handle) {
		Logger.debug(TAG, "Current Active Sip call handle now change to " + handle);
		
		currActiveSipHandle = handle;
	}
	
	private void RegisterCallTask(int handle, String pageNo, String peerNo, String misc) {
		taskCache = new CallTask();
		taskCache.handle = handle;
		taskCache.page = pageNo;
		taskCache.peer = peerNo;
		taskCache.misc = misc;
	}
	
	private boolean isIncomDoorCall(String peerNo) {
		return DBWrapper.getInstance().isDoorNum(peerNo);
	}
	
	/**
	 * Handle -1 dials through the SIP library with -1 in the command, and any other handle dials
	 * through its call object; callVideo and callVideoOnly follow the same rule.
	 */
	public void callVoice(int handle, String callNum) {
		if ( handle == -1 ) {
			SipLibWrapper.getInstance().callCtrl("CMD_AUDIO_DIAL", Integer.toString(-1),callNum);
		} else {
			sipCall[handle].callVoice(callNum);
		}
	}
	
	public void callVideo(int handle, String callNum) {
		if ( handle == -1 ) {
			SipLibWrapper.getInstance().callCtrl("CMD_VIDEO_DIAL", Integer.toString(-1),callNum);
		} else {
			sipCall[handle].callVideo(callNum);
		}
	}
	
	public void callVideoOnly(int handle, String callNum) {
		if ( handle == -1 ) {
			Logger.debug(TAG, "Call video-only request received, callNum=" + callNum);
			SipLibWrapper.getInstance().callCtrl("CMD_VIDEO_ONLY_DIAL", Integer.toString(-1),callNum);
		} else {
			sipCall[handle].callVideoOnly(callNum);
		}
	}
	
	/**
	 * Goes through callCtrl, so each answer also sends the answer count broadcast.
	 */
	public void answerVideo(int handle, String callNum) {
		callCtrl("CMD_ANSWER_VIDEO_CALL", Integer.toString(handle), callNum);
	}
	
	public void answerVoice(int handle, String callNum) {
		callCtrl("CMD_ANSWER_AUDIO_CALL", Integer.toString(handle), callNum);
	}
	
	/**
	 * Sends CMD_REJECT_CALL, while rejectCall and busyCall send CMD_BUSY_CALL.
	 */
	public void callCancel(int handle, String callNum) {
		callCtrl("CMD_REJECT_CALL", Integer.toString(handle), callNum);
	}
	
	public void rejectCall(int handle, String callNum) {
		busyCall(handle, callNum);
	}
	
	public void busyCall(int handle, String callNum) {
		callCtrl("CMD_BUSY_CALL", Integer.toString(handle), callNum);
	}
	
	
	/**
	 * Ends the call through the call object for that handle, whereas the no-argument endCall sends
	 * CMD_END_CALL to the library directly.
	 */
	public void endCall(int handle, String callNum) {
		sipCall[handle].endCall(callNum);
	}
	
	/**
	 * Does nothing while no handle is active. Otherwise it ends currActiveSipHandle.
	 */
	public void endCall() {
		if(currActiveSipHandle !=-1){
			callCtrl("CMD_END_CALL", Integer.toString(currActiveSipHandle), sipCall[currActiveSipHandle].getPeerNo());
		}
	}
	
	/**
	 * Every library command from this class passes through here except the handle -1 dials. Answer
	 * commands first broadcast action.vdoor.answer_call, so answers are counted.
	 */
	private void callCtrl(String msgType, String handler, String peerNo){
		if("CMD_ANSWER_AUDIO_CALL".equals(msgType) || "CMD_ANSWER_VIDEO_CALL".equals(msgType)){
			sendCountBroadcast("action.vdoor.answer_call", peerNo);
		}
		SipLibWrapper.getInstance().callCtrl(msgType, handler, peerNo);
	}
	
	
	/**
	 * For incoming calls, the display name is split at its first newline into cell and device
	 * name; for example, "A\nB\nC" gives cell A and device "B\nC". A name with no newline leaves
	 * both extras empty.
	 */
	private void sendCountBroadcast(String action, String peerNo){
		Logger.debug(TAG, "sendCountBroadcast action = " + action + ", peerNo = " + peerNo + ".");
		Intent intent = new Intent(action);
		if("action.vdoor.incoming_call".equals(action)){
			String cellName = "";
			String deviceName = "";
			String[] name = DataManager.getInstance().getNameText(peerNo).split("\n", 2);
			if(name.length == 2){
				cellName = name[0];
				deviceName = name[1];
				Logger.debug(TAG, cellName + "-" + deviceName);
			}
			intent.putExtra("cell_name", cellName);
			intent.putExtra("device_name", deviceName);
		}
		context.sendBroadcast(intent);
	}

	
	
	/**
	 * -1/-1 means calls are never forbidden and 0/0 means always. Otherwise only the hour and
	 * minute of each time count, also for which branch applies.
	 */
	public boolean isCallForbiden(){
		long startTime = ConfigManager.getInstance().getForbidenStartTime(context);
		long stopTime = ConfigManager.getInstance().getForbidenStopTime(context);
		if(-1 == startTime && -1 == stopTime){
			Logger.debug(TAG, "call is forbiden no time.");
			return false;
		}
		else if(0 == startTime && 0 == stopTime){
			Logger.debug(TAG, "call is forbiden all the time.");
			return true;
		}
		
		// Each time becomes minutes since midnight. If start is not after stop, the window runs
		// from start inclusive to stop exclusive; otherwise it wraps past midnight. With start
		// 22:00 (1320) and stop 07:00 (420), 23:15 (1395) is forbidden and 12:00 (720) is not.
		// Equal non-zero times give an empty window.
		TimeSum currentTimeSum = new TimeSum(System.currentTimeMillis());
		TimeSum startTimeSum = new TimeSum(startTime);
		TimeSum stopTimeSum = new TimeSum(stopTime);
		
		if(startTimeSum.getSum() <= stopTimeSum.getSum()){
			if(currentTimeSum.getSum() >= startTimeSum.getSum() && currentTimeSum.getSum() < stopTimeSum.getSum() ){
				return true;
			}
		}
		else{
			if(currentTimeSum.getSum() >= startTimeSum.getSum() || currentTimeSum.getSum() < stopTimeSum.getSum() ){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Reduces a millisecond time to hour times 60 plus minute, read in the default time zone and
	 * dropping the date; 14:05 gives 845.
	 */
	private class TimeSum{
		private final static String FORMAT_HOUR = "HH";
		private final static String FORMAT_MINUTE = "mm";
		private int sum;
		
		public TimeSum(long time){
			Date date = new Date(time);
			SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_HOUR);
			int hour = Integer.valueOf(sdf.format(date));
			sdf = new SimpleDateFormat(FORMAT_MINUTE);
			int minute = Integer.valueOf(sdf.format(date));
			sum = hour * 60 + minute;
			Logger.debug(TAG, "Hour = " + hour + ", Minute = " + minute);
			Logger.debug(TAG, "Sum = " + sum);
		}
		
		public int getSum(){
			return sum;
		}
		
	}
	
	/**
	 * True while the keyguard restricts input, as KeyguardManager reports it.
	 */
	public boolean isScreenLocked(){
		KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);  
	    return mKeyguardManager.inKeyguardRestrictedInputMode();
	}
	
	/**
	 * State of the call state machine: the current status, the handles in use in the order they
	 * were added, and one pending call whose handle is -1 when there is none.
	 */
	class CallManagerStatus {
		int status;
		ArrayList<Integer> currEventHandle;
		int newEventHandle;
		String newEventStr;
		String newEventCallNumber;
		
		public CallManagerStatus(int _status, int _newEventHandle) {
			status = _status;
			currEventHandle = new ArrayList<Integer>();
			newEventHandle = _newEventHandle;
		}
		
		public boolean isCurrentHandle(int handle) {
			for (int i : currEventHandle) {
				if (handle == i) {
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Adds a handle at most once, so the list never holds duplicates.
		 */
		public void addHandle(int handle) {
			if (!isCurrentHandle(handle)) {
				currEventHandle.add(handle);
			}
		}
		
		/**
		 * Removes by value because Integer.valueOf selects remove(Object). With [2, 0],
		 * removeHandle(0) leaves [2], whereas remove(int) would drop index 0 and leave [0].
		 */
		public void removeHandle(int handle) {
			currEventHandle.remove(Integer.valueOf(handle));
		}
	}
	
	public boolean isBusyCall() {
		return isBusyCall;
	}

	public void setBusyCall(boolean isBusyCall) {
		this.isBusyCall = isBusyCall;
	}
	
	private void sendCMD2VPhone(String cmd) {
	}
	
	/**
	 * Opens NotifyActivity with the notify type, call type, number and handle as extras. NEW_TASK
	 * is needed because this context need not be an Activity, and CLEAR_TOP clears activities
	 * above an existing instance.
	 */
	public void callNotify(int nType, int callType, String callNum, int eventHandle){
		Logger.debug(TAG, "NotifyActivity object is invoked with nType="+nType);
		Intent intentAction = new Intent("android.intent.action.MAIN");   
        ComponentName comName =new ComponentName("com.ralmenix.smartcommunity", "com.iss.vdoorservice.activity.NotifyActivity");
        intentAction.setComponent(comName);
        intentAction.putExtra("VdoorNotify", nType);
        intentAction.putExtra("callType", callType);
        intentAction.putExtra("callNum", callNum);
        intentAction.putExtra("handle",eventHandle);
        intentAction.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentAction.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intentAction);
	}
	
	/**
	 * Reads the media mode from the call object for that handle.
	 */
	public int getMediaModeofCallObj(int handle) {
		return sipCall[handle].getMediaMode();
	}
	
	public boolean needStopService() {
		return needStopService;
	}
	
	public void setNeedStopService(boolean needStopService){
		this.needStopService = needStopService;
	}
	
	/**
	 * First step of stopping the service: it marks the stop and ends any active call, while the
	 * stop broadcast itself waits for onClearFinished.
	 */
	public void actionBeforeServiceStoped(){
		this.needStopService = true;
		endCall();
	}
	
	@Override
	public void onClearFinished(){
		if(needStopService){
			this.needStopService = false;
			Intent intent = new Intent("action.vdoor.stop.service");
			intent.putExtra("reset", false);
			context.sendBroadcast(intent);
			Log.d(TAG,"stop Service finished.");
		}
	}
	
	
}
