/*
 * Subclass of MyOrderActivity that binds its views and click handlers, then calls init. onCreate
 * swaps in its own OnViewChangedNotifier, registers itself, runs the base onCreate and restores
 * the previous notifier. The setContentView call that follows reaches onViewChanged, which looks
 * up each view by id, routes the six row clicks to clickListener and finally runs init.
 * hidProgress, showTips and showMsg are reposted to the main thread, and IntentBuilder_ starts the
 * activity from a context or a fragment.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.AutoViewPager;
import com.ralmenix.smartcommunity.ui.widget.cycleadvertisement.CycleAdvertisementPageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyOrderActivity_
    extends MyOrderActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }



    @Override
    public void hidProgress() {
        // Posts HideProgressTask to the main-looper handler instead of calling the base method
        // directly, so this returns before any UI work happens.
        handler_.post(new HideProgressTask(this));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new MyOrderShowTipsRunnable(this, msg));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new MyOrderShowMsgRunnable(this, msg));
    }

    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must happen while this notifier is current, so the listener lands on it and
        // not on the previous one, which is restored right after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers notifyViewChanged and so onViewChanged, which means views are bound and init
        // runs inside onCreate.
        setContentView(R.layout.my_order_layout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only below SDK 5 and only on the first press; the event still goes
        // to super afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Each setContentView overload notifies after the base call, so any later content change
        // runs onViewChanged again, including init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before the click handlers and init, so init sees the bound adPager,
        // adIndicator and adLayout.
        nosendHintText = ((TextView) hasViews.findViewById(R.id.tv_nosend_hint));
        adLayout = hasViews.findViewById(R.id.rl_adv);
        adIndicator = ((CycleAdvertisementPageIndicator) hasViews.findViewById(R.id.indicator));
        adPager = ((AutoViewPager) hasViews.findViewById(R.id.auto_pager));
        nogetHintText = ((TextView) hasViews.findViewById(R.id.tv_noget_hint));
        aftersaleHintText = ((TextView) hasViews.findViewById(R.id.tv_aftersale_hint));
        nopayHintText = ((TextView) hasViews.findViewById(R.id.tv_nopay_hint));
        View view_ll_nopay = hasViews.findViewById(R.id.ll_nopay);
        // A row missing from the layout is skipped instead of failing.
        if (view_ll_nopay!= null) {
            view_ll_nopay.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderActivity_.this.clickListener(view);
                }
            }
            );
        }
        View view_ll_nosend = hasViews.findViewById(R.id.ll_nosend);
        if (view_ll_nosend!= null) {
            view_ll_nosend.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderActivity_.this.clickListener(view);
                }
            }
            );
        }
        View view_ll_noget = hasViews.findViewById(R.id.ll_noget);
        if (view_ll_noget!= null) {
            view_ll_noget.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderActivity_.this.clickListener(view);
                }
            }
            );
        }
        View view_ll_aftersale = hasViews.findViewById(R.id.ll_aftersale);
        if (view_ll_aftersale!= null) {
            view_ll_aftersale.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderActivity_.this.clickListener(view);
                }
            }
            );
        }
        View view_LinearLayout_orders = hasViews.findViewById(R.id.LinearLayout_orders);
        if (view_LinearLayout_orders!= null) {
            view_LinearLayout_orders.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderActivity_.this.clickListener(view);
                }
            }
            );
        }
        View view_LinearLayout_shopping = hasViews.findViewById(R.id.LinearLayout_shopping);
        if (view_LinearLayout_shopping!= null) {
            view_LinearLayout_shopping.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderActivity_.this.clickListener(view);
                }
            }
            );
        }
        // init runs last, after every field and handler is in place.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        // savedInstanceState is not used; registration goes to whichever notifier is current at
        // the time of the call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyOrderActivity_ .IntentBuilder_ intent(Context context) {
        return new MyOrderActivity_ .IntentBuilder_(context);
    }

    public static MyOrderActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new MyOrderActivity_ .IntentBuilder_(fragment);
    }

    /**
     * These static helpers let code outside this class reach the base implementations, which the
     * overrides above would otherwise redirect to the handler.
     */
    static void callSuperHidProgress(MyOrderActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    static void callSuperShowMsg(MyOrderActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    static void callSuperShowTips(MyOrderActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyOrderActivity_ .IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; it decides where startForResult sends the launch.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyOrderActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's current activity as the context.
            super(fragment.getActivity(), MyOrderActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // With a fragment, the result returns to that fragment; with an Activity context, to
            // the activity. Any other context just starts the activity, so the requestCode is
            // dropped and no result arrives.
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

}
