/*
 * Tracks the state of one SIP call handle and turns the page-state events it receives into
 * screens, broadcasts, call-log records and toasts. The SIP side calls handleCallEvent with a page
 * name, a peer number and a misc string. That method updates the direction, timing and call-kind
 * flags, then dispatches to a per-page handler that starts call activities or sends broadcasts. An
 * "idle" event, or any "info" event other than "Hold error", writes the call record and then calls
 * clear(), which resets every per-call field and reports handle -1 to the observer. The public
 * command methods send user actions to SipLibWrapper.callCtrl with this handle, and
 * iCurrVoice2VideoReq carries a pending voice/video switch from those commands to the next talking
 * event.
 */
package com.iss.vdoorservice.manager.object;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.iss.vdoorservice.R;
import com.iss.vdoorservice.db.DBWrapper;
import com.iss.vdoorservice.manager.CallManager;
import com.iss.vdoorservice.manager.ConfigManager;
import com.iss.vdoorservice.manager.DataManager;
import com.iss.vdoorservice.manager.DoorCtrlManager;
import com.iss.vdoorservice.manager.MainManager;
import com.iss.vdoorservice.manager.MediaManager;
import com.iss.vdoorservice.manager.StatusManager;
import com.iss.vdoorservice.util.Constants;
import com.iss.vdoorservice.util.DateUtils;
import com.iss.vdoorservice.util.Logger;
import com.iss.vdoorservice.wrapper.SipLibWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One instance per SIP handle; its fields outlive single events and hold the call's state until
 * clear() resets them at the end of the call.
 */
public class SipCallObject {

	// call param
	private  int handleID;
	/**
	 * Starts empty rather than null, and keeps its last value when an event carries "-" as the
	 * peer, so later events still refer to the last known number.
	 */
	private String mPeerNo = "";
	/**
	 * Wall-clock time of the first talking event, or -1 before it; talking screens get the elapsed
	 * time since then as DurationOffset, so a relaunched screen keeps counting from the real
	 * start.
	 */
	private long callTrueTime = -1;
	/**
	 * Minute-precision start text written to the call log; callin, dial, dialing and the first
	 * talking event each overwrite it.
	 */
	private String callStartTime;
	/**
	 * Call-log direction; -1 means no callin or dial has been seen, and the first talking event
	 * then defaults it to inbound.
	 */
	private int calllogType = -1;
	/**
	 * Set only when the call connects; calculationCallDuring reports zero while it is -1, so calls
	 * that never connected are logged with no duration.
	 */
	private long callStartMill = -1;
	private boolean isConnected = false;
	private boolean isMute = false;
	private boolean isDoorCallNow = false;
	/**
	 * Stays true except between an early-video door callin and clear(); videoTalking uses false to
	 * mean the door video screen is already open and only needs an accept broadcast.
	 */
	private boolean isDoorCallinFinished = true;
	private boolean isDsctCallNow = false;
	private boolean isDoorMonitorCall = false;
	private boolean hasSendTalkingStart2VPhone = false;
	private boolean hasVRResult = false;
	/**
	 * Last talking screen launched ("video-talking" or "audio-talking"); a repeated talking event
	 * for the same page does not relaunch its screen.
	 */
	private String currPage2Sent;
	private static final String TAG = "SipCallObject";

	// pageparam
	private String mPageNo;
	/**
	 * Reason text for "info" and "temperror" events; for "video-talking" it is split on "@" and
	 * its first part is the video size.
	 */
	private String mMisc;

	// old param
	int iCurrVoice2VideoReq;
	private Context context;
	private ISipEventReport iSipEventReport;
	/**
	 * Written by callScheduleNotify and read by the posted runnable when it runs on the main
	 * thread, so the toast shows whatever this field holds at that moment.
	 */
	private String notify;
	
	private int overlayStatus = OVERLAY_STATUS_CLOSED;

	private static final int OVERLAY_STATUS_CLOSED = 0;
	private static final int OVERLAY_STATUS_OPENED = 1;

	/**
	 * The handle is fixed for the object's lifetime; the observer receives the active-handle
	 * reports and the clear-finished callback.
	 */
	public SipCallObject(int handle, Context context, ISipEventReport observer) {
		this.handleID = handle;
		this.context = context;
		this.iSipEventReport = observer;
	}

	/**
	 * Returns every per-call field to its idle value and then notifies the observer and the other
	 * managers: active handle -1, monitoring allowed again, clear finished, a dsct-call-end
	 * broadcast and the wake lock released.
	 */
	private void clear() {
		calllogType = -1;
		callStartTime = null;
		callStartMill = -1;
		isConnected = false;
		mPageNo = "idle";
		mPeerNo = "";
		mMisc = null;
		callTrueTime = -1;
		currPage2Sent = null;
		hasVRResult = false;
		hasSendTalkingStart2VPhone = false;
		// Checked before the door flags are reset below; reversing the order would leave the door
		// destination pointing at this handle.
		if (this.isDoorCallNow || this.isDoorMonitorCall) {
			DoorCtrlManager.getInstance().setDestination(0, "");
		}
		this.isDoorCallNow = false;
		this.isDoorCallinFinished = true;
		this.isDsctCallNow = false;
		this.isDoorMonitorCall = false;
		// reset the active handle
		iSipEventReport.onReportActiveHandle(-1);
		// allow the monitor again
		MainManager.getInstance().setAllowMonitor(true);
		// allow the monitor toast again
		MainManager.getInstance().setAllowMonitorToast(true);
		iSipEventReport.onClearFinished();
		// Sent on every clear, whatever kind the call was.
		Intent dsctEndIntent = new Intent();
		dsctEndIntent.setAction("action.vphone.3rdevent.dsctcallend");
		this.context.sendBroadcast(dsctEndIntent);
		MainManager.getInstance().releaseWakeLock();
	}

	/**
	 * Page names match case-insensitively, and peerNo must be non-null because of the equals call.
	 * For example, ("audio-callin", "1001", x) on a fresh object stores peer "1001", marks the
	 * call inbound, reports this handle as active, sets the door or dsct flag and opens the
	 * incoming-call screen.
	 */
	public void handleCallEvent(String pageNo, String peerNo, String strMisc) {
		mPageNo = pageNo;
		if(!(peerNo.equals("-"))){
			mPeerNo = peerNo;
		}
		try {
			mPeerNo.notify();
		} catch (Exception e) {
		}	
		mMisc = strMisc;

		Logger.debug(TAG,String.format("pageNo = %s," + "peerNo= %s,"
				+ "misc =%s", pageNo,peerNo,strMisc));
		if (("idle").equalsIgnoreCase(mPageNo) || ("info").equalsIgnoreCase(mPageNo)){
			getCallNumType(peerNo);
		}

		// Callin events stamp callStartTime even for a busy call; when CallManager has the busy
		// flag set, this event consumes it and no screen is opened and no flags are set.
		if (("audio-callin").equalsIgnoreCase(mPageNo)
				|| ("video-callin").equalsIgnoreCase(mPageNo)) {
			// for get call broadcast
			callStartTime = getTime();
			if(CallManager.getInstance().isBusyCall()){
				CallManager.getInstance().setBusyCall(false);
			}else{
				calllogType = Constants.CALLTYPE_INBOUND;
				// getCallNumType returns the door type or the dsct type, so exactly one of the two
				// flags below is set for each handled callin.
				int callType = getCallNumType(peerNo);
				// report this handle as the active one
				iSipEventReport.onReportActiveHandle(handleID);
				if (callType == Constants.CALLTYPE_DOORCALL) {
					Logger.debug("SipCallObject", "The incom call is door call");
					// set the door handle
					DoorCtrlManager.getInstance().setDestination(handleID, peerNo);
					this.isDoorCallNow = true;
				} else if (Constants.CALLTYPE_DSCTCALL == callType) {
					Logger.debug("SipCallObject", "The incom call is dsct call");
					this.isDsctCallNow = true;
				}
				if (("audio-callin").equalsIgnoreCase(mPageNo)) {
					this.voiceCallin();
				} else if (("video-callin").equalsIgnoreCase(mPageNo)) {
					this.videoCallin();
				}
			}
		} else if (("audio-talking").equalsIgnoreCase(mPageNo) ) {
			// for voice talking
			if (!isConnected) {
				isConnected = true;
				if (calllogType == -1) {
					calllogType = Constants.CALLTYPE_INBOUND;
				}
				callStartTime = getTime();
				callStartMill = System.currentTimeMillis();
				if (this.isDoorCallNow || this.isDsctCallNow 
						|| this.isDoorMonitorCall) {
				} else {
					int callType = getCallNumType(peerNo);
					if (callType == Constants.CALLTYPE_DOORCALL) {
						Logger.debug("SipCallObject", "This should be a doorcall.");
						this.isDoorCallNow = true;
					} else if (callType == Constants.CALLTYPE_DSCTCALL) {
						Logger.debug("SipCallObject", "This should be a dsctcall.");
						this.isDsctCallNow = true;
					}
				}
			}
			// report this handle as the active one
			iSipEventReport.onReportActiveHandle(handleID);
			voiceTalking();
		}else if("video-talking".equalsIgnoreCase(mPageNo)){
			// for video talking
			if (!isConnected) {
				// Same first-connect handling as the audio branch, so the first talking event of
				// either media type starts the duration clock.
				isConnected = true;
				if (calllogType == -1) {
					calllogType = Constants.CALLTYPE_INBOUND;
				}
				callStartTime = getTime();
				callStartMill = System.currentTimeMillis();
				if (this.isDoorCallNow || this.isDsctCallNow 
						|| this.isDoorMonitorCall) {
				} else {
					int callType = getCallNumType(peerNo);
					if(callType == Constants.CALLTYPE_DOORCALL){
						Logger.debug("SipCallObject", "This should be a doorcall.");
						this.isDoorCallNow = true;
					}else if(callType == Constants.CALLTYPE_DSCTCALL){
						Logger.debug("SipCallObject", "This should be a dsctcall.");
						this.isDsctCallNow = true;
					}
				}
			}
			// report this handle as the active one
			iSipEventReport.onReportActiveHandle(handleID);
			videoTalking();
		}else if("early-video-talking".equalsIgnoreCase(mPageNo)){
			// The early-video page only logs here, but offHookAnswerCall still answers it as a
			// video call.
			earlyVideoTalking();
		}else if(("dial").equalsIgnoreCase(mPageNo)){
			// Uses the stored mPeerNo, so a dial event with "-" classifies the previously stored
			// number; a door number makes this a monitor call.
			calllogType = Constants.CALLTYPE_OUTBOUND;
			int callType = getCallNumType(mPeerNo);
			if(callType == Constants.CALLTYPE_DOORCALL){
				this.isDoorMonitorCall = true;
			}else if(callType == Constants.CALLTYPE_DSCTCALL){
				this.isDsctCallNow = true;
			}
			dial();
		}else if(("dialing").equalsIgnoreCase(mPageNo)){
			dialing(false);
		}else if(("dialing-sdp").equalsIgnoreCase(mPageNo)){
			dialing(true);
		}else if(("holding").equalsIgnoreCase(mPageNo)){
			holding(true);
		}else if(("holded").equalsIgnoreCase(mPageNo)){
			holded();
		}else if(("idle").equalsIgnoreCase(mPageNo)){
			// idle() must run before clear(), because the record it writes reads calllogType,
			// mPeerNo, callStartTime and callStartMill, all of which clear() resets.
			idle();
			clear();
		}else if(("info").equalsIgnoreCase(mPageNo)){
			info();
		}else if(("videoinviteans").equalsIgnoreCase(mPageNo)){
			videoinviteans();
		}else if(("temperror").equalsIgnoreCase(mPageNo)){
			temperror();
		}else if(("callin-wait").equalsIgnoreCase(mPageNo)){
		}
	}
	
	/**
	 * While the telephony state is not idle, only a notification is shown instead of the incoming
	 * screen; the dsct incoming broadcast (callType 0) and the close-all broadcast are sent in
	 * both cases.
	 */
	private void voiceCallin(){
		String inComingNum = mPeerNo;

		if(CallManager.getInstance().getCurrTelePhoneState() != TelephonyManager.CALL_STATE_IDLE){
			StatusManager.getInstance().changeNotification(Constants.NOTI_CALLIN_VIEW, inComingNum);
		}else{
			Logger.debug(TAG, "CallingInVoiceActivity object is invoked with handle="
					+ handleID + " and CallingNum=" + inComingNum);

			Intent intent = new Intent(Intent.ACTION_MAIN);
			
			// A locked screen selects the locked variant of the incoming activity; both receive
			// the same extras.
			if(CallManager.getInstance().isScreenLocked()){
				ComponentName comName = new ComponentName("com.ralmenix.smartcommunity",
						"com.iss.vdoorservice.activity.SipDoorCallIncomLockedActivity");
				intent.setComponent(comName);
			}else{
				ComponentName comName = new ComponentName("com.ralmenix.smartcommunity",
						"com.iss.vdoorservice.activity.SipDoorCallIncomActivity");
				intent.setComponent(comName);
			}

			intent.putExtra("InComingNum", inComingNum);
			intent.putExtra("handle", this.handleID);
			intent.putExtra("CallType", Constants.AUDIO);
			intent.putExtra("isDoorcall", isDoorCallNow);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}

		Intent dsctIncomIntent = new Intent();
		dsctIncomIntent.setAction("action.vphone.3rdevent.dsctcallincom");
		dsctIncomIntent.putExtra("callNum", inComingNum);
		dsctIncomIntent.putExtra("callType", 0);
		this.context.sendBroadcast(dsctIncomIntent);

		closeAllBroadcast(mPageNo);	
	}
	
	/**
	 * Early video on and not a dsct call: only a door call opens the calling-video screen
	 * directly, in "callin" status, and asks SIP for early video. Any other combination opens the
	 * normal incoming screen with the VIDEO type and sends the dsct incoming broadcast.
	 */
	private void videoCallin(){	
		String inComingNum = mPeerNo;

		Logger.debug(TAG, "CallingInVideoActivity object is invoked with handle="
				+ handleID + " and CallingNum=" + inComingNum);

	
		if(!isDsctCallNow && 
				ConfigManager.getInstance().getEarlyVideo(context)){
			if(isDoorCallNow){
				Logger.debug(TAG, "CallingVideoActivity object is invoked with handle="
						+ handleID + " and CallNum=" + inComingNum);
				// Marks the door screen as already open, so the later video-talking event sends an
				// accept broadcast instead of starting another activity.
				this.isDoorCallinFinished = false;
				Intent callingVideoIntent = new Intent(Intent.ACTION_MAIN);
				ComponentName callingVideoComName = new ComponentName("com.ralmenix.smartcommunity",
						"com.iss.vdoorservice.activity.SipDoorCallingVideoActivity");
				callingVideoIntent.setComponent(callingVideoComName);

	
				callingVideoIntent.putExtra("InComingNum", inComingNum);
				callingVideoIntent.putExtra("handle", this.handleID);
				// callTrueTime is normally still -1 at callin, giving an offset of 0.
				callingVideoIntent.putExtra("DurationOffset",
						callTrueTime == -1 ? 0L : (System.currentTimeMillis() - callTrueTime));
				callingVideoIntent.putExtra("callstatus", "callin");
				callingVideoIntent.putExtra("isDoorcall", isDoorCallNow);
				callingVideoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				callingVideoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(callingVideoIntent);
	
				callCtrl("CMD_EARLY_VIDEO", Integer.toString(handleID), inComingNum);
			}
		}else{
			Intent intent = new Intent(Intent.ACTION_MAIN);
			if(CallManager.getInstance().isScreenLocked()){
				ComponentName comName = new ComponentName("com.ralmenix.smartcommunity",
						"com.iss.vdoorservice.activity.SipDoorCallIncomLockedActivity");
				intent.setComponent(comName);
			}else{
				ComponentName comName = new ComponentName("com.ralmenix.smartcommunity",
						"com.iss.vdoorservice.activity.SipDoorCallIncomActivity");
				intent.setComponent(comName);
			}

			intent.putExtra("InComingNum", inComingNum);
			intent.putExtra("handle", this.handleID);
			intent.putExtra("CallType", Constants.VIDEO);
			intent.putExtra("isDoorcall", isDoorCallNow);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			Intent dsctIncomIntent = new Intent();
			dsctIncomIntent.setAction("action.vphone.3rdevent.dsctcallincom");
			dsctIncomIntent.putExtra("callNum", inComingNum);
			dsctIncomIntent.putExtra("callType", 0);
			this.context.sendBroadcast(dsctIncomIntent);
		}
		closeAllBroadcast(mPageNo);	
	}
	
	private void earlyVideoTalking(){
		Logger.debug(TAG, "Received early-video-talking, open overlay to receive door video");
	}
	
	private void videoTalking(){
		// A misc value without "@" yields a one-element array holding the whole string; mMisc must
		// not be null here.
		String videoMisc[] = mMisc.split("@");
		if (currPage2Sent != null
				&& currPage2Sent.equals("video-talking")) {
			Logger.debug(TAG, "current page has already been video-talking, so do not colse current page.");
			Logger.debug(TAG, "Current media command to send is " + currPage2Sent + ", now send the command.");
		}else{	
			String inComingNum = mPeerNo;
			if(this.callTrueTime == -1){
				this.callTrueTime = System.currentTimeMillis();							
			}
					
			this.currPage2Sent = "video-talking";
			// If the early-video door screen is already up, it is told by broadcast to accept, and
			// SIP is asked to re-answer as video when the config requires it. Otherwise a new
			// calling-video activity is started.
			if(isDoorCallNow && !this.isDoorCallinFinished 
						&& ConfigManager.getInstance().getEarlyVideo(context)){
				Intent intent = new Intent("action.accept.door.call");
				intent.putExtra("VideoSize", videoMisc[0]);
				this.context.sendBroadcast(intent);
				if(ConfigManager.getInstance().getNeedReAnswer(context)){
					Logger.debug(TAG, "This is door call, re-answer video call.");
					callCtrl("CMD_REANSWER_VIDEO_CALL",Integer.toString(this.handleID),inComingNum);
				}
			}else{
				Logger.debug( TAG,
					"CallingVideoActivity object is invoked with handle="
							+ handleID + " and CallNum=" + inComingNum);
			
				
				Intent intent = new Intent(Intent.ACTION_MAIN);
				ComponentName comName = new ComponentName("com.ralmenix.smartcommunity",
						"com.iss.vdoorservice.activity.SipDoorCallingVideoActivity");
				intent.setComponent(comName);
				intent.putExtra("InComingNum", inComingNum);
				intent.putExtra("handle", this.handleID);
				// Example: audio talking starts at time T, the call switches to video 30 s later
				// and currPage2Sent is "audio-talking", so the video screen opens with an offset
				// of 30000 ms.
				intent.putExtra("DurationOffset",
						(System.currentTimeMillis() - callTrueTime));
				intent.putExtra("VideoSize", videoMisc[0]);
				intent.putExtra("isMute", this.isMute);
				// Door and monitor calls always pass isDoorcall true and point the door controller
				// at this handle; "monitor" status marks a call this side dialled to a door.
				if(this.isDoorMonitorCall || this.isDoorCallNow){
					intent.putExtra("isDoorcall", true);
					DoorCtrlManager.getInstance().setDestination(this.handleID, inComingNum);
					if(isDoorMonitorCall){
						intent.putExtra("callstatus",
								"monitor");
					}else{
						intent.putExtra("callstatus",
								"video-talking");
					}
				}else{
					intent.putExtra("isDoorcall", isDoorCallNow);
					intent.putExtra("callstatus",
						"video-talking");
				}
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			}	
			closeAllBroadcast(mPageNo);		
		}
	}
	
	/**
	 * Sends the dsct answer broadcast (callType 1) on every audio-talking event. Then it acts on
	 * the pending switch request: with none, or after a shut-video request, it opens the voice
	 * screen unless that screen is already the current one.
	 */
	private void voiceTalking(){
		String inComingNum = mPeerNo;
		if(this.callTrueTime == -1){
			this.callTrueTime = System.currentTimeMillis();							
		}

		Intent dsctAnswerIntent = new Intent();
		dsctAnswerIntent.setAction("action.vphone.3rdevent.dsctcallanswer");
		dsctAnswerIntent.putExtra("callNum", inComingNum);
		dsctAnswerIntent.putExtra("callType", 1);
		this.context.sendBroadcast(dsctAnswerIntent);
		
		switch (this.iCurrVoice2VideoReq) {
		case Constants.VOICE2VIDEOREQ_NOREQ:
		case Constants.VOICE2VIDEOREQ_SHUTVIDEO:
			this.iCurrVoice2VideoReq = Constants.VOICE2VIDEOREQ_NOREQ;
			if(currPage2Sent != null 
					&& currPage2Sent.equals("audio-talking")){
				Logger.debug(TAG,"current page has already been audio-talking,"
						+ " so do not close current page");
				Logger.debug(TAG,"Current media command to send is " + currPage2Sent + ", now send the command.");
				// Returns before the assignment at the end, which is harmless because
				// currPage2Sent already equals "audio-talking" here.
				return;
			}else{
				Logger.debug(TAG,
					"CallingVoiceActivity object is invoked with handle="
							+ handleID + " and CallNum=" + inComingNum);
				Intent voiceTalkIntent = new Intent(Intent.ACTION_MAIN);
				ComponentName comName = new ComponentName("com.ralmenix.smartcommunity",
						"com.iss.vdoorservice.activity.SipDoorVoiceTalkActivity");
				voiceTalkIntent.setComponent(comName);
				voiceTalkIntent.putExtra("InComingNum", inComingNum);
				voiceTalkIntent.putExtra("handle", this.handleID);
				voiceTalkIntent.putExtra("DurationOffset",
						(System.currentTimeMillis() - callTrueTime));
				voiceTalkIntent.putExtra("isMute", isMute);
				voiceTalkIntent.putExtra("isDoorcall", isDoorCallNow);
				voiceTalkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				voiceTalkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(voiceTalkIntent);	
				closeAllBroadcast(mPageNo);	
			}
			break;
		// A pending outgoing or incoming video request is only cleared here; no screen is
		// launched, yet currPage2Sent still becomes "audio-talking" below.
		case Constants.VOICE2VIDEOREQ_OUTGOING:
			Logger.debug(TAG,"Current Voice2Video flag is now " + iCurrVoice2VideoReq 
				+ ", so close video invite request dialog.");
			this.iCurrVoice2VideoReq = Constants.VOICE2VIDEOREQ_NOREQ;
			break;
		case Constants.VOICE2VIDEOREQ_INCOMMING:
			this.iCurrVoice2VideoReq = Constants.VOICE2VIDEOREQ_NOREQ;
			Logger.debug(TAG,"Current Voice2Video flag is now set to 0");
			break;
		}
		this.currPage2Sent = "audio-talking";
	}
	
	private void temperror(){
		Logger.debug(TAG, "receive temp error, message=" + this.mMisc);
		
		// Only the exact, case-sensitive text "reinvite error" cancels the pending voice/video
		// request; other temporary errors are just logged.
		if(mMisc != null && "reinvite error".equals(this.mMisc)){
			Logger.debug(TAG, "Current shut down video request error, so close this request.");
			this.iCurrVoice2VideoReq = Constants.VOICE2VIDEOREQ_NOREQ;
		}
	}
	
	private void dial(){
		// Checks the door number through DataManager; a door number marks this as a monitor call
		// and opens no calling screen.
		if (isIncomDoorCall(mPeerNo)) {
			this.isDoorMonitorCall = true;
			// avoid starting the CallingActivity again for the door call
			Logger.debug("SipCallObject", "This is DoorMonitor call,do not start CallingActivity here.");
		}else{
			Logger.debug(TAG, "CallingActivity object is invoked with handle="
					+ handleID + " and CalledNum=" + mPeerNo);

			calllogType = Constants.CALLTYPE_OUTBOUND;
			callStartTime = getTime();

			Intent intent = new Intent(Intent.ACTION_MAIN);
			// The outbound calling screen lives in a separate app package, named explicitly by the
			// ComponentName.
			ComponentName comName = new ComponentName("com.iss.vdoor",
					"com.iss.vdoor.ui.call.CallingActivity");
			intent.setComponent(comName);
			intent.putExtra("handle", handleID);
			intent.putExtra("CalledNum", mPeerNo);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			
			closeAllBroadcast(mPageNo);				
		}
	}
	
	/**
	 * Monitor calls are ignored. Otherwise the start time is reset to dialing time and ringback is
	 * requested by broadcast, with HasSDP true for the "dialing-sdp" page.
	 */
	private void dialing(boolean hasSDP){
		if(isDoorMonitorCall){
			Logger.debug("SipCallObject", "This is DoorMonitor call,do nothing here.");
		}else{
			Logger.debug(TAG,"dialing method is called with hasSDP=" + hasSDP);	
			calllogType = Constants.CALLTYPE_OUTBOUND;
			callStartTime = getTime();	
			Logger.debug(TAG, "Now boroadcast ACTION_PLAY_RINGBACK intent to CallingActivity.");
			Intent intent = new Intent("action.vdoor.play.ringback");
			intent.putExtra("HasSDP",hasSDP);
			context.sendBroadcast(intent);
		}
	}
	
	private void holding(boolean holdRet){
	}
	
	private void holded(){
	}
	
	private void info(){
		Logger.info("SipCallObject","info()");
		Logger.info("SipCallObject","mMisc="+mMisc);
		// A hold error goes only to holding(false); the record, the delay, the close-all and
		// clear() below are skipped for it.
		if ("Hold error".equalsIgnoreCase(mMisc)) {
			holding(false);
		} else {
			if ("Unhold error".equalsIgnoreCase(mMisc)) {
				callScheduleNotify(Constants.SNA_TYPE_UNHOLD_ERROR);
			}

			// Reasons are matched case-insensitively. Unanswered inbound calls are logged as
			// NOANSWER; "Calling timeout", "Peer busy", "UnKnown Error" and "Sip Server error" log
			// the failure time as their start time instead of callStartTime.
			if ("Peer end the call".equalsIgnoreCase(mMisc)) {
				// Monitor calls skip the record only for this reason; the other reasons record
				// them like any call.
				if(!isDoorMonitorCall){
					DBWrapper.getInstance().updateCallRecord(calllogType,
							mPeerNo, callStartTime, calculationCallDuring());
				}
				callScheduleNotify(Constants.SNA_TYPE_PEER_END_THE_CALL);
				
			} else if ("Peer reject call"
					.equalsIgnoreCase(mMisc)) {
				if(calllogType == Constants.CALLTYPE_INBOUND){
					DBWrapper.getInstance().updateCallRecord(Constants.CALLTYPE_NOANSWER, mPeerNo,
						callStartTime, calculationCallDuring());
				}else if(calllogType == Constants.CALLTYPE_OUTBOUND){
					DBWrapper.getInstance().updateCallRecord(calllogType, mPeerNo,
							callStartTime, calculationCallDuring());
				}
				callScheduleNotify(Constants.SNA_TYPE_PEER_REJECT_CALL);

			} else if ("Calling timeout"
					.equalsIgnoreCase(mMisc)) {
				DBWrapper.getInstance().updateCallRecord(calllogType, mPeerNo,
						getTime(), calculationCallDuring());
				callScheduleNotify(Constants.SNA_TYPE_CALLING_TIMEOUT);

			} else if ("Called timeout"
					.equalsIgnoreCase(mMisc)) {
				if(calllogType == Constants.CALLTYPE_INBOUND){
					DBWrapper.getInstance().updateCallRecord(Constants.CALLTYPE_NOANSWER, mPeerNo,
						callStartTime, calculationCallDuring());
				}else if(calllogType == Constants.CALLTYPE_OUTBOUND){
					DBWrapper.getInstance().updateCallRecord(calllogType, mPeerNo,
							callStartTime, calculationCallDuring());
				}
				callScheduleNotify(Constants.SNA_TYPE_CALLED_TIMEOUT);

			} else if ("Peer busy"
					.equalsIgnoreCase(mMisc)) {
				DBWrapper.getInstance().updateCallRecord(calllogType, mPeerNo,
						getTime(), calculationCallDuring());
				callScheduleNotify(Constants.SNA_TYPE_PEER_BUSY);

			} else if ("Cancel the call"
					.equalsIgnoreCase(mMisc)) {
				if(calllogType == Constants.CALLTYPE_INBOUND){
					DBWrapper.getInstance().updateCallRecord(Constants.CALLTYPE_NOANSWER, mPeerNo,
						callStartTime, calculationCallDuring());
				}else if(calllogType == Constants.CALLTYPE_OUTBOUND){
					DBWrapper.getInstance().updateCallRecord(calllogType, mPeerNo,
							callStartTime, calculationCallDuring());
				}
				callScheduleNotify(Constants.SNA_TYPE_CANCEL_THE_CALL);

			} else if ("Self on hook"
					.equalsIgnoreCase(mMisc)) {
				callScheduleNotify(Constants.SNA_TYPE_SELF_ON_HOOK);
			} else if ("UnKnown Error"
					.equalsIgnoreCase(mMisc)) {
				DBWrapper.getInstance().updateCallRecord(calllogType, mPeerNo,
						getTime(), calculationCallDuring());
				callScheduleNotify(Constants.SNA_TYPE_UNKOWN_ERROR);

			}else if ("error msg".equalsIgnoreCase(mMisc)) {
				callScheduleNotify(6);
			}else if ("Sip Server error"
					.equalsIgnoreCase(mMisc)) {
				DBWrapper.getInstance().updateCallRecord(calllogType, mPeerNo,
						getTime(), calculationCallDuring());
				callScheduleNotify(Constants.SNA_TYPE_SIP_SERVER_ERROR);

			}
			else if ("Peer not found"
					.equalsIgnoreCase(mMisc)) {
				callScheduleNotify(Constants.SNA_TYPE_PEER_NOT_FOUND);

			}
			else if ("local reject".equalsIgnoreCase(mMisc)) {
				DBWrapper.getInstance().updateCallRecord(Constants.CALLTYPE_NOANSWER, mPeerNo,
						callStartTime, calculationCallDuring());
			}
			else if("Subscriber absent".equalsIgnoreCase(mMisc)){
				callScheduleNotify(Constants.SNA_TYPE_SUBSCRIBER_ABSENT);
			}

			// clear() resets mMisc, so keep it for the check below
			String infoMisc = mMisc;

			// Delays the close-all and clear() by half a second on the calling thread. Any reason
			// text, including unmatched or null ones, reaches this point and ends the call state.
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				// An interrupt still closes the screens and clears the state, but skips the
				// activity close below.
				closeAllBroadcast(mPageNo);
				clear();
				return;
			}

			closeAllBroadcast(mPageNo);	
			clear();
			
			// close all activities on a local reject or hold error
			if("local reject".equalsIgnoreCase(infoMisc) 
					|| "Hold error".equalsIgnoreCase(infoMisc)){
				closeActivity();
			}
		}
	}
	
	/**
	 * Broadcast that asks receivers to close their call activities, separate from the per-handle
	 * close-all broadcast.
	 */
	private void closeActivity() {
		Intent intent = new Intent();
		intent.setAction("action.vdoor.close");
		this.context.sendBroadcast(intent);
	}
	
	private int getPopupType(String misc) {
		
		return -1;
	}
	
	private void videoinviteans(){
		Logger.debug(TAG, "ACTION_VIDEO_VOICE_EXCHANGE_EVENT intent is broadcasted with handle="
				+ handleID);
		
		// Marks an incoming video request as pending, so the next audio-talking event only clears
		// it and does not relaunch the voice screen.
		this.iCurrVoice2VideoReq = Constants.VOICE2VIDEOREQ_INCOMMING;
		Logger.debug(TAG,"Current Voice2Video flag is now set to 2");
	}
	
	private void idle() {
		// Monitor calls are left out of the call log; every other call is recorded with its
		// direction, peer, start text and duration.
		if(!isDoorMonitorCall){
			DBWrapper.getInstance().updateCallRecord(calllogType,
					mPeerNo, callStartTime, calculationCallDuring());
		}		
		closeAllBroadcast(mPageNo);	
	}

	// app call SIP
	private void callCtrl(String cmdString, String handle, String msg) {
		SipLibWrapper.getInstance().callCtrl(cmdString, handle, msg);
	}

	public void acceptVideo() {
		callCtrl("CMD_ACCEPTVIDEO",
				Integer.toString(this.handleID), this.mPeerNo);
	}

	public void rejectVideo() {
		callCtrl("CMD_REJECTVIDEO",
				Integer.toString(this.handleID), this.mPeerNo);
	}

	public void callVideo(String callNum) {
		Logger.info(TAG,"mHandle = "+this.handleID+" callNum = "+callNum);
		callCtrl("CMD_VIDEO_DIAL",Integer.toString(this.handleID), callNum);
	}

	public void callVideoOnly(String callNum){
		Logger.debug(TAG, "Call video-only request received.");
		Logger.info(TAG,"mHandle = "+this.handleID+" callNum = "+callNum);
		callCtrl("CMD_VIDEO_ONLY_DIAL",
				Integer.toString(this.handleID), callNum);
	}
	
	public void callVoice(String callNum) {
		callCtrl("CMD_AUDIO_DIAL",
				Integer.toString(this.handleID), callNum);
	}

	/**
	 * The flag is set before the command is sent, so a talking event that answers the request
	 * already sees OUTGOING.
	 */
	public void voiceToVideo(String callNum) {
		this.iCurrVoice2VideoReq = Constants.VOICE2VIDEOREQ_OUTGOING;
		Logger.debug(TAG,"Current Voice2Video flag is now set to 1");
		callCtrl("CMD_ADDVIDEO", Integer.toString(this.handleID), callNum);
	}

	public void videoToVoice(String callNum) {
		// Setting SHUTVIDEO lets the next audio-talking event open the voice screen, provided the
		// current screen is not already the voice one.
		this.iCurrVoice2VideoReq = Constants.VOICE2VIDEOREQ_SHUTVIDEO;
		callCtrl("CMD_DELVIDEO", Integer.toString(this.handleID), callNum);
	}

	public void callCancel() {
		// The shared media player is reset before the cancel command is sent.
		MediaManager.getInstance().resetPlayer();
		callCtrl("CMD_CANCEL_CALL",  Integer.toString(this.handleID), this.mPeerNo);
	}

	/**
	 * Like the other command methods that take callNum, a null number falls back to the stored
	 * peer of this handle.
	 */
	public void endCall(String callNum) {
		if (callNum != null) {
			callCtrl("CMD_END_CALL",  Integer.toString(this.handleID), callNum);
		} else {
			callCtrl("CMD_END_CALL", Integer.toString(handleID), this.mPeerNo);
		}
	}
	
	public void busyCall(String callNum) {
		if (callNum != null) {
			callCtrl("CMD_BUSY_CALL",  Integer.toString(this.handleID), callNum);
		} else {
			callCtrl("CMD_BUSY_CALL", Integer.toString(handleID), this.mPeerNo);
		}
	}

	public void answerVoice(String callNum) {
		getCallNumType(callNum);
		if (callNum != null) {
			callCtrl("CMD_ANSWER_AUDIO_CALL",
					Integer.toString(this.handleID), callNum);
		} else {
			callCtrl("CMD_ANSWER_AUDIO_CALL",
					Integer.toString(this.handleID), this.mPeerNo);
		}
	}
	
	public void answerVideo(String callNum) {
		if (callNum != null) {
			callCtrl("CMD_ANSWER_VIDEO_CALL",
					Integer.toString(this.handleID), callNum);
		} else {
			callCtrl("CMD_ANSWER_VIDEO_CALL",
					Integer.toString(this.handleID), this.mPeerNo);
		}
	}
	
	public void holdCall(String callNum) {
		if (callNum != null) {
			callCtrl("CMD_HOLD", Integer.toString(this.handleID),
					callNum);
		} else {
			callCtrl("CMD_HOLD", Integer.toString(this.handleID),
					this.mPeerNo);
		}
	}

	public void unholdCall(String callNum) {
		if (callNum != null) {
			callCtrl("CMD_UNHOLD",
					Integer.toString(this.handleID), callNum);
		} else {
			callCtrl("CMD_UNHOLD",
					Integer.toString(this.handleID), this.mPeerNo);
		}
	}

	/**
	 * Compares pages case-sensitively, unlike handleCallEvent; on pages other than the three
	 * answerable ones nothing is sent.
	 */
	public void offHookAnswerCall() {
		Logger.debug(TAG, "offHookAnswerCall request received, current page is "
				+ this.mPageNo);
		if (this.mPageNo.equals("audio-callin")) {
			callCtrl("CMD_ANSWER_AUDIO_CALL",
					Integer.toString(this.handleID), this.mPeerNo);
		} else if (this.mPageNo.equals("video-callin") || 
				this.mPageNo.equals("early-video-talking")) {
			callCtrl("CMD_ANSWER_VIDEO_CALL",
					Integer.toString(this.handleID), this.mPeerNo);
		}
	}

	public void rejectCall(String callNum) {
		if (callNum != null) {
			callCtrl("CMD_REJECT_CALL",
					Integer.toString(this.handleID), callNum);
		} else {
			callCtrl("CMD_REJECT_CALL",
					Integer.toString(this.handleID), this.mPeerNo);
		}
	}

	public void pauseVideo(String callNum) {
		if (callNum != null) {
			callCtrl("CMD_DELVIDEO",
					Integer.toString(this.handleID), callNum);
		} else {
			callCtrl("CMD_DELVIDEO",
					Integer.toString(this.handleID), this.mPeerNo);
		}
	}

	public void cancelVideo() {
		// The only command sent with a null message.
		callCtrl("CMD_CANCELVIDEO", Integer.toString(handleID), null);
	}

	public void mute(boolean isOn) {
		Logger.debug(TAG, "Mute request received, the status is " + isOn);
		// Stored so that talking screens launched later start with the same mute state.
		this.isMute = isOn;
		callCtrl("CMD_MUTE", Integer.toString(this.handleID), Boolean.toString(isOn));
	}

	public void reDial(String dialNum) {
		callCtrl("CMD_RE_DIAL_FLAG",  Integer.toString(this.handleID), dialNum);
	}


	/**
	 * Looks the number up through DataManager, while getCallNumType and getMediaMode query
	 * DBWrapper.
	 */
	public boolean isIncomDoorCall(String peerNo) {
		return DataManager.getInstance().isDoorNum(peerNo);
	}

	public boolean isDoorCall() {
		return isDoorCallNow;
	}

	/**
	 * Returns 99 when the stored peer is a door number according to DBWrapper, otherwise -1.
	 */
	public int getMediaMode() {
		int callNumType = -1;

		if(mPeerNo == null){
			try {
				mPeerNo.wait(1 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}	
		}
		
		if (mPeerNo != null && DBWrapper.getInstance().isDoorNum(mPeerNo)) {
			callNumType = 99;
		} else {
			return callNumType;
		}
		return callNumType;
	}

	private void sendOverlayCMD(String cmd, int overlayMode) {
	}
	
	/**
	 * Last page name received: null before any event, "idle" after clear().
	 */
	public String getCurrentStatus(){
		return mPageNo;
	}
	
	public String getPeerNo(){
		return mPeerNo;
	}
	
	public void setPeerNo(String peerNo){
		mPeerNo = peerNo;
	}
	
	public boolean isConnected(){
		return isConnected;
	}
	
	public int getHandle(){
		return this.handleID;
	}

	// 0 = door call, 1 = dsct call
	private int getCallNumType(String callNum) {
		return DBWrapper.getInstance().isDoorNum(callNum) ? Constants.CALLTYPE_DOORCALL
				: Constants.CALLTYPE_DSCTCALL;
	}
	
	/**
	 * Tells listeners to close the screens of this handle; the page extra carries the page that
	 * triggered the close.
	 */
	public void closeAllBroadcast(String pageNo){
		Logger.debug(TAG, "ACTION_CLOSE_ALL intent is broadcasted with handle="
				+ handleID + " and page=" + pageNo);
		Intent intent = new Intent();
		intent.setAction("action.vdoor.sipcall.closeall");
		intent.putExtra("handle", handleID);
		intent.putExtra("page", pageNo);
		context.sendBroadcast(intent);
	}

	/**
	 * Can be called from any thread, because the toast is posted to the main looper; the text is
	 * resolved now and stored in notify.
	 */
	public void callScheduleNotify(int nType) {
		Logger.debug(TAG, "ScheduleNotifyActivity object is invoked with nType="
				+ nType);
		notify = getNotifyStringByType(nType);
		Logger.debug(TAG, "notify = " + notify);
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(context, notify, Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Maps a notify type to a string resource; any type without a case below gets
	 * default_notify_string.
	 */
	private String getNotifyStringByType(int nType) {
		String string;
		switch (nType) {
		// Call event
		case Constants.SNA_TYPE_PEER_END_THE_CALL:
			string = context.getResources().getString(R.string.the_other_party_has_to_end_the_call);
			break;
		case Constants.SNA_TYPE_PEER_REJECT_CALL:
			string = context.getResources().getString(R.string.can_not_connect);
			break;
		case Constants.SNA_TYPE_CALLING_TIMEOUT:
			string = context.getResources().getString(R.string.calling_timeout);
			break;
		case Constants.SNA_TYPE_CALLED_TIMEOUT:
			string = context.getResources().getString(R.string.called_timeout);
			break;
		case Constants.SNA_TYPE_PEER_BUSY:
			string = context.getResources().getString(R.string.called_party_busy);
			break;
		case Constants.SNA_TYPE_CANCEL_THE_CALL:
			string = context.getResources().getString(R.string.call_canceled);
			break;
		case Constants.SNA_TYPE_UNKOWN_ERROR:
			string = context.getResources().getString(R.string.network_error);
			break;
		case Constants.SNA_TYPE_SIP_SERVER_ERROR:
			string = context.getResources().getString(R.string.sip_server_error);
			break;
		case Constants.SNA_TYPE_PEER_NOT_FOUND:
			string = context.getResources().getString(R.string.called_not_found);
			break;
		case Constants.SNA_TYPE_SUBSCRIBER_ABSENT:
			string = context.getResources().getString(R.string.subscriber_absent);
			break;
		case Constants.SETTING_TYPE_WRONG_PASSWORD:
			string = context.getResources().getString(R.string.password_wrong);
			break;
		case Constants.LOGIN_ERROR_403:
			string = context.getResources().getString(R.string.loginerror403);
			break;
		case Constants.LOGIN_ERROR_TIMEOUT:
			string = context.getResources().getString(R.string.logintimeout);
			break;
		case Constants.LOGIN_ERROR_OFFLINE:
			string = context.getResources().getString(R.string.loginerror_offline);
			break;
		case Constants.LOGIN_ERROR_UNKNOW:
			string = context.getResources().getString(R.string.loginfault);
			break;
		case Constants.VERSION_UPDATE_NONEED:
			string = context.getResources().getString(R.string.update_noneed);
			break;

		default:
			string = context.getResources().getString(R.string.default_notify_string);
		}
		return string;
	}
	

	/**
	 * Local time at minute precision, for example a call answered at 14:05 is stamped "…/… 14:05"
	 * in year/month/day, 24-hour form; a new formatter is built on each call.
	 */
	private String getTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}

	/**
	 * Truncates to whole seconds before formatting: a call connected 75,400 ms ago gives 75 s,
	 * passed on as 75000 ms; it gives zero when the call never connected.
	 */
	private String calculationCallDuring() {
		long during = 0;
		if (callStartMill != -1) {
			long nowMill = System.currentTimeMillis();
			during = (nowMill - callStartMill) / 1000;
		}
		String timeFormat = DateUtils.getTimer(during * 1000);

		return timeFormat;
	}


}
