/*
 * Extends SelectBindRoomActivity with AndroidAnnotations view binding, main-thread dispatch and a
 * launch builder. onCreate registers the activity with its own OnViewChangedNotifier and inflates
 * activity_select_bind_room. Each setContentView form triggers onViewChanged, which binds two
 * buttons and a ListView, sets the button listeners and finally calls initAfterViews.
 * populateRooms, hidProgress, showMsg and showTips are posted to a main-looper Handler, and static
 * helpers reach each superclass version directly.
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
import android.widget.ListView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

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

  /**
   * Notifier owned by this activity; the setContentView overrides use it to call onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Ties the posted runnables to the main thread, where they run in the order they were posted.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());
  
    @Override
    public void populateRooms() {
        // The no-argument override only posts SelectBindRoomLoadRunnable; the static
        // populateRooms(activity) overload below is the one that runs the superclass code.
        handler_.post(new SelectBindRoomLoadRunnable(this));
    }
  
    @Override
    public void hidProgress() {
        // Posting means this call returns before any progress view changes.
        handler_.post(new SelectBindRoomHideProgressRunnable(this));
    }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    Object notifier = onViewChangedNotifier_;
    // This activity's notifier is current while registration and super.onCreate run; afterwards
    // the earlier one is restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier)notifier);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Has to follow registration, because the override fires the notifier that binds the views and
    // runs initAfterViews.
    setContentView(R.layout.activity_select_bind_room);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only API levels below 5 go through this branch: an unrepeated back key (keycode 4) calls
    // onBackPressed, and super.onKeyDown still gets the event and returns the result.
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
    // Each cast is unchecked, so an absent id leaves null and a wrong view type throws
    // ClassCastException.
    View view = hasViews.findViewById(R.id.btn_negative);
    negativeButton = ((Button)view);
    view = hasViews.findViewById(R.id.btn_positive);
    positiveButton = ((Button)view);
    view = hasViews.findViewById(R.id.lv);
    listView = ((ListView)view);
    // The negative button gets SelectBindRoomClickHandler and the positive one
    // SelectBindRoomViewClickListener; listView gets no listener here.
    Button button = negativeButton;
    if (button != null)
    {
      View.OnClickListener listener = new SelectBindRoomClickHandler(this);
      button.setOnClickListener(listener);
    }
    button = positiveButton;
    if (button != null)
    {
      View.OnClickListener listener = new SelectBindRoomViewClickListener(this);
      button.setOnClickListener(listener);
    }
    // Runs after all three fields are bound; a later setContentView repeats the binding and this
    // call.
    initAfterViews();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
    @Override
    public void showMsg(final String msg) {
        handler_.post(new SelectBindRoomShowMsgRunnable(this, msg));
    }
  
    @Override
    public void showTips(final String msg) {
        handler_.post(new SelectBindRoomShowTipsRunnable(this, msg));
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
     * Static bridge that runs the superclass hidProgress on the caller's thread rather than
     * posting.
     */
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

    /**
     * Overloads the instance populateRooms with a parameter, so it does not override it. It
     * reaches the superclass method through the private helper.
     */
    static void populateRooms(SelectBindRoomActivity_ activity) {
        activity.superPopulateRooms();
    }

    private void superPopulateRooms() {
        super.populateRooms();
    }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    /**
     * Only the Fragment constructor sets this; a Context builder leaves it null.
     */
    private Fragment fragment_;
    
    public IntentBuilder_(Context context)
    {
      super(context, SelectBindRoomActivity_.class);
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      Fragment fragment = fragment_;
      // A fragment launch sends the result to the fragment's onActivityResult.
      if (fragment != null)
      {
        Intent launchIntent = intent;
        fragment.startActivityForResult(launchIntent, requestCode);
      }
      else
      {
        // Without an Activity, startActivity is used and requestCode has no effect.
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
      }
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      // The fragment's host activity is the Context passed to the base builder.
      super(fragment.getActivity(), SelectBindRoomActivity_.class);
      fragment_ = fragment;
    }
  }
}
