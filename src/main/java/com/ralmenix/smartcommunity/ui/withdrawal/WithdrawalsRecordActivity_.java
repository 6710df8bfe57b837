/*
 * Binds the activity's views and clicks at run time and adds an intent builder for starting it.
 * onCreate registers this object with its own notifier. setContentView then triggers
 * onViewChanged, which looks up the two tabs and the pager, attaches the click listeners and
 * finally calls init. Three display methods are re-posted to the main looper so they run on the UI
 * thread.
 */
package com.ralmenix.smartcommunity.ui.withdrawal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.smartcommunity.R;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass of WithdrawalsRecordActivity: sets the layout, binds the tabs and the
 * pager, runs init and routes the @UiThread methods through the main looper.
 */
public final class WithdrawalsRecordActivity_
    extends WithdrawalsRecordActivity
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
     * Collects the listeners registered during onCreate; each setContentView override tells it
     * that views now exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks, which run the superclass implementations
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so that init_ registers into it; the previous
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, but the override notifies onViewChangedNotifier_
        // directly, so onViewChanged still runs and init sees bound views.
        setContentView(R.layout.activity_withdrawals_record);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the superclass has attached the layout, so findViewById in
        // onViewChanged can find the views.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a first, non-repeated back press calls onBackPressed here; newer
        // levels leave that to the platform.
        if (SdkVersionHelper.getSdkInt()<5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are bound before init runs at the end, because init uses the pager and the
        // tabs.
        withdrawalsTab = ((TextView) hasViews.findViewById(R.id.tv_tab_withdrawals));
        cashInTab = ((TextView) hasViews.findViewById(R.id.tv_tab_cash_in));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.vp_withdrawals));
        {
            View view = hasViews.findViewById(R.id.tv_tab_withdrawals);
            if (view!= null) {
                // Both tabs get the same listener class, which picks the action by view id.
                view.setOnClickListener(new WithdrawalsTabClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_tab_cash_in);
            if (view!= null) {
                view.setOnClickListener(new WithdrawalsTabClickListener(this));
            }
        }
        init();
    }

    @Override
    public void hidProgress() {
        // Posting means the superclass call runs later, even when the caller is already on the UI
        // thread.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                WithdrawalsRecordActivity_.super.hidProgress();
            }

        });
    }

    @Override
    public void showMsg(String message) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                WithdrawalsRecordActivity_.super.showMsg(message);
            }

        });
    }

    @Override
    public void showTips(String tips) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                WithdrawalsRecordActivity_.super.showTips(tips);
            }

        });
    }


    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WithdrawalsRecordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WithdrawalsRecordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Started through the fragment so that the result comes back to that fragment.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // A context that is not an Activity cannot receive a result, so the activity
                    // starts without one and requestCode is not used.
                    context.startActivity(intent);
                }
            }
        }

    }

}
