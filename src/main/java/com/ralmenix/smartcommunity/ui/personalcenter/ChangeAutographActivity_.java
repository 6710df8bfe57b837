/*
 * Subclass that binds the views of ChangeAutographActivity and moves its UI helper calls onto the
 * main thread. onCreate installs its own OnViewChangedNotifier for a short time so that init_
 * registers this activity with it, then restores the previous notifier and sets the layout. Each
 * setContentView override notifies the listener, whose onViewChanged looks up titleText and
 * signatureEdit and only then calls init. hidProgress, showMsg and showTips post to a main-looper
 * Handler and reach the parent versions through the helpers that call super. IntentBuilder_ starts
 * this screen from a Context or a Fragment.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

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
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeAutographActivity_
    extends ChangeAutographActivity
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
     * Bound to the main looper whichever thread builds it, so every posted task runs on the UI
     * thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        handler_.post(new AutographHideProgressRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so onViewChangedNotifier_ must be
        // installed first and the old notifier restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier swap; it triggers onViewChanged and, through it, init.
        setContentView(R.layout.activity_change_autograph);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the back key is turned into onBackPressed by hand, and only for the first
        // press that is not a repeat; the event still goes on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views must be set before init, which reads them; confirmButton is not bound here
        // but looked up inside init.
        titleText = (TextView) hasViews.findViewById(R.id.editor_tv);
        signatureEdit = (NoEmojiEditText) hasViews.findViewById(R.id.editor);
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView form notifies, so init runs again on each setContentView call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String message) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                // The qualified super call reaches the parent showMsg from inside the anonymous
                // Runnable.
                ChangeAutographActivity_.super.showMsg(message);
            }
        });
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new ChangeAutographShowTipsRunnable(this, msg));
    }

    /**
     * Package-private bridges let Runnables in this package call the parent methods, which they
     * cannot reach through super.
     */
    void superShowTips(String message) {
        super.showTips(message);
    }

    void superHidProgress() {
        super.hidProgress();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChangeAutographActivity_.IntentBuilder_ intent(Context context) {
        return new ChangeAutographActivity_.IntentBuilder_(context);
    }

    public static ChangeAutographActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ChangeAutographActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Static entry points to the same bridges for callers that hold the activity.
     */
    static void callSuperHidProgress(ChangeAutographActivity_ activity) {
        activity.superHidProgress();
    }

    static void callSuperShowTips(ChangeAutographActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<ChangeAutographActivity_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ChangeAutographActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the Context; fragment_ is kept so the result can
            // go back to the fragment.
            super(fragment.getActivity(), ChangeAutographActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The result goes first to the fragment, then to an Activity context; any other
            // Context cannot receive a result, so a plain startActivity is used and requestCode is
            // dropped.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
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
