/*
 * AndroidAnnotations subclass of InvitationActivity that binds views and clicks and moves UI calls
 * onto the main thread. onCreate makes its own OnViewChangedNotifier current for registration and
 * super.onCreate. setContentView then inflates the layout and notifies the listeners, so
 * onViewChanged finds the views, attaches the invite click and calls initViews. hidProgress,
 * showMsg and showTips post runnables to a main-looper Handler, and those runnables reach the
 * superclass versions through static accessors. IntentBuilder_ starts the screen from a context or
 * a fragment.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.TextDropDownListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvitationActivity_ extends InvitationActivity
  implements HasViews, OnViewChangedListener
{

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

  /**
   * This notifier is current from registration through super.onCreate. After that the previous
   * notifier is put back.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Tied to the main looper, so posted runnables run on the UI thread even when the call comes
   * from a background task.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  // Accessors used by the runnables posted to the main thread.
  static void callSuperHidProgress(InvitationActivity_ activity)
  {
    activity.superHidProgress();
  }

  static void callSuperShowTips(InvitationActivity_ activity, String msg)
  {
    activity.superShowTips(msg);
  }

  @Override
  public void hidProgress()
  {
    // Posting defers the hide even when already on the UI thread, until the current message has
    // finished.
    this.handler_.post(new HideProgressRunnable(this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The listener is registered while this notifier is current, and the previous notifier is
    // restored once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating the layout fires notifyViewChanged, which runs onViewChanged and through it
    // initViews.
    setContentView(R.layout.activity_invitation);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key code 4 is BACK. Below SDK 5, the first press calls onBackPressed directly, and the event
    // still goes on to the superclass.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.dropList = ((TextDropDownListView)hasViews.findViewById(R.id.txt_drop_list));
    this.listView = ((ListView)hasViews.findViewById(R.id.lv));
    this.inviteButton = ((Button)hasViews.findViewById(R.id.btn_invite));
    // If the layout has no btn_invite, no click listener is set.
    if (this.inviteButton != null)
      this.inviteButton.setOnClickListener(new InvitationClickListener(this));
    // Runs after all three views are looked up, because initViews uses dropList, listView and
    // inviteButton.
    initViews();
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void showMsg(String msg)
  {
    this.handler_.post(new ShowMessageRunnable(this, msg));
  }

  @Override
  public void showTips(String msg)
  {
    this.handler_.post(new ShowTipRunnable(this, msg));
  }

  static void callSuperShowMsg(InvitationActivity_ activity, String msg)
  {
    activity.superShowMsg(msg);
  }

  private void registerViewChangedListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static IntentBuilder_ intentBuilder(Context context)
  {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intentBuilder(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;

    public IntentBuilder_(Context context)
    {
      super(context, InvitationActivity_.class);
    }

    @Override
    public void startForResult(int requestCode)
    {
      // An intent built from a fragment is started from that fragment. Otherwise an activity
      // context starts it for a result, and any other context starts it without one.
      if (this.fragment != null)
      {
        this.fragment.startActivityForResult(this.intent, requestCode);
        return;
      }
      if (context instanceof android.app.Activity) {
          ((android.app.Activity) context).startActivityForResult(intent, requestCode);
      } else {
          context.startActivity(intent);
      }
    }

    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), InvitationActivity_.class);
      this.fragment = fragment;
    }
  }

  private void superHidProgress()
  {
    super.hidProgress();
  }

  private void superShowTips(String msg)
  {
    super.showTips(msg);
  }

  private void superShowMsg(String msg)
  {
    super.showMsg(msg);
  }
}
