/*
 * Adds view binding and UI-thread dispatch to the gesture password settings screen through the
 * AndroidAnnotations API. During onCreate the activity registers with its own
 * OnViewChangedNotifier. The layout is set only after the superclass onCreate returns, and each
 * setContentView fires onViewChanged, which binds three views and then calls initGestureSettings.
 * hidProgress, showMsg and showTips post a task to a main-looper Handler instead of running
 * inline. IntentBuilder_ opens this screen from a Context or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

public final class GuesturePasswordSettingActivity_
    extends GuesturePasswordSettingActivity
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
     * Holds the listeners registered during onCreate; the setContentView overloads ask it to call
     * them, so onViewChanged runs only through this instance.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     * They run after the current message finishes, even when the caller is already on the UI
     * thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Installs this activity's notifier as the library's current one so the registration below
     * lands in it, then restores the previous one after the superclass onCreate. The layout is set
     * last, so view fields are still null while the superclass onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_guesture_password_setting);
    }

    /**
     * Adds this activity to whichever notifier is current, which at this point is
     * onViewChangedNotifier_.
     */
    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Notifies only after the superclass has set the content, so lookups in onViewChanged find the
     * new views. Setting content twice binds the fields and runs initGestureSettings twice.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling for platforms older than API level 5
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the first down event of a held key triggers onBackPressed; repeats with
                // count 1, 2 and so on are ignored. On API 5 and later this branch is skipped and
                // the key goes straight to the superclass.
                if (event.getRepeatCount() == 0) {
                    this.onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder whose Intent targets this subclass rather than the plain settings class,
     * so the binding above takes place.
     */
    public static GuesturePasswordSettingActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new GuesturePasswordSettingActivity_.IntentBuilder_(context);
    }

    public static GuesturePasswordSettingActivity_.IntentBuilder_ createIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new GuesturePasswordSettingActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * An id absent from the layout leaves its field null. initGestureSettings runs only after all
     * three fields are assigned, so it can read them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        statusTextView = ((TextView) hasViews.findViewById(R.id.textView));
        modifyGestureLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_modify_guesture_password));
        gestureCheckBox = ((CheckBox) hasViews.findViewById(R.id.guestureChecker));
        initGestureSettings();
    }

    /**
     * Posting keeps progress UI work on the UI thread; the work happens after this method has
     * returned.
     */
    @Override
    public void hidProgress() {
        handler_.post(new GuesturePasswordSettingHideProgressRunnable(this));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new GuesturePasswordSettingShowMsgRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new GuesturePasswordSettingShowTipsRunnable(this, msg));
    }

    /**
     * Gives other classes in this package a way to run the superclass hidProgress on a given
     * activity, since a super call can only be written inside this class.
     */
    static void callSuperHidProgress(GuesturePasswordSettingActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    /**
     * Same pattern for showMsg, passing msg through unchanged; callSuperShowTips below does the
     * same for showTips.
     */
    static void callSuperShowMsg(GuesturePasswordSettingActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    static void callSuperShowTips(GuesturePasswordSettingActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GuesturePasswordSettingActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when it is non-null, startForResult launches
         * through the fragment.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GuesturePasswordSettingActivity_.class);
        }

        /**
         * The fragment must be attached, because its getActivity() becomes the builder's context.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GuesturePasswordSettingActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the launcher in order: the fragment, then an Activity context, then any other
         * Context. Only the last drops requestCode: startForResult(7) from a Service context calls
         * startActivity, and no result comes back.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
