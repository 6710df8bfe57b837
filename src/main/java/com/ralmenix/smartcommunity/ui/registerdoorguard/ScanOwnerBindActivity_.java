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

/**
 * Subclass of ScanOwnerBindActivity that binds ten view fields and the ok and get-code listeners
 * through the AndroidAnnotations view-change notifier. The builders from intent() launch this
 * class.
 */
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

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Handler on the main looper. The UI helper overrides below post their super calls here.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());
  
    @Override
    public void hidProgress() {
        handler_.post(new ScanOwnerBindRetryRunnable(this));
    }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Swapping in this activity's notifier around super.onCreate makes listeners registered during
    // it attach here. The old notifier is restored right after.
    Object localObject = onViewChangedNotifier_;
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier)localObject);
    registerViewListener(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Must run after super.onCreate. Setting the content fires onViewChanged, which finds the
    // views and then calls afterViews.
    setContentView(R.layout.activity_scan_owner_bind);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Before API level 5 the back key (code 4) is sent to onBackPressed by hand, on its first
    // press only. The event still goes on to super.
    int sdkInt = SdkVersionHelper.getSdkInt();
    if (sdkInt < 5)
    {
      if (paramInt == 4)
      {
        int i = paramKeyEvent.getRepeatCount();
        if (i == 0) {
          onBackPressed();
        }
      }
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    // Any id missing from activity_scan_owner_bind gives a null field. The click listeners further
    // down are skipped for a null button.
    View localView = paramHasViews.findViewById(R.id.ll_hint);
    llHint = ((LinearLayout)localView);
    localView = paramHasViews.findViewById(R.id.et_phone);
    etPhone = ((EditText)localView);
    localView = paramHasViews.findViewById(R.id.btn_ok);
    btnOk = ((Button)localView);
    localView = paramHasViews.findViewById(R.id.btn_get_verify_code_num);
    btnGetVerifyCode = ((Button)localView);
    localView = paramHasViews.findViewById(R.id.tv_hint);
    tvHint = ((TextView)localView);
    localView = paramHasViews.findViewById(R.id.et_name);
    etName = ((EditText)localView);
    localView = paramHasViews.findViewById(R.id.tv_address);
    tvAddress = ((TextView)localView);
    localView = paramHasViews.findViewById(R.id.et_verify_code);
    etVerifyCode = ((EditText)localView);
    localView = paramHasViews.findViewById(R.id.iv_hint);
    ivHint = ((ImageView)localView);
    localView = paramHasViews.findViewById(R.id.tv_phone);
    tvPhone = ((TextView)localView);
    Button localButton = btnOk;
    if (localButton != null)
    {
      // The ok button and the get-code button each get their own listener, both holding this
      // activity.
      View.OnClickListener localOnClickListener = new ScanOwnerBindFirstClickListener(this);
      localButton.setOnClickListener(localOnClickListener);
    }
    localButton = btnGetVerifyCode;
    if (localButton != null)
    {
      View.OnClickListener localOnClickListener = new ScanOwnerBindSecondClickListener(this);
      localButton.setOnClickListener(localOnClickListener);
    }
    // Called after every field and listener is assigned.
    afterViews();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each setContentView overload notifies, so new content re-runs view lookup and afterViews.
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
  
  private void registerViewListener(Bundle paramBundle)
  {
    // Registers this activity with the notifier current at the time. The bundle is unused.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static IntentBuilder_ intent(Context paramContext)
  {
    return new IntentBuilder_(paramContext);
  }
  
  public static IntentBuilder_ intent(Fragment paramFragment)
  {
    return new IntentBuilder_(paramFragment);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
    void onRetryClick() {
        super.hidProgress();
    }

    void displayMessage(String msg) {
        super.showMsg(msg);
    }

    void displayAlertDialog(String msg) {
        super.showTips(msg);
    }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    
    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, ScanOwnerBindActivity_.class);
    }
    
    @Override
    public void startForResult(int paramInt)
    {
      Fragment localFragment = fragment_;
      if (localFragment != null)
      {
        // Launching from the fragment returns the result to the fragment's onActivityResult.
        Intent localIntent = intent;
        localFragment.startActivityForResult(localIntent, paramInt);
      }
      else
      {
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).startActivityForResult(intent, paramInt);
        } else {
            context.startActivity(intent);
        }
      }
    }
    
    public IntentBuilder_(Fragment paramFragment)
    {
      // The context comes from the fragment's host activity. fragment_ is used only in
      // startForResult.
      super(paramFragment.getActivity(), ScanOwnerBindActivity_.class);
      fragment_ = paramFragment;
    }
  }
}
