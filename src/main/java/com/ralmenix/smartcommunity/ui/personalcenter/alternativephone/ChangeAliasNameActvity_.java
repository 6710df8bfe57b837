/*
 * Subclass of ChangeAliasNameActvity that binds its views and sends its UI messages through the
 * main thread. onCreate installs its own view-changed notifier while super.onCreate runs, then
 * sets the layout. Each setContentView fires onViewChanged, which binds the save button and alias
 * field before calling initView. showTips, showMsg and hidProgress post work to a main-looper
 * Handler, and that work later reaches the superclass versions. IntentBuilder_ starts the screen
 * from either a Context or a Fragment.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeAliasNameActvity_
  extends ChangeAliasNameActvity
  implements HasViews, OnViewChangedListener
{

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    
    public IntentBuilder_(Context context)
    {
      super(context, ChangeAliasNameActvity_.class);
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), ChangeAliasNameActvity_.class);
      fragment_ = fragment;
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // A builder made from a Fragment starts the screen for a result through that fragment, so
      // the result comes back to the fragment.
      if (fragment_ != null)
      {
        fragment_.startActivityForResult(intent, requestCode);
        return;
      }
      if (context instanceof android.app.Activity) {
          ((android.app.Activity) context).startActivityForResult(intent, requestCode);
      } else {
          // A context that is not an Activity cannot start for a result, so the request code is
          // dropped and no result comes back.
          context.startActivity(intent);
      }
    }
  }
  
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so work posted here runs on the UI thread no matter which thread
   * calls showMsg, showTips or hidProgress.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  
  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  public static IntentBuilder_ intentFromFragment(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    // Registers on whichever notifier is current; onCreate makes that this activity's own notifier
    // before calling init_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // This activity's notifier is current only while init_ and super.onCreate run, so the
    // registration lands on it; the previous notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the notifier is restored, and setContentView's notifyViewChanged is
    // what triggers onViewChanged and the view binding.
    setContentView(R.layout.activity_change_nickname);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only below SDK 5, a back key press (code 4) that is not a repeat goes to onBackPressed;
    // super.onKeyDown still runs in every case.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    saveButton = ((Button)hasViews.findViewById(R.id.btn_save));
    aliasEdit = ((NoEmojiEditText)hasViews.findViewById(R.id.editor));
    // initView is called only after both fields are assigned, so it can use them.
    initView();
  }
  
  @Override
  public void showTips(String msg)
  {
    // Unlike showMsg and hidProgress, this posts an anonymous runnable that calls the superclass
    // directly.
    handler.post(new Runnable()
    {
      public void run()
      {
        ChangeAliasNameActvity_.super.showTips(msg);
      }
    });
  }
  
  @Override
  public void showMsg(String msg)
  {
    // The message is posted instead of shown at once, so callers off the main thread can use it;
    // the superclass call happens later on the UI thread.
    handler.post(new ChangeAliasTipsTask(this, msg));
  }
  
  @Override
  public void hidProgress()
  {
    handler.post(new ChangeAliasHideTask(this));
  }
  
  // Lets the posted tasks reach the superclass implementations on the main thread.
  static void superShowMsg(ChangeAliasNameActvity_ activity, String message)
  {
    activity.callSuperShowMsg(message);
  }
  
  static void superHidProgress(ChangeAliasNameActvity_ activity)
  {
    activity.callSuperHidProgress();
  }
  
  /**
   * super cannot be called from another class, so these private methods make the superclass calls
   * for the static bridges.
   */
  private void callSuperShowMsg(String message)
  {
    super.showMsg(message);
  }
  
  private void callSuperHidProgress()
  {
    super.hidProgress();
  }
}
