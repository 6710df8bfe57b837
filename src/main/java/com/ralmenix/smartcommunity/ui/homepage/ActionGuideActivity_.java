/*
 * Concrete subclass that ties ActionGuideActivity to its layout and moves UI calls onto the main
 * thread. onCreate swaps in this instance's OnViewChangedNotifier, registers the activity and runs
 * super.onCreate. It then restores the previous notifier and sets the layout. Every setContentView
 * overload notifies listeners, and onViewChanged calls initViews. showMsg, showTips and
 * hidProgress post runnables to a main-looper Handler. IntentBuilder_ builds launch intents
 * starting from either a Context or a Fragment.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActionGuideActivity_
    extends ActionGuideActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        @Override
        public void startForResult(int i)
        {
            // An intent built from a fragment starts from that fragment so the result goes back to
            // it. Otherwise an Activity context starts for result, and a plain Context can only
            // start without a result, which drops the request code i.
            if (fragment_ != null)
                fragment_.startActivityForResult(intent, i);
            else
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, i);
                } else {
                    context.startActivity(intent);
                }
        }

        private Fragment fragment_;

        public IntentBuilder_(Context context)
        {
            super(context, com.ralmenix.smartcommunity.ui.homepage.ActionGuideActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // The context is taken from the fragment's activity, so the fragment must already be
            // attached when this runs.
            super(fragment.getActivity(), com.ralmenix.smartcommunity.ui.homepage.ActionGuideActivity_.class);
            fragment_ = fragment;
        }
    }


    /**
     * Owned by this instance. It collects the listener registered during onCreate and is the
     * notifier that every setContentView overload fires.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted UI work runs on the UI thread whichever thread calls
     * showMsg, showTips or hidProgress.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static package-level routes to the private super-calling methods below. Calling the
     * overridden showTips, showMsg or hidProgress instead would only post again rather than act.
     */
    static void callSuperShowTips(ActionGuideActivity_ activity, String s)
    {
        activity.superShowTips(s);
    }

    static void callSuperShowMsg(ActionGuideActivity_ activity, String s)
    {
        activity.superShowMsg(s);
    }

    static void callSuperHidProgress(ActionGuideActivity_ activity)
    {
        activity.superHidProgress();
    }

    public static IntentBuilder_ intentBuilder(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentBuilder(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void hidProgress()
    {
        // Deferred: the progress is hidden only when the main looper runs the posted runnable, not
        // before this method returns.
        handler.post(new ActionGuideHideProgressRunnable(this));
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Saving the current notifier and swapping in viewChangedNotifier makes
        // registerViewListener register this activity on its own notifier. The saved notifier is
        // put back once super.onCreate returns.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Called after the old notifier is restored. It still fires viewChangedNotifier directly,
        // which leads to onViewChanged and then initViews.
        setContentView(R.layout.activity_action_guide);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // On SDK levels below 5, a non-repeated key code 4 is sent to onBackPressed, and the
        // normal key handling then still runs.
        if (SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        initViews();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifying only after super.setContentView means the views already exist when initViews
        // looks them up; the other two overloads follow the same order.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void showMsg(String s)
    {
        handler.post(new ActionGuideShowMsgRunnable(this, s));
    }

    @Override
    public void showTips(String s)
    {
        handler.post(new ActionGuideShowTipsRunnable(this, s));
    }

    private void registerViewListener(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    private void superShowTips(String s)
    {
        super.showTips(s);
    }

    private void superShowMsg(String s)
    {
        super.showMsg(s);
    }

    private void superHidProgress()
    {
        super.hidProgress();
    }
}
