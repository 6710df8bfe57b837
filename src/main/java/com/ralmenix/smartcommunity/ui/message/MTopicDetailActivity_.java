/*
 * Subclass that connects MTopicDetailActivity to its layout and views. onCreate registers the
 * instance as a view-change listener, and each setContentView call then notifies it, so
 * onViewChanged binds the write button, back button and list and calls init. The showMsg, showTips
 * and hidProgress overrides post runnables to a main-looper handler, and those runnables reach the
 * parent versions through the static accessors. IntentBuilder_ starts the activity from a context
 * or a fragment.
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
import android.widget.ImageView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MTopicDetailActivity_
    extends MTopicDetailActivity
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
     * Bound to the main looper, so posted UI work runs on the main thread whichever thread calls
     * showMsg, showTips or hidProgress.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Accessors used by the runnables posted to handler_
    static void callSuperShowTips(MTopicDetailActivity_ activity_, String msg) {
        activity_.superShowTips(msg);
    }

    static void callSuperShowMsg(MTopicDetailActivity_ activity_, String msg) {
        activity_.superShowMsg(msg);
    }

    static void callSuperHidProgress(MTopicDetailActivity_ activity_) {
        activity_.superHidProgress();
    }

    @Override
    public void hidProgress() {
        handler_.post(new MTopicDetailHideProgressTask(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is swapped in only around super.onCreate and the previous one
        // is restored after, so listeners registered in between attach to this notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored still reaches onViewChanged, because
        // setContentView here notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_my_topic_detail);
    }

    private void injectExtras_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * The views are found before init is called because init uses all three; each setContentView
     * call repeats both the binding and init.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        writeButton = ((ImageView) hasViews.findViewById(R.id.m_circle_detail_want_write));
        backButton = hasViews.findViewById(R.id.back_pop_btn);
        listView = ((PullListView) hasViews.findViewById(R.id.listview));
        init();
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new MTopicDetailShowTipsRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new MTopicDetailShowMsgRunnable(this, msg));
    }

    public static MTopicDetailActivity_.IntentBuilder_ newIntentBuilder(Context context) {
        return new MTopicDetailActivity_.IntentBuilder_(context);
    }

    public static MTopicDetailActivity_.IntentBuilder_ newIntentBuilder(Fragment fragment) {
        return new MTopicDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform levels below 5, the first press of the back key becomes an onBackPressed
        // call; the event still goes to super afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MTopicDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MTopicDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MTopicDetailActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting from a fragment sends the result to the fragment, and an activity context
            // starts for a result; any other context simply starts the activity and does not use
            // the request code.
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
     * These private wrappers call the parent versions, so runnables that come in through the
     * static accessors don't loop back into the overrides that post them.
     */
    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    private void superHidProgress() {
        super.hidProgress();
    }
}
