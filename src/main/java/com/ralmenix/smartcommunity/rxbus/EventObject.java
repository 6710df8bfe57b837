/*
 * Holds one bus event: a string tag, a content value and an optional content class. create sets
 * only the tag and the content. getContentClass therefore returns null unless setContentClass is
 * called separately.
 */
package com.ralmenix.smartcommunity.rxbus;

import android.support.annotation.NonNull;

public class EventObject<T> {
    private String event;
    private T t;
    /**
     * Stays null for objects built by create, so code comparing classes must handle null.
     */
    private Class<T> clazz;

    /**
     * 创建用于推送订阅者的EventObject。这里作为工具方法,内容与标签作为参数传入,可通过Generic来动态设定对象的范型
     * 避免对象中属性重复设定
     */
    public static <T> EventObject<T> create(T content, @NonNull String event) {
        // Uses the raw constructor, with the type argument coming from the content passed in.
        EventObject<T> eventObject = new EventObject();
        eventObject.setEvent(event);
        eventObject.setContent(content);
        return eventObject;
    }

    public T getContent() {
        return this.t;
    }

    public Class<T> getContentClass() {
        return this.clazz;
    }

    public String getEvent() {
        return this.event;
    }

    public void setContent(T content) {
        this.t = content;
    }

    public void setContentClass(Class<T> clazz) {
        this.clazz = clazz;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
