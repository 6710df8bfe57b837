/*
 * Subclass of SayHelloActivity that wires the AndroidAnnotations view binding and threading. Each
 * setContentView overload fires a notifier, which calls onViewChanged; that binds the button and
 * then runs refreshNetStatus. hidProgress, showMsg and showTips are posted to the main looper, and
 * the posted tasks call back into the superclass versions. IntentBuilder_ starts this subclass
 * from a Context or a support Fragment, so that the binding takes place.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SayHelloActivity_ extends SayHelloActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * This is the notifier that this activity's setContentView calls fire; onCreate makes it the
     * current one only while listeners register.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted UI work runs on the main thread whichever thread called.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        // This posts even when the caller is already on the main thread, so hiding happens on a
        // later loop pass, not immediately.
        mainHandler.post(new SayHelloHideProgressTask(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is swapped in so that registerOnViewChangedListener attaches to it;
        // restoring the previous one keeps other registrations apart.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so the base-class creation and the
        // EventBus registration come before the button is bound and refreshNetStatus runs.
        setContentView(R.layout.activity_say_hello);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first back press is routed to onBackPressed. In every case the key still
        // goes on to the default handling.
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The button is looked up through the HasViews passed in before the @AfterViews method
        // runs, so refreshNetStatus sees it bound. If the layout lacks the id, the field becomes
        // null.
        messageButton = ((TextView) hasViews.findViewById(R.id.tv_item_nbout_hi));
        refreshNetStatus();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires after the view is set, so each later setContentView call rebinds the
        // button and reruns refreshNetStatus.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String string1) {
        // The text is captured in the posted task and shown later on the main thread.
        mainHandler.post(new SayHelloShowMsgTask(this, string1));
    }

    @Override
    public void showTips(final String string1) {
        mainHandler.post(new SayHelloShowTipsTask(this, string1));
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        // The saved state is ignored; this activity registers with whichever notifier is current
        // at that moment, which onCreate makes its own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SayHelloActivity_.IntentBuilder_ intent(Context context) {
        return new SayHelloActivity_.IntentBuilder_(context);
    }

    public static SayHelloActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SayHelloActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builds an intent aimed at SayHelloActivity_ and starts it from either a Context or a support
     * Fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<SayHelloActivity_.IntentBuilder_> {

        /**
         * Set only by the fragment constructor; when it is present, the result goes back to that
         * fragment rather than to its activity.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SayHelloActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The context comes from fragment.getActivity(), so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), SayHelloActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // A Context that is not an Activity cannot take a result, so it falls back to
                // startActivity and requestCode is dropped.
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
    static void callSuperHidProgress(SayHelloActivity_ activity) {
        activity.superHidProgress();
    }

    /**
     * Calls SayHelloActivity.hidProgress directly, skipping this class's posting override.
     */
    private void superHidProgress() {
        super.hidProgress();
    }

    static void callSuperShowMsg(SayHelloActivity_ activity, String text) {
        activity.superShowMsg(text);
    }

    private void superShowMsg(String text) {
        super.showMsg(text);
    }

    static void callSuperShowTips(SayHelloActivity_ activity, String text) {
        activity.superShowTips(text);
    }

    private void superShowTips(String text) {
        super.showTips(text);
    }

}
