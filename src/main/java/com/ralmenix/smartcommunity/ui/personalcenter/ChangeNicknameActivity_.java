/*
 * Binds the nickname editor after the layout is set, then runs the parent's init, and moves the
 * parent's hidProgress, showMsg and showTips onto the main thread. onCreate registers the activity
 * on its own OnViewChangedNotifier around the parent's onCreate, then sets the layout, whose
 * notification calls onViewChanged. The static callSuper helpers give direct access to the
 * parent's versions of the posted methods, and IntentBuilder_ starts this class from a context or
 * an attached fragment.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeNicknameActivity_
    extends ChangeNicknameActivity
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
     * Set as the current notifier during onCreate and notified after every setContentView.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Posts go to the UI thread's queue, whatever thread the caller is on.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Queued on the main thread; the caller does not wait for it.
     */
    @Override
    public void hidProgress() {
        handler_.post(new ChangeNicknameHideProgressRunnable(this));
    }

    public void onCreate(Bundle savedInstanceState) {
        // Registration needs viewChangedNotifier_ to be the current notifier; the earlier one is
        // put back after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The editor field is bound and init runs as part of this call.
        setContentView(R.layout.activity_change_nickname);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The manual back handling applies only below API level 5 and ignores repeats of a held
        // key.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each setContentView call rebinds the editor and runs init again; if the layout lacks the id,
     * the field is null when init runs.
     */
    public void onViewChanged(HasViews hasViews) {
        nicknameEdit = ((NoEmojiEditText) hasViews.findViewById(R.id.editor));
        init();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new ChangeNicknameShowMsgRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new ChangeNicknameShowTipsRunnable(this, msg));
    }

    /**
     * The saved state is not used; only the registration matters.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChangeNicknameActivity_.IntentBuilder_ intent(Context context) {
        return new ChangeNicknameActivity_.IntentBuilder_(context);
    }

    public static ChangeNicknameActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new ChangeNicknameActivity_.IntentBuilder_(fragment);
    }

    /**
     * Reaches the private superHidProgress so package code can run the parent's hidProgress
     * without posting.
     */
    static void callSuperHidProgress(ChangeNicknameActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    /**
     * Runs the parent's showMsg directly on the current thread.
     */
    static void callSuperShowMsg(ChangeNicknameActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    /**
     * Runs the parent's showTips directly on the current thread.
     */
    static void callSuperShowTips(ChangeNicknameActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChangeNicknameActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ChangeNicknameActivity_.class);
        }

        /**
         * Requires an attached fragment, since getActivity becomes the context.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChangeNicknameActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The result goes to the fragment when there is one, otherwise to an Activity context;
            // with any other context the screen starts without a result.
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
