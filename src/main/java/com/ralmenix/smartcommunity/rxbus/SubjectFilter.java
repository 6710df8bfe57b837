/*
 * Lets an event through only when its tag equals the filter's and its content is an instance of
 * the given class or a subclass; null content never passes.
 */
package com.ralmenix.smartcommunity.rxbus;

import io.reactivex.functions.Predicate;

/**
 * 只放行标签相同、内容为指定类型的事件
 */
final class SubjectFilter implements Predicate<EventObject> {
    private final Class<?> contentClass;
    private final String event;

    SubjectFilter(Class<?> contentClass, String event) {
        this.contentClass = contentClass;
        this.event = event;
    }

    @Override
    public boolean test(EventObject eventObject) throws Exception {
        return event.equals(eventObject.getEvent()) && contentClass.isInstance(eventObject.getContent());
    }
}
