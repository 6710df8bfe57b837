/*
 * Wires PropertyActivity's views. onCreate registers this instance on its own notifier and then
 * sets activity_property as the content. Each setContentView overload fires the notifier, so
 * onViewChanged binds eleven fields and calls afterViews. The nested intent builder starts the
 * activity from a context or a support fragment, and sends the result back to the fragment when
 * one was given.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass that sets the layout of PropertyActivity, binds its views and clicks
 * and builds its intents.
 */
public final class PropertyActivity_ extends PropertyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier whose only listener is this activity after init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same swap as the fragments: register on this instance's notifier, then restore the
        // previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The bind goes through this instance's own notifier, so it works after the restore. If
        // PropertyActivity.onCreate sets content itself, the overrides below bind then too and
        // afterViews runs twice.
        setContentView(R.layout.activity_property);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload fires the bind, so replacing the content view rebinds all fields and
        // reruns afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, Back is turned into onBackPressed here. From level 5 on, only
        // super.onKeyDown sees the key, and it still receives it in both cases.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Repeat count 0 limits this to the first press, ignoring auto-repeats from a
                    // held key.
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRL_Hint = ((RelativeLayout) hasViews.findViewById(R.id.rl_hint));
        mPullListView = ((PullListView) hasViews.findViewById(R.id.plv));
        mRL_PersonalCenter = ((RelativeLayout) hasViews.findViewById(R.id.rl_personal_center));
        mTV_Num = ((TextView) hasViews.findViewById(R.id.tv_num));
        mTV_title = ((TextView) hasViews.findViewById(R.id.tv_title));
        mTV_CellName = ((TextView) hasViews.findViewById(R.id.tv_cell_name));
        mIB_Location = ((ImageButton) hasViews.findViewById(R.id.ib_location));
        mIB_Reflash = ((ImageButton) hasViews.findViewById(R.id.ib_reflash));
        mTV_PropertyAdr = ((TextView) hasViews.findViewById(R.id.tv_property_address));
        mTV_areaNameTitle = ((TextView) hasViews.findViewById(R.id.tv_areaNameTitle));
        mIV_title = ((ImageView) hasViews.findViewById(R.id.iv_title));
        // Called after all eleven fields are set so it never sees an unbound view that exists in
        // the layout.
        afterViews();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; decides where startForResult sends the result.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PropertyActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context; getActivity returns null while the
            // fragment is detached.
            super(fragment.getActivity(), PropertyActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // With a fragment, the result comes back to that fragment's onActivityResult.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // A context that is not an Activity cannot receive results, so it falls back
                    // to a plain start and requestCode is dropped.
                    context.startActivity(intent);
                }
            }
        }
    }
}
