/*
 * Extends RefundActivity with view binding, main-thread dispatch of UI calls and an intent
 * builder, using the AndroidAnnotations API. onCreate registers this activity with its own
 * OnViewChangedNotifier. It then inflates activity_refund, and every setContentView variant fires
 * that notifier. The notifier calls back onViewChanged, which looks up the form views, wires the
 * submit click and calls afterViews. hidProgress, showMsg and showTips do not run the base
 * behavior at once; they queue runnables on a main-looper Handler. IntentBuilder_ starts this
 * screen from a Context or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.DropDownView;
import com.ralmenix.smartcommunity.ui.widget.MoneyInputEditText;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RefundActivity_
    extends RefundActivity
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
     * Owned by this instance; during onCreate it becomes the current notifier just long enough for
     * this activity to register as its listener.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    private Handler handler3 = new Handler(Looper.getMainLooper());

    /**
     * Adds this activity to whichever notifier is current, so it must run while viewNotifier is
     * swapped in or the listener would land on another notifier.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each call returns a new builder; nothing is launched until the builder is told to start.
     */
    public static RefundActivity_.IntentBuilder_ intent(Context context) {
        return new RefundActivity_.IntentBuilder_(context);
    }

    /**
     * Keeping the fragment lets startForResult deliver the result to that fragment's
     * onActivityResult.
     */
    public static RefundActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RefundActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void hidProgress() {
        // Posting makes the call return at once and the queued work run later on the main thread,
        // even when the caller is already on it.
        handler3.post(new RefundActivityRefreshTask(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewNotifier the shared current notifier and returns the old one,
        // so the registration on the next line goes into viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations by other components are not
        // captured by this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the base onCreate has finished before onViewChanged
        // binds the fields and runs afterViews.
        setContentView(R.layout.activity_refund);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5 the back key is not routed to onBackPressed, so the first press
        // (repeat count 0) calls it here; auto-repeats have counts above 0 and are skipped, and
        // the event still reaches the base handler.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches the current content view; an id absent from the layout leaves its
        // field null, which is why the click listener below is guarded.
        pictureGrid = ((GridView) hasViews.findViewById(R.id.gv_picture));
        hintView = ((TextView) hasViews.findViewById(R.id.tv_upload_hint));
        priceInput = ((MoneyInputEditText) hasViews.findViewById(R.id.et_refund_price));
        descriptionInput = ((NoEmojiEditText) hasViews.findViewById(R.id.neet_description));
        priceView = ((TextView) hasViews.findViewById(R.id.tv_refund_price_hint));
        refundTypeView = ((DropDownView) hasViews.findViewById(R.id.ddv_refund_type));
        submitButton = ((Button) hasViews.findViewById(R.id.btn_submit));
        if (submitButton!= null) {
            submitButton.setOnClickListener(new RefundClickListener(this));
        }
        // Runs only after every field is assigned; since each setContentView re-fires the
        // notifier, afterViews runs again on every content change.
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calls onViewChanged on each registered listener, here this activity, so the fields are
        // rebound to the new content.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        // msg is captured in the runnable; the base showMsg sees it only when the main thread
        // handles the posted message.
        handler3.post(new RefundLoadTask(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler3.post(new RefundShowTask(this, msg));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    // Bridges used by the posted runnables to reach the base implementations.
    static void invokeSuperHidProgress(RefundActivity_ activity) {
        activity.superHidProgress();
    }

    static void invokeSuperShowMsg(RefundActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void invokeSuperShowTips(RefundActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    /**
     * Unlike the overridden hidProgress, this calls the base implementation directly on the
     * caller's thread without going through the handler.
     */
    void refresh() {
        super.hidProgress();
    }

    void load(String msg) {
        super.showMsg(msg);
    }

    void show(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RefundActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, RefundActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's getActivity() is used as the Context, so the fragment must be
            // attached when the builder is made.
            super(fragment.getActivity(), RefundActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment takes priority, so the result goes to the fragment rather than its host
            // activity.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // A non-Activity context cannot receive a result, so requestCode is dropped
                    // and the activity is started plainly.
                    context.startActivity(intent);
                }
            }
        }

    }

}
