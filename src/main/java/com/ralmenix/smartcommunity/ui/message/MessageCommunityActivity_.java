/*
 * Binds the community list activity's list view and runs its initViews once the layout is set. It
 * also runs UI feedback calls on the main thread and provides an intent builder for starting the
 * activity. During onCreate, this activity's notifier is installed, takes this activity as its
 * listener, and is swapped back for the previous one after the superclass finishes; setContentView
 * then notifies it. showMsg, showTips and hidProgress post runnables that come back to the
 * superclass behaviour through the static callSuper methods.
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

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageCommunityActivity_
    extends MessageCommunityActivity
    implements HasViews , OnViewChangedListener
{

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Each setContentView variant notifies this notifier, which in turn calls onViewChanged on
     * this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * A main-looper handler, so posted work runs on the UI thread after the current message is
     * processed.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks, which run the superclass implementations
    static void callSuperShowMsg(MessageCommunityActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void callSuperShowTips(MessageCommunityActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    static void callSuperHidProgress(MessageCommunityActivity_ activity) {
        activity.superHidProgress();
    }

    @Override
    public void hidProgress() {
        handler_.post(new MessageCommunityHideProgressRunnable(this));
    }

    @Override
    public void showTips(String msg) {
        handler_.post(new MessageCommunityShowTipsRunnable(this, msg));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new MessageCommunityShowMsgTask(this, msg));
    }

    public static MessageCommunityActivity_.IntentBuilder_ createIntent(Context context) {
        return new MessageCommunityActivity_.IntentBuilder_(context);
    }

    public static MessageCommunityActivity_.IntentBuilder_ createIntent(Fragment fragment) {
        return new MessageCommunityActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registers on the notifier just installed, so this call must come after replaceNotifier
        // and before the notifier is restored.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflates the list layout; the notification it triggers binds listView and runs
        // initViews, which loads the first page.
        setContentView(R.layout.activity_msg_community);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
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
        listView = (PullListView) hasViews.findViewById(R.id.lv_community_list);
        // The list must be assigned before this call because initViews uses it straight away.
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The back key is forwarded by hand only for SDK levels below 5, where the platform does
        // not call onBackPressed; key repeats are ignored.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(keyEvent.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MessageCommunityActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MessageCommunityActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MessageCommunityActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Picks how to launch: through the fragment, through an Activity for a result, or with
            // a plain start that cannot deliver a result.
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

    /**
     * These private methods let the static entry points invoke the super implementations, which
     * code outside this class cannot do.
     */
    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    private void superHidProgress() {
        super.hidProgress();
    }
}
