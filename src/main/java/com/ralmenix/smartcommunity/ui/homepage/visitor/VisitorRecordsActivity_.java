/*
 * Subclass used with AndroidAnnotations that wires the annotated activity: it binds the views and
 * calls initViews whenever content is set, and reposts progress, message and tip calls onto the
 * main thread. onCreate installs its own notifier while the parent onCreate runs, then restores
 * the previous one. Each setContentView override calls notifyViewChanged, which leads to
 * onViewChanged. The helper runnables call the superX methods here, so posted work reaches the
 * inherited implementations rather than these overrides. IntentBuilder_ starts this class from a
 * Context or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.homepage.visitor;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.TextDropDownListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VisitorRecordsActivity_ extends VisitorRecordsActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler; posting through it lets hidProgress, showMsg and showTips be called
     * from any thread, since the work then runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        // Posting instead of calling directly defers the hide until the main queue reaches it,
        // even when already on the main thread.
        handler.post(new HideProgressRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerViewListener adds this activity to whatever notifier is current, so this swap
        // makes it land on onViewChangedNotifier_; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after the parent onCreate; the override fires notifyViewChanged, which binds views
        // and runs initViews before onResume starts the first load.
        setContentView(R.layout.activity_visitor_records);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5 is a first back press routed to onBackPressed; the event still
        // reaches the parent in every case.
        if ((SdkVersionHelper.getSdkInt() < 5)&&((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        areaDropDownList = ((TextDropDownListView) hasViews.findViewById(R.id.txt_drop_list));
        recordList = ((ListView) hasViews.findViewById(R.id.lv));
        // initViews reads both view fields, so they are assigned first.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies in the same way, so replacing the content later
        // binds the views and runs initViews again.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void showMsg(String msg) {
        handler.post(new ShowMsgRunnable(this, msg));
    }

    @Override
    public void showTips(String msg) {
        handler.post(new ShowTipsRunnable(this, msg));
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<VisitorRecordsActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VisitorRecordsActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragmentSupport) {
            // The fragment's activity serves as the context, and the fragment is kept so
            // startForResult can start from it.
            super(fragmentSupport.getActivity(), VisitorRecordsActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        @Override
        public void startForResult(int requestCode) {
            // Fragment first, then an Activity context; a plain Context has no
            // startActivityForResult, so it falls back to startActivity and the request code is
            // dropped.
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

    /**
     * These bypass the posting overrides; calling showTips here instead would post again rather
     * than show anything.
     */
    void superShowTips(String msg) { super.showTips(msg); }

    void superShowMsg(String msg) { super.showMsg(msg); }

    void superHideProgress() { super.hidProgress(); }

}
