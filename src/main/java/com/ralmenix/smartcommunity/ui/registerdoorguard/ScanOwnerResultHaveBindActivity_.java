/*
 * Extends ScanOwnerResultHaveBindActivity with AndroidAnnotations view binding, main-thread
 * dispatch and a launch builder. onCreate registers the activity with its own
 * OnViewChangedNotifier and then inflates activity_scan_owner_result_have_bind. Any setContentView
 * fires onViewChanged, which binds two text views and the relation button, gives the button a
 * click listener and calls afterViews. hidProgress, showMsg and showTips are posted to a
 * main-looper Handler, and the invokeSuper helpers and displayMessage call the superclass versions
 * directly.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScanOwnerResultHaveBindActivity_
  extends ScanOwnerResultHaveBindActivity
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
   * Receives the registration made in onCreate and calls onViewChanged back whenever a
   * setContentView override notifies it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Tied to the main looper so that UI calls posted from any thread run on the UI thread, in
   * posting order.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());
  
    @Override
    public void hidProgress() {
        // Only queues HideProgressRunnable; the call returns before anything changes on screen.
        handler_.post(new HideProgressRunnable(this));
    }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    Object notifier = onViewChangedNotifier_;
    // For the span of registration and super.onCreate, the global notifier is this activity's own,
    // and the previous one is then restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier)notifier);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflation notifies listeners, so it must come after registration for the fields to be bound
    // and afterViews to run.
    setContentView(R.layout.activity_scan_owner_result_have_bind);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below API level 5 an unrepeated back key (keycode 4) is sent to onBackPressed by hand. The
    // key then still passes to super.onKeyDown, whose result is returned.
    int sdkInt = SdkVersionHelper.getSdkInt();
    if (sdkInt < 5)
    {
      if (keyCode == 4)
      {
        int i = event.getRepeatCount();
        if (i == 0) {
          onBackPressed();
        }
      }
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Unchecked casts: a missing id gives null, and a view of the wrong type throws
    // ClassCastException.
    View view = hasViews.findViewById(R.id.tv_hint);
    tvHint = ((TextView)view);
    view = hasViews.findViewById(R.id.tv_address);
    tvAddress = ((TextView)view);
    view = hasViews.findViewById(R.id.btn_relation);
    btnRelation = ((Button)view);
    // Only btnRelation gets a listener, ScanOwnerResultButtonsClickListener; a missing button is
    // skipped.
    Button button = btnRelation;
    if (button != null)
    {
      View.OnClickListener listener = new ScanOwnerResultButtonsClickListener(this);
      button.setOnClickListener(listener);
    }
    // Runs once the three fields are set and again after any later setContentView.
    afterViews();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
    @Override
    public void showMsg(final String msg) {
        handler_.post(new ScanOwnerResultMessageRunnable(this, msg));
    }
  
    @Override
    public void showTips(final String msg) {
        handler_.post(new ShowTipsRunnable(this, msg));
    }
  
  private void registerViewListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
    /**
     * Static route to the superclass hidProgress, which runs on the calling thread instead of
     * being posted.
     */
    static void invokeSuperHidProgress(ScanOwnerResultHaveBindActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    /**
     * Instance method that calls the superclass showMsg straight away, without the handler.
     */
    void displayMessage(String msg) {
        super.showMsg(msg);
    }

    /**
     * Passes the text to the superclass showTips immediately, skipping the post in the override.
     */
    static void invokeSuperShowTips(ScanOwnerResultHaveBindActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    /**
     * Set only when built from a Fragment, and null otherwise.
     */
    private Fragment fragment_;
    
    public IntentBuilder_(Context context)
    {
      super(context, ScanOwnerResultHaveBindActivity_.class);
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      Fragment fragment = fragment_;
      // With a fragment, the started activity's result returns to that fragment.
      if (fragment != null)
      {
        Intent launchIntent = intent;
        fragment.startActivityForResult(launchIntent, requestCode);
      }
      else
      {
        // A plain Context cannot take a result, so it uses startActivity and requestCode is
        // ignored.
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
      }
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      // The fragment's host activity is used as the builder's Context.
      super(fragment.getActivity(), ScanOwnerResultHaveBindActivity_.class);
      fragment_ = fragment;
    }
  }
}
