/*
 * Android activity for managing family phone numbers, built on AndroidAnnotations. onCreate
 * registers this activity with its own notifier while the base onCreate runs, then sets the
 * layout; the setContentView overloads fire the notifier, and onViewChanged binds the list,
 * header, host text, empty and bottom layouts before calling initViews. Callbacks that change the
 * screen (list refresh, progress, account changes, deletion, messages and tips) are posted to a
 * main-looper Handler, so background code can call them and the superclass work runs later on the
 * UI thread. A nested builder starts the screen from a Context or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FamilyTelMntActivity_ extends FamilyTelMntActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Collects listeners while swapped in during onCreate and is fired by every setContentView
     * overload below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Main-looper Handler: every posted runnable runs on the UI thread, after the calling method
     * has already returned.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void refreshList() {
        // The qualified super call runs the base refreshList; a plain refreshList() inside the
        // runnable would post itself again.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                FamilyTelMntActivity_.super.refreshList();
            }
        });
    }

    @Override
    public void hidProgress() {
        // Deferred like the others, so a caller on a worker thread never touches views directly.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                FamilyTelMntActivity_.super.hidProgress();
            }
        });
    }

    @Override
    public void onManageAccountsChanged(final List<String> telnumbers) {
        // The runnable keeps the same List reference, not a copy, so changes made to the list
        // before it runs are what the superclass sees.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                FamilyTelMntActivity_.super.onManageAccountsChanged(telnumbers);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so registrations during the base onCreate go into it,
        // then restores the previous one; order matters, since registering after the swap-back
        // would put this listener elsewhere and onViewChanged would never fire.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the override below; until this line every bound view
        // field is null.
        setContentView(R.layout.activity_familytelmnt);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5 the framework does not call onBackPressed, so the first back press
        // (repeat count 0) is routed to it here.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == android.view.KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All five views are bound before initViews so it can use them; any id missing from the
        // layout leaves its field null.
        listView = ((ListView) hasViews.findViewById(R.id.lv_tels));
        headerLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_header));
        mobileHostText = ((TextView) hasViews.findViewById(R.id.txt_mobilehost));
        emptyLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_nothing));
        bottomLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_bottom));

        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String text) {
        // Shown later on the UI thread; the caller returns first.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                FamilyTelMntActivity_.super.showMsg(text);
            }
        });
    }

    @Override
    public void showTips(final String text) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                FamilyTelMntActivity_.super.showTips(text);
            }
        });
    }

    @Override
    public void onTelDeleted(final String mobile) {
        // The deleted number is captured for the base onTelDeleted, which runs on the UI thread.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                FamilyTelMntActivity_.super.onTelDeleted(mobile);
            }
        });
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerListener(Bundle savedInstanceState) {
        // Registers with the notifier that is current during onCreate; the bundle is not used.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static FamilyTelMntActivity_.IntentBuilder_ newIntentBuilder(Context context) {
        return new FamilyTelMntActivity_.IntentBuilder_(context);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FamilyTelMntActivity_.IntentBuilder_ newIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new FamilyTelMntActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<FamilyTelMntActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, FamilyTelMntActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FamilyTelMntActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Fragment first, so the result reaches that fragment; then an Activity context; a plain
         * Context can only startActivity, so the request code is lost and no result comes back.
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
