/*
 * Callback that reports a service status code, -1, 0 or 1, with a message.
 */
package com.ralmenix.smartcommunity.service;

/**
 * 服务状态监听
 */
public interface ServiceStatusListener {

    int CODE_ERROR = -1;
    int CODE_OK = 0;
    int CODE_PENDING = 1;

    void notifyStatus(int statusCode, String message);
}
