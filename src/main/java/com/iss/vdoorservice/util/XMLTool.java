/*
 * Builds XML request bodies for a set of named message types and returns them as strings.
 * createXML picks a branch by comparing its argument with the request-type constants, then fills
 * child elements of a "message" root from instance fields set through the constructors and
 * setters. Those fields must therefore be set before createXML is called. The DOM tree comes from
 * createDocument, which reuses a cached factory and builder. xmltoStr then writes the tree out
 * through Android's XmlSerializer by walking it recursively in dealNode.
 */
package com.iss.vdoorservice.util;

import android.util.Xml;

import com.iss.vdoorservice.manager.MainManager;

import java.io.IOException;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xmlpull.v1.XmlSerializer;

/**
 * 
 * The xml tools class to make lots of kinds of xml
 * 
 */
public class XMLTool {

	/**
	 * Tag passed to every Logger.debug call in this class.
	 */
	private static final String CLASS_NAME = "XMLTool";
	private static final String KEYPATH = "/data/userdata/Media/Misc/serial.cfg";
	/**
	 * Request-type names: createXML compares its argument with these, and the matching name is
	 * also written as the text of the msgType element.
	 */
	private static final String POST_TYPE_AUTHCODE_REQ = "AuthcodeRequest";
	private static final String POST_TYPE_AUTHENTICATION_REQ = "AuthenticationRequest";
	private static final String POST_TYPE_CONFIGINFORM_REQ = "ConfigInformRequest";
	private static final String POST_TYPE_DOWNLOADCONFIG_REQ = "MobileDownloadConfigRequest";
	private static final String POST_TYPE_CONFIGUPDATE_NOTIFY_REQ = "ConfigUpdateNotifyRequest";
	private static final String POST_TYPE_CARD_INFORM_REQ = "CardInformRequest";
	private static final String POST_TYPE_CARD_UPDATE_REQ = "CardUpdateRequest";
	private static final String POST_TYPE_PASSWORD_INFORM_REQ = "PasswordInformRequest";
	private static final String POST_TYPE_SOFTWARE_INFORM_REQ = "SoftwareInformRequest";
	private static final String POST_TYPE_ROM_INFORM_REQ = "RomInformRequest";

	private int maxEnvelopes = 1;
	private int retryCount = 0;
	private DocumentBuilderFactory docBuilderFactory = null;
	private DocumentBuilder docBuilder = null;
	private String userName = "";
	private String password = "";
	private String newPassword = "";
	private String dedicatedNum = "";
	private String appVersion = "0";
	private String configVersion = "0";
	/**
	 * Written as the downloadStatus element of a ConfigUpdateNotifyRequest; defaults to 1 unless a
	 * constructor or setter changes it.
	 */
	private int configUpdateResult = 1;
	private boolean sendOldPassword = false;
	/**
	 * Text of the eventCode element in a CardUpdateRequest.
	 */
	private String c_msgTpye = "";
	/**
	 * Paired by index with c_cardID: record i takes c_cardID.get(i) and c_cardNum.get(i), so this
	 * vector must be at least as long as c_cardID or building a CardUpdateRequest throws.
	 */
	private Vector<String> c_cardNum = new Vector<String>();
	private Vector<String> c_cardID = new Vector<String>();
	/**
	 * One state code applied to every record of a CardUpdateRequest.
	 */
	private int cardState = 0;

	public XMLTool() {
	}

	/**
	 * The given name becomes the softwareVersion element of a SoftwareInformRequest.
	 */
	public XMLTool(String versionName) {
		appVersion = versionName;
	}

	public XMLTool(int m_configUpdateResult) {
		configUpdateResult = m_configUpdateResult;
	}

	public XMLTool(String userName, String passWord) {
		this.userName = userName;
		this.password = passWord;
	}

	/**
	 * serialNumber is declared below this constructor, but Java runs field initializers before the
	 * constructor body, so the value assigned here is kept.
	 */
	public XMLTool(String userName, String passWord, String serialNumber) {
		this.userName = userName;
		this.password = passWord;
		this.serialNumber = serialNumber;
	}

	private String serialNumber = "";

	/**
	 * Requires a non-null value, because value.equals is called on it. For a name that matches no
	 * branch, the root gets no msgType child and the result is an empty message element. Returns
	 * null when serialization throws, because the exception is logged and not rethrown.
	 */
	public String createXML(String value) throws Exception {
		Document xmlDoc = createDocument();
		Logger.debug(CLASS_NAME, "xmlDoc===" + xmlDoc.toString());
		if (xmlDoc != null) {
			Logger.debug(CLASS_NAME, "xmlDoc22===" + xmlDoc);

			Element rootElement = xmlDoc.createElement("message");
			xmlDoc.appendChild(rootElement);
			Element msgTypeElement = xmlDoc.createElement("msgType");
			if (value.equals(POST_TYPE_AUTHCODE_REQ)) {

				setTextContent(msgTypeElement, POST_TYPE_AUTHCODE_REQ);
				rootElement.appendChild(msgTypeElement);
			} else if (value.equals(POST_TYPE_AUTHENTICATION_REQ)) {
				setTextContent(msgTypeElement, POST_TYPE_AUTHENTICATION_REQ);
				rootElement.appendChild(msgTypeElement);
				Element userNameElement = xmlDoc.createElement("userName");
				Element passwordElement = xmlDoc.createElement("password");

				setTextContent(userNameElement, userName);
				setTextContent(passwordElement, password);
				rootElement.appendChild(userNameElement);
				rootElement.appendChild(passwordElement);

			} else if (value.equals(POST_TYPE_CONFIGINFORM_REQ)) {

				Properties pro = new Properties();

				setTextContent(msgTypeElement, POST_TYPE_CONFIGINFORM_REQ);

				rootElement.appendChild(msgTypeElement);
				Element versionElement = xmlDoc.createElement("configVersion");
				Element dedicatedNumElement = xmlDoc
						.createElement("dedicatedNumber");
				Element serialNumberElement = xmlDoc
						.createElement("serialNumber");
				setTextContent(versionElement, configVersion);
				// The dedicatedNumber element takes userName, not the dedicatedNum field; the same
				// holds in every branch below that writes dedicatedNumber.
				setTextContent(dedicatedNumElement, userName);
				setTextContent(serialNumberElement, serialNumber);
				rootElement.appendChild(versionElement);
				rootElement.appendChild(dedicatedNumElement);
				rootElement.appendChild(serialNumberElement);
			} else if (value.equals(POST_TYPE_DOWNLOADCONFIG_REQ)) {
				setTextContent(msgTypeElement, POST_TYPE_DOWNLOADCONFIG_REQ);
				rootElement.appendChild(msgTypeElement);
				Element dedicatedNumElement = xmlDoc
						.createElement("dedicatedNumber");
				setTextContent(dedicatedNumElement, userName);
				rootElement.appendChild(dedicatedNumElement);
			} else if (value.equals(POST_TYPE_CONFIGUPDATE_NOTIFY_REQ)) {
				setTextContent(msgTypeElement, POST_TYPE_CONFIGUPDATE_NOTIFY_REQ);
				rootElement.appendChild(msgTypeElement);
				Element downloadStatusElement = xmlDoc
						.createElement("downloadStatus");
				Element configVersionElement = xmlDoc
						.createElement("configVersion");
				setTextContent(downloadStatusElement,
						String.valueOf(configUpdateResult));
				setTextContent(configVersionElement,
						String.valueOf(configVersion));
				rootElement.appendChild(downloadStatusElement);
				rootElement.appendChild(configVersionElement);
			} else if (value.equals(POST_TYPE_CARD_INFORM_REQ)) {
				setTextContent(msgTypeElement, POST_TYPE_CARD_INFORM_REQ);
				rootElement.appendChild(msgTypeElement);
				Element dedicatedNumElement = xmlDoc
						.createElement("dedicatedNumber");
				setTextContent(dedicatedNumElement, userName);
				rootElement.appendChild(dedicatedNumElement);
			} else if (value.equals(POST_TYPE_CARD_INFORM_REQ)) {
				setTextContent(msgTypeElement, POST_TYPE_CARD_INFORM_REQ);
				rootElement.appendChild(msgTypeElement);
				Element dedicatedNumElement = xmlDoc
						.createElement("dedicatedNumber");
				setTextContent(dedicatedNumElement, userName);
				rootElement.appendChild(dedicatedNumElement);
			} else if (value.equals(POST_TYPE_CARD_UPDATE_REQ)) {
				setTextContent(msgTypeElement, POST_TYPE_CARD_UPDATE_REQ);
				rootElement.appendChild(msgTypeElement);

				Element eventCodeElement = xmlDoc.createElement("eventCode");
				setTextContent(eventCodeElement, c_msgTpye);
				rootElement.appendChild(eventCodeElement);

				Element accountElement = xmlDoc.createElement("account");
				setTextContent(accountElement, userName);
				rootElement.appendChild(accountElement);

				Element listElement = xmlDoc.createElement("list");
				// One record element per card ID. For example, with IDs [A, B], numbers [1, 2] and
				// cardState 3, the list holds two records: cardId=A cardNo=1 stateCode=3, and
				// cardId=B cardNo=2 stateCode=3.
				for (int i = 0; i < c_cardID.size(); i++) {
					Element recordElement = xmlDoc.createElement("record");
					recordElement.setAttribute("cardId", c_cardID.get(i));
					recordElement.setAttribute("cardNo", c_cardNum.get(i));
					recordElement.setAttribute("stateCode",
							String.valueOf(cardState));
					listElement.appendChild(recordElement);
				}
				rootElement.appendChild(listElement);
			} else if (value.equals(POST_TYPE_PASSWORD_INFORM_REQ)) {
				setTextContent(msgTypeElement, POST_TYPE_PASSWORD_INFORM_REQ);
				rootElement.appendChild(msgTypeElement);
				Element dedicatedNumElement = xmlDoc
						.createElement("dedicatedNumber");
				setTextContent(dedicatedNumElement, userName);
				rootElement.appendChild(dedicatedNumElement);

			} else if (value.equals(POST_TYPE_SOFTWARE_INFORM_REQ)) {

				setTextContent(msgTypeElement, POST_TYPE_SOFTWARE_INFORM_REQ);
				rootElement.appendChild(msgTypeElement);
				Element softwareNumElement = xmlDoc
						.createElement("softwareNumber");
				Element softwareVersionElement = xmlDoc
						.createElement("softwareVersion");
				// softwareNumber is filled with the hardware version reported by the MainManager
				// singleton.
				setTextContent(softwareNumElement, MainManager.getInstance()
						.getHardwareVersion());
				setTextContent(softwareVersionElement, appVersion);

				rootElement.appendChild(softwareNumElement);
				rootElement.appendChild(softwareVersionElement);
			} else {
				// Unlike the software branch above, the ROM request takes its softwareVersion from
				// MainManager, not from appVersion.
				if (value.equals(POST_TYPE_ROM_INFORM_REQ)) {

					setTextContent(msgTypeElement, POST_TYPE_ROM_INFORM_REQ);
					rootElement.appendChild(msgTypeElement);
					Element softwareNumElement = xmlDoc
							.createElement("softwareNumber");
					Element softwareVersionElement = xmlDoc
							.createElement("softwareVersion");
					setTextContent(softwareNumElement, MainManager.getInstance()
							.getHardwareVersion());
					setTextContent(softwareVersionElement, MainManager.getInstance()
							.getSoftwareVersion());

					rootElement.appendChild(softwareNumElement);
					rootElement.appendChild(softwareVersionElement);

				}
			}
			try {
				String xml = xmltoStr(xmlDoc);
				// If the serialized text begins with exactly this declaration, it is cut off so
				// the caller gets only the message element and what follows it.
				if (xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>")) {
					String flagString = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>";
					xml = xml.substring(flagString.length());

				}
				// the authentication request carries the password
				if (!value.equals(POST_TYPE_AUTHENTICATION_REQ)) {
					Logger.debug(CLASS_NAME, "Result ==>  \r\n" + xml);
				}
				return xml;
			} catch (Exception e) {
				Logger.debug(CLASS_NAME, e.toString());
			}

		}
		return null;
	}

	/**
	 * Creates the factory and builder on the first call and keeps them in fields, so later calls
	 * only make a new Document. Returns null if either creation throws.
	 */
	private Document createDocument() {
		try {

			if (docBuilderFactory == null) {
				docBuilderFactory = DocumentBuilderFactory.newInstance();
			}

			if (docBuilder == null) {
				docBuilder = docBuilderFactory.newDocumentBuilder();
			}

		} catch (Exception e) {
			Logger.debug(CLASS_NAME, e.toString());
			return null;
		}
		// This logs a separate throwaway document; the one returned is a second newDocument call.
		Logger.debug(CLASS_NAME, docBuilder.newDocument().toString());
		return docBuilder.newDocument();
	}

	/**
	 * Writes the document element and its subtree with a UTF-8, standalone declaration, then puts
	 * a line break between adjacent tags. Any exception is wrapped in a RuntimeException, which
	 * createXML catches.
	 */
	public String xmltoStr(Document doc) {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			Element root = doc.getDocumentElement();
			dealNode(root, serializer);
			serializer.endDocument();

			String result = writer.toString().toString();
			// For example, "<a><b>x</b></a>" becomes "<a> \r\n <b>x</b> \r\n </a>". Any "><"
			// sequence inside text content is changed the same way.
			result = result.replace("><", "> \r\n <");
			// documents holding a password are not logged
			if (doc.getElementsByTagName("password").getLength() == 0) {
				Logger.debug(CLASS_NAME, "The real string ====\r\n" + result);
			}
			return result;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Recursive walk in document order: a text node becomes serializer text. Any other node
	 * becomes a start tag without a namespace, followed by its attributes, then each child in
	 * turn, then the matching end tag.
	 */
	private void dealNode(Node node, XmlSerializer serializer) {
		try {
			if (node.getNodeType() == Node.TEXT_NODE) {
				serializer.text(node.getNodeValue());
			} else {
				serializer.startTag("", node.getNodeName());
				// For element nodes the DOM defines nodeValue as null, so no text is written here.
				// That matters because XmlSerializer accepts attributes only directly after
				// startTag.
				String text = node.getNodeValue();
				if (text != null)
					serializer.text(text);

				NamedNodeMap map = node.getAttributes();
				int attrSize = map.getLength();

				for (int i = 0; i < attrSize; i++) {
					Node Attrnode = map.item(i);

					String name = Attrnode.getNodeName();
					String value = Attrnode.getNodeValue();

					serializer.attribute("", name, value);
				}

				NodeList childs = node.getChildNodes();
				int nodeSize = childs.getLength();
				for (int i = 0; i < nodeSize; i++) {
					Node Childnode = childs.item(i);

					dealNode(Childnode, serializer);
				}

				serializer.endTag("", node.getNodeName());
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a cwmp:DownloadResponse element with Status 1, a StartTime from getCurrentTime3 and a
	 * CompleteTime from getCurrentTime1. It is not attached to the document; the caller must
	 * append it.
	 */
	private Element downloadResponseElement(Document xmlDoc) {
		Element downloadResponseElement = xmlDoc
				.createElement("cwmp:DownloadResponse");
		Element statusElement = xmlDoc.createElement("Status");
		setTextContent(statusElement, "1");

		Element stratTimeElement = xmlDoc.createElement("StartTime");
		setTextContent(stratTimeElement, getCurrentTime3());

		Element completeTimeElement = xmlDoc.createElement("CompleteTime");
		setTextContent(completeTimeElement, getCurrentTime1());

		downloadResponseElement.appendChild(statusElement);
		downloadResponseElement.appendChild(stratTimeElement);
		downloadResponseElement.appendChild(completeTimeElement);
		return downloadResponseElement;
	}

	/**
	 * Builds a cwmp:TransferComplete element holding an empty CommandKey, a FaultStruct with code
	 * 0 and a success message, and start and complete times in the same two formats as
	 * downloadResponseElement.
	 */
	private Element transferCompleteElement(Document xmlDoc) {
		Element transferCompleteElement = xmlDoc
				.createElement("cwmp:TransferComplete");

		Element CommandKey = xmlDoc.createElement("CommandKey");

		Element FaultStruct = xmlDoc.createElement("FaultStruct");
		Element FaultCode = xmlDoc.createElement("FaultCode");
		setTextContent(FaultCode, "0");
		Element FaultString = xmlDoc.createElement("FaultString");
		setTextContent(FaultString, "Download Succesfully");
		FaultStruct.appendChild(FaultCode);
		FaultStruct.appendChild(FaultString);

		Element stratTimeElement = xmlDoc.createElement("StartTime");
		setTextContent(stratTimeElement, getCurrentTime3());

		Element completeTimeElement = xmlDoc.createElement("CompleteTime");
		setTextContent(completeTimeElement, getCurrentTime1());

		transferCompleteElement.appendChild(CommandKey);
		transferCompleteElement.appendChild(FaultStruct);
		transferCompleteElement.appendChild(stratTimeElement);
		transferCompleteElement.appendChild(completeTimeElement);

		return transferCompleteElement;
	}

	/**
	 * Returns an unattached cwmp:SetParameterValuesResponse element whose only child is Status 1.
	 */
	private Element setParameterElement(Document xmlDoc) {
		Element setParameterElement = xmlDoc
				.createElement("cwmp:SetParameterValuesResponse");
		Element statusElement = xmlDoc.createElement("Status");
		setTextContent(statusElement, "1");
		setParameterElement.appendChild(statusElement);

		return setParameterElement;
	}

	/**
	 * Returns an unattached cwmp:AccountChange element whose only child is Status 1.
	 */
	private Element accountChangeElement(Document xmlDoc) {
		Element accountChangeElement = xmlDoc
				.createElement("cwmp:AccountChange");
		Element statusElement = xmlDoc.createElement("Status");
		setTextContent(statusElement, "1");
		accountChangeElement.appendChild(statusElement);

		return accountChangeElement;
	}

	/**
	 * Date and time joined by "T" in the device's default time zone, with "-08:00" copied as
	 * literal text. The "hh" field is a 12-hour clock with no AM/PM marker, so 14:05:09 prints as
	 * "02:05:09-08:00".
	 */
	public String getCurrentTime1() {
		Date date = new Date();
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat df2 = new SimpleDateFormat("hh:mm:ss-08:00");
		return df1.format(date) + "T" + df2.format(date);
	}

	/**
	 * Same as getCurrentTime3 but with a literal "z" appended after the formatter output; the hour
	 * is again on a 12-hour clock.
	 */
	public String getCurrentTime2() {
		Date date = new Date();
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat df2 = new SimpleDateFormat("hh:mm:ss");
		return df1.format(date) + "T" + df2.format(date) + "z";
	}

	/**
	 * Local date and 12-hour time joined by "T" with no zone suffix, for example "…T02:05:09" at
	 * 14:05:09.
	 */
	public String getCurrentTime3() {
		Date date = new Date();
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat df2 = new SimpleDateFormat("hh:mm:ss");
		return df1.format(date) + "T" + df2.format(date);
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setPassWord(String passWord) {
		this.password = passWord;
	}

	public String getPassWord() {
		return password;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setSendOldPassword(boolean flag) {
		sendOldPassword = flag;
	}

	/**
	 * Replaces a node's text. For attribute nodes the value is set directly, and null becomes "".
	 * For other nodes all children are removed first, then a text node is added only when the text
	 * is non-null and non-empty. A null or "" value therefore gives an empty element, for example
	 * an empty userName tag.
	 */
	public void setTextContent(Node node, String textContent)
			throws DOMException {
		short type = node.getNodeType();
		switch (type) {
		case Node.ATTRIBUTE_NODE:
			// attributes hold their text directly in nodeValue:
			node.setNodeValue(((textContent) == null ? "" : textContent));
			break;
		default:
			// remove children:
			Node child;
			// Removing every child first makes repeated calls replace the text rather than append
			// to it.
			while ((child = node.getFirstChild()) != null) {
				node.removeChild(child);
			}
			// create and add new child if non-empty:
			if (textContent != null && !textContent.equals("")) {
				Text text = node.getOwnerDocument().createTextNode(textContent);
				node.appendChild(text);
			}
			break;
		}
	}

	public void setConfigVersion(String m_configVersion) {
		configVersion = m_configVersion;
	}

	public String getConfigVersion() {
		return this.configVersion;
	}

	public void setConfigUpdateResult(int m_configUpdateResult) {
		this.configUpdateResult = m_configUpdateResult;
	}

	public int getConfigUpdateResult() {
		return this.configUpdateResult;
	}

	/**
	 * Stored as the eventCode text of the next CardUpdateRequest.
	 */
	public void setCardUpdateType(String msgType) {
		this.c_msgTpye = msgType;
	}

	/**
	 * Stores the caller's vector itself, so changes the caller makes afterwards show up in the
	 * next card update request; it must stay index-aligned with the card ID vector.
	 */
	public void setCardNum(Vector<String> cardNum) {
		this.c_cardNum = cardNum;
	}

	public void setCardID(Vector<String> cardID) {
		this.c_cardID = cardID;
	}

	/**
	 * Every record in the next CardUpdateRequest gets this value as its stateCode attribute.
	 */
	public void setCardState(int state) {
		cardState = state;
	}
}
