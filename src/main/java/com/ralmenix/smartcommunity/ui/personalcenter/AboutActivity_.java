/*
 * Wires the About screen's text views and logo to click and long-click handlers once the layout is
 * set, and moves the parent's hidProgress, showMsg and showTips onto the main thread. onCreate
 * registers the activity on its own OnViewChangedNotifier while the parent's onCreate runs, then
 * sets the layout. Each setContentView overload notifies, which makes onViewChanged look up four
 * views and attach listeners. The static callSuper helpers let code elsewhere in the package reach
 * the parent's versions of the three posted methods without going through the overrides.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutActivity_
    extends AboutActivity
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
     * Receives this activity as a listener in onCreate; notifying it after setContentView runs
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so the three overrides that post here are safe to call from
     * background threads.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Queues the work and returns; nothing runs synchronously on the calling thread.
     */
    @Override
    public void hidProgress() {
        handler_.post(new AboutActivityHideProgressRunnable(this));
    }

    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, registerViewListener adds the activity to it; restoring
        // the previous notifier afterwards leaves the static slot as it was found.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires viewChangedNotifier_, so the view fields are filled right
        // after the parent's onCreate.
        setContentView(R.layout.activity_about);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is not sent to onBackPressed, so the first, non-repeated
        // press calls it here before the event goes on to the parent.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unlike the other screens, no after-binding setup method is called once the fields are set.
     */
    public void onViewChanged(HasViews hasViews) {
        linkView = ((TextView) hasViews.findViewById(R.id.look_company_qualification));
        infoView = ((TextView) hasViews.findViewById(R.id.phone));
        versionText = ((TextView) hasViews.findViewById(R.id.version));
        websiteView = ((TextView) hasViews.findViewById(R.id.address));
        logoView = ((ImageView) hasViews.findViewById(R.id.logo));
        // Each listener is attached only when its view exists in the current layout.
        if (websiteView!= null) {
            websiteView.setOnClickListener(new AboutClickListenerA(this));
        }
        if (linkView!= null) {
            linkView.setOnClickListener(new AboutClickListenerB(this));
        }
        if (versionText!= null) {
            versionText.setOnClickListener(new AboutClickListenerC(this));
        }
        if (logoView!= null) {
            // The logo responds to a long press, not a tap.
            logoView.setOnLongClickListener(new AboutLongClickListener(this));
        }
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new AboutActivityShowMsgRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new AboutActivityShowTipsRunnable(this, msg));
    }

    /**
     * The Bundle is unused; the call only matters while onCreate has viewChangedNotifier_
     * installed.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static AboutActivity_.IntentBuilder_ intent(Context context) {
        return new AboutActivity_.IntentBuilder_(context);
    }

    public static AboutActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new AboutActivity_.IntentBuilder_(fragment);
    }

    /**
     * Package-visible static entry to the private superHidProgress, which runs the parent's
     * hidProgress directly instead of posting it.
     */
    static void callSuperHidProgress(AboutActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    /**
     * Same pattern for showMsg: the parent's version runs at once on the current thread.
     */
    static void callSuperShowMsg(AboutActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    /**
     * Same pattern for showTips, bypassing the main-thread post.
     */
    static void callSuperShowTips(AboutActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AboutActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AboutActivity_.class);
        }

        /**
         * The fragment needs an attached activity, since getActivity supplies the context.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AboutActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Results go to the fragment when one was given, then to an Activity context; any
            // other context starts the screen without a result.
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

}
