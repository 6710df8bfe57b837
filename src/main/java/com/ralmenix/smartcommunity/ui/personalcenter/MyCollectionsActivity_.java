/*
 * Binds a screen that uses the activity_orders layout. It looks up a ViewPager, seven radio
 * buttons and two plain views into superclass fields, then calls init. No listeners are attached
 * here. As with the other AndroidAnnotations-backed screens, registration happens in onCreate,
 * binding on every setContentView, and the three display methods post tasks to a main-looper
 * Handler. Static callSuper helpers let other classes in the package reach the superclass
 * hidProgress, showMsg and showTips.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCollectionsActivity_
    extends MyCollectionsActivity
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
     * Gets this activity's registration in onCreate and notifies it after each setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper Handler: posted tasks run on the UI thread after the current message.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * The superclass onCreate runs before any view is bound, because setContentView, and therefore
     * the binding, comes last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views bound in onViewChanged are looked up in activity_orders.
        setContentView(R.layout.activity_orders);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Notifies after the superclass sets content; calling it again rebinds all ten fields and
     * reruns init.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling for platforms older than API level 5
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the first press of a held back key calls onBackPressed, and only below API
                // 5; the superclass still receives every event.
                if (event.getRepeatCount() == 0) {
                    this.onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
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

    /**
     * Opens this subclass, so the fields are bound before init runs.
     */
    public static MyCollectionsActivity_ .IntentBuilder_ createIntentBuilder(Context context) {
        return new MyCollectionsActivity_ .IntentBuilder_(context);
    }

    public static MyCollectionsActivity_ .IntentBuilder_ createIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new MyCollectionsActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * A missing id leaves its field null; init is reached only after all ten assignments.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        otherOrdersRadio = ((RadioButton) hasViews.findViewById(R.id.rdoBtn_otherorders));
        // realOrderLine and otherOrdersLine are kept as plain View without a cast, so any view
        // type with these ids fits.
        realOrderLine = hasViews.findViewById(R.id.rdoBtn_realorder_view);
        tabRadioH = ((RadioButton) hasViews.findViewById(R.id.rdoBtn_all));
        tabRadioI = ((RadioButton) hasViews.findViewById(R.id.rdoBtn_to_evaluate));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.vPager));
        tabRadioJ = ((RadioButton) hasViews.findViewById(R.id.rdoBtn_no_deliver));
        otherOrdersLine = hasViews.findViewById(R.id.rdoBtn_otherorders_view);
        realOrderRadio = ((RadioButton) hasViews.findViewById(R.id.rdoBtn_realorder));
        tabRadioK = ((RadioButton) hasViews.findViewById(R.id.rdoBtn_no_receipt));
        tabRadioL = ((RadioButton) hasViews.findViewById(R.id.rdoBtn_obligation));
        init();
    }

    /**
     * Posts instead of running super, so progress changes occur on the UI thread after this
     * returns.
     */
    @Override
    public void hidProgress() {
        handler_.post(new MyCollectionsHideProgressRunnable(this));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new MyCollectionsShowMsgRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new MyCollectionsShowTipsRunnable(this, msg));
    }

    /**
     * A package-level static route to the superclass hidProgress, which only code in this class
     * can call through super.
     */
    static void callSuperHidProgress(MyCollectionsActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    /**
     * Static route to the superclass showMsg; msg is passed through as given.
     */
    static void callSuperShowMsg(MyCollectionsActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    /**
     * Static route to the superclass showTips, same shape as the two above.
     */
    static void callSuperShowTips(MyCollectionsActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Non-null only for fragment-made builders, which launch through the fragment.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyCollectionsActivity_ .class);
        }

        /**
         * The fragment has to be attached, because its getActivity() is the context.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyCollectionsActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Falls back from fragment to Activity to plain Context; only the plain Context path loses
         * requestCode, so no result comes back.
         */
        @Override
        public void startForResult(int requestCode) {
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
