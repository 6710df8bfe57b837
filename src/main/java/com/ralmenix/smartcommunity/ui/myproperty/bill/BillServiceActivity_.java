/*
 * Extends BillServiceActivity with view binding, click wiring, main-thread dispatch of UI calls
 * and an intent builder, using the AndroidAnnotations API. During onCreate this activity registers
 * with its own OnViewChangedNotifier, then inflates activity_bill_service. That setContentView,
 * like the other variants, fires the notifier. onViewChanged then binds the radio group, fee-list
 * arrows and text, list and empty view, attaches three click listeners and calls init.
 * hidProgress, showMsg and showTips queue runnables on a main-looper Handler rather than running
 * the base code inline.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BillServiceActivity_
        extends BillServiceActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Owned by this instance; it collects this activity as a listener while swapped in during
     * onCreate.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so runnables posted from worker threads execute on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Registration targets the current notifier, so this must be called while viewNotifier is the
     * current one.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Returns a new builder each time; building and starting the intent happen later on the
     * builder.
     */
    public static BillServiceActivity_.IntentBuilder_ intent(Context context) {
        return new BillServiceActivity_.IntentBuilder_(context);
    }

    /**
     * Storing the fragment makes startForResult route the result to that fragment.
     */
    public static BillServiceActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BillServiceActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void hidProgress() {
        // Returns without waiting; the posted runnable runs when the main thread reaches it in its
        // queue.
        handler.post(new BillServiceHideProgressRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps viewNotifier in as the shared current notifier and saves the previous one for
        // restoring below.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the saved notifier stops later, unrelated registrations from landing on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content after the base onCreate means init sees both the base setup and fully
        // bound fields.
        setContentView(R.layout.activity_bill_service);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5 the back key never reaches onBackPressed on its own, so only the
        // first press (repeat count 0) is forwarded; the key still goes to the base handler.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups run against the current content view; ids it lacks give null fields, and the
        // three clickable views are null-checked before wiring.
        rgProperty = ((RadioGroup) hasViews.findViewById(R.id.rg_property));
        ivFeeListLeft = ((ImageView) hasViews.findViewById(R.id.iv_fee_list_left));
        ivFeeListRight = ((ImageView) hasViews.findViewById(R.id.iv_fee_list_right));
        tvFeeList = ((TextView) hasViews.findViewById(R.id.tv_fee_list));
        imageButton = ((ImageButton) hasViews.findViewById(R.id.imageButton));
        tvEmpty = ((TextView) hasViews.findViewById(R.id.tv_empty));
        lvPropertyData = ((ListView) hasViews.findViewById(R.id.lv_property_data));
        // Each clickable view gets its own listener object holding this activity.
        if (tvFeeList != null) {
            tvFeeList.setOnClickListener(new ServiceFirstClickListener(this));
        }
        if (ivFeeListRight != null) {
            ivFeeListRight.setOnClickListener(new ServiceSecondClickListener(this));
        }
        if (ivFeeListLeft != null) {
            ivFeeListLeft.setOnClickListener(new ServiceThirdClickListener(this));
        }
        // Called after binding and wiring, and again on every later setContentView since each
        // re-fires the notifier.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies this registered activity through onViewChanged so its fields follow the new
        // content.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void showMsg(String msg) {
        handler.post(new ShowDialogRunnable(this, msg));
    }

    @Override
    public void showTips(String msg) {
        // msg is held by the runnable until the main thread runs it.
        handler.post(new ShowFeesRunnable(this, msg));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    // Bridges used by the posted runnables to reach the base implementations.
    static void invokeSuperHidProgress(BillServiceActivity_ activity) {
        activity.superHidProgress();
    }

    static void invokeSuperShowMsg(BillServiceActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void invokeSuperShowTips(BillServiceActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<BillServiceActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, BillServiceActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the Context, so the fragment has to be
            // attached here.
            super(fragment.getActivity(), BillServiceActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment, when given, takes the result instead of its activity.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // Non-Activity contexts cannot get results, so the request code is dropped and
                    // the activity is started plainly.
                    context.startActivity(intent);
                }
            }
        }

    }

}
