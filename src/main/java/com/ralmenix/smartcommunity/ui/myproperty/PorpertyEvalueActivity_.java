/*
 * Wraps PorpertyEvalueActivity, binding a RatingBar, a rating TextView and a description EditText
 * for the evaluation screen, then calling initViews. onCreate registers this activity with its own
 * notifier and sets activity_property_repair_evalue, which fires onViewChanged. hidProgress,
 * showMsg and showTips each post an anonymous Runnable to a main-looper Handler, which calls the
 * superclass version on the UI thread.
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
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PorpertyEvalueActivity_ extends PorpertyEvalueActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so each posted runnable runs on the UI thread after the caller has
     * returned.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The qualified super call skips this override; calling hidProgress() here would
                // just post again without end.
                PorpertyEvalueActivity_.super.hidProgress();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only around registration and super.onCreate; the previous one
        // is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_property_repair_evalue);
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Below SDK 5 the first back key press is sent to onBackPressed; super.onKeyDown runs
        // regardless.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must fit the widget at that id in the layout; otherwise ClassCastException is
        // thrown, and missing ids leave fields null.
        ratingBar = ((RatingBar)hasViews.findViewById(R.id.rb_evalue));
        ratingText = ((TextView)hasViews.findViewById(R.id.tv_evalue));
        descriptionEdit = ((EditText)hasViews.findViewById(R.id.ed_description));
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String str) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // str is final so the runnable can capture it; the text handled is the one passed
                // at call time.
                PorpertyEvalueActivity_.super.showMsg(str);
            }
        });
    }

    @Override
    public void showTips(final String str) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PorpertyEvalueActivity_.super.showTips(str);
            }
        });
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Every content change rebinds the three fields and calls initViews again.
        notifier.notifyViewChanged(this);
    }

    public static IntentBuilder_ intentFor(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentFor(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, PorpertyEvalueActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PorpertyEvalueActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A Fragment-built builder gives the result to the fragment; a non-Activity Context
            // starts the screen with startActivity, ignoring requestCode.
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
