/*
 * Wires GesturePasswordActivity's gesture-lock settings screen to its layout and to the main
 * thread. onCreate registers this activity on its own OnViewChangedNotifier, then inflates the
 * layout; the notification that follows runs onViewChanged. That method binds a check box, a
 * status label and the edit row, makes the row open openCreateGesturePassword on click, and ends
 * with afterViews(). hidProgress, showMsg and showTips post runnables to a main-looper handler,
 * while static callSuper helpers let package code reach the base versions on a given instance.
 * IntentBuilder_ starts the screen and routes any result to a fragment or activity.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GesturePasswordActivity_
    extends GesturePasswordActivity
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
     * Private to this activity and current only during super.onCreate; the setContentView
     * overloads fire it to rebind the views.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Runs posted work on the UI thread in the order it was posted; a post made from the UI thread
     * is still deferred, not run inline.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        // Handing the work to a runnable defers it; callSuperHidProgress reaches the base
        // hidProgress without this hop.
        handler_.post(new GesturePasswordHideProgressRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Remembers the notifier that was current so the swap can be undone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // The listener attaches to whichever notifier is current, so this call must sit between
        // the two swaps.
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier, keeping later registrations off this activity's one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation triggers the notifier, so the gesture views are bound and afterViews() has run
        // by the time onCreate returns.
        setContentView(R.layout.activity_gesture_password);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platforms below API level 5 the back key is mapped to onBackPressed here, since the
        // platform does not do it there.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the first down event counts; holding the key yields repeat counts of 1, 2
                // and so on, which are ignored.
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        // Super still handles the key whichever branch ran.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, and a view of another class fails at the cast.
        gestureCheckBox = ((CheckBox) hasViews.findViewById(R.id.cb));
        statusTextView = ((TextView) hasViews.findViewById(R.id.tv));
        lockEditLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_edit));
        {
            LinearLayout view = lockEditLayout;
            // The click hook is attached only if the edit row exists, so a missing row means taps
            // do nothing rather than crash.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        GesturePasswordActivity_.this.openCreateGesturePassword();
                    }

                }
                );
            }
        }
        // Runs once the three fields and the listener are in place; every later setContentView
        // repeats the binding and calls it again.
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets the lookups find the newly installed views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new GesturePasswordShowMsgRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new GesturePasswordShowTipsRunnable(this, msg));
    }

    /**
     * The Bundle is ignored, so a restore registers in the same way as a first start.
     */
    private void registerListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static GesturePasswordActivity_ .IntentBuilder_ intent(Context context) {
        return new GesturePasswordActivity_ .IntentBuilder_(context);
    }

    public static GesturePasswordActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new GesturePasswordActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Static so code in this package can run the base hidProgress on a chosen instance directly,
     * on the caller's thread.
     */
    static void callSuperHidProgress(GesturePasswordActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    /**
     * Goes through the private helper so the base showMsg runs without the handler post.
     */
    static void callSuperShowMsg(GesturePasswordActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    /**
     * Same pattern for showTips.
     */
    static void callSuperShowTips(GesturePasswordActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GesturePasswordActivity_ .IntentBuilder_>
    {

        /**
         * Non-null only for builders made from a fragment; then the fragment, not its activity,
         * starts the screen and receives a result.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GesturePasswordActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Requires an attached fragment, because its host activity serves as the context.
            super(fragment.getActivity(), GesturePasswordActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // A request code is honoured only for an Activity context; any other context gets
                // a plain start with no result.
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
