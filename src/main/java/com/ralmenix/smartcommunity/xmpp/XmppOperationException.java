/*
 * Checked exception with a message, optionally wrapping an underlying cause so its stack trace is
 * kept.
 */
package com.ralmenix.smartcommunity.xmpp;

public class XmppOperationException extends Exception {

    private static final long serialVersionUID = 1L;

    public XmppOperationException(String message) {
        super(message);
    }

    public XmppOperationException(String message, Throwable cause) {
        super(message, cause);
    }

}
