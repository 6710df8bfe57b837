/*
 * Base activity that publishes its lifecycle as a stream of ActivityEvent values for RxLifecycle.
 * It also reports create, start, stop and destroy to ActivityStackManager. Disposables passed to
 * subscribeSubject are kept in a list and all disposed in onDestroy, right after the DESTROY event
 * is emitted.
 */
package com.ralmenix.smartcommunity.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import com.ralmenix.smartcommunity.controller.ActivityStackManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：基础类,提供生命周期事件,可通过subscribeSubject传递订阅,销毁时统一取消
 */
public abstract class LifecycleActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {

  /**
   * A PublishSubject sends each event only to observers subscribed at that moment, so a late
   * subscriber misses earlier events such as CREATE.
   */
  private final PublishSubject<ActivityEvent> lifecycleSubject = PublishSubject.create();
  public Context activityContext;

  private List<Disposable> subscriptions = new ArrayList<>();

  private void unSubscribeSubjects() {
    for (Disposable disposable : subscriptions){
      disposable.dispose();
    }
    subscriptions.clear();
  }

  @Override public Observable<ActivityEvent> lifecycle() {
    // hide returns an Observable that cannot be cast back to the subject, so callers can observe
    // events but not emit them.
    return lifecycleSubject.hide();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityContext = this;
    lifecycleSubject.onNext(ActivityEvent.CREATE);
    ActivityStackManager.getInstance().addActivity(this);
  }

  @CallSuper @Override protected void onDestroy() {
    // DESTROY is emitted first, so streams bound with bindUntilEvent(DESTROY) end before the
    // stored disposables are released.
    lifecycleSubject.onNext(ActivityEvent.DESTROY);
    unSubscribeSubjects();
    ActivityStackManager.getInstance().removeActivity(this);
    super.onDestroy();
  }

  @Override protected void onStart() {
    super.onStart();
    lifecycleSubject.onNext(ActivityEvent.START);
    ActivityStackManager.getInstance().startActivity(this);
  }

  @CallSuper @Override protected void onResume() {
    super.onResume();
    lifecycleSubject.onNext(ActivityEvent.RESUME);
  }

  @CallSuper @Override protected void onPause() {
    // Pause and stop events are emitted before the superclass call, while create, start and resume
    // events are emitted after it.
    lifecycleSubject.onNext(ActivityEvent.PAUSE);
    super.onPause();
  }

  @CallSuper @Override  protected void onStop() {
    lifecycleSubject.onNext(ActivityEvent.STOP);
    ActivityStackManager.getInstance().lockActivityStack(this);
    super.onStop();
  }

  protected final void subscribeSubject(Disposable subscription) {
    // Duplicates, judged by equals, are ignored, so a disposable is stored and disposed once.
    if (!subscriptions.contains(subscription)){
      subscriptions.add(subscription);
    }
  }

  @Override public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
    // The transformer ends the upstream when lifecycleSubject emits the given event. For example,
    // bindUntilEvent(ActivityEvent.PAUSE) stops at the next onPause.
    return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
  }

  @Override public <T> LifecycleTransformer<T> bindToLifecycle() {
    return null;
  }
}
