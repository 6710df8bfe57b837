/*
 * Sends door-unlock requests as XML through SipLibWrapper and reads the XML replies. One shared
 * instance keeps a target handle and call number from setDestination, which the one-argument
 * openDoor uses. It also keeps a sequence number that grows with each request. msgParser runs each
 * reply through ResponseHandler, which marks an unlock response in open_result and shows a success
 * or failure toast chosen from the RESULT error code.
 */
package com.iss.vdoorservice.manager;

import android.content.Context;

import com.iss.vdoorservice.R;
import com.iss.vdoorservice.util.Logger;
import com.iss.vdoorservice.wrapper.SipLibWrapper;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class DoorCtrlManager {
	/**
	 * String.format fills this with the MsgSeq value first and then the LockNumber.
	 */
	private final static String OPEN_DOOR_REQ = 
            "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
		    + "<MESSAGE Version=\"1.0\"><HEADER MsgType=\"MSG_UNLOCK_REQ\" MsgSeq=\"%s\" /><INFO LockNumber=\"%s\"/></MESSAGE>";
	
	private final static String TAG = "DoorCtrlManager";
	private static DoorCtrlManager instance = null;
	/**
	 * Starts at 0 and is post-incremented, so the first request carries MsgSeq 0, the next 1, and
	 * so on. Both openDoor overloads share it.
	 */
	private int msg_seq = 0;
	/**
	 * Each openDoor sets this to false. It becomes true when a reply header of type MSG_UNLOCK_RSP
	 * is parsed.
	 */
	private Boolean open_result = false;
	
	private int handle = 0;
	private String callNum = null;
	
	public static DoorCtrlManager getInstance() {
        if (null == instance) {
            instance = new DoorCtrlManager();
        }
        init();
        return instance;
    }
	    
    private static void init() {
		
	}
		 
	/**
	 * Must be called before the one-argument openDoor, which otherwise sends to handle 0 with a
	 * null call number.
	 */
	public void setDestination(int handle, String callNum) {
	        this.handle = handle;
	        this.callNum = callNum;
    }
    
    /**
     * Always asks for lock number "1" at the stored destination. With msg_seq at 5 it sends
     * MsgSeq="5" LockNumber="1" and leaves msg_seq at 6.
     */
    public void openDoor(Context context) {
        open_result = false;
        SipLibWrapper.getInstance().openDoor(handle, callNum, String.format(OPEN_DOOR_REQ, 
                Integer.toString(msg_seq++), "1"));
    }
    
    /**
     * Sends to the given handle and call number without changing the stored destination. doorNum
     * goes into the XML as given.
     */
    public void openDoor(Context context, int handle, String callNum, String doorNum) {
        open_result = false;
        SipLibWrapper.getInstance().openDoor(handle, callNum, String.format(OPEN_DOOR_REQ, 
                Integer.toString(msg_seq++), doorNum));
    }
    
    /**
     * Parse errors, and exceptions thrown from the handler, are logged and not rethrown.
     */
    public void msgParser(String msg_rsp) {
        StringReader read = new StringReader(msg_rsp);
        InputSource source = new InputSource(read);
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser = factory.newSAXParser();
            XMLReader xr = saxParser.getXMLReader();
            // 不解析外部实体
            xr.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    // An empty source makes external entities and DTD references resolve to
                    // nothing instead of being loaded.
                    return new InputSource(new StringReader(""));
                }
            });
            ResponseHandler myResponseHandler = new ResponseHandler();
            xr.setContentHandler(myResponseHandler);
            xr.parse(source);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(TAG, e.toString());
        }
    }
    
    private class ResponseHandler  extends DefaultHandler{
        
        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            super.startElement(uri, localName, qName, attributes);
            // Matches on qName: the parser is not namespace aware, so localName is empty.
            if(qName.equals("HEADER")) {
                String msg_type = attributes.getValue("MsgType");
                // Any header of type MSG_UNLOCK_RSP sets open_result, whatever its MsgSeq.
                if(msg_type.equals("MSG_UNLOCK_RSP")) {
                    attributes.getValue("MsgSeq");
                    open_result = true;
                }
            } else if(qName.equals("RESULT")) {
                // Only ErrorCode "0" counts as success, and any other value picks the failure
                // text. The chosen text is shown through MainManager's toast.
                String errCode = attributes.getValue("ErrorCode");
                String resultText = "";
                if(errCode.equals("0")) {
                    resultText = MainManager.getInstance().getContext().getResources().getString(R.string.door_open_success);               
                } else {
                    resultText = MainManager.getInstance().getContext().getResources().getString(R.string.door_open_failed);
                }
                MainManager.getInstance().toast(resultText);
            }
        }
        
        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(uri, localName, qName);
          
        }
        
        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            super.characters(ch, start, length);
        }
    }
}
