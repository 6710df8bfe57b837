/*
 * Binds the repair-entry screen's views and moves its hidProgress, showMsg and showTips calls onto
 * the main thread. onCreate registers this instance with its own OnViewChangedNotifier, then
 * setContentView inflates the layout and fires onViewChanged. onViewChanged looks up thirteen
 * views, wires the submit button and calls afterViews. The three UI calls are posted through a
 * main-looper Handler as Runnables that hold this activity. refreshUploadImages, showToast and
 * showJuhua reach the superclass bodies directly, and IntentBuilder_ starts the screen from a
 * Context or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddRepairActivity_ extends AddRepairActivity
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
     * Per-instance notifier: every setContentView overload fires it, and onCreate makes it current
     * while this activity registers, so this activity is its listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler;

    public AddRepairActivity_() {
        // The Handler is tied to the main looper rather than to the constructing thread, so each
        // post below runs on the UI thread whichever thread calls in.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void hidProgress() {
        // The superclass hidProgress does not run here. The posted Runnable receives this activity
        // and runs on a later main-loop turn, even when the caller is already on the main thread.
        handler.post(new AddRepairActivityRefreshRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the static current notifier and returns the
        // one it displaced, so the registration that follows lands on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the displaced notifier back after super.onCreate means registrations made
        // afterwards go to whichever notifier was current before.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating only after super.onCreate means this class binds no view field during
        // super.onCreate, and afterViews first runs from inside this call.
        setContentView(R.layout.activity_add_repair);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is Back. Below API level 5 the platform does not call onBackPressed itself,
        // so it is called here for the first press but not for auto-repeats; super.onKeyDown still
        // runs afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        // Each lookup returns null when the id is missing from the content view that was just set.
        voiceCountText = (TextView)hasviews.findViewById(R.id.tv_voice_count);
        descriptionText = (TextView)hasviews.findViewById(R.id.tv_description);
        dateText = (TextView)hasviews.findViewById(R.id.tv_date);
        addressText = (TextView)hasviews.findViewById(R.id.tv_address);
        voiceGrid = (GridView)hasviews.findViewById(R.id.gv_voice);
        phoneText = (TextView)hasviews.findViewById(R.id.tv_phone);
        submitButton = (Button)hasviews.findViewById(R.id.btn_submit);
        pictureGrid = (GridView)hasviews.findViewById(R.id.gv_picture);
        imageCountText = (TextView)hasviews.findViewById(R.id.tv_image_count);
        totalFeeText = (TextView)hasviews.findViewById(R.id.tv_totle_fee);
        peopleNameText = (TextView)hasviews.findViewById(R.id.tv_people);
        priceText = (TextView)hasviews.findViewById(R.id.tv_price);
        serviceText = (TextView)hasviews.findViewById(R.id.tv_service);
        // The listener is attached only when the button exists, so a layout without btn_submit
        // leaves no click handler instead of throwing.
        if (submitButton != null)
            submitButton.setOnClickListener(new AddRepairClickListener(this));
        // afterViews runs after all thirteen fields are assigned, including any that came back
        // null.
        afterViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Every overload notifies after the superclass call, so replacing the content by any route
        // rebinds all fields and runs afterViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        // msg is captured as passed, and the posted work runs later on the main thread rather than
        // during this call.
        handler.post(new AddRepairActivityToastRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        // The Runnable here receives both the activity and msg and is queued behind any work
        // already posted on the main looper.
        handler.post(new AddRepairActivityShowRunnable(this, msg));
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        // Registers with whatever notifier is current, and onCreate arranges for that to be
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intentFor(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentFor(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Runs the superclass hidProgress synchronously on the caller's thread and bypasses the
     * posting override above.
     */
    void refreshUploadImages() {
        super.hidProgress();
    }

    /**
     * Like refreshUploadImages, this and showJuhua call the superclass showMsg and showTips
     * directly, with no Handler hop.
     */
    void showToast(String msg) {
        super.showMsg(msg);
    }

    void showJuhua(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        @Override
        public void startForResult(int requestCode) {
            // When a fragment is present it launches the intent, so the result is delivered to
            // that fragment; otherwise an Activity context receives it.
            if (fragment != null)
                fragment.startActivityForResult(intent, requestCode);
            else
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // A context that is not an Activity cannot receive results, so requestCode is
                    // dropped and the screen is started plainly.
                    context.startActivity(intent);
                }
        }


        public IntentBuilder_(Context context) {
            super(context, AddRepairActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder's context, and the fragment is kept
            // so that startForResult can route through it.
            super(fragment.getActivity(), AddRepairActivity_.class);
            this.fragment = fragment;
        }
    }

}
