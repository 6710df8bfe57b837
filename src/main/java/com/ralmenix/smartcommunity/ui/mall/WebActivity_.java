/*
 * Wraps WebActivity so that creating it inflates activity_web, assigns webView and calls init once
 * the superclass onCreate has returned. onCreate registers this activity on its own
 * OnViewChangedNotifier while that notifier is installed, and setContentView later fires it, which
 * reaches onViewChanged. Nine UI methods are overridden to queue their work on a main-looper
 * handler. Each goes through a runnable class, a static callSuper entry and a private bridge to
 * the superclass, so queued calls run later, on the UI thread, in the order posted. IntentBuilder_
 * starts the activity from a context or an attached support fragment.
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass of WebActivity: sets the layout, binds webView, runs init and routes
 * the @UiThread methods through the main looper.
 */
public final class WebActivity_
    extends WebActivity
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
     * Belongs to this instance; it is installed as the current notifier only around init_ and
     * super.onCreate, and the setContentView overloads fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Created with the main looper, so work posted from a background thread runs on the UI thread,
     * and a post from the UI thread runs after the current message.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks, which run the superclass implementations
    static void callSuperHidProgress(WebActivity_ activity) {
        activity.superHidProgress();
    }

    static void callSuperHideCart(WebActivity_ activity) {
        activity.superHideCart();
    }

    static void callSuperShowMsg(WebActivity_ activity, String message) {
        activity.superShowMsg(message);
    }

    static void callSuperShowTips(WebActivity_ activity, String text) {
        activity.superShowTips(text);
    }

    static void callSuperChangeTitle(WebActivity_ activity, String title) {
        activity.superChangeTitle(title);
    }

    static void callSuperShowUrl(WebActivity_ activity, String url) {
        activity.superShowUrl(url);
    }

    static void callSuperShowAliPayUrl(WebActivity_ activity, String url) {
        activity.superShowAliPayUrl(url);
    }

    static void callSuperAlert(WebActivity_ activity, String first, String second) {
        activity.superAlert(first, second);
    }

    static void callSuperShowCart(WebActivity_ activity, int index, boolean flag) {
        activity.superShowCart(index, flag);
    }

    /**
     * Swapping the notifier first makes init_ register this listener on onViewChangedNotifier_;
     * the previous notifier is restored right after super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here, after super.onCreate, is what triggers onViewChanged, so webView is
        // bound and init runs after the superclass setup.
        setContentView(R.layout.activity_web);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification comes after the content is set, so the lookup can find webView;
        // repeating setContentView binds it again and calls init again.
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
        // On API levels below 5, a first, unrepeated back press is turned into onBackPressed, and
        // repeats from a held key are ignored; super.onKeyDown is called in every case.
        if (SdkVersionHelper.getSdkInt()<5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view with id webView that is not a PullableWebView makes this cast throw; a missing id
        // leaves webView null when init runs.
        webView = ((PullableWebView) hasViews.findViewById(R.id.webView));
        init();
    }

    @Override
    public void hidProgress() {
        handler_.post(new WebActivityHideProgressRunnable(this));
    }

    @Override
    public void hideCart() {
        // Returns before the superclass hideCart has run; the runnable holds this activity until
        // the main looper reaches it.
        handler_.post(new WebActivityHideCartRunnable(this));
    }

    @Override
    public void showMsg(String message) {
        handler_.post(new WebActivityShowMsgRunnable(this, message));
    }

    @Override
    public void showTips(String text) {
        handler_.post(new WebActivityShowTipsRunnable(this, text));
    }

    @Override
    public void changeTitle(String title) {
        handler_.post(new WebActivityChangeTitleRunnable(this, title));
    }

    @Override
    protected void showUrl(String url) {
        handler_.post(new WebActivityShowUrlRunnable(this, url));
    }

    @Override
    protected void showAliPayUrl(String url) {
        handler_.post(new WebActivityShowAliPayUrlRunnable(this, url));
    }

    @Override
    public void alert(String first, String second) {
        handler_.post(new WebActivityAlertRunnable(this, first, second));
    }

    @Override
    public void showCart(int index, boolean flag) {
        // Two quick showCart calls queue two runnables, and the superclass sees both, in the order
        // they were made.
        handler_.post(new WebActivityShowCartRunnable(this, index, flag));
    }


    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        // The builder's context is the fragment's getActivity(), so the fragment must be attached
        // when this is called.
        return new IntentBuilder_(supportFragment);
    }

    // The private bridges call the superclass versions; the overrides would post again without end.
    private void superHidProgress() {
        super.hidProgress();
    }

    private void superHideCart() {
        super.hideCart();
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

    private void superShowUrl(String url) {
        super.showUrl(url);
    }

    private void superShowAliPayUrl(String url) {
        super.showAliPayUrl(url);
    }

    private void superAlert(String first, String second) {
        super.alert(first, second);
    }

    private void superShowCart(int index, boolean flag) {
        super.showCart(index, flag);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WebActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WebActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment-built intent starts through the fragment, so onActivityResult arrives at
            // that fragment.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // A context that is not an Activity cannot get a result back, so requestCode
                    // is not used and the activity is simply started.
                    context.startActivity(intent);
                }
            }
        }

    }

}
