/*
 * PassSettingActivity subclass in the AndroidAnnotations style that binds views and routes UI
 * calls. onCreate installs its own OnViewChangedNotifier while super.onCreate runs, then sets the
 * layout. Each setContentView override notifies listeners, which leads to onViewChanged: it looks
 * up confirmButton and passwordEdit, attaches the click listener and runs initViews. showTips,
 * showMsg and hidProgress are posted to a main-looper Handler as runnables that reach the
 * superclass versions through static invoke helpers and private super* methods. IntentBuilder_
 * starts the activity from a Context or a Fragment.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PassSettingActivity_ extends PassSettingActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Collects the listeners registered during onCreate and is notified on every setContentView
     * call.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread called
     * showTips, showMsg or hidProgress.
     */
    private Handler uiHandler = new Handler( Looper.getMainLooper());

    /**
     * The super* methods are private; these static helpers in the same class let the runnable
     * classes in this package reach them.
     */
    static void invokeSuperShowTips(PassSettingActivity_ activity, String text) {
        activity.superShowTips(text);
    }

    static void invokeSuperShowMsg(PassSettingActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void invokeSuperHidProgress(PassSettingActivity_ activity) {
        activity.superHidProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewChangedNotifier the current one, so registerViewListener adds
        // this activity to it; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the setContentView override then notifies
        // viewChangedNotifier, which triggers onViewChanged and initViews.
        setContentView(R.layout.activity_pass_setting);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, the first back-key press without repeats is sent to
        // onBackPressed; the event is always passed on to super afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Registers this activity with whichever notifier is current, which during onCreate is
     * viewChangedNotifier.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Builder started from a Context; startForResult then uses the context as an Activity when it
     * is one.
     */
    public static PassSettingActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new PassSettingActivity_.IntentBuilder_(context);
    }

    /**
     * Builder started from a Fragment, so a result is delivered to that fragment.
     */
    public static PassSettingActivity_.IntentBuilder_ createIntentBuilder(Fragment fragment) {
        return new PassSettingActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * The call is posted rather than made directly, so the superclass method runs in a later
     * main-loop message even when called on the UI thread.
     */
    @Override
    public void showTips(String text ) {
        uiHandler.post(new PassSettingShowTipsRunnable(this,text));
    }

    @Override
    public void showMsg( String msg ) {
        uiHandler.post(new PassSettingShowMsgRunnable(this,msg));
    }

    @Override
    public void hidProgress() {
        uiHandler.post(new PassSettingHideProgressRunnable(this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either view may be null if the layout lacks its id; the click listener is attached only
        // when the button exists.
        confirmButton = ((Button) hasViews.findViewById(R.id.btn_confirm));
        passwordEdit = ((EditText) hasViews.findViewById(R.id.edtTxt_password));
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new PassSettingClickListener(this));
        }
        // initViews runs only after the fields above are assigned, so it can set the button text.
        initViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<PassSettingActivity_.IntentBuilder_> {

        /**
         * Null when the builder was created from a Context.
         */
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, PassSettingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PassSettingActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment gets the result itself. Otherwise an Activity context starts the activity
            // for a result, and any other context starts it plainly, ignoring requestCode.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

    /**
     * These private methods call the PassSettingActivity versions, which the overrides above would
     * otherwise bypass.
     */
    private void superShowTips(String text) {
        super.showTips(text);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    private void superHidProgress() {
        super.hidProgress();
    }

}
