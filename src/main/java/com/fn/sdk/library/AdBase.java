package com.fn.sdk.library;

import android.os.Handler;
import android.os.Message;

/**
 * Base holding an ad id and a log tag.
 */
public abstract class AdBase<T> {
    /**
     * ad id
     */
    public String adId;

    /**
     * tag in log
     */
    public String adTag;


    /**
     * 返回ad tag
     *
     * @return String ad tag
     */
    public String getAdTag() {
        return adTag;
    }

    /**
     * 根据handler发送消息
     *
     * @param handler handler对象
     * @param what    消息标识
     * @param object  消息内容
     */
    public void sendMessage(Handler handler, int what, Object object) {
        // The message goes to the handler's own thread. handler must not be null.
        Message message = handler.obtainMessage(what, object);
        message.sendToTarget();
    }

    /**
     * 设置Ad TAG
     *
     * @param tag ad tag
     */
    public void setAdTag(String tag) {
        adTag = tag;
    }

    /**
     * 返回ad Id
     *
     * @return String ad id
     */
    public String getAdId() {
        return adId;
    }

    /**
     * 设置Ad Id
     *
     * @param id ad id
     */
    public void setAdId(String id) {
        adId = id;
    }
}
