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
import android.widget.ListView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of SelectBindRoomActivity that binds the list and two buttons through the
 * AndroidAnnotations view-change notifier and runs populateRooms on the UI thread. The builders
 * from intent() launch this class.
 */
public final class SelectBindRoomActivity_
  extends SelectBindRoomActivity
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
   * Main-looper handler used for populateRooms, hidProgress, showMsg and showTips.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());
  
    @Override
    public void populateRooms() {
        handler_.post(new SelectBindRoomLoadRunnable(this));
    }
  
    @Override
    public void hidProgress() {
        handler_.post(new SelectBindRoomHideProgressRunnable(this));
    }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Listeners registered during super.onCreate attach to this activity's notifier. The previous
    // notifier is put back after.
    Object localObject = onViewChangedNotifier_;
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier)localObject);
    registerViewListener(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Triggers onViewChanged, which assigns listView and the buttons and then calls
    // initAfterViews.
    setContentView(R.layout.activity_select_bind_room);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Below API level 5 the first back press (key code 4, repeat 0) is routed to onBackPressed.
    // The event still reaches super.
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
    // findViewById gives null for an id missing from the layout. Null buttons get no listener.
    View localView = paramHasViews.findViewById(R.id.btn_negative);
    negativeButton = ((Button)localView);
    localView = paramHasViews.findViewById(R.id.btn_positive);
    positiveButton = ((Button)localView);
    localView = paramHasViews.findViewById(R.id.lv);
    listView = ((ListView)localView);
    Button localButton = negativeButton;
    if (localButton != null)
    {
      View.OnClickListener localOnClickListener = new SelectBindRoomClickHandler(this);
      localButton.setOnClickListener(localOnClickListener);
    }
    localButton = positiveButton;
    if (localButton != null)
    {
      View.OnClickListener localOnClickListener = new SelectBindRoomViewClickListener(this);
      localButton.setOnClickListener(localOnClickListener);
    }
    // This screen's post-binding hook is initAfterViews. It runs once every field and listener is
    // set.
    initAfterViews();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each setContentView overload rebinds the views and calls initAfterViews again.
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
    @Override
    public void showMsg(final String msg) {
        handler_.post(new SelectBindRoomMessageRunnable(this, msg));
    }
  
    @Override
    public void showTips(final String msg) {
        handler_.post(new SelectBindRoomTextRunnable(this, msg));
    }
  
  private void registerViewListener(Bundle paramBundle)
  {
    // The bundle is not read.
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
  
    static void callSuperHidProgress(SelectBindRoomActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    static void callSuperShowMsg(SelectBindRoomActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    static void callSuperShowTips(SelectBindRoomActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    static void populateRooms(SelectBindRoomActivity_ activity) {
        activity.superPopulateRooms();
    }

    private void superPopulateRooms() {
        super.populateRooms();
    }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    
    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, SelectBindRoomActivity_.class);
    }
    
    @Override
    public void startForResult(int paramInt)
    {
      Fragment localFragment = fragment_;
      if (localFragment != null)
      {
        // Started through the fragment, the result arrives in the fragment's onActivityResult.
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
      // The fragment's host activity serves as the context. fragment_ is read only by
      // startForResult.
      super(paramFragment.getActivity(), SelectBindRoomActivity_.class);
      fragment_ = paramFragment;
    }
  }
}
