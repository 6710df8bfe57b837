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

/**
 * Subclass of ScanOwnerResultHaveBindActivity that binds two text views and the relation button
 * through the AndroidAnnotations view-change notifier. The builders from intent() target this
 * class.
 */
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

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Main-looper handler, so the posted UI calls always execute on the UI thread.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());
  
    @Override
    public void hidProgress() {
        handler_.post(new HideProgressRunnable(this));
    }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // This activity's notifier is current only while super.onCreate runs. The previous one is
    // reinstated afterwards.
    Object localObject = onViewChangedNotifier_;
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier)localObject);
    registerViewListener(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Fires onViewChanged. The view fields stay null until this line runs.
    setContentView(R.layout.activity_scan_owner_result_have_bind);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // For API levels below 5 the first back press (key code 4, repeat 0) goes to onBackPressed.
    // super.onKeyDown still handles the event.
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
    // A missing id yields a null field. The relation listener is attached only if its button
    // exists.
    View localView = paramHasViews.findViewById(R.id.tv_hint);
    tvHint = ((TextView)localView);
    localView = paramHasViews.findViewById(R.id.tv_address);
    tvAddress = ((TextView)localView);
    localView = paramHasViews.findViewById(R.id.btn_relation);
    btnRelation = ((Button)localView);
    Button localButton = btnRelation;
    if (localButton != null)
    {
      View.OnClickListener localOnClickListener = new ScanOwnerResultButtonsClickListener(this);
      localButton.setOnClickListener(localOnClickListener);
    }
    // Runs after the fields and the relation listener are set.
    afterViews();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Replacing the content through any overload rebinds the fields and calls afterViews again.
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
  
  private void registerViewListener(Bundle paramBundle)
  {
    // The bundle parameter is not used.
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
  
    static void invokeSuperHidProgress(ScanOwnerResultHaveBindActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    void displayMessage(String msg) {
        super.showMsg(msg);
    }

    static void invokeSuperShowTips(ScanOwnerResultHaveBindActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    
    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, ScanOwnerResultHaveBindActivity_.class);
    }
    
    @Override
    public void startForResult(int paramInt)
    {
      Fragment localFragment = fragment_;
      if (localFragment != null)
      {
        // The result goes to the fragment's onActivityResult when started through a fragment.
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
      // Takes its context from the fragment's host activity.
      super(paramFragment.getActivity(), ScanOwnerResultHaveBindActivity_.class);
      fragment_ = paramFragment;
    }
  }
}
