package com.ralmenix.smartcommunity.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import b.g.a.a.a_2;
import b.g.a.e_2;
import b.g.a.f_2;
import b.g.a.j;

import com.ralmenix.smartcommunity.controller.ActivityStackManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：基础类,提供生命周期事件,可通过subscribeSubject传递订阅,销毁时统一取消
 */
public abstract class LifecycleActivity extends AppCompatActivity implements e_2<a_2> {

  /**
   * lifecycle() hands this out through hide(), so callers can observe events but not push them.
   */
  private final PublishSubject<a_2> lifecycleSubject = PublishSubject.create();
  public Context activityContext;

  private List<Disposable> subscriptions = new ArrayList<>();

  private void unSubscribeSubjects() {
    for (Disposable disposable : subscriptions){
      disposable.dispose();
    }
    // Cleared after disposing, so nothing is disposed twice and the list keeps no dead references.
    subscriptions.clear();
  }

  @Override public Observable<a_2> lifecycle() {
    return lifecycleSubject.hide();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityContext = this;
    ActivityStackManager.getInstance().addActivity(this);
  }

  @CallSuper @Override protected void onDestroy() {
    // DESTROY is emitted before the subscriptions are disposed and before super.onDestroy, so
    // observers still see the activity alive.
    lifecycleSubject.onNext(a_2.DESTROY);
    unSubscribeSubjects();
    ActivityStackManager.getInstance().removeActivity(this);
    super.onDestroy();
  }

  @Override protected void onStart() {
    super.onStart();
    ActivityStackManager.getInstance().startActivity(this);
  }

  @CallSuper @Override  protected void onStop() {
    // STOP is emitted before the stack manager is told and before super.onStop.
    lifecycleSubject.onNext(a_2.STOP);
    ActivityStackManager.getInstance().lockActivityStack(this);
    super.onStop();
  }

  protected final void subscribeSubject(Disposable subscription) {
    // Duplicates are ignored, so each disposable is stored once and disposed once in onDestroy.
    if (!subscriptions.contains(subscription)){
      subscriptions.add(subscription);
    }
  }

  @Override public <T> f_2<T> bindUntilEvent(a_2 event) {
    return j.a(lifecycleSubject, event);
  }

  @Override public <T> f_2<T> bindToLifecycle() {
    return null;
  }
}
