/*
 * Adds view binding, click wiring, main-thread dispatch and an intent builder to
 * ComplaintsDetailActivity. onCreate registers the activity on its own notifier and then sets
 * activity_complaints_detail. The setContentView overrides fire that notifier, so onViewChanged
 * binds the state, step, picture, voice and reply views, attaches listeners to the cancel and
 * modify buttons, and finally calls afterViews. hidProgress, showMsg and showTips are queued on
 * the main looper. The static callSuper helpers give other code in the package a way to reach the
 * parent implementations that skips the re-posting overrides.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ProgressStep;
import com.ralmenix.smartcommunity.ui.widget.list.MyScrollListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ComplaintsDetailActivity_ extends ComplaintsDetailActivity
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
     * Holds only this activity's listener. It is made current briefly in onCreate so that init_
     * registers here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posted work always runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        // Returns at once; DismissProgressRunnable receives this activity and runs later on the
        // main thread, after the current message.
        mainHandler.post(new DismissProgressRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must come before init_, or the listener would be registered on
        // whichever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set after registration, so this call triggers onViewChanged; super.onCreate
        // runs before any view field is bound.
        setContentView(R.layout.activity_complaints_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Route the back key to onBackPressed on platforms before API level 5
        if ((SdkVersionHelper.getSdkInt()) < 5) {
            // Acts only on the first press (repeat count 0); super.onKeyDown still runs, so
            // default handling continues.
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names do not always match their IDs: the ivIndicator fields hold the imgView_
        // images.
        ivFour = ((ImageView) hasViews.findViewById(R.id.iv_four));
        ivThree = ((ImageView) hasViews.findViewById(R.id.iv_three));
        // A lookup returns null when the id is absent from the layout, and the field is then left
        // null.
        tvCurrentState = ((TextView) hasViews.findViewById(R.id.tv_current_state));
        tvBillsNo = ((TextView) hasViews.findViewById(R.id.tv_bills_no));
        gvVoice = ((GridView) hasViews.findViewById(R.id.gv_voice));
        ivTwo = ((ImageView) hasViews.findViewById(R.id.iv_two));
        tvImageHint = ((TextView) hasViews.findViewById(R.id.tv_image_hint));
        progressStep = ((ProgressStep) hasViews.findViewById(R.id.progress_step));
        mslvProgress = ((MyScrollListView) hasViews.findViewById(R.id.mslv_progress));
        btnCancel = ((Button) hasViews.findViewById(R.id.btn_cancal));
        gvPicture = ((GridView) hasViews.findViewById(R.id.gv_picture));
        llEvaluate = ((LinearLayout) hasViews.findViewById(R.id.ll_evaluate));
        tvVoiceHint = ((TextView) hasViews.findViewById(R.id.tv_voice_hint));
        tvEvaluateContent = ((TextView) hasViews.findViewById(R.id.tv_evaluate_content));
        ivIndicator3 = ((ImageView) hasViews.findViewById(R.id.imgView_processing_step));
        ivIndicator7 = ((ImageView) hasViews.findViewById(R.id.imgView_pending));
        ivIndicator6 = ((ImageView) hasViews.findViewById(R.id.imgView_finish));
        btnModify = ((Button) hasViews.findViewById(R.id.btn_modify));
        tvComplaintRemark = ((TextView) hasViews.findViewById(R.id.tv_complaint_remark));
        // Both fields refer to the same voice hint view
        tvVoiceHint2 = tvVoiceHint;
        tvComplaintTime = ((TextView) hasViews.findViewById(R.id.tv_complaint_time));
        mslvReply = ((MyScrollListView) hasViews.findViewById(R.id.mslv_reply));
        ivOne = ((ImageView) hasViews.findViewById(R.id.iv_one));
        ivFive = ((ImageView) hasViews.findViewById(R.id.iv_five));
        ivIndicator5 = ((ImageView) hasViews.findViewById(R.id.imgView_finish_step));
        ivIndicator2 = ((ImageView) hasViews.findViewById(R.id.imgView_distribution));
        ivIndicator4 = ((ImageView) hasViews.findViewById(R.id.imgView_processing));
        llReply = ((LinearLayout) hasViews.findViewById(R.id.ll_reply));
        ivIndicator1 = ((ImageView) hasViews.findViewById(R.id.imgView_distribution_step));
        {
            // A null button means the layout lacks it; attaching the listener is skipped rather
            // than throwing.
            View view = btnCancel;
            if (view!= null) {
                // The listener is given this activity; what a press does is decided in
                // FirstActionClickListener.
                view.setOnClickListener((new FirstActionClickListener(this)));
            }
        }
        {
            View view = btnModify;
            if (view!= null) {
                // The modify button gets its own listener, guarded the same way as the cancel
                // button.
                view.setOnClickListener((new SecondActionClickListener(this)));
            }
        }
        // Called last, once every field and both listeners are in place, so afterViews can rely on
        // them.
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView form notifies. Replacing the content therefore rebinds every field,
        // reattaches both listeners and runs afterViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        // msg is captured together with the activity, and showing it is deferred to the main
        // thread.
        mainHandler.post(new ShowMessageRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // The qualified super call reaches the parent's showTips, not this override, which
                // would only post again.
                ComplaintsDetailActivity_.super.showTips(msg);
            }

        });
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ComplaintsDetailActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new ComplaintsDetailActivity_.IntentBuilder_(context);
    }

    public static ComplaintsDetailActivity_.IntentBuilder_ createIntentBuilder(Fragment fragment) {
        return new ComplaintsDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Static package-level entry to the parent hidProgress. Java only allows super calls from
     * inside the class, so it goes through the private superHidProgress.
     */
    static void callSuperHidProgress(ComplaintsDetailActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        // Skips this class's override, so the parent hidProgress runs immediately on the calling
        // thread instead of being posted.
        super.hidProgress();
    }

    /**
     * Same route for showMsg: the static wrapper reaches the parent implementation through the
     * private method below.
     */
    static void callSuperShowMsg(ComplaintsDetailActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        // Runs the parent showMsg directly on the calling thread, without the main-looper post.
        super.showMsg(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ComplaintsDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ComplaintsDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() provides the context, so the fragment should be attached when the
            // builder is made.
            super(fragment.getActivity(), ComplaintsDetailActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the fragment first so it receives the result, then an Activity context.
            // Otherwise the activity is started normally and the request code is lost.
            if (fragment!= null) {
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

}
