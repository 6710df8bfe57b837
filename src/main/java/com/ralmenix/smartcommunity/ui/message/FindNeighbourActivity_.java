/*
 * Subclass that connects FindNeighbourActivity to the annotation library's view callbacks.
 * onCreate installs this instance's notifier while the superclass is created, and then sets the
 * layout. Each setContentView overload fires that notifier, which calls onViewChanged and in turn
 * initHeadView. The hidProgress, showMsg and showTips overrides do not run the superclass code
 * directly; they post tasks to a main-looper handler, and those tasks re-enter through the static
 * callSuper helpers. IntentBuilder_ starts this activity from a Context or from a support
 * Fragment, with or without a request code.
 */
package com.ralmenix.smartcommunity.ui.message;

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

public final class FindNeighbourActivity_ extends FindNeighbourActivity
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
     * Receives the registration made during onCreate and is notified by every setContentView
     * overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread calls the
     * override.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        // Returns at once; the hiding runs later, on the main thread.
        handler_.post(new FindNeighbourHideProgressTask(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier so that registration and
        // super.onCreate target this instance's notifier. The previous notifier is put back right
        // after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the fragments list already exists when the notification
        // runs initHeadView.
        setContentView(R.layout.activity_neighbour_find);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled by hand only when the SDK level is below 5. A repeat count of 0
        // means a held key triggers onBackPressed once. The event still goes on to
        // super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on every setContentView notification, not only the first.
        initHeadView();
    }

    public static IntentBuilder_ createIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new FindNeighbourShowMsgRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new FindNeighbourShowTipsTask(this, msg));
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, FindNeighbourActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // Takes the fragment's activity as the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), FindNeighbourActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries in order: the fragment, so its onActivityResult gets the result; then an
            // Activity context; and otherwise a plain startActivity, where the request code is
            // dropped.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

    // Entry points for the posted tasks: they run the superclass versions, since the overrides
    // above would post again without end.
    static void callSuperHidProgress(FindNeighbourActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    static void callSuperShowMsg(FindNeighbourActivity_ activity, String text) {
        activity.superShowMsg(text);
    }

    private void superShowMsg(String text) {
        super.showMsg(text);
    }

    static void callSuperShowTips(FindNeighbourActivity_ activity, String text) {
        activity.superShowTips(text);
    }

    private void superShowTips(String text) {
        super.showTips(text);
    }

}
