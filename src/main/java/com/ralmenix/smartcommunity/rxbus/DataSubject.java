/*
 * An event bus built on a serialized PublishSubject. post pushes EventObjects, join returns a
 * stream of only those whose event tag and content class match, and close completes the stream for
 * every subscriber. Anything posted while nobody is subscribed is dropped rather than buffered.
 */
package com.ralmenix.smartcommunity.rxbus;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 数据更新推送
 *
 */
public class DataSubject {
    private Subject<Object> subject;

    public DataSubject() {
        // toSerialized lets post and close be called from several threads without breaking the
        // Observable call order.
        this.subject = PublishSubject.create().toSerialized();
    }

    public void close() {
        // After this, existing subscribers get onComplete and later posts are not delivered.
        this.subject.onComplete();
    }

    public <T> Observable<EventObject<T>> join(@NonNull Class<T> contentClass, @NonNull String event) {
        // ofType only knows the raw EventObject; SubjectFilter has checked the content type
        return (Observable) this.subject.ofType(EventObject.class)
                .filter(new SubjectFilter(contentClass, event));
    }

    public void post(EventObject eventObject) {
        if (this.subject.hasObservers()) {
            this.subject.onNext(eventObject);
        }
    }
}
