/*
 * Wraps JiLianWebActivity so that creating it inflates activity_web, assigns webView and then
 * calls init, all after the superclass onCreate has returned. onCreate registers this activity on
 * its own OnViewChangedNotifier while that notifier is installed, and setContentView later fires
 * it, which leads to onViewChanged. Five UI methods are overridden to post their work to a
 * main-looper handler instead of running it in place. Three of them use separate runnable classes,
 * and two use anonymous runnables that call the superclass directly. IntentBuilder_ starts the
 * activity from a context or an attached support fragment.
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
 * AndroidAnnotations subclass of JiLianWebActivity: sets the layout, binds webView, runs init and
 * routes the @UiThread methods through the main looper.
 */
public final class JiLianWebActivity_
    extends JiLianWebActivity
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
     * Owned by this instance; it is the current notifier only around init_ and super.onCreate, and
     * each setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper at construction, so posted work runs on the UI thread; a post made
     * from the UI thread waits until the current message finishes.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks, which run the superclass implementations
    static void callSuperHidProgress(JiLianWebActivity_ activity) {
        activity.superHidProgress();
    }

    static void callSuperShowUrl(JiLianWebActivity_ activity, String url) {
        activity.superShowUrl(url);
    }

    static void callSuperChangeTitle(JiLianWebActivity_ activity, String jsonData) {
        activity.superChangeTitle(jsonData);
    }

    /**
     * The notifier swap brackets registration: init_ registers this listener on whichever notifier
     * is current, here onViewChangedNotifier_, and the previous notifier is put back once
     * super.onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so webView is assigned and init runs only once the
        // superclass's onCreate has completed.
        setContentView(R.layout.activity_web);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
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
        // Below API level 5, the first back press (repeat count 0) is turned into onBackPressed
        // here, and held-key repeats are ignored; the event still goes on to super.onKeyDown at
        // every level.
        if (SdkVersionHelper.getSdkInt()<5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view with id webView that is not a PullableWebView throws ClassCastException; a
        // missing id leaves webView null when init is called.
        webView = ((PullableWebView) hasViews.findViewById(R.id.webView));
        init();
    }

    @Override
    public void hidProgress() {
        // Returns at once; the superclass hidProgress runs later on the main thread, and the
        // queued runnable keeps this activity reachable until then.
        handler_.post(new JiLianHideProgressRunnable(this));
    }

    @Override
    protected void showUrl(String url) {
        handler_.post(new JiLianShowUrlTask(this, url));
    }

    @Override
    public void changeTitle(String jsonData) {
        handler_.post(new JiLianWebActivityChangeTitleRunnable(this, jsonData));
    }

    @Override
    public void showMsg(String string) {
        // An anonymous class can call JiLianWebActivity_.super.showMsg itself, so no static entry
        // or private bridge is needed; string is captured as an effectively final parameter.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                JiLianWebActivity_.super.showMsg(string);
            }

        });
    }

    @Override
    public void showTips(String string) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                JiLianWebActivity_.super.showTips(string);
            }

        });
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

    private void superShowUrl(String url) {
        super.showUrl(url);
    }

    private void superChangeTitle(String jsonData) {
        super.changeTitle(jsonData);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, JiLianWebActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), JiLianWebActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment-built intent is started through the fragment, so the result returns to
            // that fragment's onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // A context that is not an Activity cannot receive a result, so requestCode
                    // goes unused and the activity is only started.
                    context.startActivity(intent);
                }
            }
        }

    }

}
