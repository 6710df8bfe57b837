/*
 * Wires AddFamilyMachineActivity for the AndroidAnnotations runtime. On create it registers itself
 * with its own OnViewChangedNotifier. Every setContentView then triggers onViewChanged, which
 * finds the views by id, attaches the click listeners and calls initViews. showMsg, showTips and
 * hidProgress are posted to a main-looper Handler and reach the base versions through the static
 * callSuper* accessors and the private super* methods. IntentBuilder_ builds launch intents for
 * this class from a Context or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddFamilyMachineActivity_ extends AddFamilyMachineActivity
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
     * This notifier holds only this activity as a listener, and notifyViewChanged on it drives
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The handler is tied to the main looper, so posted runnables run on the UI thread whichever
     * thread posts them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Accessors used by the posted runnables to reach the superclass implementations
    static void callSuperShowTips(AddFamilyMachineActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    static void callSuperShowMsg(AddFamilyMachineActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void callSuperHidProgress(AddFamilyMachineActivity_ activity) {
        activity.superHidProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around registration and super.onCreate. This
        // activity therefore lands in its own notifier, and the previous notifier is restored
        // before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the views are bound and initViews runs only
        // during this call.
        setContentView(R.layout.fragment_family);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the layout is in place. Calling it again
        // rebinds the fields and runs initViews again, which adds another pair of text watchers.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
    public void onViewChanged(HasViews hasViews) {
        // The layout ids differ from the field names: deviceIdEdit is edtTxt_phone and remarkEdit
        // is edtTxt_remark.
        deviceIdEdit = ((EditText) hasViews.findViewById(R.id.edtTxt_phone));
        houseText = ((TextView) hasViews.findViewById(R.id.tv_addrs));
        remarkEdit = ((NoEmojiEditText) hasViews.findViewById(R.id.edtTxt_remark));
        {
            TextView view = houseText;
            // Listeners are attached only when the view exists in the layout; a missing id leaves
            // that control without a click handler instead of failing.
            if (view!= null) {
                view.setOnClickListener(new AddFamilyMachineOptsClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_add);
            if (view!= null) {
                view.setOnClickListener(new AddFamilyMachineSecondOptsClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_scan);
            if (view!= null) {
                view.setOnClickListener(new AddFamilyMachineThirdOptsClickListener(this));
            }
        }
        initViews();
    }

    @Override
    public void showMsg(final String msg) {
        // Because the call is posted, the message appears only after the current main-thread work
        // finishes, even when showMsg is called on the UI thread.
        handler_.post(new AddFamilyMachineShowMsgRunnable(this, msg));
    }

    @Override
    public void hidProgress() {
        handler_.post(new AddFamilyMachineHideProgressRunnable(this));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new AddFamilyMachineShowTipsRunnable(this, msg));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, a first back press (not a repeat) is sent to onBackPressed here.
        // The key event still goes on to super in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static AddFamilyMachineActivity_ .IntentBuilder_ intent(Context context) {
        return new AddFamilyMachineActivity_ .IntentBuilder_(context);
    }

    public static AddFamilyMachineActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AddFamilyMachineActivity_ .IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddFamilyMachineActivity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddFamilyMachineActivity_ .class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddFamilyMachineActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // When a support fragment is given, the fragment starts the screen so its own
            // onActivityResult gets the reply. Otherwise an Activity context starts it for a
            // result, and any other context starts it plainly, with no result returned.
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

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    private void superHidProgress() {
        super.hidProgress();
    }

}
