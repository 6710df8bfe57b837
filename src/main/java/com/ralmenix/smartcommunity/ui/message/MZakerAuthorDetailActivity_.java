/*
 * Adds view binding, main-thread dispatch of UI feedback and intent building to the author-detail
 * activity. onCreate installs this activity's notifier while the superclass is created, restores
 * the previous one, and then sets the layout. Each setContentView variant fires that notifier, and
 * its onViewChanged binds the list view and back button before calling init(). showMsg, showTips
 * and hidProgress post task objects to a main-looper Handler. Those tasks reach the superclass
 * versions through the static callSuper entry points.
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
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MZakerAuthorDetailActivity_
    extends MZakerAuthorDetailActivity
    implements HasViews , OnViewChangedListener
{

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Collects the view-change listener registered during onCreate and is notified after every
     * setContentView call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted UI work runs on the main thread even when the show and
     * hide methods are called from another thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks, which run the superclass implementations
    static void callSuperShowMsg(MZakerAuthorDetailActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void callSuperShowTips(MZakerAuthorDetailActivity_ activity, String message) {
        activity.superShowTips(message);
    }

    static void callSuperHidProgress(MZakerAuthorDetailActivity_ activity) {
        activity.superHidProgress();
    }

    @Override
    public void hidProgress() {
        // Posting defers the call: even on the main thread, the progress is hidden only after the
        // current message has been handled.
        handler_.post(new MZakerAuthorDetailHideProgressTask(this));
    }

    @Override
    public void showTips(String message) {
        handler_.post(new MZakerAuthorDetailShowTipsTask(this, message));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new MZakerAuthorDetailShowMsgTask(this, msg));
    }

    public static MZakerAuthorDetailActivity_.IntentBuilder_ createIntent(Context context) {
        return new MZakerAuthorDetailActivity_.IntentBuilder_(context);
    }

    public static MZakerAuthorDetailActivity_.IntentBuilder_ createIntent(Fragment fragment) {
        return new MZakerAuthorDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the listener registered during creation
        // attach to it; the previous global notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so the fields are bound and init() runs only
        // after superclass creation.
        setContentView(R.layout.activity_author_detail);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = (PullListView) hasViews.findViewById(R.id.listview);
        backButton = hasViews.findViewById(R.id.back_pop_btn);
        // init() is called after both fields are assigned, so it can use listView and backButton.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Below SDK level 5 the platform does not route the back key to onBackPressed, so a first,
        // non-repeated press is forwarded by hand; the key is still passed to the superclass.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(keyEvent.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MZakerAuthorDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MZakerAuthorDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MZakerAuthorDetailActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment-based builder starts through the fragment so the result returns to it. An
            // Activity context uses startActivityForResult. Any other context can only start the
            // activity, and the request code is dropped.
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

    /**
     * These private bridges exist because a super call can only be made from inside this class,
     * not from the separate task classes.
     */
    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    private void superShowTips(String message) {
        super.showTips(message);
    }

    private void superHidProgress() {
        super.hidProgress();
    }
}
