/*
 * Drives the boot against a management server: it authenticates, fetches a configuration, hands a
 * non-empty configuration to DataManager, and handles password-update and card-update
 * notifications. One shared instance keeps the current step in bootStatus. Callbacks such as
 * authResponse and getConfigResponse move that step forward, so they follow the matching requests
 * sent through Tr069MsgWrapper. The usual path is login2DMP or startDMPProcess, then authResponse,
 * then getConfigResponse, which calls startDMPProcess again to finish the boot. Results reach the
 * rest of the app as broadcast Intents sent through the Context stored on the first getInstance
 * call.
 */
package com.iss.vdoorservice.manager;

import android.content.Context;
import android.content.Intent;

import com.iss.vdoorservice.util.Base64;
import com.iss.vdoorservice.util.Base64DecoderException;
import com.iss.vdoorservice.util.BootSequence;
import com.iss.vdoorservice.util.Logger;
import com.iss.vdoorservice.util.StringUtil;
import com.iss.vdoorservice.wrapper.Tr069MsgWrapper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class BootManager {
    private static BootManager bootManager = null;
    private static Context context = null;
    private static final String TAG = "BootManager";
    /**
     * Becomes true when startDMPProcess completes the LOGIN_SERVER or UPDATE_PASSWORD step.
     * Nothing here sets it back to false, so after that getIsAllowLogin keeps returning false.
     */
    private boolean isBootSuccess = false;
    private String userName = "";
    private String password = "";
    
    /**
     * Result codes are compared as strings, so a code of null or "00" counts as failure.
     */
    private final String SERVER_AUTH_SUCCESS_CODE = "0";
    private final String GET_CONFIG_SUCCESS_CODE = "0";
    
    private final String ACTION_SERVER_AUTH_RESULT = "action.server.auth.result";
    private final String ACTION_GET_CONFIG_RESULT = "action.get.config.result";
    private final String ACTION_GET_CARDNUMCFG_FAIL = "action.get.cardnumcfg.fail";
    private final String ACTION_CARDUPDATE_XML_PARSE_FAIL = "action.cardupdate.xml.parse.fail";
     
    /**
     * Raw configuration text from the last accepted getConfigResponse. An empty value skips both
     * the update broadcast and the DataManager call.
     */
    private String doorNumConfig = "";
    
    //登录密码更新步骤
    private int updatePwdStep = 0;
    
    //卡号升级
    private String c_msgTpye = "";
    /**
     * Filled in pairs by parseUpdateNotifyContent, so index i in c_cardID and in c_cardNum comes
     * from the same c entry. clearCardVetor empties both after each notify.
     */
    private Vector<String> c_cardNum = new Vector<String>();
    private Vector<String> c_cardID = new Vector<String>();
    
    private int version = 0;
    
    /**
     * Current boot step, where CONFIG_CHECK means idle. login2DMP and startDMPProcess check it
     * before acting.
     */
    private BootSequence bootStatus = BootSequence.CONFIG_CHECK;
    
    public BootManager(){
    }
    
    /**
     * The Context is stored only when the instance is first created, so the Context argument of
     * any later call is ignored.
     */
    public static BootManager getInstance(Context mContext) {
        if(null == bootManager){
            bootManager = new BootManager();
            context = mContext;
        }
        return bootManager;
    }

    /**
     * Starts a boot with the caller's credentials only when idle. A call made while a boot is
     * running is ignored, so two auth requests are not started at once.
     */
    public void login2DMP(String userName, String password) {
        
        if(bootStatus == BootSequence.CONFIG_CHECK) {
            this.userName = userName;
            this.password = password;
            bootStatus = BootSequence.TYPE_CONFIG;
            startDMPProcess();
        }
    }
    
    public boolean getIsAllowLogin(){
    	return !isBootSuccess;
    }

    /**
     * Moves the boot forward by one step according to bootStatus. getConfigResponse and
     * passwordInformRes call it again after setting a new state.
     */
    public void startDMPProcess() {
        if(bootStatus == BootSequence.CONFIG_CHECK) {
            //从配置中读取DMP用户名和密码
            userName = ConfigManager.getInstance().getDMPNumber(context);
            password = ConfigManager.getInstance().getDMPPassword(context);
            // Null, empty or the literal text "null" in either value leaves the state at
            // CONFIG_CHECK and sends nothing.
            if(isEmpty(userName) || isEmpty(password)) {
                return;
            }
            
            bootStatus = BootSequence.TYPE_CONFIG;        }
        
        // Also reached straight from login2DMP, which sets TYPE_CONFIG first, so the credentials
        // used are the ones passed in rather than those read from ConfigManager.
        if(bootStatus == BootSequence.TYPE_CONFIG) {
            Logger.debug(TAG, "Start to send auth req!!!!");
             Tr069MsgWrapper.getInstantce(context).authRequest(userName, password);
        } else if(bootStatus == BootSequence.LOGIN_SERVER) {
            // Logs the configuration in slices of 1000 characters. For a length of 2500 the loop
            // runs i = 0..2 and prints [0,1000), [1000,2000) and [2000,2500). A length of exactly
            // 2000 adds a final empty slice, and an empty text logs one empty slice.
            int logSize = 1000;
            for(int i = 0; i <= doorNumConfig.length() / logSize; i++) {
                int begin = i * logSize;
                int end = (i + 1) * logSize;
                if(end > doorNumConfig.length()) {
                    end = doorNumConfig.length();
                }
                
                Logger.debug(TAG, doorNumConfig.substring(begin, end));
            }
            
            //更新门口机配置文件
            if(!"".equals(doorNumConfig)) {
                Intent broadcastIntent = new Intent("action.vdoor.update.config");
                context.sendBroadcast(broadcastIntent);
                Logger.debug(TAG,"update here");
                DataManager.getInstance().onUpdateConfig(doorNumConfig);
            }
            // Going back to CONFIG_CHECK lets a later login2DMP or startDMPProcess start a new
            // boot. isBootSuccess now makes getIsAllowLogin return false.
            bootStatus = BootSequence.CONFIG_CHECK;
            isBootSuccess = true;
        } else if(bootStatus == BootSequence.UPDATE_PASSWORD) {
            // Reached only through passwordInformRes, which switches LOGIN_SERVER to
            // UPDATE_PASSWORD before calling here.
            Tr069MsgWrapper.getInstantce(context).cardInformRequest(userName);
            bootStatus = BootSequence.CONFIG_CHECK;
            isBootSuccess = true;
        }
    }

    /**
     * Success code "0" moves on to requesting the configuration, passing the stored config
     * version. bootStatus stays at TYPE_CONFIG until getConfigResponse arrives.
     */
    public void authResponse(String resData, String code) {
        Logger.debug(TAG, "code = " +code);
        if(SERVER_AUTH_SUCCESS_CODE.equals(code)) {
            Tr069MsgWrapper.getInstantce(context).getConfigRequest(ConfigManager.getInstance().getConfigVersion(context));
            Logger.debug(TAG, "version");
        } else {
            // Any other code waits 500 ms on the calling thread before broadcasting the failure.
            // If that wait is interrupted, the method returns without broadcasting and without
            // resetting bootStatus.
            try {
            	Thread.sleep(500);
            } catch (InterruptedException e) {
            	e.printStackTrace();
            	Logger.debug(TAG, "thread sleep error");
            	return;
            }

        	Intent authIntent = new Intent(ACTION_SERVER_AUTH_RESULT);
        	authIntent.putExtra("resData", resData);
        	authIntent.putExtra("code", code);
        	context.sendBroadcast(authIntent);
        	bootStatus = BootSequence.CONFIG_CHECK;
    	}
    }
    
    /**
     * The result is broadcast for every code. Only code "0" with non-empty data continues the
     * boot. Anything else, including "0" with empty data, returns to CONFIG_CHECK.
     */
    public void getConfigResponse(String code, String resData) {
        Intent getConfigIntent = new Intent(ACTION_GET_CONFIG_RESULT);
        getConfigIntent.putExtra("resData", resData);
        getConfigIntent.putExtra("code", code);
        context.sendBroadcast(getConfigIntent);
        if(GET_CONFIG_SUCCESS_CODE.equals(code) && !"".equals(resData)) {
            bootStatus = BootSequence.LOGIN_SERVER;
            doorNumConfig = resData;
            startDMPProcess();
        }
        else {
            bootStatus = BootSequence.CONFIG_CHECK;
        }
    }
    
    private boolean isEmpty(String msg) {
        if(null == msg || "".equals(msg) || "null".equals(msg)) {
            return true;
        }
        return false;
    }

    /**
     * Reports the outcome of applying a configuration in two places: locally as a broadcast
     * carrying updateResult, and to the server together with the current config version.
     */
    public void onConfigUpdateResult(int result) {
        Logger.debug(TAG, "config update result = " + result);
        Intent configUpdateResultIntent = new Intent("action.vdoor.update.config.result");
        configUpdateResultIntent.putExtra("updateResult", result);
        context.sendBroadcast(configUpdateResultIntent);

        Tr069MsgWrapper.getInstantce(context).configUpdateNotifyRequest(ConfigManager.getInstance().getConfigVersion(context), result);
    }
    
    /**
     * Authenticates again with the credentials stored in ConfigManager rather than the fields, and
     * leaves bootStatus alone. A successful authResponse then requests the configuration again.
     */
    public void onConfigUpdateNotify() {
        Tr069MsgWrapper.getInstantce(context).authRequest(ConfigManager.getInstance().getDMPNumber(context),
                ConfigManager.getInstance().getDMPPassword(context));
    }
    
    /**
     * Two-step exchange driven by updatePwdStep. Step 0 flags the wrapper for a password update
     * and authenticates again with the stored credentials. Step 1 sends the update request and
     * resets the step, so the next call starts over. Any other step value does nothing.
     */
    public void onPasswordUpdate() {
        if(updatePwdStep == 0) {
            Tr069MsgWrapper.getInstantce(context).setUpdatePwd(true);
            Tr069MsgWrapper.getInstantce(context).authRequest(userName, password);
        }
        else if(updatePwdStep == 1) {
            Tr069MsgWrapper.getInstantce(context).passwordUpdateRequest(userName);
            updatePwdStep = 0;
        }
    }
    
    
    public void passwordInformRes(String faultCode, String faultNum, String faultStr, String rpcStr) {
        if("0".equals(faultCode)) {
        }
        
        // Acts only while LOGIN_SERVER is set. The card inform request that follows then ends the
        // boot with isBootSuccess set.
        if(bootStatus == BootSequence.LOGIN_SERVER) {
            bootStatus = BootSequence.UPDATE_PASSWORD;
            startDMPProcess();
        }
    }
    
    public void setUpdatePwdStep(int step) {
        updatePwdStep = step;
    }
    
    /**
     * Any non-zero state is broadcast as a failure, and state 0 sends no broadcast.
     */
    public void cardInformResponse(int state, String faultStr, String rpcStr) {
    	if (state != 0){
            Intent getConfigIntent = new Intent(ACTION_GET_CARDNUMCFG_FAIL);
            context.sendBroadcast(getConfigIntent);    		
    	}
    }
    
    /**
     * Takes the text of the first content element from the raw message, decodes it with Base64
     * into a String in the platform default charset, and parses that as XML. A decode error leaves
     * desRes empty, so parsing is skipped and no failure is broadcast.
     */
    public void onCardUpdateNotify(String facturedRes) {
    	String desRes = "";
    	try {
    		desRes = new String(Base64.decode(this.getParameter(facturedRes, "content")));
    	} catch(Base64DecoderException e) {
    		e.printStackTrace();
    	}

        Logger.debug(TAG, "the content of card:\r\n" + desRes);
		if (!desRes.equals("")){
    		int parseResult = parseUpdateNotifyContent(desRes);
			Logger.debug(TAG, "parseResult = " + parseResult);
	    	if (parseResult != 0) {   		
	            Intent getConfigIntent = new Intent(ACTION_CARDUPDATE_XML_PARSE_FAIL);
	            context.sendBroadcast(getConfigIntent);
	    	}
    	}
    	
    	// Runs on every normal return, so card data and message type never carry over from one
    	// notify to the next.
    	clearCardVetor();
    }
    
    /**
     * Returns 0 when the XML parses, and 1 when the input is null or empty or any exception is
     * thrown. Each msg element under the root is scanned through its direct children. A t child
     * sets c_msgTpye, with a later t replacing an earlier one. Each c child of an l holds
     * comma-separated values that are appended to the two vectors.
     */
    private int parseUpdateNotifyContent(String xmlContent){
			if (xmlContent == null || StringUtil.isEmpty(xmlContent)) {
				Logger.debug(TAG, "xmlContent is null");
				return 1;
			}
			int ret = 0;
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();
				// Coalescing merges CDATA into the nearby text, so getTextContent returns it as
				// one string.
				factory.setCoalescing(true);
				factory.setExpandEntityReferences(true);
				InputStream inputstream = null;
					inputstream = new ByteArrayInputStream(xmlContent.getBytes());
				if (inputstream == null) {
					Logger.debug(TAG, "xmlContent inputstream is null");
					return 1;
				}
				DocumentBuilder builder = factory.newDocumentBuilder();
				// 不解析外部实体
				builder.setEntityResolver(new EntityResolver() {
					@Override
					public InputSource resolveEntity(String publicId, String systemId) {
						// An empty source makes any external entity or DTD reference resolve to no
						// content instead of being loaded.
						return new InputSource(new StringReader(""));
					}
				});
				Document document = builder.parse(inputstream);
				Element allEle = document.getDocumentElement();
				Logger.debug(TAG, "before allEle="+(allEle==null));
				
				// getElementsByTagName searches every descendant of the root in document order, so
				// nested msg elements are found too.
				NodeList msgNodeList = allEle.getElementsByTagName("msg");
				if (msgNodeList != null && msgNodeList.getLength() > 0) {
					Logger.debug(TAG, "parse the node list now"); 
					for (int i = 0; i < msgNodeList.getLength(); i++) {
						Node rlNode = msgNodeList.item(i);
						if (rlNode instanceof Element) {
							Element rootElement = (Element) rlNode;
							NodeList nodes = rootElement.getChildNodes();
							for (int j = 0; j < nodes.getLength(); j++) {
								Node node = nodes.item(j);
								if (node.getNodeType() == Node.ELEMENT_NODE) {
									Element element = (Element) node;
									// Tag names are compared without regard to case, so T, L and C
									// match as well.
									if ("t".equalsIgnoreCase(element
											.getNodeName())) {
										c_msgTpye = element.getTextContent();
										Logger.debug(TAG, "c_msgTpye="+c_msgTpye); 
									} else if ("l"
											.equalsIgnoreCase(element
													.getNodeName())
											&& node instanceof Element) {
										NodeList l_nodes = node.getChildNodes();
										for (int k = 0; k < l_nodes.getLength(); k++) {
											Node l_node = l_nodes.item(k);
											if (l_node.getNodeType() == Node.ELEMENT_NODE) {
												Element l_element = (Element) l_node;
												if ("c".equalsIgnoreCase(l_element
														.getNodeName())) {
													String cTextContent = l_element
															.getTextContent();
													// For the text "12,34" the ID gets "12" and the
													// number gets "34". Text without a comma throws at
													// cStrings[1], which the catch below turns into
													// result 1. Entries already added from earlier c
													// elements stay in the vectors until clearCardVetor.
													String[] cStrings = cTextContent.split(",");
													Logger.debug(TAG, "c_cardID"+k+" ="+cStrings[0]);
													Logger.debug(TAG, "c_cardNum"+k+" ="+cStrings[1]);
													c_cardID.add(cStrings[0].toString());
													c_cardNum.add(cStrings[1].toString());
												}
											}
										}
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				Logger.info(TAG, "updateConfigParamReq:exception in parsing configure file", e);
				e.printStackTrace();
				return 1;
			}
			return ret;
    }
    
    /*
     * 获取参数项
     */
    private String  getParameter(String data,String para)
    {
        // Builds the pattern <para>(.*?)</para> with para left unescaped, and returns the first,
        // shortest match. For para content and data <a><content>xyz</content></a> it returns xyz.
        // It returns "" when nothing matches, including when the element's text spans a line
        // break, because . does not match newlines here.
        String result = "";
        StringBuffer regStr = new StringBuffer();
        regStr.append("<");
        regStr.append(para);
        regStr.append(">");
        regStr.append("(.*?)");
        regStr.append("</");
        regStr.append(para);
        regStr.append(">");
        
        Pattern p = Pattern.compile(regStr.toString());
        Matcher m = p.matcher(data);
        if (m.find())
        {
            result = m.group(1);
        }
        return result;
    }
    
    private void clearCardVetor(){
    	c_msgTpye = "";
    	c_cardNum.clear();
    	c_cardID.clear();
    }
}
