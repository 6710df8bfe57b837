/*
 * Extends MTopAllActivity to bind its RecyclerView and to run its progress and message calls on
 * the main thread. onCreate swaps in its own OnViewChangedNotifier around super.onCreate,
 * registering itself on it, then sets the single-list layout. Each setContentView overload
 * notifies onViewChanged, which looks up recyclerView and calls initViews, so the topic request
 * starts once the layout exists. hidProgress, showMsg and showTips post tasks to a main-looper
 * Handler, and these reach the superclass behaviour through the static callSuper methods.
 * IntentBuilder_ launches this subclass from a Context or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MTopAllActivity_
    extends MTopAllActivity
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
     * Tasks posted here run on the UI thread whichever thread posts them, and only after the
     * current message finishes.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        mainHandler.post(new HidProgressRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerViewListener needs this notifier to be current; restoring the previous one after
        // super.onCreate keeps the swap limited to this window.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after super.onCreate and the restore, so base setup is done before the override
        // below binds views and starts loading.
        this.setContentView(R.layout.activity_single_recycle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed exists from platform level 5. On older levels the first back press is
        // routed to it here, and super.onKeyDown still handles the key.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Set before initViews, which gives this view its layout manager and adapter; a missing id
        // leaves it null and initViews then fails.
        recyclerView = ((RecyclerView) view.findViewById(R.id.single_recycler_list));
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification must follow the inflated layout, or the lookups in onViewChanged find
        // nothing.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String resID) {
        mainHandler.post(new ShowMsgRunnable(this, resID));
    }

    @Override
    public void showTips(final String tip) {
        mainHandler.post(new ShowTipsRunnable(this, tip));
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // Only registers correctly while onViewChangedNotifier_ is current, which onCreate
        // arranges just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MTopAllActivity_ .IntentBuilder_ intent(Context context) {
        return new MTopAllActivity_ .IntentBuilder_(context);
    }

    public static MTopAllActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new MTopAllActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MTopAllActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MTopAllActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment gets the result in its own onActivityResult. Without one, an Activity
            // context is used, and any other Context falls back to startActivity with no result.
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
            // Takes the fragment's host activity as context, which getActivity() returns as null
            // before the fragment is attached.
            super(fragment.getActivity(), MTopAllActivity_.class);
            fragment_ = fragment;
        }

    }

    // Entry points for the posted tasks: they run the superclass versions, since the overrides
    // above would post again without end.
    static void callSuperHidProgress(MTopAllActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        // Calls MTopAllActivity's version directly, avoiding the posting override in this class.
        super.hidProgress();
    }

    static void callSuperShowMsg(MTopAllActivity_ activity, String text) {
        activity.superShowMsg(text);
    }

    private void superShowMsg(String text) {
        super.showMsg(text);
    }

    static void callSuperShowTips(MTopAllActivity_ activity, String text) {
        activity.superShowTips(text);
    }

    private void superShowTips(String text) {
        super.showTips(text);
    }

}
