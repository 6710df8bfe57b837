/*
 * Subclass of PersonalQRCodeActivity that binds its views and click listeners once content is set.
 * It also sends hidProgress, showMsg and showTips through a main-looper Handler. During onCreate
 * this instance's notifier becomes current, so the self-registration lands on it. Each
 * setContentView override then notifies that notifier, which calls onViewChanged to look up
 * fields, attach listeners and run initViews. The static do* helpers and private super* wrappers
 * give outside code access to the parent's versions of the three UI calls. IntentBuilder_ launches
 * the activity from a Context or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.CircleImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalQRCodeActivity_
        extends PersonalQRCodeActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * This instance's notifier; after onCreate it holds the activity as its listener, and
     * notifying it runs onViewChanged.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread no matter which thread
     * called hidProgress, showMsg or showTips.
     */
    private android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());

    /**
     * Static bridge to the parent's hidProgress. Calling the override instead would only post
     * another runnable.
     */
    static void doHidProgress(PersonalQRCodeActivity_ activity) {
        activity.superHidProgress();
    }

    static void doShowTips(PersonalQRCodeActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    @Override
    public void hidProgress() {
        // Nothing is hidden during this call; the posted runnable runs later on the main thread.
        handler.post(new PersonalQRCodeRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored around super.onCreate, so only registrations
        // made during creation attach to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the swap is undone, but setContentView notifies this instance's
        // own notifier field, so onViewChanged still runs.
        setContentView(R.layout.activity_extension);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 does a first, non-repeated back press call onBackPressed here; the
        // event still reaches super in every case.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for any id missing from the layout; the blocks below check for
        // null before attaching listeners.
        layoutSaveActions = ((LinearLayout) hasViews.findViewById(R.id.nor_qrcode_layout));
        layoutQrCodeTab = ((LinearLayout) hasViews.findViewById(R.id.LinearLayout_qrCode));
        qrCodeImage = ((ImageView) hasViews.findViewById(R.id.imgView_qrcode));
        nameText = ((TextView) hasViews.findViewById(R.id.txt_my_name));
        layoutBottomActions = ((LinearLayout) hasViews.findViewById(R.id.qc_layout));
        hintText = ((TextView) hasViews.findViewById(R.id.txt_qr_code));
        myCodeTabText = ((TextView) hasViews.findViewById(R.id.tv_myCode));
        layoutMyCode = ((LinearLayout) hasViews.findViewById(R.id.LinearLayout_myCode));
        qrCodeTabText = ((TextView) hasViews.findViewById(R.id.tv_qrCode));
        myQrCodeImage = ((ImageView) hasViews.findViewById(R.id.imgView_my_qrcode));
        guideButton = ((Button) hasViews.findViewById(R.id.qrcode_btn));
        layoutShareHint = ((LinearLayout) hasViews.findViewById(R.id.my_qrcode_layout));
        layoutShareActions = ((LinearLayout) hasViews.findViewById(R.id.qrcode_layout));
        avatarImage = ((CircleImageView) hasViews.findViewById(R.id.avatar));

        {
            // Each block attaches its listener only when the view was found; a missing view is
            // skipped without error.
            LinearLayout view = layoutMyCode;
            if (view != null) {
                view.setOnClickListener(new PersonalQRCodeMyCodeTabClickListener(this));
            }
        }
        {
            LinearLayout view = layoutQrCodeTab;
            if (view != null) {
                view.setOnClickListener(new PersonalQRCodeQrCodeTabClickListener(this));
            }
        }
        {
            Button view = guideButton;
            if (view != null) {
                view.setOnClickListener(new PersonalQRCodeScanForBindClickListener(this));
            }
        }
        {
            // txt_option has no field; it is looked up only so it can get a listener.
            View view = hasViews.findViewById(R.id.txt_option);
            if (view != null) {
                view.setOnClickListener(new PersonalQRCodeOtherClickListener(this));
            }
        }
        // Runs after every field and listener is assigned, so initViews sees the bound views, or
        // null for ids absent from the layout.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the parent has set the content, so every call
        // rebinds all view fields and listeners.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        handler.post(new PersonalQRCodeShowMsgRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler.post(new PersonalQRCodeShowTipsRunnable(this, msg));
    }

    /**
     * Static bridge to the parent's showMsg, reached through the private superShowMsg wrapper.
     */
    static void doShowMsg(PersonalQRCodeActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    /**
     * The bundle is not used; registration goes to whichever notifier is current, which onCreate
     * has made this instance's.
     */
    private void registerViewListener(Bundle saveBundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The Context form launches from that context; the Fragment form below also keeps the fragment
     * so startForResult goes through it.
     */
    public static PersonalQRCodeActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new PersonalQRCodeActivity_.IntentBuilder_(context);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    public static PersonalQRCodeActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new PersonalQRCodeActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    /**
     * These private wrappers let the static do* helpers reach the parent implementations that the
     * overrides in this class hide.
     */
    private void superHidProgress() {
        super.hidProgress();
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<PersonalQRCodeActivity_.IntentBuilder_> {

        /**
         * Set only by the Fragment constructor; when it is non-null, startForResult launches
         * through the fragment.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PersonalQRCodeActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The launcher is chosen in order: the fragment, then the context if it is an
            // Activity. Otherwise plain startActivity is used and requestCode is dropped, so no
            // result comes back.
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

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, so the fragment should be
            // attached when the builder is made.
            super(fragment.getActivity(), PersonalQRCodeActivity_.class);
            fragmentSupport_ = fragment;
        }

    }
}
