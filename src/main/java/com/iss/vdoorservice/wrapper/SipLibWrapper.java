/*
 * Bridges the app and a native SIP stack: it loads three native libraries, starts SIP
 * initialisation on a background thread, and registers the callback context. Text coming back from
 * the SIP process is a block of CRLF-separated "key: value" lines. msgParserForButtom parses that
 * block and turns it into listener callbacks, wake locks, toasts, config-update work, broadcasts
 * or a service stop. Most outgoing commands are built in the same line format and sent over UDP to
 * Constants.SIP_SEND_PORT; sendMessage alone hands raw bytes straight to the native SipServer. The
 * singleton, the two listeners, the last handled cseq and the callNum/time values pulled from
 * pushed messages are shared across these paths.
 */
package com.iss.vdoorservice.wrapper;

import android.content.Intent;
import android.os.PowerManager;

import com.iss.vdoorservice.R;
import com.iss.vdoorservice.listener.ICallControlEvent;
import com.iss.vdoorservice.listener.IRegEvent;
import com.iss.vdoorservice.manager.BootManager;
import com.iss.vdoorservice.manager.DoorCtrlManager;
import com.iss.vdoorservice.manager.MainManager;
import com.iss.vdoorservice.manager.SipManager;
import com.iss.vdoorservice.util.Base64;
import com.iss.vdoorservice.util.Base64DecoderException;
import com.iss.vdoorservice.util.Constants;
import com.iss.vdoorservice.util.Logger;
import com.iss.vdoorservice.util.UDPMessageManager;
import com.calvator.SipServer;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class SipLibWrapper
{
    private static final String TAG = "SipLibWrapper";

    /**
     * Type codes for sendBroadcast3rdevent; each one selects which msgType extra goes into the
     * broadcast intent.
     */
    private static final int UPDATE = 0;

    private static final int CONFIG_UPDATE = 1;

    private static final int ACCESS_PWD_UPDATE = 2;
    
    /**
     * Created and initialised on the first getInstance call.
     */
    private static SipLibWrapper instance;

    private ICallControlEvent iCallEvent;

    /**
     * Receives register-result reports; it is called without a null check, so setIRegEvent must
     * run before such a message can arrive.
     */
    private IRegEvent iRegEvent;

    private SipServer sipServer;

    private SipServerThread sipThread;

    /**
     * Cseq of the last SIP message that was handled. Starting as "" means the first message with a
     * non-empty cseq is always processed.
     */
    private String oldCseq = "";

    /**
     * callNum and time are filled from a pushed video-download notify in onSIPMessage, or by
     * ResponseHandler when msgParser runs.
     */
    private String callNum;
    
    private String time;

    public static SipLibWrapper getInstance()
    {
        // The first caller creates the instance and runs init, which loads the native libraries
        // before any SipServer object is built.
        if (null == instance)
        {
            instance = new SipLibWrapper();
            instance.init();
        }
        return instance;
    }

    /**
     * The libraries load in a fixed order before SipServer is constructed. SipInit runs on
     * sipThread, while RegisterSipCallbackContext runs right away on the calling thread, so
     * registration is not ordered after SipInit completes.
     */
    private void init()
    {
        System.loadLibrary("siputilsoft");
    	System.loadLibrary("sipsoft");
    	System.loadLibrary("sipserver");

        sipServer = new SipServer();
        sipThread = new SipServerThread(this);
        sipThread.start();
        sipServer.RegisterSipCallbackContext();
    }

    public void unInit()
    {

    }

    public void setICallControlEvent(ICallControlEvent _iCallEvent)
    {
        this.iCallEvent = _iCallEvent;
    }

    public void setIRegEvent(IRegEvent _iRegEvent)
    {
        this.iRegEvent = _iRegEvent;
    }

    /**
     * Parses one block from the SIP process. Lines are split on CRLF and each line is split at ":
     * " into parallel keys/values arrays, and a line with no separator gets an empty value. The
     * first line must be "host", and its value picks the branch. Each branch reads fields by fixed
     * position and checks the expected key with checkParamKey, which throws on a mismatch.
     */
    public void msgParserForButtom(String message) throws Exception
    {
        Logger.debug(TAG, "Now begin to parse message from buttom process.");

        String[] params = message.split("\r\n");
        String[] keys = new String[params.length];
        String[] values = new String[params.length];

        for (int i = 0; i < params.length; i++)
        {
            String[] ir = params[i].split(": ");


            keys[i] = ir[0];

            if (ir.length > 1)
            {
                values[i] = ir[1];
            }
            else
            {
                values[i] = "";
            }

            if (keys[i] == null || values[i] == null)
            {
                throw new Exception("Message parse error: a param with content " + params[i]
                        + " is not in form of key: value");
            }
        }

        // Every message must begin with a host line; otherwise checkParamKey throws before any
        // branch runs.
        checkParamKey(keys[0], "host");

        if (values[0].equals("page"))
        {
            Logger.debug(TAG, "There incomes message from SIP Process (port" + Integer.toString(Constants.SIP_LISTEN_PORT) + "):\r\n"
                    + message);

            
            checkParamKey(keys[1], "call-count");
            String ttt = values[1];
            int callCount = Integer.parseInt(ttt);

            checkParamKey(keys[2], "active");
            int avtiveNo = Integer.parseInt(values[2]);

            // Call blocks start at line index 3, and ip walks forward through them. Example:
            // page-no "talking" with peer "1001" reads handle at 3, page-no at 4, peer at 5 and
            // misc at 6, because talking is not in the no-misc list. For "dial" only handle,
            // page-no and peer are read.
            if (callCount > 0)
            {
                int ip = 3;
                int handle[] = new int[callCount];
                String pageNo[] = new String[callCount];
                String peerNo[] = new String[callCount];
                String misc[] = new String[callCount];

                // Each call block: handle, page-no, then an optional peer number and misc field depending on the page
                for (int i = 0; i < callCount; i++)
                {
                    checkParamKey(keys[ip], "handle");
                    ip++;
                    handle[i] = Integer.parseInt(values[ip - 1]);

                    checkParamKey(keys[ip], "page-no");
                    ip++;
                    pageNo[i] = values[ip - 1];


                    // An idle call has no further lines, so ip is left pointing at the next call's
                    // handle line.
                    if (pageNo[i].equals("idle"))
                    {
                        peerNo[i] = "-";
                        misc[i] = "-";
                        continue;
                    }

                    // The peer line's key is not checked. Any non-empty value at this position is
                    // taken as the peer number, while an empty value is not consumed and "-" is
                    // used instead.
                    if ((values[ip] != null) && (values[ip].length() != 0))
                    {
                        ip++;
                        peerNo[i] = values[ip - 1];
                    }
                    else
                    {
                        peerNo[i] = "-";
                    }

                    if ((pageNo[i].equals("audio-callin")) || (pageNo[i].equals("video-callin")))
                    {
                        // Incoming audio or video calls take a partial wake lock so the device
                        // keeps processing the call.
                        MainManager.getInstance().acquireWakeLock(MainManager.getInstance().getContext(),
                                PowerManager.ON_AFTER_RELEASE | PowerManager.PARTIAL_WAKE_LOCK);
                    }

                    // Dialing, incoming and early-video pages carry no misc line; every other
                    // non-idle page consumes one more line as misc.
                    if (!(pageNo[i].equals("dial") || pageNo[i].equals("dialing") || pageNo[i].equals("dialing-sdp")
                            || pageNo[i].equals("audio-callin") || pageNo[i].equals("video-callin") || pageNo[i].equals("early-video-talking")))
                    {
                        ip++;
                        misc[i] = values[ip - 1];
                    }
                    else
                    {
                        misc[i] = "-";
                    }
                }

                if (iCallEvent != null)
                {
                    // Only the first parsed call is reported to the listener. Any later call
                    // blocks are parsed and checked but go no further.
                    iCallEvent.onSipCallEvent(avtiveNo, pageNo[0], peerNo[0], misc[0]);
                }

            }
            else
            {
                if (iCallEvent != null)
                {
                    iCallEvent.onSipCallEvent(avtiveNo, "", "", "");
                }
            }
        }
        else if (values[0].equals("reportUnhandleSIPCall"))
        {
            Logger.debug(TAG, "There incomes message from SIP Process (port" + Integer.toString(Constants.SIP_LISTEN_PORT) + "):\r\n"
                    + message);

            // An unanswered call is only logged with the current local time formatted as
            // yyyy-MM-dd HH:mm:ss, using a duration of 0.
            checkParamKey(keys[1], "peerno");
            String peerNo = values[1];

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            String time = formatter.format(curDate);

            Logger.debug(TAG, "Update call record: recordType=" + "NoAnswer" + "; PeerNum =" + peerNo + "; Time="
                    + time + "; Duration=" + 0);
        }
        else if (values[0].equals("config-settings-result"))
        {
            Logger.debug(TAG, "There incomes message from SIP Process (port" + Integer.toString(Constants.SIP_LISTEN_PORT) + "):\r\n"
                    + message);

            checkParamKey(keys[1], "section");
            String sectionName = values[1];

            checkParamKey(keys[2], "result");
            String result = values[2];

            // The flag is set before register() because register sends only when
            // isConfigSettingFinished is true. In the other order the register request would be
            // dropped.
            SipManager.getInstance().setConfigSettingFinished(true);
            this.register();

            // A failure reason is still key-checked, so a fail result without a reason line at
            // index 3 throws. The value itself is not used further.
            if (result.equals("fail"))
            {
                checkParamKey(keys[3], "reason");
                String reason = values[3];
            }

            if (sectionName.equals("sip"))
            {
            }
        }
        else if (values[0].equals("register-result"))
        {
            Logger.debug(TAG, "There incomes message from SIP Process (port" + Integer.toString(Constants.SIP_LISTEN_PORT) + "):\r\n"
                    + message);
            String retryTime = "";

            checkParamKey(keys[1], "regstatus");
            String s_regstatus = values[1];

            Logger.debug(TAG, "keys[] length=" + keys.length);
            
            // The retry-after value is taken only when there are more than four lines. It is read
            // from index 4; indexes 2 and 3 are not examined.
            if (keys.length > 4)
            {
                checkParamKey(keys[4], "retry-after");
                retryTime = values[4];

                Logger.debug(TAG, "the retry-after is:" + retryTime);
            }


            iRegEvent.updateSipRegStatus(s_regstatus, retryTime);
        }

        else if (values[0].equals("message"))
        {
            Logger.debug(TAG, "There incomes message from SIP Process (port" + Integer.toString(Constants.SIP_LISTEN_PORT) + "):\r\n"
                    + message);
            checkParamKey(keys[1], "peer");
            String peer = values[1];

            checkParamKey(keys[2], "type");
            String type = values[2];

            checkParamKey(keys[3], "length");
            int length = Integer.parseInt(values[3]);

            checkParamKey(keys[4], "cseq");
            String messageCseq = values[4];

            // Skip a message repeated with the same cseq
            if (!(messageCseq.equals(oldCseq)))
            {
                checkParamKey(keys[5], "content");
                StringBuffer content = new StringBuffer();
                content.append(values[5]);
                
                Logger.debug(TAG, "Length of keys==" + keys.length);

                // Message bodies can span several lines. Lines from index 6 are appended as the
                // raw text from params, not from values, so any ": " inside the body is kept. The
                // CRLFs removed by the split are put back between them.
                for (int k = 6; k < keys.length; k++)
                {
                    content.append("\r\n").append(params[k]);
                }

                Logger.debug(TAG, "The content of message after parse=>" + content);

                // The same rebuilt body goes first to DoorCtrlManager and then to the notify/quit
                // handling in onSIPMessage.
                DoorCtrlManager.getInstance().msgParser(content.toString());

                onSIPMessage(peer, type, length, content.toString());

                oldCseq = messageCseq;
            }
        }
        else if (values[0].equals("message_sending_result"))
        {
            Logger.debug(TAG, "There incomes message from SIP Process (port" + Integer.toString(Constants.SIP_LISTEN_PORT) + "):\r\n"
                    + message);

            checkParamKey(keys[1], "handle");
            String handle = values[1];

            checkParamKey(keys[2], "peer");
            String peer = values[2];

            checkParamKey(keys[3], "result");
            String result = values[3];

            if ("success".equals(result))
            {
            }
            else
            {
                // A fail result shows the subscriber_absent string as a toast. Success and any
                // other result value do nothing.
                if ("fail".equals(result))
                {
                    String toast = MainManager
                            .getInstance()
                            .getContext()
                            .getResources()
                            .getString(
                                    R.string.subscriber_absent);
                    MainManager.getInstance().toast(toast);
                }
            }
        }

    }

    /**
     * Classifies the body by literal substring searches; none of the patterns contain regex
     * metacharacters. Branches are tried in order and the first match wins. Every branch except
     * the QUIT one also needs the notify serviceType marker, so QUIT stops the service even
     * without it.
     */
    private void onSIPMessage(String peer, String type, int length, String content)
    {
        Logger.debug("MessagePushingController", "SIPMessage_peer=" + peer);
        Logger.debug("MessagePushingController", "SIPMessage_content=" + content);
        String m_content = content;
        Logger.debug("MessagePushingController", "m_content=" + m_content);

        String regEx4 = "<serviceType>notify</serviceType>";
        String regEx11 = "<msgType>accesssoftupgrade</msgType>";
        String regEx12 = "<msgType>accessconfigupdate</msgType>";
        String regEx13 = "<msgType>accesspwdupdate</msgType>";
        String regEx15 = "<msgType>accessvideodownload</msgType>";
        String regEx16 = "<QUIT/>";
        Pattern pat4 = Pattern.compile(regEx4);
        Matcher mat4 = pat4.matcher(m_content);
        boolean rs4 = mat4.find();
        Pattern pat11 = Pattern.compile(regEx11);
        Matcher mat11 = pat11.matcher(m_content);
        boolean rs11 = mat11.find();

        Pattern pat12 = Pattern.compile(regEx12);
        Matcher mat12 = pat12.matcher(m_content);
        boolean rs12 = mat12.find();

        Pattern pat13 = Pattern.compile(regEx13);
        Matcher mat13 = pat13.matcher(m_content);
        boolean rs13 = mat13.find();

        Pattern pat15 = Pattern.compile(regEx15);
        Matcher mat15 = pat15.matcher(m_content);
        boolean rs15 = mat15.find();

        Pattern pat16 = Pattern.compile(regEx16);
        Matcher mat16 = pat16.matcher(m_content);
        boolean rs16 = mat16.find();

        Logger.debug("MessagePushingController", "rs4=" + rs4);
        Logger.debug("MessagePushingController", "rs11=" + rs11);
        Logger.debug("MessagePushingController", "rs12=" + rs12);
        Logger.debug("MessagePushingController", "rs13=" + rs13);
        Logger.debug("MessagePushingController", "rs15=" + rs15);
        Logger.debug("MessagePushingController", "rs16=" + rs16);

        // Video-download push: the content element is Base64-decoded and dedicatedNumber and time
        // are read from the decoded text into the fields. If decoding fails, mContent stays "" and
        // both fields become "".
        if (rs4 && rs15)
        {
            String mContent = "";
            String downloadURL = getParameter(content, "linkUri");
            try
            {
                mContent = new String(Base64.decode(getParameter(content, "content")));
            }
            catch (Base64DecoderException ex)
            {
                ex.printStackTrace();
            }
            Logger.debug(TAG, "mContent = " + mContent);
            this.callNum = getParameter(mContent, "dedicatedNumber");
            this.time = getParameter(mContent, "time");
            Logger.debug(TAG, "callNum = " + callNum);
            Logger.debug(TAG, "time = " + time);
            Logger.debug(TAG, "Start download by SIP-PUSH.downloadURL = " + downloadURL);

        }
        else if (rs4 && rs11)
        {
            String updateURL = getParameter(content, "linkUri");
            Logger.debug(TAG, "Start download by SIP-PUSH.updateURL = " + updateURL);
            
        }
        else if (rs4 && rs12)
        {
            // Config update is run on a new thread, so the SIP message handling thread does not
            // wait for BootManager.
            startConfigUpdateThread();
        }
        else if (rs4 && rs13)
        {
            sendBroadcast3rdevent(ACCESS_PWD_UPDATE, null);

        }
        else if (rs16)
        {
            Logger.debug(TAG, "stop service.");
            SipManager.getInstance().stopService();
        }
    }

    /**
     * Starts a fresh anonymous thread on every call; nothing limits how many can run at the same
     * time.
     */
    private void startConfigUpdateThread()
    {
        new Thread()
        {
            @Override
            public void run()
            {
                BootManager.getInstance(SipManager.getInstance().getContext()).onConfigUpdateNotify();
            }

        }.start();
    }

    /**
     * Broadcasts a 3rd-event intent through SipManager's context. UPDATE also carries the url as
     * msgUrl, and any unknown type sends the intent with no msgType extra.
     */
    private void sendBroadcast3rdevent(int type, String url)
    {
        Intent intent = new Intent();
        intent.setAction("action.vphone.3rdevent.sendmessage");
        switch (type)
        {
        case UPDATE:
            intent.putExtra("msgType", "update");
            intent.putExtra("msgUrl", url);
            break;

        case CONFIG_UPDATE:
            intent.putExtra("msgType", "configupdate");
            break;

        case ACCESS_PWD_UPDATE:
            intent.putExtra("msgType", "accesspwdupdate");
            break;

        default:
            break;
        }
        SipManager.getInstance().getContext().sendBroadcast(intent);
    }

    /**
     * The comparison is exact and case-sensitive. It throws a checked Exception that names both
     * keys, which aborts the whole parse in msgParserForButtom.
     */
    private static void checkParamKey(String key, String keyComp) throws Exception
    {
        if (key.equals(keyComp))
        {
        }
        else
        {
            throw new Exception("Message parse error, the key " + key + " is not " + keyComp);
        }
    }


    /**
     * Builds a pagercv command for the SIP module. The three dial message types carry the number
     * as "dial-number" and every other type uses "peer-no". A null peerNo leaves the number line
     * out entirely.
     */
    public void callCtrl(String msgType, String handler, String peerNo)
    {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("host: pagercv").append("\r\n");
        strBuf.append("msg-type: ").append(msgType).append("\r\n");
        strBuf.append("handle: ").append(handler).append("\r\n");

        if (peerNo != null)
        {
            if (msgType.equals("CMD_AUDIO_DIAL") || msgType.equals("CMD_VIDEO_DIAL")
                    || msgType.equals("CMD_VIDEO_ONLY_DIAL"))
            {
                strBuf.append("dial-number: ").append(peerNo).append("\r\n");
            }
            else
            {
                strBuf.append("peer-no: ").append(peerNo).append("\r\n");
            }
        }
        Logger.debug(TAG, "Send message to SIP module:\r\n" + strBuf.toString());

        UDPMessageManager.getInstance().sendMessage(strBuf.toString(), Constants.SIP_SEND_PORT);
    }

    
    
    /**
     * Bypasses the UDP text channel and passes the bytes straight to the native stack. getBytes
     * uses the platform default charset.
     */
    public void sendMessage(String msg)
    {
        Logger.debug(TAG, "Send the message to sip:" + "\r\n" + msg);

        sipServer.SendCommand2SipStack(msg.getBytes());

    }

    /**
     * Short config-update that carries only the outbound proxy address and server port for the sip
     * section.
     */
    public void updateConfig(String OutProxyAddress, long serverPort)
    {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("host: ").append("config-update").append("\r\n");
        strBuf.append("section: sip").append("\r\n");

        strBuf.append("OutProxyAddress: ").append(OutProxyAddress).append("\r\n");
        strBuf.append("ServerPort: ").append(serverPort).append("\r\n");

        UDPMessageManager.getInstance().sendMessage(strBuf.toString(), Constants.SIP_SEND_PORT);
    }

    /**
     * With beSetting false, the block is sent as config-update. With true it is sent as
     * config-settings, whose config-settings-result reply sets the finished flag and triggers
     * register(). The SPSToken line is added only for config-settings with a non-null token.
     * Ringing, video, call-forward and volume fields are fixed literals and are not taken from the
     * arguments.
     */
    public void updateConfig(String serverAddr, long serverPort, String OutProxyAddress, String Number,
            String userName, String passWord, long regExpired, String audioFormat, String videoFormat,
            String videoResolution, String videoStream, String localIp, String spsToken, boolean beSetting)
    {

        StringBuffer strBuf = new StringBuffer();
        if (!beSetting)
            strBuf.append("host: ").append("config-update").append("\r\n");
        else
        {
            strBuf.append("host: ").append("config-settings").append("\r\n");
            if (spsToken != null)
            {
                strBuf.append("SPSToken: ").append(spsToken).append("\r\n");
            }
        }
        strBuf.append("section: sip").append("\r\n");
        strBuf.append("ServerIP: ").append(serverAddr).append("\r\n");
        strBuf.append("ServerPort: ").append(serverPort).append("\r\n");
        strBuf.append("OutProxyAddress: ").append(OutProxyAddress).append("\r\n");
        strBuf.append("Number: ").append(Number).append("\r\n");
        strBuf.append("Username: ").append(userName).append("\r\n");
        strBuf.append("Password: ").append(passWord).append("\r\n");
        strBuf.append("RegExpire: ").append(regExpired).append("\r\n");
        strBuf.append("Dtmf: ").append("In").append("\r\n");
        strBuf.append("UPnP: ").append("Close").append("\r\n");
        strBuf.append("AudioFormat: ").append(audioFormat).append("\r\n");
        strBuf.append("VideoFormat: ").append(videoFormat).append("\r\n");
        strBuf.append("VideoFrameRate: ").append("30").append("\r\n");
        strBuf.append("VideoResolution: ").append(videoResolution).append("\r\n");
        strBuf.append("VideoStream: ").append(videoStream).append("\r\n");
        strBuf.append("VideoQualityMode: ").append("streamPref").append("\r\n");
        strBuf.append("VideoStandard: ").append("PAL").append("\r\n");
        strBuf.append("VideoBitRate: ").append("10").append("\r\n");
        strBuf.append("VideoRateType: ").append(" ").append("\r\n");
        strBuf.append("CallwaitTurn: ").append("false").append("\r\n");
        strBuf.append("CallwaitTipMode: ").append("false").append("\r\n");
        strBuf.append("CallforwardNumber: ").append(" ").append("\r\n");
        strBuf.append("CallforwardIP: ").append(" ").append("\r\n");
        strBuf.append("CallforwardCondition: ").append(" ").append("\r\n");
        strBuf.append("CallholdTurn: ").append(" ").append("\r\n");
        strBuf.append("NetworkIPAddress: ").append(localIp).append("\r\n");
        strBuf.append("Phonevolume: ").append("3").append("\r\n");
        strBuf.append("Speakervolume: ").append("3").append("\r\n");
        strBuf.append("CurrentRing: ").append("1").append("\r\n");
        strBuf.append("Contactlisttype: ").append("1").append("\r\n");

        UDPMessageManager.getInstance().sendMessage(strBuf.toString(), Constants.SIP_SEND_PORT);
    }

    /**
     * unRegister, closeSocket and reset each send a single command block over the same UDP port,
     * with no reply handled here.
     */
    public void unRegister()
    {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("host: ").append("unregister").append("\r\n");
        UDPMessageManager.getInstance().sendMessage(strBuf.toString(), Constants.SIP_SEND_PORT);
    }

    public void closeSocket()
    {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("host: ").append("closeSocket").append("\r\n");

        UDPMessageManager.getInstance().sendMessage(
                strBuf.toString(), Constants.SIP_SEND_PORT);
    }
    
    /**
     * status is written as a decimal number next to the address, and a null ipAddr is appended as
     * the text "null".
     */
    public void updateNetStatus(int status, String ipAddr)
    {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("host: ").append("net-status").append("\r\n");
        strBuf.append("net-status: " + status).append("\r\n");
        strBuf.append("ipaddr: " + ipAddr).append("\r\n");

        Logger.debug(TAG, "We will send the message to SIP module: " + strBuf.toString());

        UDPMessageManager.getInstance().sendMessage(
                strBuf.toString(), Constants.SIP_SEND_PORT);
    }
    
    /**
     * The flag maps to an action code: true sends "Action: 0" and false sends "Action: -1".
     */
    public void mediaFormatConfig(boolean action, String format)
    {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("host: ").append("config-media-format").append("\r\n");
        if (action)
        {
            strBuf.append("Action: 0").append("\r\n");
        }
        else
        {
            strBuf.append("Action: -1").append("\r\n");
        }
        strBuf.append("Format: " + format).append("\r\n");

        Logger.debug(TAG, "We will send the message to SIP module: " + strBuf.toString());

        UDPMessageManager.getInstance().sendMessage(
                strBuf.toString(), Constants.SIP_SEND_PORT);
    }
    
    public void register()
    {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("host: ").append("register").append("\r\n");

        Logger.debug(TAG, "We will send the message to SIP module: " + strBuf.toString());

        // When configuration has not finished, nothing is sent and the caller is not told; the
        // debug log above is still written.
        if (SipManager.getInstance().isConfigSettingFinished())
            UDPMessageManager.getInstance().sendMessage(
                    strBuf.toString(), Constants.SIP_SEND_PORT);

    }
    
    public void reset()
    {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("host: ").append("resetTransportLayer").append("\r\n");
        strBuf.append("transportType: UDP").append("\r\n");

        Logger.debug(TAG, "We will send the message to SIP module: " + strBuf.toString());

        UDPMessageManager.getInstance().sendMessage(
                strBuf.toString(), Constants.SIP_SEND_PORT);
    }
    
    /**
     * Sends the open-door request as a CMD_MESSAGE to callnum through the pagercv host. The XML
     * request is placed as-is after "content: ".
     */
    public void openDoor( int handle,String callnum, String open_door_req){
    	
    	StringBuffer strBuf = new StringBuffer();
        strBuf.append("host: ").append("pagercv").append("\r\n");
        strBuf.append("msg-type: ").append("CMD_MESSAGE").append("\r\n");
        strBuf.append("handle: ").append(Integer.toString(handle)).append("\r\n");
        strBuf.append("dial-number: ").append(callnum).append("\r\n");
        strBuf.append("content-type: ").append("xml").append("\r\n");
        strBuf.append("content: ").append(open_door_req).append("\r\n");

        Logger.debug(TAG, "We will send the message to SIP module: " + strBuf.toString());

        UDPMessageManager.getInstance().sendMessage(
                strBuf.toString(), Constants.SIP_SEND_PORT);
    }
    
    /**
     * Returns the text of the first <para>…</para> pair using a lazy match, or "" when there is
     * none. Example: data "<time>12:00</time>" with para "time" gives "12:00". "." does not cross
     * line terminators, so a value spread over several lines is not found. para is inserted into
     * the regex without escaping.
     */
    public String getParameter(String data, String para)
    {
        String result = "";
        StringBuffer reStr = new StringBuffer();
        reStr.append("<");
        reStr.append(para);
        reStr.append(">");
        reStr.append("(.*?)");
        reStr.append("</");
        reStr.append(para);
        reStr.append(">");
        Pattern pattern = Pattern.compile(reStr.toString());
        Matcher matcher = pattern.matcher(data);
        if (matcher.find())
        {
            result = matcher.group(1);
        }
        return result;
    }

    /**
     * Parses an XML response with SAX and lets ResponseHandler update callNum and time. Any parse
     * or setup error is printed and logged rather than thrown.
     */
    public void msgParser(String msg_rsp)
    {
        StringReader read = new StringReader(msg_rsp);
        InputSource source = new InputSource(read);
        SAXParser saxParser;
        try
        {
            saxParser = SAXParserFactory.newInstance().newSAXParser();
            XMLReader xr = saxParser.getXMLReader();
            // Keep external entities from being resolved; not every parser knows these features
            String[] entityFeatures = { "http://xml.org/sax/features/external-general-entities",
                    "http://xml.org/sax/features/external-parameter-entities" };
            // Each feature is switched off separately, so a parser that rejects one feature still
            // gets the other one set and still parses.
            for (String feature : entityFeatures)
            {
                try
                {
                    xr.setFeature(feature, false);
                }
                catch (SAXException ignored)
                {
                }
            }
            xr.setContentHandler(new ResponseHandler());
            xr.parse(source);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Logger.debug(TAG, e.toString());
        }
    }

    /**
     * Remembers the name of the element currently open, so character data can be matched to
     * dedicatedNumber or time.
     */
    private class ResponseHandler extends DefaultHandler
    {
        private String preTag = null;


        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException
        {
            super.startElement(uri, localName, qName, attributes);
            preTag = qName;
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException
        {
            super.endElement(uri, localName, qName);
            // Clearing the tag at an end tag means whitespace between elements, after a closing
            // tag, is not assigned to the last element.
            preTag = null;
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException
        {
            super.characters(ch, start, length);
            if (preTag != null)
            {
                // Each characters call overwrites the field with just the chunk it receives.
                String content = new String(ch, start, length);
                if ("dedicatedNumber".equals(preTag))
                    callNum = content;
                else if ("time".equals(preTag))
                    time = content;
            }
        }
    }

    /**
     * Runs the native SipInit off the caller's thread; a negative return code is treated as
     * failure and only logged.
     */
    private class SipServerThread extends Thread
    {
        SipLibWrapper parent;

        SipServerThread(SipLibWrapper _parent)
        {
            parent = _parent;
        }

        @Override
        public void run()
        {
            Logger.error(TAG, "Initialize SipServer");
            if (sipServer.SipInit() < 0)
            {
                Logger.error(TAG, "Initialize SipServer failed!");
            }
            else
            {
                Logger.debug(TAG, "Initialize SipServer succuessfully!");
            }
        }
    }
}
