/*
 * Sends an XML request string and hands the response string to the given callback.
 */
package com.ralmenix.vdoor.listener;

public interface RequestSender {

    interface ResponseCallback {
        void handleResponse(String response);
    }

    void request(String xml, ResponseCallback callback);
}
