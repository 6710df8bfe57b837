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

/**
 * Binds the views of InvitationActivity and routes progress, message and tip calls through a
 * main-thread Handler.
 */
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

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private Handler handler_ = new Handler(Looper.getMainLooper());

  // Accessors used by the runnables posted to the main thread.
  static void callSuperHidProgress(InvitationActivity_ paramInvitationActivity_)
  {
    paramInvitationActivity_.superHidProgress();
  }

  static void callSuperShowTips(InvitationActivity_ paramInvitationActivity_, String paramString)
  {
    paramInvitationActivity_.superShowTips(paramString);
  }

  /**
   * Posting means callers on any thread can hide progress. The work runs later, even when called
   * on the main thread.
   */
  @Override
  public void hidProgress()
  {
    this.handler_.post(new HideProgressRunnable(this));
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // This instance's notifier is swapped in around super.onCreate so registrations made there
    // land on it. The previous notifier is then restored.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    registerViewChangedListener(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // setContentView notifies onViewChanged, which binds the views and calls initViews.
    setContentView(R.layout.activity_invitation);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is the back key. Before API 5 the back key is not routed to onBackPressed
    // automatically, so it is dispatched here on the first press only.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.dropList = ((TextDropDownListView)paramHasViews.findViewById(R.id.txt_drop_list));
    this.listView = ((ListView)paramHasViews.findViewById(R.id.lv));
    this.inviteButton = ((Button)paramHasViews.findViewById(R.id.btn_invite));
    // A layout without the button skips the click binding instead of failing.
    if (this.inviteButton != null)
      this.inviteButton.setOnClickListener(new InvitationClickListener(this));
    // Runs only after all three view fields are assigned.
    initViews();
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void showMsg(String paramString)
  {
    this.handler_.post(new ShowMessageRunnable(this, paramString));
  }

  @Override
  public void showTips(String paramString)
  {
    this.handler_.post(new ShowTipRunnable(this, paramString));
  }

  static void callSuperShowMsg(InvitationActivity_ paramInvitationActivity_, String paramString)
  {
    paramInvitationActivity_.superShowMsg(paramString);
  }

  private void registerViewChangedListener(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static IntentBuilder_ intentBuilder(Context paramContext)
  {
    return new IntentBuilder_(paramContext);
  }

  public static IntentBuilder_ intentBuilder(Fragment paramFragment)
  {
    return new IntentBuilder_(paramFragment);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;

    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, InvitationActivity_.class);
    }

    @Override
    public void startForResult(int paramInt)
    {
      // A fragment-started builder delivers the result to that fragment rather than to its
      // activity.
      if (this.fragment != null)
      {
        this.fragment.startActivityForResult(this.intent, paramInt);
        return;
      }
      if (context instanceof android.app.Activity) {
          ((android.app.Activity) context).startActivityForResult(intent, paramInt);
      } else {
          context.startActivity(intent);
      }
    }

    public IntentBuilder_(Fragment paramFragment)
    {
      super(paramFragment.getActivity(), InvitationActivity_.class);
      this.fragment = paramFragment;
    }
  }

  /**
   * These call the base implementations directly. Calling the overrides would post again and never
   * reach the base behaviour.
   */
  private void superHidProgress()
  {
    super.hidProgress();
  }

  private void superShowTips(String paramString)
  {
    super.showTips(paramString);
  }

  private void superShowMsg(String paramString)
  {
    super.showMsg(paramString);
  }
}
