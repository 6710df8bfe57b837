/*
 * Extends MCircleUserListActivity to bind its list view and to run its progress and message calls
 * on the main thread. onCreate makes its own OnViewChangedNotifier current only while
 * super.onCreate runs, registering itself on it, and then sets the member-list layout. Each
 * setContentView overload notifies onViewChanged, which looks up listView and calls initViews, so
 * the first member page is requested right after the layout exists. hidProgress, showMsg and
 * showTips hand work to a main-looper Handler, and the posted tasks come back through the static
 * callSuper methods. IntentBuilder_ starts this subclass from a Context or a support Fragment.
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

public final class MCircleUserListActivity_
    extends MCircleUserListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Posting here makes the superclass UI methods run on the UI thread even when called from
     * another thread, one message later.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        mainHandler.post(new CircleUserListHideProgressRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register-then-restore order: registerViewListener must see this notifier as current, and
        // the previous notifier returns once super.onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last, so base setup is finished before the override below triggers view binding and
        // the first load.
        this.setContentView(R.layout.activity_my_circle_users);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5, where the framework has no onBackPressed dispatch, the first
        // back press is routed to it here; super.onKeyDown is called in all cases.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Assigned before initViews, which configures this list; if the layout lacks this id,
        // initViews fails on the null field.
        listView = ((PullListView) view.findViewById(R.id.listview));
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is set is what lets onViewChanged find the views; the other
        // two overloads do the same.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String resID) {
        mainHandler.post(new CircleUserListShowMsgRunnable(this, resID));
    }

    @Override
    public void showTips(final String tip) {
        mainHandler.post(new ShowTipsTask(this, tip));
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MCircleUserListActivity_ .IntentBuilder_ intent(Context context) {
        return new MCircleUserListActivity_ .IntentBuilder_(context);
    }

    public static MCircleUserListActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new MCircleUserListActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MCircleUserListActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MCircleUserListActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The result goes to the fragment when one was given, otherwise to an Activity
            // context. For any other Context the request code is ignored and no result is
            // delivered.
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

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as context, which is null until the fragment is
            // attached.
            super(fragment.getActivity(), MCircleUserListActivity_.class);
            fragment_ = fragment;
        }

    }

    // Entry points for the posted tasks: they run the superclass versions, since the overrides
    // above would post again without end.
    static void callSuperHidProgress(MCircleUserListActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        // Goes straight to the parent class and bypasses the posting override above.
        super.hidProgress();
    }

    static void callSuperShowMsg(MCircleUserListActivity_ activity, String text) {
        activity.superShowMsg(text);
    }

    private void superShowMsg(String text) {
        super.showMsg(text);
    }

    static void callSuperShowTips(MCircleUserListActivity_ activity, String text) {
        activity.superShowTips(text);
    }

    private void superShowTips(String text) {
        super.showTips(text);
    }

}
