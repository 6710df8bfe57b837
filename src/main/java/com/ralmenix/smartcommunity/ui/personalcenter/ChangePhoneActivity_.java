/*
 * Binds ChangePhoneActivity's phone-change screen to its layout and to the main thread. onCreate
 * registers this activity on its own OnViewChangedNotifier, then inflates the layout. The
 * resulting notification runs onViewChanged, which binds five widgets, hooks the verify-code
 * button to onSendCodeClick and calls init(). hidProgress, showMsg and showTips post runnables to
 * a main-looper handler, and the package-level helpers near the end reach the base implementations
 * that those overrides hide. IntentBuilder_ opens the screen from a Context or a support Fragment
 * and picks how a result is routed.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePhoneActivity_
    extends ChangePhoneActivity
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
     * Private to this activity; it is the current notifier only during super.onCreate, so this
     * activity's onViewChanged is the listener it is sure to hold.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Every post lands on the UI thread's queue, so the runnables may touch views whatever thread
     * called showMsg, showTips or hidProgress.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        // The runnable receives this activity; refreshPhone below is the way to reach the base
        // hidProgress without going through this posting override again.
        handler_.post(new ChangePhoneRefreshTask(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps the current notifier for this activity's one and keeps the old one for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Has to happen before the swap is undone, since registration attaches to the notifier
        // current at call time.
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Undoes the swap so nothing registered afterwards is tied to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires the notifier, so by the time onCreate returns the widget fields are
        // bound and init() has run.
        setContentView(R.layout.activity_change_phone);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed on its own, so a first,
        // non-repeated back press is forwarded to it here.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        // The key still reaches super whether or not onBackPressed was called.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null, and a view of a different class
        // fails at the cast.
        phoneLabel = ((TextView) hasViews.findViewById(R.id.phoneView));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.newPhone));
        phoneInfoLayout = ((LinearLayout) hasViews.findViewById(R.id.tipsField));
        codeEdit = ((EditText) hasViews.findViewById(R.id.verifyCode));
        sendCodeButton = ((Button) hasViews.findViewById(R.id.getVerifyCode));
        {
            // The listener is attached only if the button was found; otherwise clicks simply do
            // nothing.
            Button view = sendCodeButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChangePhoneActivity_.this.onSendCodeClick();
                    }

                }
                );
            }
        }
        // Called last so that it sees every field set; each later setContentView repeats the whole
        // binding and calls it again.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires only after the base class has installed the new content, so lookups find the fresh
        // views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new ChangePhoneShowMsgRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new ChangePhoneShowTipsRunnable(this, msg));
    }

    /**
     * The saved-state Bundle is ignored, so a restore registers the same way as a first start.
     */
    private void registerListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static ChangePhoneActivity_ .IntentBuilder_ intent(Context context) {
        return new ChangePhoneActivity_ .IntentBuilder_(context);
    }

    public static ChangePhoneActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new ChangePhoneActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Runs the base hidProgress straight away on the caller's thread instead of posting it.
     */
    void refreshPhone() {
        super.hidProgress();
    }

    /**
     * Static so other classes in this package can ask a given instance to run the base showMsg,
     * which the private helper below keeps out of reach otherwise.
     */
    static void callSuperShowMsg(ChangePhoneActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    /**
     * Same route as callSuperShowMsg, for the base showTips.
     */
    static void callSuperShowTips(ChangePhoneActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChangePhoneActivity_ .IntentBuilder_>
    {

        /**
         * Non-null only when the builder came from a fragment; it decides which component starts
         * the activity.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChangePhoneActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must already be attached, since its host activity is taken as the
            // context.
            super(fragment.getActivity(), ChangePhoneActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // Without a fragment, a result is possible only from an Activity; any other
                // Context starts the screen plainly and the requestCode is lost.
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
