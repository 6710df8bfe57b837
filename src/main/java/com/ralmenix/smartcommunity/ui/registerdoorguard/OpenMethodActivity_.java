/*
 * Extends OpenMethodActivity to inflate its layout, bind two clickable rows and a hint text, and
 * attach click handlers that call OnClickScan and OnClickSelf before afterViews runs. onCreate
 * makes this activity's OnViewChangedNotifier current while init_ registers the activity and the
 * base onCreate runs, restores the prior notifier, then sets the layout; every setContentView
 * overload then fires onViewChanged. hidProgress, showMsg and showTips post runnables to a
 * main-looper Handler that call the base versions. The nested IntentBuilder_ starts this activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OpenMethodActivity_
    extends OpenMethodActivity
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
     * Notified after each setContentView. This activity is registered on it while onCreate keeps
     * it current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Uses the main looper, so posted UI work runs on the UI thread, after the calling code
     * returns.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Holds the earlier notifier so it can be restored once init_ and the base onCreate have
        // registered their listeners on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout must come after registration, since the notification it sends is what
        // triggers the binding in onViewChanged.
        setContentView(R.layout.activity_open_method);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the base call so that lookups in onViewChanged find the new views. All
        // three overloads share this order.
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
        // On API levels below 5, a non-repeated back key calls onBackPressed here. The base
        // onKeyDown still receives the event.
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
        // Null is stored for any id that is absent from the layout. A widget of another class at
        // that id fails the cast.
        rl_self = ((RelativeLayout) hasViews.findViewById(R.id.rl_self));
        rl_scan = ((RelativeLayout) hasViews.findViewById(R.id.rl_scan));
        tv_hint = ((TextView) hasViews.findViewById(R.id.tv_hint));
        // Each row gets its handler only if it was found. tv_hint is bound but gets no listener.
        if (rl_scan!= null) {
            rl_scan.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        OpenMethodActivity_.this.OnClickScan();
                    }

                });
        }
        if (rl_self!= null) {
            rl_self.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        OpenMethodActivity_.this.OnClickSelf();
                    }

                });
        }
        // Runs after all three fields are set and both listeners are attached.
        afterViews();
    }

    @Override
    public void hidProgress() {
        handler_.post(new Runnable() {
        
            @Override
            public void run() {
                // The qualified super call reaches the base hidProgress, skipping this override so
                // the work is not posted a second time.
                OpenMethodActivity_.super.hidProgress();
            }
        
        });
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new Runnable() {
        
            @Override
            public void run() {
                // msg is captured as final, and the base showMsg receives that value when the post
                // runs.
                OpenMethodActivity_.super.showMsg(msg);
            }
        
        });
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new Runnable() {
        
            @Override
            public void run() {
                OpenMethodActivity_.super.showTips(msg);
            }
        
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OpenMethodActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The Context comes from the fragment's host activity at construction, so an
            // unattached fragment yields null.
            super(fragment.getActivity(), OpenMethodActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A given fragment gets the result. Failing that, an Activity context starts it for a
            // result. Any other Context uses startActivity and drops requestCode, so no result
            // comes back.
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
