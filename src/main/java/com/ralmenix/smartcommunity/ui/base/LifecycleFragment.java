/*
 * Publishes every fragment lifecycle callback into a BehaviorSubject, so RxLifecycle transformers
 * can end a stream at a chosen event. It also disposes the Disposables registered through
 * subscribeSubject during onDestroy. Creation events are sent after the super call and teardown
 * events before it, so a stream bound to PAUSE, STOP, DESTROY_VIEW or DESTROY ends while the
 * fragment is still in that state. A subclass override that skips the super call also skips that
 * event.
 */
package com.ralmenix.smartcommunity.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment counterpart of LifecycleActivity: it publishes its lifecycle events for RxLifecycle and
 * disposes the subscriptions handed to subscribeSubject when it is destroyed.
 */
public abstract class LifecycleFragment extends Fragment implements LifecycleProvider<FragmentEvent> {

  /**
   * BehaviorSubject replays the latest event to each new subscriber, so bindToLifecycle called
   * after onResume still sees RESUME as the current state.
   */
  private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

  private final List<Disposable> subscriptions = new ArrayList<>();

  @Override public Observable<FragmentEvent> lifecycle() {
    // hide() returns a view of the subject that cannot be cast back, so callers can observe events
    // but never push them.
    return lifecycleSubject.hide();
  }

  @Override public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
    return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
  }

  @Override public <T> LifecycleTransformer<T> bindToLifecycle() {
    // bindFragment ends a stream at the event opposite to the latest one: a stream bound after
    // START ends on STOP, and one bound after CREATE_VIEW ends on DESTROY_VIEW.
    return RxLifecycleAndroid.bindFragment(lifecycleSubject);
  }

  protected final void subscribeSubject(Disposable subscription) {
    // Duplicates are ignored, so each disposable is stored once and disposed once in onDestroy.
    if (!subscriptions.contains(subscription)) {
      subscriptions.add(subscription);
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    lifecycleSubject.onNext(FragmentEvent.ATTACH);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    lifecycleSubject.onNext(FragmentEvent.CREATE);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
  }

  @Override public void onStart() {
    super.onStart();
    lifecycleSubject.onNext(FragmentEvent.START);
  }

  @Override public void onResume() {
    super.onResume();
    lifecycleSubject.onNext(FragmentEvent.RESUME);
  }

  @Override public void onPause() {
    lifecycleSubject.onNext(FragmentEvent.PAUSE);
    super.onPause();
  }

  @CallSuper @Override public void onStop() {
    lifecycleSubject.onNext(FragmentEvent.STOP);
    super.onStop();
  }

  @Override public void onDestroyView() {
    lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
    super.onDestroyView();
  }

  @CallSuper @Override public void onDestroy() {
    lifecycleSubject.onNext(FragmentEvent.DESTROY);
    // DESTROY is published first, so bound streams end before the manually registered disposables
    // are disposed.
    for (Disposable disposable : subscriptions) {
      disposable.dispose();
    }
    // Clearing the list means a later onDestroy finds nothing left to dispose again.
    subscriptions.clear();
    super.onDestroy();
  }

  @Override public void onDetach() {
    lifecycleSubject.onNext(FragmentEvent.DETACH);
    super.onDetach();
  }
}
