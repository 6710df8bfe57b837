/*
 * Binds the repair-bills query screen's six views, makes the date row clickable and calls
 * initViews once its layout is set. onCreate registers this activity with a per-instance
 * OnViewChangedNotifier, restores the previous notifier and inflates activity_property_repair,
 * which fires onViewChanged. hidProgress, showMsg and showTips each post a Runnable holding this
 * activity to a main-looper Handler. query, noticeLoad and notice call the superclass hidProgress,
 * showMsg and showTips synchronously. IntentBuilder_ starts this screen from a Context or a
 * support Fragment.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.DropDownView;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QueryRepairBillsActivity_ extends QueryRepairBillsActivity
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
     * This is the notifier the setContentView overloads fire and the one this activity registers
     * with during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler;

    public QueryRepairBillsActivity_() {
        // Tying the Handler to the main looper keeps all posted UI work on the UI thread
        // regardless of the caller's thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void hidProgress() {
        // Only a Runnable holding this activity is queued here, and the superclass hidProgress is
        // not run during this call.
        handler.post(new QueryRepairBillsQueryRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap ensures the registration that follows targets onViewChangedNotifier_, and the
        // displaced notifier is returned for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout inflated here is activity_property_repair. Setting it triggers the binding,
        // so the fields are unassigned by this class until then.
        setContentView(R.layout.activity_property_repair);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, a non-repeated Back (code 4) also calls onBackPressed, and
        // super.onKeyDown always runs.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        // Each cast requires the inflated view to be of that class. DropDownView and PullListView
        // ids must hold those widgets.
        dateLayout = (LinearLayout)hasviews.findViewById(R.id.ll_date);
        dateText = (TextView)hasviews.findViewById(R.id.tv_date);
        statusDropDown = (DropDownView)hasviews.findViewById(R.id.ddv_statue);
        detailList = (PullListView)hasviews.findViewById(R.id.pl_detail_list);
        serviceDropDown = (DropDownView)hasviews.findViewById(R.id.ddv_service);
        dateExpandIcon = (ImageView)hasviews.findViewById(R.id.iv_date_ex);
        // The date row gets its listener only if it was found, so a layout lacking ll_date has no
        // click handler rather than crashing.
        if (dateLayout != null)
            dateLayout.setOnClickListener(new ReloadClickListener(this));
        // initViews runs after all six lookups and again after any later setContentView.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the superclass inflates the layout lets the lookups see the new view
        // tree.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        // msg travels with the activity into a Runnable that runs on a later main-loop turn.
        handler.post(new QueryRepairBillsNoticeLoadRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        // A different Runnable class receives the activity and msg here, with the same deferred
        // main-thread execution.
        handler.post(new QueryRepairBillsNoticeRunnable(this, msg));
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        // This registers with whatever notifier is current, and onCreate makes that
        // onViewChangedNotifier_ first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intentFor(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentFor(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    void query() {
        // This calls the superclass hidProgress directly on the current thread, with no posting.
        super.hidProgress();
    }

    void noticeLoad(String msg) {
        // This calls the superclass showMsg synchronously, bypassing the Handler override.
        super.showMsg(msg);
    }

    void notice(String msg) {
        // This calls the superclass showTips synchronously, bypassing the Handler override.
        super.showTips(msg);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        @Override
        public void startForResult(int requestCode) {
            // The fragment is preferred so the result returns to it; otherwise an Activity context
            // receives the result.
            if (fragment != null)
                fragment.startActivityForResult(intent, requestCode);
            else
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // A context that is not an Activity gets a plain start, and requestCode is
                    // discarded.
                    context.startActivity(intent);
                }
        }


        public IntentBuilder_(Context context) {
            super(context, QueryRepairBillsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), QueryRepairBillsActivity_.class);
            // The fragment is retained so that startForResult launches through it, with its
            // activity as the builder's context.
            this.fragment = fragment;
        }
    }

}
