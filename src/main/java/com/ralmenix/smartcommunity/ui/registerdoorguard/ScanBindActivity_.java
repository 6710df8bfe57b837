/*
 * Extends ScanBindActivity to inflate its layout, bind the house-address text view and route
 * clicks on it to houseAddrClicked, then call initView. onCreate makes this activity's
 * OnViewChangedNotifier current while init_ registers the activity and the base onCreate runs,
 * restores the earlier notifier, then sets the layout; each setContentView overload fires the
 * notifier, which reaches onViewChanged. hidProgress, showMsg and showTips post runnables to a
 * main-looper Handler that call the base versions. IntentBuilder_ starts the screen from a Context
 * or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScanBindActivity_
    extends ScanBindActivity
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
     * Notified by each setContentView. The activity becomes its listener only while onCreate holds
     * it as the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Posts go to the main looper, so UI updates requested from any thread run on the UI thread,
     * asynchronously.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The prior notifier is saved so it can be restored after init_ and the base onCreate have
        // registered listeners on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes last because setContentView's notification is what binds houseAddr. Without the
        // earlier registration, houseAddr would stay null and initView would not run.
        setContentView(R.layout.activity_scan_bind);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the base call so the lookup sees the new layout. The other overloads do
        // the same.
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
        // Below API level 5, a first back press with no repeat calls onBackPressed here. The event
        // still continues to the base onKeyDown.
        if (SdkVersionHelper.getSdkInt()<5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The lookup is null if the layout lacks this id, and the cast throws if the view is not a
        // TextView.
        houseAddr = ((TextView) hasViews.findViewById(R.id.houseAddr));
        // The click handler is attached only when the view exists, so a missing view leaves
        // nothing to click rather than causing a crash.
        if (houseAddr!= null) {
            houseAddr.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ScanBindActivity_.this.houseAddrClicked();
                    }

                });
        }
        // initView runs after houseAddr is assigned and its listener is set.
        initView();
    }

    @Override
    public void hidProgress() {
        handler_.post(new Runnable() {
        
            @Override
            public void run() {
                // The qualified super call skips this override, so the base hidProgress runs once
                // when the post executes.
                ScanBindActivity_.super.hidProgress();
            }
        
        });
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new Runnable() {
        
            @Override
            public void run() {
                // The final msg captured at call time is what the base showMsg displays.
                ScanBindActivity_.super.showMsg(msg);
            }
        
        });
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new Runnable() {
        
            @Override
            public void run() {
                ScanBindActivity_.super.showTips(msg);
            }
        
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ScanBindActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The Context is the fragment's host activity, read at construction. This is null if
            // the fragment is not attached.
            super(fragment.getActivity(), ScanBindActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The fragment, when given, starts the activity so it receives the result. Otherwise
            // an Activity context does. Any other Context falls back to startActivity, where
            // requestCode is ignored; for example, startForResult(2) from an Application context
            // returns nothing.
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
