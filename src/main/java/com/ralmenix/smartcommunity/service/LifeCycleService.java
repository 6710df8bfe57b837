/*
 * An abstract Android Service that exposes an RxLifecycle provider over a private PublishSubject.
 * onDestroy emits DESTROY, and bindUntilEvent returns a transformer that ends a stream when the
 * chosen event arrives. The subject is private and only onDestroy emits, so only binding to
 * DESTROY ever ends a stream. bindToLifecycle returns null.
 */
package com.ralmenix.smartcommunity.service;

import android.app.Service;
import android.support.annotation.CallSuper;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public abstract class LifeCycleService extends Service implements LifecycleProvider<ActivityEvent> {
    private final PublishSubject<ActivityEvent> lifecycleSubject = PublishSubject.create();

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, event);
    }

    @Override
    public Observable<ActivityEvent> lifecycle() {
        // hide stops callers from casting back to the subject and emitting events themselves.
        return this.lifecycleSubject.hide();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        // DESTROY is emitted before super.onDestroy, so bound streams end while the service still
        // exists. Subclasses that override onDestroy must call super, or their bound streams never
        // end.
        this.lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return null;
    }
}
