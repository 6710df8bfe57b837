/*
 * Binds the property-services screen's two grids and an image button, then calls afterViews.
 * onCreate registers this activity with its own OnViewChangedNotifier, restores the previous
 * notifier and inflates activity_property_services, whose notification triggers onViewChanged.
 * hidProgress is posted to the main thread and runs the superclass version there. showMsg and
 * showTips hand msg to Runnables holding this activity. loadKeyName and loadPhoneNumberKeyName
 * call the superclass showMsg and showTips directly, and IntentBuilder_ opens the screen from a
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
import android.widget.GridView;
import android.widget.ImageButton;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PropertyServicesActivity_ extends PropertyServicesActivity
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
     * All three setContentView overloads notify this instance, and onCreate registers the activity
     * as its listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler;

    public PropertyServicesActivity_() {
        // Using the main looper means posts from any thread run on the UI thread, one main-loop
        // message each.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void hidProgress() {
        // The superclass hidProgress is deferred to a later main-loop turn, even when called from
        // the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The qualified super reaches the superclass body directly and does not recurse
                // into this override.
                PropertyServicesActivity_.super.hidProgress();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is held so it can be put back once super.onCreate completes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation fires onViewChanged, so the grids are bound and afterViews runs only from this
        // point.
        setContentView(R.layout.activity_property_services);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For API levels below 5 only, a first Back press (code 4) calls onBackPressed before the
        // default handling.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        // Each field is null if its id is absent from the inflated layout.
        freeGrid = (GridView)hasviews.findViewById(R.id.gv_free);
        // No click listener is attached to this button here, unlike the bound buttons on the other
        // repair screens.
        actionButton = (ImageButton)hasviews.findViewById(R.id.imageButton);
        chargeGrid = (GridView)hasviews.findViewById(R.id.gv_charge);
        // afterViews follows all three assignments and reruns whenever the content view is
        // replaced.
        afterViews();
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
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        // msg is passed into the Runnable together with the activity, and the Runnable runs later
        // on the main thread.
        handler.post(new PropertyServicesLoadKeyNameRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        // This is the same pattern as showMsg, with a different Runnable class receiving this
        // activity and msg.
        handler.post(new PropertyServicesLoadPhoneNumberKeyNameRunnable(this, msg));
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        // The registration goes to the notifier made current in onCreate, which is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intentFor(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentFor(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    void loadKeyName(String msg) {
        // This calls the superclass showMsg at once, skipping the Handler-posting override.
        super.showMsg(msg);
    }

    void loadPhoneNumberKeyName(String msg) {
        // This calls the superclass showTips at once, skipping the Handler-posting override.
        super.showTips(msg);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        @Override
        public void startForResult(int requestCode) {
            // The fragment wins if set, so its onActivityResult sees the result; otherwise an
            // Activity context is used.
            if (fragment != null)
                fragment.startActivityForResult(intent, requestCode);
            else
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // A plain start is used for a non-Activity context, and no result is returned.
                    context.startActivity(intent);
                }
        }


        public IntentBuilder_(Context context) {
            super(context, PropertyServicesActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, and the fragment is stored for
            // result routing.
            super(fragment.getActivity(), PropertyServicesActivity_.class);
            this.fragment = fragment;
        }
    }

}
