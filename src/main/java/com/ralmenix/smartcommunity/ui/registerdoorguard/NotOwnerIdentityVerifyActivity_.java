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

/**
 * Subclass of NotOwnerIdentityVerifyActivity that finds its views and attaches click listeners
 * through the AndroidAnnotations view-change notifier. The builders from intent() launch this
 * class.
 */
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

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Tied to the main looper, so anything posted here runs on the UI thread, whichever thread posts
   * it.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());
  
    @Override
    public void hidProgress() {
        handler_.post(new VerifyHideProgressRunnable(this));
    }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // While super.onCreate runs, this activity's notifier is the current one, so listeners
    // registered in that window attach to it. The previous notifier is put back afterwards.
    Object localObject = onViewChangedNotifier_;
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier)localObject);
    registerViewListener(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // This must come after super.onCreate. Setting the content fires onViewChanged, which fills
    // the view fields and calls afterViews.
    setContentView(R.layout.activity_not_owner_identity_verify);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    int sdkInt = SdkVersionHelper.getSdkInt();
    // Below API level 5 the back key (code 4) is routed to onBackPressed by hand, on its first
    // press only (repeat count 0). The event still goes on to super.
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
    // findViewById returns null for an id missing from the layout. The casts pass null through,
    // and the checks below then skip that listener.
    View localView = paramHasViews.findViewById(R.id.btn_positive);
    positiveButton = ((Button)localView);
    localView = paramHasViews.findViewById(R.id.btn_negative);
    negativeButton = ((Button)localView);
    localView = paramHasViews.findViewById(R.id.neet_message);
    messageEdit = ((NoEmojiEditText)localView);
    localView = paramHasViews.findViewById(R.id.rb_renter);
    renterRadio = ((RadioButton)localView);
    localView = paramHasViews.findViewById(R.id.rb_relation);
    relationRadio = ((RadioButton)localView);
    localView = paramHasViews.findViewById(R.id.tv_address);
    addressView = ((TextView)localView);
    Button localButton = positiveButton;
    if (localButton != null)
    {
      View.OnClickListener localOnClickListener = new ButtonsClickListener(this);
      localButton.setOnClickListener(localOnClickListener);
    }
    localButton = negativeButton;
    if (localButton != null)
    {
      // The negative button gets a different listener class from the positive one. Both receive
      // this activity.
      View.OnClickListener localOnClickListener = new OwnerButtonsClickListener(this);
      localButton.setOnClickListener(localOnClickListener);
    }
    // Runs last, once every field and listener is in place.
    afterViews();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Every setContentView overload notifies, so replacing the content binds all fields again and
    // reruns afterViews.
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
  
  private void registerViewListener(Bundle paramBundle)
  {
    // The saved-state bundle is ignored here.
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
    private Fragment fragment_;
    
    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, NotOwnerIdentityVerifyActivity_.class);
    }
    
    @Override
    public void startForResult(int paramInt)
    {
      Fragment localFragment = fragment_;
      if (localFragment != null)
      {
        Intent localIntent = intent;
        // Starting from the fragment sends the result to the fragment's onActivityResult, not to
        // the host activity's.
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
      // The fragment's host activity is the context. fragment_ is kept only for startForResult.
      super(paramFragment.getActivity(), NotOwnerIdentityVerifyActivity_.class);
      fragment_ = paramFragment;
    }
  }
}
