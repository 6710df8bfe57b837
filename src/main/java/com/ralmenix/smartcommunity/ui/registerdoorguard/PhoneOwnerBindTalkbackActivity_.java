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
 * Subclass of PhoneOwnerBindTalkbackActivity that binds its eight view fields and two button
 * listeners through the AndroidAnnotations view-change notifier. The builders from intent() target
 * this class.
 */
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

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Main-looper handler used to move hidProgress, showMsg and showTips onto the UI thread.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());
  
    @Override
    public void hidProgress() {
        handler_.post(new PhoneOwnerBindHideProgressRunnable(this));
    }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // This notifier is made current only for the length of super.onCreate, so listeners registered
    // then attach to it. The prior notifier is restored before the content is set.
    Object localObject = onViewChangedNotifier_;
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier)localObject);
    registerViewListener(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Setting the layout here triggers onViewChanged. No view field is filled before this line.
    setContentView(R.layout.activity_phone_owner_bind_talkback);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    int sdkInt = SdkVersionHelper.getSdkInt();
    // On API levels under 5 a first back press (key code 4, repeat 0) calls onBackPressed
    // directly. super.onKeyDown still gets the event and decides the return value.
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
    // A view id absent from the layout leaves its field null. The button listeners below are
    // attached only when the button was found.
    View localView = paramHasViews.findViewById(R.id.et_verify_code);
    codeEdit = ((EditText)localView);
    localView = paramHasViews.findViewById(R.id.btn_ok);
    okButton = ((Button)localView);
    localView = paramHasViews.findViewById(R.id.tv_name);
    nameView = ((TextView)localView);
    localView = paramHasViews.findViewById(R.id.ll_hint);
    hintLayout = ((LinearLayout)localView);
    localView = paramHasViews.findViewById(R.id.b_get_verify_code);
    getCodeButton = ((Button)localView);
    localView = paramHasViews.findViewById(R.id.iv_hint);
    hintIcon = ((ImageView)localView);
    localView = paramHasViews.findViewById(R.id.et_verify_phone);
    phoneEdit = ((EditText)localView);
    localView = paramHasViews.findViewById(R.id.tv_hint);
    hintView = ((TextView)localView);
    Button localButton = okButton;
    if (localButton != null)
    {
      View.OnClickListener localOnClickListener = new PhoneOwnerBindGaClickListener(this);
      localButton.setOnClickListener(localOnClickListener);
    }
    localButton = getCodeButton;
    if (localButton != null)
    {
      View.OnClickListener localOnClickListener = new PhoneOwnerBindFaClickListener(this);
      localButton.setOnClickListener(localOnClickListener);
    }
    // afterViews can rely on all fields and click listeners being set.
    afterViews();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Every content change rebinds all fields and calls afterViews again.
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
    @Override
    public void showMsg(final String msg) {
        handler_.post(new PhoneOwnerBindMessageRunnable(this, msg));
    }
  
    @Override
    public void showTips(final String msg) {
        handler_.post(new PhoneOwnerBindTextRunnable(this, msg));
    }
  
  private void registerViewListener(Bundle paramBundle)
  {
    // Only registers this activity. The bundle is not read.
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
  
    static void callSuperHidProgress(PhoneOwnerBindTalkbackActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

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
    private Fragment fragment_;
    
    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, PhoneOwnerBindTalkbackActivity_.class);
    }
    
    @Override
    public void startForResult(int paramInt)
    {
      Fragment localFragment = fragment_;
      if (localFragment != null)
      {
        // Through the fragment, the result reaches the fragment's onActivityResult instead of the
        // activity's.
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
      // Uses the fragment's host activity as the context. The fragment itself matters only for
      // startForResult.
      super(paramFragment.getActivity(), PhoneOwnerBindTalkbackActivity_.class);
      fragment_ = paramFragment;
    }
  }
}
