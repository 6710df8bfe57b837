/*
 * Wires the media settings screen through the AndroidAnnotations notifier. It registers during
 * onCreate, sets the layout afterwards, and on each setContentView binds the video-quality row and
 * label, gives the row a click listener and calls init. hidProgress, showMsg and showTips hand
 * their work to a main-looper Handler. showMsg uses an anonymous Runnable that calls the
 * superclass method itself, while the other two use separate task classes. reload and
 * selectResolution reach the superclass methods directly, without the Handler.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MediaSettingActivity_
    extends MediaSettingActivity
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
     * Receives the registration made in onCreate and is told to notify after every setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tasks posted here run on the UI thread, after the current message.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * The order matters: install the notifier, register, let the superclass create, restore the
     * old notifier, and only then set the layout so binding follows the superclass setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_media_setting);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after the content is in place; a second call rebinds the fields, sets
     * a fresh listener on the row and calls init again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling for platforms older than API level 5
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The back key calls onBackPressed only below API 5 and only on the first,
                // non-repeated press; the event is always passed on to the superclass.
                if (event.getRepeatCount() == 0) {
                    this.onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builder for an Intent that opens this subclass, so binding and init take place.
     */
    public static MediaSettingActivity_ .IntentBuilder_ createIntentBuilder(Context context) {
        return new MediaSettingActivity_ .IntentBuilder_(context);
    }

    public static MediaSettingActivity_ .IntentBuilder_ createIntentBuilder(final android.support.v4.app.Fragment supportFragment) {
        return new MediaSettingActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * videoQualityText needs no null check here because nothing is called on it; init runs last,
     * after the row may have received its listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        videoQualityLayout = ((LinearLayout) hasViews.findViewById(R.id.chatReslutionField));
        videoQualityText = ((TextView) hasViews.findViewById(R.id.chatReslution));
        // A layout without chatReslutionField leaves videoQualityLayout null, and no click listener is set.
        if (videoQualityLayout!= null) {
            videoQualityLayout.setOnClickListener(new MediaSettingClickListener(this));
        }
        init();
    }

    @Override
    public void hidProgress() {
        handler_.post(new MediaSettingHideProgressTask(this));
    }

    /**
     * The Runnable uses MediaSettingActivity_.super because an unqualified showMsg(msg) inside it
     * would call this override again and keep reposting.
     */
    @Override
    public void showMsg(final String msg) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MediaSettingActivity_.super.showMsg(msg);
            }

        });
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new MediaSettingShowTipsTask(this, msg));
    }

    /**
     * Unlike hidProgress, this runs the superclass hidProgress at once on the calling thread.
     */
    void reload() {
        super.hidProgress();
    }

    /**
     * Passes msg straight to the superclass showTips on the calling thread, without posting.
     */
    void selectResolution(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Non-null only when the builder was made from a fragment.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MediaSettingActivity_ .class);
        }

        /**
         * Takes the context from the fragment's getActivity(), so the fragment must be attached.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MediaSettingActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * A plain non-Activity Context cannot take a request code, so that branch starts the
         * activity without one and no result is delivered.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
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
