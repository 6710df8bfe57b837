/*
 * Sets the main layout, binds the tab check boxes, labels, hint rows, gift overlay and view pager,
 * and defers showTips, showMsg and hidProgress to the main thread. onCreate makes this activity's
 * notifier current while init_ registers the activity and the base onCreate runs, then sets the
 * main layout. Any setContentView overload fires onViewChanged, which binds the fields and calls
 * init. The three deferred calls post runnables to a main-looper Handler.
 * MainActivityHideProgressRunnable and MainActivityShowTipsRunnable use the static callSuper*
 * methods, which forward to private super calls. IntentBuilder_ starts the activity from a Context
 * or a support Fragment.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.NoScrollViewPager;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass that sets the layout of MainActivity, binds its views and clicks
 * and builds its intents.
 */
public final class MainActivity_ extends MainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread after the current
     * message, whichever thread posts them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Static entry points let the separate runnables reach the superclass versions.
     */
    static void callSuperShowTips(MainActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    static void callSuperShowMsg(MainActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void callSuperHidProgress(MainActivity_ activity) {
        activity.superHidProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both init_ and the base onCreate register into this activity's notifier while it is
        // current; the saved notifier is reinstated afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the restore; the override below then fires onViewChanged, so init has run by
        // the time onCreate returns.
        setContentView(R.layout.main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows installation of the layout, otherwise every lookup in
        // onViewChanged would return null.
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
        // Only on platforms below API 5, where onBackPressed is not dispatched, does a first back
        // press (repeat count 0) call onBackPressed. The single case needs no break, and
        // super.onKeyDown always runs.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to its declared widget type; an absent id leaves the field null,
        // while a mismatched type throws ClassCastException.
        cbHomePage = ((CheckBox) hasViews.findViewById(R.id.cb_home_page));
        tvHomePage = ((TextView) hasViews.findViewById(R.id.tv_home_page));
        tvHomePageHint = ((TextView) hasViews.findViewById(R.id.tv_home_page_hint));
        cbEnjoyLife = ((CheckBox) hasViews.findViewById(R.id.cb_enjoy_life));
        tvEnjoyLife = ((TextView) hasViews.findViewById(R.id.tv_enjoy_life));
        tvEnjoyLifeHint = ((TextView) hasViews.findViewById(R.id.tv_enjoy_life_hint));
        cbMessage = ((CheckBox) hasViews.findViewById(R.id.cb_message));
        tvMessage = ((TextView) hasViews.findViewById(R.id.tv_message));
        tvMessageHint = ((TextView) hasViews.findViewById(R.id.tv_message_hint));
        cbPersonal = ((CheckBox) hasViews.findViewById(R.id.cb_personal));
        tvPersonal = ((TextView) hasViews.findViewById(R.id.tv_personal));
        tvPersonalHint = ((TextView) hasViews.findViewById(R.id.tv_personal_hint));
        cbDoorguard = ((CheckBox) hasViews.findViewById(R.id.cb_doorguard));
        tvDoorguard = ((TextView) hasViews.findViewById(R.id.tv_doorguard));
        flIndexH5Gift = ((FrameLayout) hasViews.findViewById(R.id.fl_index_h5_gift));
        ivIndexH5Gift = ((ImageView) hasViews.findViewById(R.id.index_h5_gift));
        ivCloseGift = ((ImageView) hasViews.findViewById(R.id.iv_close_gift));
        rlEnjoyLife = ((RelativeLayout) hasViews.findViewById(R.id.rl_enjoy_life));
        rlEnjoyLifeHint = ((RelativeLayout) hasViews.findViewById(R.id.rl_enjoy_life_hint));
        rlMessage = ((RelativeLayout) hasViews.findViewById(R.id.rl_message));
        rlMessageHint = ((RelativeLayout) hasViews.findViewById(R.id.rl_message_hint));
        rlPersonal = ((RelativeLayout) hasViews.findViewById(R.id.rl_personal));
        rlPersonalHint = ((RelativeLayout) hasViews.findViewById(R.id.rl_personal_hint));
        rlHomePage = ((RelativeLayout) hasViews.findViewById(R.id.rl_home_page));
        llDoorguard = ((LinearLayout) hasViews.findViewById(R.id.ll_doorguard));
        viewPager = ((NoScrollViewPager) hasViews.findViewById(R.id.view_pager));
        // init runs only after all the fields above are assigned.
        init();
    }

    @Override
    public void showTips(final String msg) {
        // Each message is captured in its own runnable, so two quick calls show their texts in
        // post order on the main thread.
        handler_.post(new MainActivityShowTipsRunnable(this, msg));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new MainActivityShowMsgRunnable(this, msg));
    }

    @Override
    public void hidProgress() {
        // Deferred like the other two calls, so it runs after any showTips or showMsg posted
        // earlier on this handler.
        handler_.post(new MainActivityHideProgressRunnable(this));
    }

    /**
     * Must call super: invoking this.showTips would post another runnable each time and never
     * reach the base behavior.
     */
    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The intent is built with the fragment's host activity as Context, while
            // startForResult routes the result back through the fragment itself.
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The result target is, in order of preference, the fragment, then an Activity
            // context. With any other Context the request code is discarded and startActivity is
            // used.
            if (fragmentSupport_ != null) {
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
