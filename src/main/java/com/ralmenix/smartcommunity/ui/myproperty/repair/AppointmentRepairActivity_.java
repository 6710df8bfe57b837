/*
 * Binds the appointment-repair screen's eleven views, hooks three click targets and runs initViews
 * once the layout is set. onCreate makes this instance's OnViewChangedNotifier current while it
 * registers, restores the previous one, then inflates activity_appointment_repair, which fires
 * onViewChanged. hidProgress, showMsg and showTips are each handed to a main-looper Handler.
 * processNextUploadTask and showShortToast call the superclass versions of hidProgress and showMsg
 * without that hop. IntentBuilder_ launches the screen from a Context or a support Fragment.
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppointmentRepairActivity_ extends AppointmentRepairActivity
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
     * This notifier is fired by all three setContentView overloads, and it is the one this
     * activity registers with during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler;

    public AppointmentRepairActivity_() {
        // Because the Handler uses Looper.getMainLooper(), work posted from background threads
        // still reaches views on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void hidProgress() {
        // Only a Runnable carrying this activity is queued here, so whatever the superclass
        // hidProgress does is not done during this call.
        handler.post(new AppointmentRepairProcessNextUploadRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The displaced notifier is kept so it can be restored once super.onCreate has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        // The view fields are not bound yet at this point, because binding happens only through
        // setContentView below.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This inflation triggers onViewChanged, which assigns the fields, attaches the listeners
        // and calls initViews.
        setContentView(R.layout.activity_appointment_repair);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For Back (code 4) on API levels below 5, the first press calls onBackPressed and repeats
        // do not. The default key handling runs in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        // Lookups return null for ids missing from the inflated layout, and each cast requires the
        // view to be of that class.
        dateText = (TextView)hasviews.findViewById(R.id.tv_date);
        voiceGrid = (GridView)hasviews.findViewById(R.id.gv_voice);
        // The description and name inputs are cast to NoEmojiEditText, so the layout must declare
        // that widget type for these ids.
        descriptionEdit = (NoEmojiEditText)hasviews.findViewById(R.id.ed_description);
        pictureGrid = (GridView)hasviews.findViewById(R.id.gv_picture);
        addressText = (TextView)hasviews.findViewById(R.id.tv_address);
        phoneEdit = (EditText)hasviews.findViewById(R.id.et_phone);
        peopleNameEdit = (NoEmojiEditText)hasviews.findViewById(R.id.et_peopleName);
        priceText = (TextView)hasviews.findViewById(R.id.tv_price);
        sendButton = (Button)hasviews.findViewById(R.id.btn_send);
        timeText = (TextView)hasviews.findViewById(R.id.tv_time);
        describeText = (TextView)hasviews.findViewById(R.id.tv_describe);
        // Three listeners are attached, on the time label, the send button and the date label, and
        // each one only if its view was found.
        if (timeText != null)
            timeText.setOnClickListener(new AppointmentRepairFirstClickListener(this));
        if (sendButton != null)
            sendButton.setOnClickListener(new AppointmentRepairSecondClickListener(this));
        if (dateText != null)
            dateText.setOnClickListener(new AppointmentRepairThirdClickListener(this));
        // initViews runs after every assignment and listener, and it runs again whenever the
        // content view is replaced.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification follows the inflation so the lookups in onViewChanged can find the new
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        // The Runnable is built with both the activity and msg, then run on a later main-loop
        // turn.
        handler.post(new AppointmentRepairShowShortToastRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        // Unlike the other posted calls, this one uses an anonymous Runnable that reaches the
        // superclass showTips through a qualified super.
        handler.post(new Runnable() {

            @Override
            public void run() {
                // The qualified super skips this class's showTips override, so the message is not
                // posted a second time.
                AppointmentRepairActivity_.super.showTips(msg);
            }

        });
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        // This registers with the notifier that is current when it is called, which onCreate sets
        // to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intentFor(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentFor(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * This is a direct, same-thread route to the superclass hidProgress, bypassing the Handler.
     */
    void processNextUploadTask() {
        super.hidProgress();
    }

    /**
     * This calls the superclass showMsg immediately on the caller's thread.
     */
    void showShortToast(String msg) {
        super.showMsg(msg);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        @Override
        public void startForResult(int requestCode) {
            // A fragment takes precedence so its onActivityResult gets the result, then an
            // Activity context, otherwise a plain start.
            if (fragment != null)
                fragment.startActivityForResult(intent, requestCode);
            else
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // A non-Activity context has no result callback, so requestCode is not used on
                    // this path.
                    context.startActivity(intent);
                }
        }


        public IntentBuilder_(Context context) {
            super(context, AppointmentRepairActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context for building the intent, and the
            // fragment itself is kept for launching.
            super(fragment.getActivity(), AppointmentRepairActivity_.class);
            this.fragment = fragment;
        }
    }

}
