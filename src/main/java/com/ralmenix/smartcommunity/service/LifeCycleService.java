package com.ralmenix.smartcommunity.service;

import android.app.Service;
import android.support.annotation.CallSuper;

import b.g.a.e_2;
import b.g.a.f_2;
import b.g.a.j;
import b.g.a.a.a_2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public abstract class LifeCycleService extends Service implements e_2<a_2> {
    private final PublishSubject<a_2> lifecycleSubject = PublishSubject.create();

    @Override
    public <T> f_2<T> bindUntilEvent(a_2 event) {
        return j.a(this.lifecycleSubject, event);
    }

    @Override
    public Observable<a_2> lifecycle() {
        // hide() stops callers from casting back to the subject and emitting events.
        return this.lifecycleSubject.hide();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        // DESTROY is emitted before super.onDestroy so bound streams end while the service still
        // exists. Overrides must call super.
        this.lifecycleSubject.onNext(a_2.DESTROY);
        super.onDestroy();
    }

    @Override
    public <T> f_2<T> bindToLifecycle() {
        return null;
    }
}
