/*
 * Extends PhoneOwnerBindTalkbackActivity with AndroidAnnotations view binding, main-thread
 * dispatch and a launch builder. onCreate registers the activity with a private
 * OnViewChangedNotifier and then inflates activity_phone_owner_bind_talkback. The notifier fires
 * from each setContentView form into onViewChanged, which binds the two edit fields, two buttons,
 * hint layout, icon and two text views, wires the OK and get-code buttons and calls afterViews.
 * hidProgress, showMsg and showTips post to a main-looper Handler, while the static callSuper
 * methods run the superclass versions directly. IntentBuilder_ launches this subclass.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneOwnerBindTalkbackActivity_
  extends PhoneOwnerBindTalkbackActivity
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
   * Collects the listener registered while onCreate runs; each setContentView override asks it to
   * call onViewChanged on this activity.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Main-looper handler: posted runnables run on the UI thread in order, after whatever message is
   * running now.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());
  
    @Override
    public void hidProgress() {
        // Defers the work to the main thread, so this call has no immediate effect on the views.
        handler_.post(new PhoneOwnerBindHideProgressRunnable(this));
    }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    Object notifier = onViewChangedNotifier_;
    // The global notifier is swapped for this activity's own one for the span of registration and
    // super.onCreate, then put back.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier)notifier);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring before setContentView keeps other components' later registrations off this
    // activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflation fires the notifier, so it has to run after registration; otherwise onViewChanged
    // never runs and fields such as codeEdit stay null.
    setContentView(R.layout.activity_phone_owner_bind_talkback);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only API levels below 5 take this branch: a first back press (keycode 4, repeat count 0)
    // calls onBackPressed. Either way super.onKeyDown still handles the key and its result is
    // returned.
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
    // Each id is looked up and cast in turn; an absent id leaves the field null, and a different
    // view type fails with ClassCastException.
    View view = hasViews.findViewById(R.id.et_verify_code);
    codeEdit = ((EditText)view);
    view = hasViews.findViewById(R.id.btn_ok);
    okButton = ((Button)view);
    view = hasViews.findViewById(R.id.tv_name);
    nameView = ((TextView)view);
    view = hasViews.findViewById(R.id.ll_hint);
    hintLayout = ((LinearLayout)view);
    view = hasViews.findViewById(R.id.b_get_verify_code);
    getCodeButton = ((Button)view);
    view = hasViews.findViewById(R.id.iv_hint);
    hintIcon = ((ImageView)view);
    view = hasViews.findViewById(R.id.et_verify_phone);
    phoneEdit = ((EditText)view);
    view = hasViews.findViewById(R.id.tv_hint);
    hintView = ((TextView)view);
    // okButton gets PhoneOwnerBindGaClickListener and getCodeButton gets
    // PhoneOwnerBindFaClickListener; a null button gets no listener.
    Button button = okButton;
    if (button != null)
    {
      View.OnClickListener listener = new PhoneOwnerBindGaClickListener(this);
      button.setOnClickListener(listener);
    }
    button = getCodeButton;
    if (button != null)
    {
      View.OnClickListener listener = new PhoneOwnerBindFaClickListener(this);
      button.setOnClickListener(listener);
    }
    // Called after all eight fields are assigned, so afterViews may use any of them; it runs again
    // on every later setContentView.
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
        handler_.post(new PhoneOwnerBindShowMsgRunnable(this, msg));
    }
  
    @Override
    public void showTips(final String msg) {
        handler_.post(new PhoneOwnerBindShowTipsRunnable(this, msg));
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
     * Static entry that skips this class's queued hidProgress and runs the superclass one on the
     * calling thread.
     */
    static void callSuperHidProgress(PhoneOwnerBindTalkbackActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    /**
     * Same pattern for showMsg: the message goes to the superclass at once, without the handler.
     */
    static void callSuperShowMsg(PhoneOwnerBindTalkbackActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    static void callSuperShowTips(PhoneOwnerBindTalkbackActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    /**
     * Non-null only when the builder came from a Fragment.
     */
    private Fragment fragment_;
    
    public IntentBuilder_(Context context)
    {
      super(context, PhoneOwnerBindTalkbackActivity_.class);
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // With a fragment, the result goes to the fragment's onActivityResult.
      Fragment fragment = fragment_;
      if (fragment != null)
      {
        Intent launchIntent = intent;
        fragment.startActivityForResult(launchIntent, requestCode);
      }
      else
      {
        // A non-Activity Context cannot receive results, so it falls back to startActivity and
        // ignores requestCode.
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
      }
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      // The fragment's getActivity() supplies the Context for the base builder.
      super(fragment.getActivity(), PhoneOwnerBindTalkbackActivity_.class);
      fragment_ = fragment;
    }
  }
}
