/*
 * Wraps WebActivity2 so that creating it inflates activity_web, assigns webView and mErrorWebView,
 * and then calls init, all after the superclass onCreate has returned. The link is an
 * OnViewChangedNotifier: onCreate registers this activity on its own notifier while that notifier
 * is installed, and setContentView fires it, which leads to onViewChanged. Eleven UI methods are
 * overridden to post their work to a main-looper handler. Each posted runnable calls a static
 * callSuper entry, which calls a private bridge into the superclass, so the work runs later, on
 * the main thread, in posting order. IntentBuilder_ starts the activity from a context or an
 * attached support fragment.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.PullableWebView;
import android.webkit.WebView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass of WebActivity2: sets the layout, binds the two web views, runs init
 * and routes the @UiThread methods through the main looper.
 */
public final class WebActivity2_
    extends WebActivity2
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
     * Owned by this instance; it is the current notifier only while init_ and super.onCreate run,
     * and every setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper when the object is built, so posted work runs on the UI thread
     * whichever thread calls; a post from the UI thread still waits for the current message to
     * finish.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks, which run the superclass implementations
    static void callSuperHidProgress(WebActivity2_ activity) {
        activity.superHidProgress();
    }

    static void callSuperHandleBackToHomePage(WebActivity2_ activity) {
        activity.superHandleBackToHomePage();
    }

    static void callSuperPopUrlAndShow(WebActivity2_ activity) {
        activity.superPopUrlAndShow();
    }

    static void callSuperShowMsg(WebActivity2_ activity, String message) {
        activity.superShowMsg(message);
    }

    static void callSuperShowTips(WebActivity2_ activity, String text) {
        activity.superShowTips(text);
    }

    static void callSuperChangeTitle(WebActivity2_ activity, String title) {
        activity.superChangeTitle(title);
    }

    static void callSuperShowAliPayUrl(WebActivity2_ activity, String url) {
        activity.superShowAliPayUrl(url);
    }

    static void callSuperAlert(WebActivity2_ activity, String first, String second) {
        activity.superAlert(first, second);
    }

    static void callSuperShowUrl(WebActivity2_ activity, String first, String second) {
        activity.superShowUrl(first, second);
    }

    static void callSuperHandleSwitchFullScreen(WebActivity2_ activity, boolean flag) {
        activity.superHandleSwitchFullScreen(flag);
    }

    static void callSuperShowSelectPicture(WebActivity2_ activity, int index) {
        activity.superShowSelectPicture(index);
    }

    /**
     * The notifier swap brackets registration: init_ registers on whichever notifier is current,
     * here onViewChangedNotifier_, and the earlier notifier is restored once super.onCreate
     * returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after super.onCreate means both web views are bound and init runs only once
        // the superclass's onCreate has completed.
        setContentView(R.layout.activity_web);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after the view is set lets onViewChanged find both web views; calling any
        // setContentView overload again rebinds them and reruns init.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, the first back press (repeat count 0) is turned into onBackPressed,
        // and held-key repeats are skipped; the event is passed to super.onKeyDown in every case
        // as well.
        if (SdkVersionHelper.getSdkInt()<5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast; a view of another type throws ClassCastException, and a missing id
        // leaves its field null when init runs.
        webView = ((PullableWebView) hasViews.findViewById(R.id.webView));
        mErrorWebView = ((WebView) hasViews.findViewById(R.id.webView_error));
        // init runs only after both fields are assigned, so it may use either web view.
        init();
    }

    @Override
    public void hidProgress() {
        // Returns at once; the superclass hidProgress runs later on the main thread, and the
        // queued runnable keeps this activity reachable until then.
        handler_.post(new WebActivity2HideProgressRunnable(this));
    }

    @Override
    public void handleBackToHomePage() {
        // Like the other posting overrides, this returns before the superclass
        // handleBackToHomePage has run, so code after the call must not depend on its effect.
        handler_.post(new WebActivity2BackToHomePageRunnable(this));
    }

    @Override
    public void popUrlAndShow() {
        handler_.post(new WebActivity2PopUrlAndShowRunnable(this));
    }

    @Override
    public void showMsg(String message) {
        handler_.post(new WebActivity2ShowMsgRunnable(this, message));
    }

    @Override
    public void showTips(String text) {
        handler_.post(new WebActivity2ShowTipsRunnable(this, text));
    }

    @Override
    public void changeTitle(String title) {
        handler_.post(new WebActivity2ChangeTitleRunnable(this, title));
    }

    @Override
    protected void showAliPayUrl(String url) {
        handler_.post(new WebActivity2ShowAliPayUrlRunnable(this, url));
    }

    @Override
    public void alert(String first, String second) {
        handler_.post(new WebActivity2AlertRunnable(this, first, second));
    }

    @Override
    protected void showUrl(String first, String second) {
        handler_.post(new WebActivity2ShowUrlRunnable(this, first, second));
    }

    @Override
    public void handleSwitchFullScreen(boolean flag) {
        handler_.post(new WebActivity2SwitchFullScreenRunnable(this, flag));
    }

    @Override
    public void showSelectPicture(int index) {
        handler_.post(new WebActivity2ShowSelectPictureRunnable(this, index));
    }


    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * The fragment's getActivity() becomes the builder's context, so the fragment must be attached
     * when this is called.
     */
    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    // The private bridges call the superclass versions; the overrides would post again without end.
    private void superHidProgress() {
        super.hidProgress();
    }

    private void superHandleBackToHomePage() {
        super.handleBackToHomePage();
    }

    private void superPopUrlAndShow() {
        super.popUrlAndShow();
    }

    private void superShowMsg(String message) {
        super.showMsg(message);
    }

    private void superShowTips(String text) {
        super.showTips(text);
    }

    private void superChangeTitle(String title) {
        super.changeTitle(title);
    }

    private void superShowAliPayUrl(String url) {
        super.showAliPayUrl(url);
    }

    private void superAlert(String first, String second) {
        super.alert(first, second);
    }

    private void superShowUrl(String first, String second) {
        super.showUrl(first, second);
    }

    private void superHandleSwitchFullScreen(boolean flag) {
        super.handleSwitchFullScreen(flag);
    }

    private void superShowSelectPicture(int index) {
        super.showSelectPicture(index);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WebActivity2_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WebActivity2_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // With a fragment, the start goes through that fragment, so the result is delivered to
            // its onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // Otherwise, an Activity context starts the activity for a result itself.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // Any other context cannot receive a result, so requestCode goes unused and
                    // the activity is only started.
                    context.startActivity(intent);
                }
            }
        }

    }

}
