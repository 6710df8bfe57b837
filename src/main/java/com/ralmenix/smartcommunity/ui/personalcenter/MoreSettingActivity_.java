/*
 * Wires the more-settings screen: eleven view fields are looked up, up to fourteen rows and
 * buttons receive their own click listener, and init runs once that is in place. Registration with
 * the AndroidAnnotations notifier happens in onCreate, and the binding reruns on every
 * setContentView. hidProgress, showMsg and showTips post tasks to a main-looper Handler.
 * refreshSettings, updateAccount and showAccount call the same superclass methods directly on the
 * calling thread.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreSettingActivity_
    extends MoreSettingActivity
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
     * Collects this activity as a listener during onCreate and calls onViewChanged whenever
     * setContentView runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper Handler, so the three overridden display methods always act on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Registration has to happen while this notifier is installed, and the layout is set after the
     * superclass onCreate so binding follows its setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_more_setting);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Notify after super so every lookup in onViewChanged sees the new content; repeated calls
     * attach new listeners and rerun init.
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
            // Only pre-API-5 platforms take this path, and a held back key fires onBackPressed
            // once, on repeat count 0.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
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
     * Returns a builder targeting this subclass so the bindings below run when the screen opens.
     */
    public static MoreSettingActivity_ .IntentBuilder_ createIntentBuilder(Context context) {
        return new MoreSettingActivity_ .IntentBuilder_(context);
    }

    public static MoreSettingActivity_ .IntentBuilder_ createIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new MoreSettingActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field takes the view with the id written beside it. For example,
        // permissionSettingLayout is the view with id msgMusicLayout, and that same view receives
        // MoreSettingClickListenerE below.
        permissionSettingLayout = ((RelativeLayout) hasViews.findViewById(R.id.msgMusicLayout));
        versionText = ((TextView) hasViews.findViewById(R.id.guestureStatus));
        vibrationCheckBox = ((CheckBox) hasViews.findViewById(R.id.msgShakeCb));
        clearCacheLayout = ((RelativeLayout) hasViews.findViewById(R.id.msgShakeLayout));
        cacheSizeText = ((TextView) hasViews.findViewById(R.id.more_setting_cache_size));
        notifySettingsLayout = ((LinearLayout) hasViews.findViewById(R.id.msgSettingLayout));
        gagIcon = ((ImageView) hasViews.findViewById(R.id.updateRedPoint));
        ringtoneCheckBox = ((CheckBox) hasViews.findViewById(R.id.msgMusicCb));
        notifyCheckBox = ((CheckBox) hasViews.findViewById(R.id.msgSettingCb));
        logoutButton = ((Button) hasViews.findViewById(R.id.button_exit));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.circleProgress));
        {
            // Views that need only a listener are looked up into a block-local variable; a null
            // lookup, meaning the id is absent from the layout, skips the listener.
            View view = hasViews.findViewById(R.id.aboutField);
            if (view!= null) {
                view.setOnClickListener(new MoreSettingClickListenerD(this));
            }
        }
        // Reuses the bound field instead of a second lookup; logoutButton and clearCacheLayout
        // below are handled the same way.
        if (permissionSettingLayout!= null) {
            permissionSettingLayout.setOnClickListener(new MoreSettingClickListenerE(this));
        }
        {
            View view = hasViews.findViewById(R.id.ll_gag_appeal);
            if (view!= null) {
                view.setOnClickListener(new MoreSettingClickListenerF(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.useHelpField);
            if (view!= null) {
                view.setOnClickListener(new MoreSettingViewClickListener(this));
            }
        }
        if (logoutButton!= null) {
            logoutButton.setOnClickListener(new MoreSettingPasswordTipClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.guesturePasswordField);
            if (view!= null) {
                view.setOnClickListener(new MoreSettingGesturePasswordClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_personal_setting);
            if (view!= null) {
                view.setOnClickListener(new MoreSettingPersonalInfoClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_permissionsetting);
            if (view!= null) {
                view.setOnClickListener(new MoreSettingPermissionSettingClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_bing_homedevice);
            if (view!= null) {
                view.setOnClickListener(new MoreSettingDirectClickListener(this));
            }
        }
        {
            // ll_clear_cache and the clearCacheLayout field (id msgShakeLayout) are two distinct
            // views, each with its own listener class.
            View view = hasViews.findViewById(R.id.ll_clear_cache);
            if (view!= null) {
                view.setOnClickListener(new MoreSettingClickListener(this));
            }
        }
        if (clearCacheLayout!= null) {
            clearCacheLayout.setOnClickListener(new MoreSettingClearCacheListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.messageSettingField);
            if (view!= null) {
                view.setOnClickListener(new MoreSettingClickListenerA(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.checkUpdateField);
            if (view!= null) {
                view.setOnClickListener(new MoreSettingClickListenerB(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.feedbackField);
            if (view!= null) {
                view.setOnClickListener(new MoreSettingClickListenerC(this));
            }
        }
        // Called after every listener is attached, so init can rely on the bound fields.
        init();
    }

    /**
     * Posts rather than calling super, so the work always runs later on the UI thread.
     */
    @Override
    public void hidProgress() {
        handler_.post(new MoreSettingHideProgressTask(this));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new MoreSettingShowMsgTask(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new MoreSettingShowTipsTask(this, msg));
    }

    /**
     * Runs the superclass hidProgress immediately on the caller's thread; updateAccount and
     * showAccount below do the same for showMsg and showTips.
     */
    void refreshSettings() {
        super.hidProgress();
    }

    void updateAccount(String msg) {
        super.showMsg(msg);
    }

    void showAccount(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Present only when the builder was made from a fragment, which then receives the result.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MoreSettingActivity_ .class);
        }

        /**
         * Requires an attached fragment, since getActivity() supplies the context.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MoreSettingActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * A fragment or an Activity context gets requestCode; any other Context starts the screen
         * without it, so no result returns.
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
