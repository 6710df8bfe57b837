/*
 * Extends ScanOwnerBindActivity with view binding, UI-thread dispatch and a launch builder based
 * on AndroidAnnotations. onCreate registers this activity with its own OnViewChangedNotifier and
 * inflates activity_scan_owner_bind. Every setContentView form fires the notifier, and
 * onViewChanged binds ten views, wires the OK and get-verify-code buttons and calls afterViews.
 * hidProgress, showMsg and showTips are posted to a main-looper Handler, and the package-private
 * onRetryClick, displayMessage and displayAlertDialog call the superclass versions directly.
 * IntentBuilder_ launches this subclass.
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

public final class ScanOwnerBindActivity_
  extends ScanOwnerBindActivity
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
   * Each setContentView override asks this notifier to call onViewChanged on the listeners
   * registered during onCreate.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Every posted runnable runs on the main thread, even when the post comes from a worker thread.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());
  
    @Override
    public void hidProgress() {
        // Queues ScanOwnerBindRetryRunnable; the superclass hidProgress is not run by this call.
        handler_.post(new ScanOwnerBindRetryRunnable(this));
    }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    Object notifier = onViewChangedNotifier_;
    // This activity's notifier stays current through registration and super.onCreate, and the
    // previous one is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier)notifier);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Has to follow registration: the override fires the notifier, which triggers onViewChanged
    // and afterViews.
    setContentView(R.layout.activity_scan_owner_bind);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On API levels under 5, a back key (4) with repeat count 0 is turned into onBackPressed;
    // newer levels do this in the framework. super.onKeyDown still runs and decides the return
    // value.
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
    // Lookups are cast without checks, so a missing id leaves a null field and a mismatched view
    // type throws ClassCastException.
    View view = hasViews.findViewById(R.id.ll_hint);
    llHint = ((LinearLayout)view);
    view = hasViews.findViewById(R.id.et_phone);
    etPhone = ((EditText)view);
    view = hasViews.findViewById(R.id.btn_ok);
    btnOk = ((Button)view);
    view = hasViews.findViewById(R.id.btn_get_verify_code_num);
    btnGetVerifyCode = ((Button)view);
    view = hasViews.findViewById(R.id.tv_hint);
    tvHint = ((TextView)view);
    view = hasViews.findViewById(R.id.et_name);
    etName = ((EditText)view);
    view = hasViews.findViewById(R.id.tv_address);
    tvAddress = ((TextView)view);
    view = hasViews.findViewById(R.id.et_verify_code);
    etVerifyCode = ((EditText)view);
    view = hasViews.findViewById(R.id.iv_hint);
    ivHint = ((ImageView)view);
    view = hasViews.findViewById(R.id.tv_phone);
    tvPhone = ((TextView)view);
    // btnOk gets ScanOwnerBindFirstClickListener and btnGetVerifyCode gets
    // ScanOwnerBindSecondClickListener; either is skipped when its view is absent.
    Button button = btnOk;
    if (button != null)
    {
      View.OnClickListener listener = new ScanOwnerBindFirstClickListener(this);
      button.setOnClickListener(listener);
    }
    button = btnGetVerifyCode;
    if (button != null)
    {
      View.OnClickListener listener = new ScanOwnerBindSecondClickListener(this);
      button.setOnClickListener(listener);
    }
    // Last step, after all ten fields are set; any later setContentView binds them again and
    // repeats afterViews.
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
        handler_.post(new ScanOwnerBindMessageRunnable(this, msg));
    }
  
    @Override
    public void showTips(final String msg) {
        handler_.post(new ScanOwnerBindAlertRunnable(this, msg));
    }
  
  private void registerViewListener(Bundle savedInstanceState)
  {
    // Registers with the current notifier, which onCreate has set to onViewChangedNotifier_; the
    // Bundle plays no part.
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
     * Uses super because this.hidProgress() would only post another runnable; the superclass
     * method runs on the caller's thread.
     */
    void onRetryClick() {
        super.hidProgress();
    }

    /**
     * Shows the message through the superclass at once, bypassing the handler post in showMsg.
     */
    void displayMessage(String msg) {
        super.showMsg(msg);
    }

    /**
     * Passes the text straight to the superclass showTips on the calling thread.
     */
    void displayAlertDialog(String msg) {
        super.showTips(msg);
    }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    /**
     * Null for a Context builder; set only by the Fragment constructor.
     */
    private Fragment fragment_;
    
    public IntentBuilder_(Context context)
    {
      super(context, ScanOwnerBindActivity_.class);
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // A fragment launch sends the result to that fragment's onActivityResult.
      Fragment fragment = fragment_;
      if (fragment != null)
      {
        Intent launchIntent = intent;
        fragment.startActivityForResult(launchIntent, requestCode);
      }
      else
      {
        // Only an Activity can start for a result; other Contexts use startActivity and
        // requestCode is lost.
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
      }
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      // Builds the intent against the fragment's host activity.
      super(fragment.getActivity(), ScanOwnerBindActivity_.class);
      fragment_ = fragment;
    }
  }
}
