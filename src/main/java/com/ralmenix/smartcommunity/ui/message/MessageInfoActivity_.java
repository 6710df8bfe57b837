/*
 * The class the intent builder starts, extending MessageInfoActivity. It binds the layout's views
 * to the parent's fields and then calls init. It moves tip, message and progress-hiding calls onto
 * the main thread. Binding goes through an OnViewChangedNotifier: onCreate makes this instance's
 * notifier current while registering, restores the previous one, and only then sets the layout,
 * whose setContentView override fires onViewChanged. Because the layout is set after
 * super.onCreate, the parent has already read messageId when init runs.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageInfoActivity_
    extends MessageInfoActivity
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
     * Per-instance notifier; init_ registers with it only because onCreate makes it current first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes the static register call in init_ attach this activity
        // to it. Restoring the previous one afterwards leaves any outer notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the restore and through the override below, so views are bound and init
        // runs at this point.
        setContentView(R.layout.activity_message_info);
    }

    /**
     * Bound to the main looper, so posted UI calls run on the main thread whichever thread makes
     * them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView form notifies after setting content, so setting a layout again
        // rebinds the fields and runs init again.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All five fields are assigned before init is called, because init uses them directly.
        webView = ((WebView) hasViews.findViewById(R.id.webview));
        contentView = ((TextView) hasViews.findViewById(R.id.content));
        titleView = ((TextView) hasViews.findViewById(R.id.titleView));
        moreView = ((TextView) hasViews.findViewById(R.id.more));
        dateView = ((TextView) hasViews.findViewById(R.id.date));
        init();
    }

    @Override
    public void showTips(final String msg) {
        // Posted rather than run inline, so it can be called from any thread. Even a main-thread
        // caller sees the tip only on a later loop turn.
        handler.post(new MessageInfoShowTipsRunnable(this, msg));
    }

    @Override
    public void hidProgress() {
        // Deferred the same way, so the indicator is still showing when this returns.
        handler.post(new MessageInfoHideProgressRunnable(this));
    }

    @Override
    public void showMsg(final String msg) {
        handler.post(new MessageInfoShowMsgRunnable(this, msg));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here only below SDK level 5: a first press (repeat count 0)
        // calls onBackPressed, and the event still goes to super. Newer levels and all other keys
        // go straight to super.
        if (SdkVersionHelper.getSdkInt()< 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    return super.onKeyDown(keyCode, event);
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public static MessageInfoActivity_.IntentBuilder_ intent(Context context) {
        return new MessageInfoActivity_.IntentBuilder_(context);
    }

    /**
     * The fragment form routes any result back to that fragment.
     */
    public static MessageInfoActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MessageInfoActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MessageInfoActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; decides which component receives the result.
         */
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MessageInfoActivity_.class);
        }

        /**
         * The fragment must be attached, since its activity becomes the builder's context.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MessageInfoActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A given fragment receives the result. Otherwise an Activity context starts for
            // result, and any other context starts plainly, dropping requestCode.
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

    // Entry points for the posted tasks: they run the superclass versions, since the overrides
    // above would post again without end.
    static void callSuperHidProgress(MessageInfoActivity_ activity) {
        activity.superHidProgress();
    }

    /**
     * The static entry points are not instance methods, so they need this to reach the superclass
     * version.
     */
    private void superHidProgress() {
        super.hidProgress();
    }

    static void callSuperShowMsg(MessageInfoActivity_ activity, String text) {
        activity.superShowMsg(text);
    }

    private void superShowMsg(String text) {
        super.showMsg(text);
    }

    static void callSuperShowTips(MessageInfoActivity_ activity, String text) {
        activity.superShowTips(text);
    }

    private void superShowTips(String text) {
        super.showTips(text);
    }

}
