/*
 * Checked exception for XMPP failures, carrying a message and, optionally, its cause.
 */
package com.ralmenix.smartcommunity.xmpp;

public class XmppException extends Exception {

	private static final long serialVersionUID = 1L;

	 public XmppException(String detailMessage) {
	        super(detailMessage);
	    }

	    public XmppException(String message, Throwable throwable) {
	        super(message, throwable);
	    }

}
