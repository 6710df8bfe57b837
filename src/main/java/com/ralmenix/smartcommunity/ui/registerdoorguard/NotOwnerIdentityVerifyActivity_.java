/*
 * Extends NotOwnerIdentityVerifyActivity with view binding, main-thread dispatch and a launch
 * builder, all built on AndroidAnnotations classes. onCreate registers the activity with its own
 * OnViewChangedNotifier and then inflates activity_not_owner_identity_verify. Every setContentView
 * form fires that notifier, whose onViewChanged callback binds the buttons, message field, two
 * radio buttons and address view, attaches click listeners and ends with afterViews. hidProgress,
 * showMsg and showTips are queued on a main-looper Handler, and the static callSuper helpers reach
 * the superclass versions. IntentBuilder_ starts this subclass from a Context or a support
 * Fragment.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotOwnerIdentityVerifyActivity_
  extends NotOwnerIdentityVerifyActivity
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
   * Per-activity notifier: it holds the listener registered during onCreate and calls
   * onViewChanged back whenever a setContentView override fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so work posted from any thread runs on the UI thread; a post made on
   * the UI thread still waits until the current message finishes.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());
  
    @Override
    public void hidProgress() {
        // The call returns at once and only queues a runnable built with this activity; it touches
        // no views itself.
        handler_.post(new VerifyHideProgressRunnable(this));
    }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    Object notifier = onViewChangedNotifier_;
    // Installs this activity's notifier as the current one and keeps the old one, so
    // registerViewListener and anything the superclass onCreate registers land on
    // onViewChangedNotifier_.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier)notifier);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    // The old notifier is restored before inflation so registrations made elsewhere afterwards are
    // not captured by this activity.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Must come after registration, because the override fires the notifier; inflating earlier
    // would leave every bound field null and skip afterViews.
    setContentView(R.layout.activity_not_owner_identity_verify);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below API level 5 the platform does not send back presses to onBackPressed, so an unrepeated
    // KEYCODE_BACK (4) is routed there by hand. The event still goes on to super.onKeyDown, whose
    // result is returned.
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
    // Casts are unchecked: a missing id yields null, while a view of another type throws
    // ClassCastException. The null checks below then skip wiring for an absent button.
    View view = hasViews.findViewById(R.id.btn_positive);
    positiveButton = ((Button)view);
    view = hasViews.findViewById(R.id.btn_negative);
    negativeButton = ((Button)view);
    view = hasViews.findViewById(R.id.neet_message);
    messageEdit = ((NoEmojiEditText)view);
    view = hasViews.findViewById(R.id.rb_renter);
    renterRadio = ((RadioButton)view);
    view = hasViews.findViewById(R.id.rb_relation);
    relationRadio = ((RadioButton)view);
    view = hasViews.findViewById(R.id.tv_address);
    addressView = ((TextView)view);
    Button button = positiveButton;
    if (button != null)
    {
      View.OnClickListener listener = new ButtonsClickListener(this);
      button.setOnClickListener(listener);
    }
    button = negativeButton;
    if (button != null)
    {
      View.OnClickListener listener = new OwnerButtonsClickListener(this);
      button.setOnClickListener(listener);
    }
    // Runs last so the superclass sees every field bound; a second setContentView call rebinds the
    // fields and runs afterViews again.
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
        handler_.post(new VerifyShowMsgRunnable(this, msg));
    }
  
    @Override
    public void showTips(final String msg) {
        handler_.post(new VerifyShowTipsRunnable(this, msg));
    }
  
  private void registerViewListener(Bundle savedInstanceState)
  {
    // The Bundle is ignored; the listener joins whichever notifier is current, which onCreate
    // arranges to be onViewChangedNotifier_.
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
     * Static route to the superclass hidProgress; calling hidProgress on the activity would only
     * queue another runnable.
     */
    static void callSuperHidProgress(NotOwnerIdentityVerifyActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    static void callSuperShowMsg(NotOwnerIdentityVerifyActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    static void callSuperShowTips(NotOwnerIdentityVerifyActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    /**
     * Set only by the Fragment constructor and null for a Context builder; startForResult branches
     * on it.
     */
    private Fragment fragment_;
    
    public IntentBuilder_(Context context)
    {
      super(context, NotOwnerIdentityVerifyActivity_.class);
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // Going through the fragment delivers the result to the fragment's onActivityResult rather
      // than the host activity's.
      Fragment fragment = fragment_;
      if (fragment != null)
      {
        Intent launchIntent = intent;
        fragment.startActivityForResult(launchIntent, requestCode);
      }
      else
      {
        // Only an Activity can start for a result; any other Context gets a plain startActivity,
        // so requestCode is dropped and no result returns.
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
      }
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      // The fragment's host activity is the Context used to build the intent.
      super(fragment.getActivity(), NotOwnerIdentityVerifyActivity_.class);
      fragment_ = fragment;
    }
  }
}
