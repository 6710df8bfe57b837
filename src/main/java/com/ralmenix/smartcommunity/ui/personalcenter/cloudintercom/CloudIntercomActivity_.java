/*
 * Subclass of CloudIntercomActivity that binds the activity_cloud_intercom layout and moves
 * display calls onto the main thread. onCreate keeps this instance's notifier current while it
 * registers itself and the superclass onCreate runs, restores the old one, then sets the layout.
 * Each setContentView fires the notifier, whose onViewChanged assigns the list, button, text and
 * hint views, wires three click targets to clickListener and calls initView. hidProgress, showMsg
 * and showTips post anonymous runnables that call the superclass versions through qualified super.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CloudIntercomActivity_
    extends CloudIntercomActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so the posted superclass calls run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_ and super.onCreate so the registration lands on this
        // notifier; the old notifier is put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_cloud_intercom);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is attached; a second setContentView call rebinds fields,
        // adds fresh listeners and reruns initView.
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
        // Only on platforms below API level 5 is a first Back press (repeat count 0) sent to
        // onBackPressed; repeats are ignored here and super.onKeyDown always runs.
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
        lv = ((ListView) hasViews.findViewById(R.id.lv));
        btn_bound = ((Button) hasViews.findViewById(R.id.btn_bound));
        txt_nothing = ((TextView) hasViews.findViewById(R.id.txt_nothing));
        mIV_UnreadHint = ((ImageView) hasViews.findViewById(R.id.iv_unread_hint));
        {
            // Each block scopes its own view variable; the null check lets a layout without this
            // id skip the listener.
            View view = hasViews.findViewById(R.id.linearLayout_record);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // All three listeners forward the clicked view to the one clickListener,
                        // so the view is what distinguishes the targets.
                        CloudIntercomActivity_.this.clickListener(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.linearLayout_nodisturbing);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CloudIntercomActivity_.this.clickListener(view);
                    }

                });
            }
        }
        // Unlike the two layouts, btn_bound is kept as a field, and it is null when the layout
        // lacks it.
        if (btn_bound!= null) {
            btn_bound.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CloudIntercomActivity_.this.clickListener(view);
                    }

                });
        }
        // Called after all lookups and listeners, so initView sees the bound fields.
        initView();
    }

    @Override
    public void hidProgress() {
        // Asynchronous even on the UI thread: the progress is hidden on a later loop pass, after
        // this method returns.
        handler_.post(new Runnable() {
        
            @Override
            public void run() {
                // Qualified super inside the anonymous class calls the superclass version; calling
                // hidProgress here would only post again.
                CloudIntercomActivity_.super.hidProgress();
            }
        
        });
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new Runnable() {
        
            @Override
            public void run() {
                CloudIntercomActivity_.super.showMsg(msg);
            }
        
        });
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new Runnable() {
        
            @Override
            public void run() {
                CloudIntercomActivity_.super.showTips(msg);
            }
        
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CloudIntercomActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CloudIntercomActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Fragment first; then an Activity context for result; any other Context gets plain
            // startActivity, losing requestCode and any result.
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
