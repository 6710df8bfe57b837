/*
 * Extends BillDetailsActivity with view binding, main-thread dispatch of UI calls and an intent
 * builder, built on the AndroidAnnotations API. onCreate briefly swaps in this instance's
 * OnViewChangedNotifier so the activity registers as its listener. It then inflates
 * activiy_bill_detail; that and each other setContentView variant fire the notifier. onViewChanged
 * then binds the price, fee, arrow and payment views and calls initViews. hidProgress, showMsg and
 * showTips post runnables to a main-looper Handler instead of running the base behavior inline.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BillDetailsActivity_
    extends BillDetailsActivity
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
     * Private to this activity; it only gains a listener while it is the current notifier during
     * onCreate.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so posted work runs on the UI thread whatever thread posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Registers with the current notifier, which is viewNotifier only between the two
     * replaceNotifier calls in onCreate.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static BillDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new BillDetailsActivity_.IntentBuilder_(context);
    }

    /**
     * The builder remembers the fragment so a later startForResult reports back to it.
     */
    public static BillDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BillDetailsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void hidProgress() {
        // The call returns immediately; the posted runnable runs on a later pass of the main
        // thread's message loop.
        handler.post(new HideProgressRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewNotifier the shared current notifier and keeps the old one, so the following
        // registration attaches this activity to viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so registrations made after onCreate are not routed here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set only after the base onCreate completes, so initViews runs after that
        // setup and with all fields bound.
        setContentView(R.layout.activiy_bill_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platform levels below 5 do not dispatch back to onBackPressed, so the first,
        // non-repeated press is forwarded here before the normal key handling.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields bind to whatever the current content view holds; an id missing from it yields
        // null, and no null checks follow before initViews.
        priceView = ((TextView) hasViews.findViewById(R.id.tv_price));
        contentFrame = ((FrameLayout) hasViews.findViewById(R.id.replace_frame));
        leftArrow = ((ImageView) hasViews.findViewById(R.id.iv_fee_list_left));
        rightArrow = ((ImageView) hasViews.findViewById(R.id.iv_fee_list_right));
        paymentButton = ((Button) hasViews.findViewById(R.id.btn_payment));
        feeDateView = ((TextView) hasViews.findViewById(R.id.tv_fee_date));
        feeNameView = ((TextView) hasViews.findViewById(R.id.tv_fee_name));
        // Runs once per notification, so each setContentView call binds the fields again and
        // repeats initViews.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Triggers onViewChanged on this registered activity so the fields follow the new content.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void showMsg(String msg) {
        // msg travels inside the runnable and reaches the base showMsg only when the main thread
        // runs it.
        handler.post(new ShowMessageRunnable(this, msg));
    }

    @Override
    public void showTips(String msg) {
        handler.post(new ShowErrorRunnable(this, msg));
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
    static void invokeSuperShowMsg(BillDetailsActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void invokeSuperShowTips(BillDetailsActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    static void invokeSuperHidProgress(BillDetailsActivity_ activity) {
        activity.superHidProgress();
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BillDetailsActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, BillDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the Context, which needs the fragment to be
            // attached at this point.
            super(fragment.getActivity(), BillDetailsActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // With a fragment present, the result is delivered to the fragment, not its host.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // A plain Context has no result callback, so the request code is ignored and a
                    // normal start is done.
                    context.startActivity(intent);
                }
            }
        }

    }

}
