/*
 * Subclass of SynopsisActivity that ties setting the layout to the start-up flow. onCreate
 * registers this object with its own OnViewChangedNotifier, restores the previous notifier and
 * then sets the synopsi layout. Each setContentView overload calls notifyViewChanged, which
 * reaches onViewChanged and so verifySignAndStart. IntentBuilder_ builds intents aimed at this
 * class from either a Context or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SynopsisActivity_ extends SynopsisActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so registration lands
        // on this instance's notifier, and the previous notifier is put back before any content is
        // set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set after super.onCreate, so verifySignAndStart runs only after the task-root
        // check and the ActivityStackManager registration.
        setContentView(R.layout.synopsi);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static SynopsisActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new SynopsisActivity_.IntentBuilder_(context);
    }

    public static SynopsisActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) {
        return new SynopsisActivity_.IntentBuilder_(fragment);
    }

    /**
     * Reached through the notifier on every setContentView call, so setting content again repeats
     * the signature check and the start-up flow.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        verifySignAndStart();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SynopsisActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SynopsisActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SynopsisActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Starts for a result from the fragment if one was given, otherwise from an Activity
         * context; a non-Activity context can only start the activity, so the request code is
         * dropped.
         */
        @Override
        public void startForResult(int requestCode) {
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
