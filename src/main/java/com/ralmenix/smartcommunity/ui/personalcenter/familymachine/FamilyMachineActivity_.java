/*
 * Wires FamilyMachineActivity for the AndroidAnnotations runtime. On create it registers itself
 * with its own OnViewChangedNotifier. Every setContentView then triggers onViewChanged, which
 * finds the views by id, attaches the add button's listener and calls initTitle. setupAdapter,
 * showMsg, showTips and hidProgress are posted to a main-looper Handler and reach the base
 * versions through the static callSuper* accessors and the private super* methods. IntentBuilder_
 * builds launch intents for this class from a Context or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.NotBindHouseView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FamilyMachineActivity_ extends FamilyMachineActivity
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
    static void callSuperShowTips(FamilyMachineActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    static void callSuperShowMsg(FamilyMachineActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void callSuperHidProgress(FamilyMachineActivity_ activity) {
        activity.superHidProgress();
    }

    static void callSuperSetupAdapter(FamilyMachineActivity_ activity) {
        activity.superSetupAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around registration and super.onCreate, so this
        // activity registers in its own notifier and the previous notifier comes back before the
        // layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The views are bound, and initTitle runs, only during this call, after super.onCreate has
        // returned.
        setContentView(R.layout.activity_familymachine);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the layout is in place; calling it again
        // rebinds the fields and runs initTitle again.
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
        // The layout ids differ from the field names: noHouseView is rl_nohouse, listView is lv
        // and contentLayout is rl_content.
        noHouseView = ((NotBindHouseView) hasViews.findViewById(R.id.rl_nohouse));
        listView = ((ListView) hasViews.findViewById(R.id.lv));
        contentLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_content));
        {
            View view = hasViews.findViewById(R.id.btn_add_family_machine);
            // The listener is attached only when the button exists in the layout.
            if (view!= null) {
                view.setOnClickListener(new FamilyMachineOptsClickListener(this));
            }
        }
        initTitle();
    }

    @Override
    public void setupAdapter() {
        // Makes setupAdapter's @UiThread rule hold: the base version always runs on the main
        // thread through the posted runnable. Inside it, hidProgress calls this class's override
        // and is posted once more.
        handler_.post(new FamilyMachineSetupAdapterRunnable(this));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new FamilyMachineShowMsgRunnable(this, msg));
    }

    @Override
    public void hidProgress() {
        handler_.post(new FamilyMachineHideProgressRunnable(this));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new FamilyMachineShowTipsRunnable(this, msg));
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

    public static FamilyMachineActivity_ .IntentBuilder_ intent(Context context) {
        return new FamilyMachineActivity_ .IntentBuilder_(context);
    }

    public static FamilyMachineActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FamilyMachineActivity_ .IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FamilyMachineActivity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FamilyMachineActivity_ .class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FamilyMachineActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // When a support fragment is given, the fragment starts the screen so its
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

    private void superSetupAdapter() {
        super.setupAdapter();
    }

}
