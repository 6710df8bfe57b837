/*
 * Checked exception that carries only a message string.
 */
package com.ralmenix.smartcommunity.xmpp;

public class XmppConfigException extends Exception {

    private static final long serialVersionUID = 1L;

    public XmppConfigException(String message) {
        super(message);
    }
}
