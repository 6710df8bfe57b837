/*
 * Subclass of CommunityActivity that inflates its layout, binds its view fields, wires its click
 * handler and moves its @UiThread methods onto the main thread. onCreate swaps in this instance's
 * OnViewChangedNotifier while super.onCreate runs, then calls setContentView. Every setContentView
 * variant notifies onViewChanged, which looks up each view by id, attaches clickListener to three
 * views and finally calls initTitle. The overrides of initAdapter, hidProgress, showMsg, showTips
 * and handleManageAccount post the superclass call to a main-looper Handler, so each runs on a
 * later turn of the UI loop, even when called from the UI thread. IntentBuilder_ starts the
 * activity from a Context or a Fragment.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.NotBindHouseView;
import com.ralmenix.smartcommunity.ui.widget.TextDropDownListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommunityActivity_ extends CommunityActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * One notifier per instance, holding this activity's view-changed listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler shared by every overridden UI-thread method below.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaced. This instance's notifier is current
        // while the listener registers and super.onCreate runs, and the old one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after super.onCreate fires notifyViewChanged, which binds the fields and calls
        // initTitle.
        setContentView(R.layout.activity_community);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change rebinds all fields through onViewChanged.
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

    private void registerViewListener(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to this
        // instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields become null when the layout lacks an id; only the click targets below are
        // null-checked.
        telView = ((TextView) hasViews.findViewById(R.id.txt_tel));
        rl_content = ((RelativeLayout) hasViews.findViewById(R.id.rl_content));
        lv = ((ListView) hasViews.findViewById(R.id.lv));
        addressView = ((TextView) hasViews.findViewById(R.id.txt_address));
        btn_add_extension = ((Button) hasViews.findViewById(R.id.btn_add_extension));
        btn_invite_layout = ((LinearLayout) hasViews.findViewById(R.id.btn_invite_layout));
        txt_validate = ((TextView) hasViews.findViewById(R.id.txt_validate));
        noHouseView = ((NotBindHouseView) hasViews.findViewById(R.id.rl_nohouse));
        visitorsCheckBox = ((CheckBox) hasViews.findViewById(R.id.visitors_chk));
        majorHouseList = ((TextDropDownListView) hasViews.findViewById(R.id.txt_major_house));

        // The null checks let a layout without one of these views skip its click wiring.
        if (btn_add_extension != null) {
            btn_add_extension.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommunityActivity_.this.clickListener(v);
                }
            });
        }

        {
            View view = hasViews.findViewById(R.id.visitors_rl);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommunityActivity_.this.clickListener(v);
                    }
                });
            }
        }

        {
            View view = hasViews.findViewById(R.id.btn_invite);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommunityActivity_.this.clickListener(v);
                    }
                });
            }
        }
        // initTitle runs last, so it can use the views bound above.
        initTitle();
    }


    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Below SDK level 5, a back press without repeats calls onBackPressed; the key event is
        // still passed to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static IntentBuilder_ getIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ getIntentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }


    /**
     * Builds the intent for CommunityActivity_. A Fragment constructor keeps the fragment so that
     * results return to it.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, CommunityActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CommunityActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of choice: the fragment first, then an Activity context. Any other context
            // gets a plain startActivity, where requestCode is dropped and no result comes back.
            if (fragment_ != null) {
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

    @Override
    public void initAdapter() {
        // Posting instead of calling directly defers initAdapter to the next message on the main
        // thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                com.ralmenix.smartcommunity.ui.personalcenter.householdmanage.CommunityActivity_.super.initAdapter();
            }
        });
    }

    @Override
    public void hidProgress() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                com.ralmenix.smartcommunity.ui.personalcenter.householdmanage.CommunityActivity_.super.hidProgress();
            }
        });
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                com.ralmenix.smartcommunity.ui.personalcenter.householdmanage.CommunityActivity_.super.showMsg(msg);
            }
        });
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                com.ralmenix.smartcommunity.ui.personalcenter.householdmanage.CommunityActivity_.super.showTips(msg);
            }
        });
    }

    @Override
    public void handleManageAccount(final String subAccount) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                com.ralmenix.smartcommunity.ui.personalcenter.householdmanage.CommunityActivity_.super.handleManageAccount(subAccount);
            }
        });
    }

}
