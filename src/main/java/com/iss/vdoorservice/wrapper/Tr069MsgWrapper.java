/*
 * Builds XML request messages for a device-management server, posts them over HTTP, and turns the
 * server's replies into calls on the boot, config, card-download and SIP managers. Each request
 * method renders one message type with XMLTool, creates a fresh HttpMsgWrapper, and posts to the
 * server address read from ConfigManager at call time, when one is set. postResponse handles the
 * replies, which are matched by the text of their msgType element, and it chains follow-up posts
 * on the latest wrapper; for example, an authcode reply triggers an authentication request
 * carrying a salted MD5 hash. The state shared across calls is the singleton's credentials
 * (captured by authRequest), the last wrapper, the updatePwd flag and the description text that
 * the SAX handler fills.
 */
package com.iss.vdoorservice.wrapper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.iss.vdoorservice.manager.BootManager;
import com.iss.vdoorservice.manager.ConfigManager;
import com.iss.vdoorservice.manager.FileDownloadManager;
import com.iss.vdoorservice.manager.MainManager;
import com.iss.vdoorservice.manager.SipManager;
import com.iss.vdoorservice.util.Logger;
import com.iss.vdoorservice.util.XMLTool;

import java.io.StringReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Process-wide singleton; context is static so the constructor, which runs inside getInstantce,
 * can already read the server address.
 */
public class Tr069MsgWrapper
{
    private static final String TAG = "Tr069MsgWrapper";

    private static Tr069MsgWrapper tr069MsgWrapper = null;

    /**
     * Assigned only on the first getInstantce call; later calls passing another Context keep the
     * first one.
     */
    private static Context context = null;

    /**
     * Replaced by each request method; postResponse reuses whichever wrapper was created last for
     * chained posts and for close.
     */
    private HttpMsgWrapper httpMsgWrapper = null;

    /**
     * Captured by authRequest and reused by the credential-based builders and by the
     * authentication step in postResponse.
     */
    private String userName;

    private String password;

    /**
     * Read once at construction; the request methods query ConfigManager again on each call
     * instead of reading this field.
     */
    private String dmpServerURL;

    /**
     * When true, the next AuthenticationResponse starts BootManager's password-update step instead
     * of reporting the auth result, and the flag is then cleared.
     */
    private boolean updatePwd = false;
    
    /**
     * Starts empty and is only replaced through setCookie with a non-null value.
     */
    private String cookie = "";
    
    /**
     * Directory into which the white and black card lists are downloaded.
     */
    private final String adtPath="/data/userdata/";
    
    /**
     * Returned by the request methods and compared against the result code passed into
     * postResponse.
     */
    private static final int CONNECT_SUCCESS = 0;
    
    private static final int CONNECT_FAIL = 1;

    /**
     * Xml request and response type
     */
    private static final String POST_TYPE_AUTHCODE_REQ = "AuthcodeRequest";

    private static final String POST_TYPE_AUTHCODE_RES = "AuthcodeResponse";

    private static final String POST_TYPE_AUTHENTICATION_REQ = "AuthenticationRequest";

    private static final String POST_TYPE_AUTHENTICATION_RES = "AuthenticationResponse";

    private static final String POST_TYPE_CONFIGINFORM_REQ = "ConfigInformRequest";

    private static final String POST_TYPE_CONFIGINFORM_RES = "ConfigInformResponse";

    private static final String POST_TYPE_CONFIGUPDATE_NOTIFY_REQ = "ConfigUpdateNotifyRequest";

    private static final String POST_TYPE_CONFIGUPDATE_NOTIFY_RES = "ConfigUpdateNotifyResponse";

    private static final String POST_TYPE_PASSWORD_INFORM_REQ = "PasswordInformRequest";
    
    private static final String POST_TYPE_PASSWORD_INFORM_RES = "PasswordInformResponse";
    
    private static final String POST_TYPE_CARD_INFORM_REQ = "CardInformRequest";
    
    private static final String POST_TYPE_CARD_INFORM_RES = "CardInformResponse";
    
    private static final String POST_TYPE_CARD_UPDATE_REQ = "CardUpdateRequest";
    
    private static final String POST_TYPE_CARD_UPDATE_RES = "CardUpdateResponse";
    
    private static final String POST_TYPE_SOFTWARE_INFORM_REQ = "SoftwareInformRequest";
    
    private static final String POST_TYPE_SOFTWARE_INFORM_RES = "SoftwareInformResponse";
    
    private static final String POST_TYPE_ROM_INFORM_REQ = "RomInformRequest";
    
    private static final String POST_TYPE_ROM_INFORM_RES = "RomInformResponse";
    
    private static final String POST_TYPE_DOWNLOADCONFIG_REQ = "MobileDownloadConfigRequest";
    
    private static final String POST_TYPE_DOWNLOADCONFIG_RES = "DownloadConfigResponse";
  

    /**
     * The first caller's Context is stored and the instance is built; later calls return that
     * instance and ignore their argument.
     */
    public static Tr069MsgWrapper getInstantce(Context m_context)
    {
        if (tr069MsgWrapper == null)
        {
            context = m_context;
            tr069MsgWrapper = new Tr069MsgWrapper();
        }

        return tr069MsgWrapper;
    }

    public Tr069MsgWrapper()
    {
        // Relies on the static context being set, which getInstantce does just before
        // constructing.
        this.dmpServerURL = ConfigManager.getInstance().getDMPServerAddress(context);
    }

    /**
     * Package xml and post to dmpserver (authcodeRequest)
     * 
     * @param userName username for register
     * @param passWd password for register
     */
    public int authRequest(String userName, String passWd)
    {
        // Kept so later requests, and the hashed authentication step that follows the authcode
        // reply, can reuse them.
        this.userName = userName;
        this.password = passWd;

        XMLTool xmlTool = new XMLTool(this.userName, this.password);
        String authcodeReqContent = "";

        try
        {
            authcodeReqContent = xmlTool.createXML(POST_TYPE_AUTHCODE_REQ);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // This wrapper becomes the one postResponse uses to send the AuthenticationRequest after
        // the authcode reply.
        httpMsgWrapper = new HttpMsgWrapper(context);

        // An address that is null, empty or the literal text "null" counts as unset, and here it
        // makes authRequest report CONNECT_FAIL without posting.
        if (!isEmpty(ConfigManager.getInstance().getDMPServerAddress(context)))
        {
            httpMsgWrapper.setUrl(ConfigManager.getInstance().getDMPServerAddress(context));

            try
            {
                // Post authcode request
                httpMsgWrapper.post(authcodeReqContent, POST_TYPE_AUTHCODE_REQ);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return CONNECT_FAIL;
            }
        }
        else
        {
            return CONNECT_FAIL;
        }
        
        // CONNECT_SUCCESS only means the post call returned without throwing; the server's answer
        // is handled in postResponse.
        return CONNECT_SUCCESS;
    }

    /**
     * Package xml and post to dmpserver (configinformRequest)
     * 
     * @param configVersion current config version
     */
    public int getConfigRequest(String configVersion)
    {
        // Unlike the other builders, this request carries the device serial number and the current
        // config version along with the credentials.
        String serialNumber = ConfigManager.getInstance().getSerialNumber(context);
        XMLTool xmlTool = new XMLTool(this.userName, this.password, serialNumber);

        xmlTool.setConfigVersion(configVersion);
        String configInformContent = "";

        try
        {
            configInformContent = xmlTool.createXML(POST_TYPE_CONFIGINFORM_REQ);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        httpMsgWrapper = new HttpMsgWrapper(context);

        if (!isEmpty(ConfigManager.getInstance().getDMPServerAddress(context)))
        {
            httpMsgWrapper.setUrl(ConfigManager.getInstance().getDMPServerAddress(context));

            try
            {
                httpMsgWrapper.post(configInformContent, POST_TYPE_CONFIGINFORM_REQ);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return CONNECT_FAIL;
            }
        }
        
        return CONNECT_SUCCESS;
    }

    /**
     * Package xml and post to dmpserver (configUpdateNotifyRequest)
     * 
     * @param version config version
     * @param result result for update
     */
    public int configUpdateNotifyRequest(String version, int result)
    {
        // Reports the outcome of applying a config version; on fault code 0, the
        // ConfigUpdateNotifyResponse branch of postResponse finishes login and sends a ROM inform.
        XMLTool xmlTool = new XMLTool(this.userName, this.password);
        xmlTool.setConfigVersion(version);
        xmlTool.setConfigUpdateResult(result);
        String configUpdateNotifyContent = "";

        try
        {
            configUpdateNotifyContent = xmlTool.createXML(POST_TYPE_CONFIGUPDATE_NOTIFY_REQ);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        httpMsgWrapper = new HttpMsgWrapper(context);

        if (!isEmpty(ConfigManager.getInstance().getDMPServerAddress(context)))
        {
            httpMsgWrapper.setUrl(ConfigManager.getInstance().getDMPServerAddress(context));

            try
            {
                httpMsgWrapper.post(configUpdateNotifyContent, POST_TYPE_CONFIGUPDATE_NOTIFY_REQ);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return CONNECT_FAIL;
            }
        }

        return CONNECT_SUCCESS;
    }
    
    /**
     * Package xml and post to dmpserver (passwordInformRequest)
     * 
     * @param userName username for register
     */
    public int passwordUpdateRequest(String userName)
    {
        // The reply reaches BootManager.passwordInformRes together with the status and password
        // that the server returns.
        XMLTool xmlTool = new XMLTool(this.userName, this.password);
        String passwordInformRequest = "";

        try
        {
            passwordInformRequest = xmlTool.createXML(POST_TYPE_PASSWORD_INFORM_REQ);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        httpMsgWrapper = new HttpMsgWrapper(context);

        if (!isEmpty(ConfigManager.getInstance().getDMPServerAddress(context)))
        {
            httpMsgWrapper.setUrl(ConfigManager.getInstance().getDMPServerAddress(context));

            try
            {
                // post passwordinform request
                httpMsgWrapper.post(passwordInformRequest, POST_TYPE_PASSWORD_INFORM_REQ);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return CONNECT_FAIL;
            }
        }
        
        return CONNECT_SUCCESS;
    }
    
    /**
     * Package xml and post to dmpserver (cardInformRequest)
     * 
     * @param userName username for register
     */
    public int cardInformRequest(String userName)
    {
        // The reply is handled by the CardInformResponse branch, which downloads the white and
        // black card lists into adtPath.
        XMLTool xmlTool = new XMLTool(this.userName, this.password);
        String cardInformRequest = "";

        try
        {
            cardInformRequest = xmlTool.createXML(POST_TYPE_CARD_INFORM_REQ);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        httpMsgWrapper = new HttpMsgWrapper(context);
        
        if (!isEmpty(ConfigManager.getInstance().getDMPServerAddress(context)))
        {
            httpMsgWrapper.setUrl(ConfigManager.getInstance().getDMPServerAddress(context));

            try
            {
                // post cardinform request
                httpMsgWrapper.post(cardInformRequest, POST_TYPE_CARD_INFORM_REQ);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return CONNECT_FAIL;
            }
        }
        
        return CONNECT_SUCCESS;
    }
    
    /**
     * Package xml and post to dmpserver (cardUpdateRequest)
     * 
     * @param type card update type
     * @param cardID card ids
     * @param cardNum changed card nums
     * @param state card state
     */
    public int cardUpdateRequest(String type, Vector<String> cardID, Vector<String> cardNum, int state)
    {
        // Card ids and numbers are handed to XMLTool as given; state and type describe the change
        // being reported.
        XMLTool xmlTool = new XMLTool(this.userName, this.password);
        xmlTool.setCardID(cardID);
        xmlTool.setCardNum(cardNum);
        xmlTool.setCardState(state);
        xmlTool.setCardUpdateType(type);

        String cardUpdateRequest = "";

        try
        {
            cardUpdateRequest = xmlTool.createXML(POST_TYPE_CARD_UPDATE_REQ);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        httpMsgWrapper = new HttpMsgWrapper(context);

        if (!isEmpty(ConfigManager.getInstance().getDMPServerAddress(context)))
        {
            httpMsgWrapper.setUrl(ConfigManager.getInstance().getDMPServerAddress(context));

            try
            {
                // post cardupdate request
                httpMsgWrapper.post(cardUpdateRequest, POST_TYPE_CARD_UPDATE_REQ);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return CONNECT_FAIL;
            }
        }
        
        return CONNECT_SUCCESS;
    }
    
    public int softwareInformRequest()
    {
        PackageManager pkgMgr = context.getPackageManager();
        XMLTool xmlTool = null;
        try
        {
            // Looks up this app's own package by name; flag 0 asks for no extra package data
            // beyond the basics such as versionName.
            PackageInfo pkg = pkgMgr.getPackageInfo(context.getPackageName(), 0);
            String versionName = pkg.versionName;
            xmlTool = new XMLTool(versionName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        String softwareInformReqContent = "";

        try
        {
            softwareInformReqContent = xmlTool.createXML(POST_TYPE_SOFTWARE_INFORM_REQ);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        httpMsgWrapper = new HttpMsgWrapper(context);

        if (!isEmpty(ConfigManager.getInstance().getDMPServerAddress(context)))
        {
            httpMsgWrapper.setUrl(ConfigManager.getInstance().getDMPServerAddress(context));

            try
            {
            	 // post softwareinform request
                httpMsgWrapper.post(softwareInformReqContent, POST_TYPE_SOFTWARE_INFORM_REQ);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return CONNECT_FAIL;
            }
        }
        
        return CONNECT_SUCCESS;
    }
    
    public int romInformRequest()
    {
        // Built with the no-argument XMLTool, so no credentials or versions are passed in from
        // here.
        XMLTool xmlTool = new XMLTool();
        String romInformReqContent = "";

        try
        {
        	romInformReqContent = xmlTool.createXML(POST_TYPE_ROM_INFORM_REQ);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        httpMsgWrapper = new HttpMsgWrapper(context);

        if (!isEmpty(ConfigManager.getInstance().getDMPServerAddress(context)))
        {
            httpMsgWrapper.setUrl(ConfigManager.getInstance().getDMPServerAddress(context));

            try
            {
            	 // post rominform request
                httpMsgWrapper.post(romInformReqContent, POST_TYPE_ROM_INFORM_REQ);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return CONNECT_FAIL;
            }
        }
        
        return CONNECT_SUCCESS;
    }
    
    /**
     * Handles the result of an http post and parses the response xml
     * 
     * @param responseData http package xml
     * @param result connect result
     * @param reqType http package type
     * @throws Exception
     */
    public void postResponse(String responseData, int result, String reqType) throws Exception
    {
        Logger.debug(TAG, "the post res result=" + result);
        Logger.debug(TAG, "the post responseData=" + responseData);
        Logger.debug(TAG, "the reqType = "+reqType);
        // On a failed connection nothing is parsed: auth-phase types go to authResponse(data,
        // code) and other types go to getConfigResponse(code, data), with the code given as text
        // ("1"), and the current wrapper is then closed.
        if (result == CONNECT_FAIL)
        {
            if(reqType.equals(POST_TYPE_AUTHCODE_REQ) || reqType.equals(POST_TYPE_AUTHENTICATION_REQ))
            {  
	            BootManager.getInstance(context).authResponse(responseData, String.valueOf(result));
            }
            else
            {
            	BootManager.getInstance(context).getConfigResponse(String.valueOf(result), responseData);
            }
            
            httpMsgWrapper.close();
        }
        else
        {
        	// The type is taken from the raw reply text; a missing msgType tag yields "", which
        	// selects the empty-type branch below.
        	String resType = new String(getParameter(responseData, "msgType"));
        	Logger.debug(TAG, "the post res resType="+resType);
        	if (resType.equals(POST_TYPE_AUTHCODE_RES))
            {
        		
    			// The server's safeCode salts the stored password: password p and safeCode s give
    			// md5(md5(p) + ":" + s) in lowercase hex, which is sent in place of the password
    			// on the same wrapper.
    			String safeCode = getParameter(responseData, "safeCode");
    			Logger.debug(TAG, "the safecode from xml = "+safeCode);
    			String passwordByMD5 = createPwdByMD5(this.password,safeCode);
    	           
    			XMLTool xmlTool = new XMLTool(this.userName, passwordByMD5);
    			String authReqContent = xmlTool.createXML(POST_TYPE_AUTHENTICATION_REQ);

	            httpMsgWrapper.post(authReqContent, POST_TYPE_AUTHENTICATION_REQ);
            }
            else if (resType.equals(POST_TYPE_AUTHENTICATION_RES))
            {
            	
            	// Integer.valueOf throws NumberFormatException if faultCode is absent or not
            	// numeric, and that exception leaves postResponse through its throws clause.
            	String faultCode = getParameter(responseData, "faultCode");
                String faultText = getParameter(responseData, "faultText");
                Logger.debug(TAG, "the faultCode from xml = "+faultCode);
                Logger.debug(TAG, "the faultText from xml = "+faultText);
                ConfigManager.getInstance().saveDmpResult(context, Integer.valueOf(faultCode), faultText);
                // A non-zero code ends the login attempt at once by broadcasting the result that
                // was just saved.
                if (!"0".equals(faultCode)) {
                	sendFinishBroadcast();
                }
                if (updatePwd)
                {
                    BootManager.getInstance(context).setUpdatePwdStep(1);
                    BootManager.getInstance(context).onPasswordUpdate();
                    updatePwd = false;
                }
                else
                {
            	    BootManager.getInstance(context).authResponse(faultText, faultCode);	
                }      	
            }
            else if (resType.equals(POST_TYPE_CONFIGINFORM_RES))
            {   	
            	// Fault 0 with upgradeStatus "1" posts a MobileDownloadConfigRequest; fault 0 with
            	// any other status reports success, finishes login and sends a ROM inform; a
            	// non-zero fault reports faultText and finishes login.
            	String faultCode = getParameter(responseData, "faultCode");
            	String faultText = getParameter(responseData, "faultText");
            	String upgradeStatus = getParameter(responseData, "upgradeStatus");
            	Logger.debug(TAG, "the faultCode from xml = "+faultCode);
            	Logger.debug(TAG, "the faultText from xml = "+faultText);
            	Logger.debug(TAG, "the upgradeStatus from xml = "+upgradeStatus);
            	ConfigManager.getInstance().saveDmpResult(context, Integer.valueOf(faultCode), faultText);
            	if("0".equals(faultCode)){
            		// upgradeStatus is "" when its tag is missing, so that case takes the else
            		// branch rather than throwing.
            		if(upgradeStatus.equals("1"))
            		{
		               	 XMLTool xmlTool = new XMLTool(this.userName, this.password);
		                 String downloadcfgContent = xmlTool.createXML(POST_TYPE_DOWNLOADCONFIG_REQ);
		                 httpMsgWrapper.post(downloadcfgContent, POST_TYPE_DOWNLOADCONFIG_REQ);
            		}
            		else{
		               	 BootManager.getInstance(context).getConfigResponse(faultCode, "");
		                 sendFinishBroadcast();
		           	 
                         romInformRequest();
            		}
            		
            	}else{
            		BootManager.getInstance(context).getConfigResponse(faultCode, faultText);
            		sendFinishBroadcast();
            	}
            }
            else if (resType.equals(""))
            {
               	// With no msgType, the whole reply is passed through as data with code "0".
               	BootManager.getInstance(context).getConfigResponse("0", responseData);
            }
            else if (resType.equals(POST_TYPE_CONFIGUPDATE_NOTIFY_RES))
            {   	
            	// Only a zero code has a follow-up here; other codes are saved and logged.
            	String faultCode = getParameter(responseData, "faultCode");
            	String faultText = getParameter(responseData, "faultText");
            	ConfigManager.getInstance().saveDmpResult(context, Integer.valueOf(faultCode), faultText);
            	Logger.debug(TAG, "the faultCode from xml = "+faultCode);
            	Logger.debug(TAG, "the faultText from xml = "+faultText);
            	if("0".equals(faultCode)){
            		   sendFinishBroadcast();
                       romInformRequest();            		
            	}
            }
            else if (resType.equals(POST_TYPE_PASSWORD_INFORM_RES))
            {
            	String faultCode = getParameter(responseData, "faultCode");
            	String faultText = getParameter(responseData, "faultText");
            	String status = getParameter(responseData, "status");
            	String password = getParameter(responseData, "password");
            	ConfigManager.getInstance().saveDmpResult(context, Integer.valueOf(faultCode), faultText);
            	Logger.debug(TAG, "the faultCode from xml = "+faultCode);
            	Logger.debug(TAG, "the faultText from xml = "+faultText);
            	Logger.debug(TAG, "the status from xml = "+status);
            	BootManager.getInstance(context).passwordInformRes(faultCode, faultText, status, password);
            }
            else if (resType.equals(POST_TYPE_CARD_INFORM_RES))
            {
            	// With neither URL present, 1 is reported with empty lists; otherwise the lists
            	// are downloaded only when faultCode is "0", reusing one FileDownloadManager by
            	// resetting its URL, and the returned strings are reported with 0.
            	String faultCode = getParameter(responseData, "faultCode");
            	String whiteCardDownloadUrl = getParameter(responseData, "whiteCardDownloadUrl");
            	String blackCardDownloadUrl = getParameter(responseData, "blackCardDownloadUrl");
            	String whiteCard = "";
            	String blackCard = "";
            	if(whiteCardDownloadUrl.equals("")&&blackCardDownloadUrl.equals("")){
            		BootManager.getInstance(context).cardInformResponse(1, "", "");
            	}
            	else{
            	  // A non-zero fault with at least one URL present still reports 1 and downloads
            	  // nothing.
            	  if("0".equals(faultCode))
            	  {
            		  FileDownloadManager fileDownMag = new FileDownloadManager(context);
            		  fileDownMag.setFilePath(adtPath);
            		  if(!whiteCardDownloadUrl.equals("")){
            		      fileDownMag.setUrl(whiteCardDownloadUrl);
                 		  whiteCard =  fileDownMag.getFile();
            		  }
            		  if(!blackCardDownloadUrl.equals("")){
            		      fileDownMag.setUrl(blackCardDownloadUrl);
                 		  blackCard =  fileDownMag.getFile();
            		   }
            		   BootManager.getInstance(context).cardInformResponse(0, whiteCard, blackCard);
            	   }
            	  else
            	  {
            		  BootManager.getInstance(context).cardInformResponse(1, "", "");
            	  }
            	  }
            	  
            	  
            }
            else if (resType.equals(POST_TYPE_SOFTWARE_INFORM_RES))
            {
            	String faultCode = getParameter(responseData, "faultCode");
            	String faultText = getParameter(responseData, "faultText");
            	String upgradeStatus = getParameter(responseData, "upgradeStatus");
            	String downloadUrl = getParameter(responseData, "downloadUrl");
            	// msgParser fills the description field through the SAX handler; the field is
            	// logged and then reset, so the next reply starts from empty.
            	msgParser(responseData);
            	String softwareVersion = getParameter(responseData, "softwareVersion");
            	Logger.debug(TAG, "description = " + description);
            	description = "";
            }
            else if (resType.equals(POST_TYPE_ROM_INFORM_RES))
            {
            	String faultCode = getParameter(responseData, "faultCode");
            	String faultText = getParameter(responseData, "faultText");
            	String upgradeStatus = getParameter(responseData, "upgradeStatus");
            	String downloadUrl = getParameter(responseData, "downloadUrl");
            	msgParser(responseData);
            	String softwareVersion = getParameter(responseData, "softwareVersion");
            	
            	Logger.debug(TAG, "description = " + description);
            	
            	// A non-zero ROM fault code falls back to a software inform that reports this
            	// app's versionName.
            	if(!"0".equals(faultCode)){
            		softwareInformRequest();
            	}
            	description = "";
            }
        }
    }
    
    public void downloadRes(String res) {
    	
    }
    
    /**
     * Validate string is null or empty or "null"
     * 
     * @param str string to check
     * @return is null or empty, return true; else, return false;
     */
    private boolean isEmpty(String str)
    {
        // For example, null, "" and "null" return true, while " " returns false.
        return ((null == str) || ("".equals(str)) || ("null").equals(str));
    }
    
    /**
     * Using regexp to get the para from xml-string. 
     * 
     * @param data
     *            xml data
     * @param para
     *            parameter
     * @return the return value string
     */
    private String getParameter(String data, String para) {

        // Builds <para>(.*?)</para>; for para faultCode and data containing
        // <faultCode>0</faultCode> the result is "0". The first match wins, and a tag with
        // attributes, or content spanning lines (dot does not match newlines by default), gives
        // "".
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
        if (matcher.find()) {
            result = matcher.group(1);
        }
        Logger.debug(TAG, "the result of matcher="+result);

        return result;
    }
    
    private String createPwdByMD5(String origPassward,String safeCode){
		  
		// Second stage: the hex digest from the first stage, a colon and the safeCode are hashed
		// again, so the server can recompute the value from its own copy of the password.
		StringBuffer sb = new StringBuffer();
		//对原始密码进行MD5算法
		sb.append(getMD5Str(origPassward));
		sb.append(":").append(safeCode);
		return getMD5Str(sb.toString());
		      
    }
	 
	/**
	 * Hashes the platform-default-charset bytes of str and hex-encodes each byte as two lowercase
	 * digits, giving 32 characters.
	 */
	private String getMD5Str(String str){
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(str.getBytes());
		}catch (NoSuchAlgorithmException e) {
			Logger.debug(TAG, "NoSuchAlgorithmException caught!");
	    	System.exit(-1);
		}
		byte[] byteArray = messageDigest.digest();
		StringBuffer md5StrBuff = new StringBuffer();
		for (int i = 0; i < byteArray.length; i++) {
			// toHexString drops leading zeros, so byte 0x0a gives "a" and is padded to "0a" to
			// keep two characters per byte.
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
				md5StrBuff.append("0").append(
						Integer.toHexString(0xFF & byteArray[i]));
			else
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
		}
			return md5StrBuff.toString();
	}
	
	  /**
	   * This must be true when the AuthenticationResponse arrives for that reply to take the
	   * password-update path.
	   */
	  public void setUpdatePwd(boolean setPwd)
	    {     
	        this.updatePwd=setPwd;
	    }
	
		public void setCookie(String setCookie){
			// A null argument leaves the previous cookie in place.
			if(setCookie!=null){
				this.cookie = setCookie;
			}
		}
		
		public String getCookie(){
			return cookie;
			
		}
		
/**
 * The extras are read back from ConfigManager, so callers save the DMP result first, as each
 * branch in postResponse does before calling this.
 */
private void sendFinishBroadcast() {
    	
    	// After broadcasting the code and text, starts SIP login and marks the main manager as
    	// logged in; this also happens on the fault-code paths.
    	Intent intent = new Intent("action.vdoor.login.status");
    	intent.putExtra("code", ConfigManager.getInstance().getDmpResultCode(context));
    	intent.putExtra("text", ConfigManager.getInstance().getDmpResultText(context));
    	context.sendBroadcast(intent);
    	SipManager.getInstance().startLogin();
    	MainManager.getInstance().setLogined(true);
    	
	}

/**
 * Written by ResponseHandler during msgParser and cleared after each software or ROM inform reply.
 */
private String description = "";

private void sendUpdateBroadcast(Boolean state, String downloadURL, int update, String description, String version) {
	

}


/**
 * Parses the reply with SAX only to capture the description element into the field; any parse
 * error is printed and logged, and description keeps its earlier value.
 */
public void msgParser(String msg_rsp)
{
	StringReader read = new StringReader(msg_rsp);
	InputSource source = new InputSource(read);
	XMLReader xr; 
	try
	{	
		/*create sax factory*/		
		SAXParserFactory spf = SAXParserFactory.newInstance();
		try
		{
			// Turns off external general and parameter entities where the parser supports them;
			// the catch lets parsing go on with parsers that reject these feature names.
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch(Exception ignored)
		{
			// parser does not support these features
		}
		/*create the sax parser*/
		SAXParser sp = spf.newSAXParser();
		/*get xml reader*/
		xr = sp.getXMLReader();  	
		/*set handler*/
		xr.setContentHandler(new ResponseHandler());

	        xr.parse(source);
	}
	catch(Exception e)
	{
		e.printStackTrace();
		Logger.debug(TAG, e.toString());
	}
}

/**
 * Tracks the element that was opened most recently, with a fresh buffer per element, because SAX
 * may deliver one text node in several characters calls.
 */
private class ResponseHandler extends DefaultHandler
{
	private String preTag = null;
	private StringBuffer sb;
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
			// Opening a nested element resets the buffer, so text belongs only to the innermost
			// open element.
			preTag = qName;
			sb = new StringBuffer();
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException 
	{
		super.endElement(uri, localName, qName);
		// Clearing preTag keeps whitespace between elements from being appended once a tag has
		// closed.
		preTag = null;
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException
	{
		super.characters(ch, start, length);
		String content;
		if(preTag != null) 
		{
			// The buffer keeps every chunk so far, so split text such as "ab" then "cd" leaves
			// description as "abcd".
			content = sb.append(ch, start, length).toString();
			
                   if ("description".equals(preTag)) 
                   {
                		description = content;
                   }
		}
	}
}
}
