/*
 * Wires DebugActivity's settings screen to its layout and to the main thread. onCreate installs a
 * private OnViewChangedNotifier, registers this activity on it and inflates the debug layout,
 * which makes onViewChanged bind three check boxes and three text fields and then call
 * afterViews(). hidProgress, showMsg and showTips post tasks to a main-looper handler, and the
 * package-private super helpers run the base versions without that hop. IntentBuilder_ builds the
 * Intent that opens this screen from a Context or a support Fragment.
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
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DebugActivity_
    extends DebugActivity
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
     * This activity's own notifier; it is current only during super.onCreate, and every
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The main looper makes every posted task run on the UI thread, in posting order, even when
     * called from a worker thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        // Posting defers the work; superHidProgress below runs the base behaviour at once instead.
        handler_.post(new DebugHideProgressTask(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was current so it can be reinstated after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Must come after the swap, because the static register call adds this listener to the
        // notifier installed at that moment.
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so later registrations do not attach to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires the notifier, so the check box and edit fields are set and
        // afterViews() has run when onCreate returns.
        setContentView(R.layout.activity_debug);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed, so a first back press is
        // forwarded to it here.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Repeats from a held key have counts above zero and are ignored, so a long press
                // still gives a single back action.
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        // Super still sees the key event in every case.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields stay null for ids absent from the layout; a view of the wrong class throws
        // ClassCastException at its cast.
        cbMedia = ((CheckBox) hasViews.findViewById(R.id.cb_media));
        micGainEarEditText = ((EditText) hasViews.findViewById(R.id.micGainEar));
        cbLogic = ((CheckBox) hasViews.findViewById(R.id.cb_logic));
        spkGainEditText = ((EditText) hasViews.findViewById(R.id.spkGain));
        micGainEditText = ((EditText) hasViews.findViewById(R.id.micGain));
        cbSip = ((CheckBox) hasViews.findViewById(R.id.cb_sip));
        // Called after all six fields are assigned; a later setContentView binds them again and
        // calls afterViews() a second time.
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows the base call so the new content is already in place for the
        // lookups.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new DebugShowMsgTask(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new DebugShowTipsTask(this, msg));
    }

    /**
     * The Bundle is not used, so a restored activity registers the same way as a new one.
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

    public static DebugActivity_ .IntentBuilder_ intent(Context context) {
        return new DebugActivity_ .IntentBuilder_(context);
    }

    public static DebugActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new DebugActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Package-private, so code in this package can run the base hidProgress directly on the
     * calling thread.
     */
    void superHidProgress() {
        super.hidProgress();
    }

    /**
     * Runs the base showMsg with no handler post.
     */
    void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DebugActivity_ .IntentBuilder_>
    {

        /**
         * Set only when the builder starts from a fragment; it decides who launches the activity
         * and receives a result.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DebugActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, since its host activity becomes the context.
            super(fragment.getActivity(), DebugActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // With no fragment, only an Activity can wait for a result; any other context
                // falls back to a plain start and loses the requestCode.
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
