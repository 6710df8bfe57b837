/*
 * Extends VisitorRecordActivity so its layout is set, its tab, editor, date and pager views are
 * bound, and its progress and message calls are deferred to the main thread. onCreate makes this
 * activity's notifier current around init_ and the base onCreate, then sets
 * activity_visitor_record. setContentView fires the notifier, so onViewChanged binds the fields
 * and calls afterViews. hidProgress, showMsg and showTips post VisitorRecord*Runnable objects to a
 * main-looper Handler. When run, these call the static callSuper* methods, which forward to
 * private methods invoking the base implementations. IntentBuilder_ starts the activity from a
 * Context or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.CanControlScrollViewPager;
import com.ralmenix.smartcommunity.ui.widget.NotBindHouseView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VisitorRecordActivity_
    extends VisitorRecordActivity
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
     * Main-looper handler, so every posted runnable runs on the UI thread after the current
     * message, whichever thread posted it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered by init_ or the base onCreate in this window attach to this
        // activity's notifier; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore, and the overridden setContentView then fires onViewChanged, so
        // afterViews has run by the end of onCreate.
        setContentView(R.layout.activity_visitor_record);
    }

    private void init_(Bundle savedInstanceState) {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 there is no platform onBackPressed dispatch, so a first back press (repeat
        // count 0) calls it here. Repeats are ignored, and super.onKeyDown runs either way.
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
        // Each of the three tabs (all, readed, unread) binds a layout, a text and an icon. A
        // missing id gives null, and a wrong view type fails the cast.
        allTabLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_all));
        allTabText = ((TextView) hasViews.findViewById(R.id.tv_all));
        allTabIcon = ((ImageView) hasViews.findViewById(R.id.iv_all));
        readedTabLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_readed));
        readedTabText = ((TextView) hasViews.findViewById(R.id.tv_readed));
        readedTabIcon = ((ImageView) hasViews.findViewById(R.id.iv_readed));
        unreadTabLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_unread));
        unreadTabText = ((TextView) hasViews.findViewById(R.id.tv_unread));
        unreadTabIcon = ((ImageView) hasViews.findViewById(R.id.iv_unread));
        notBindHouseView = ((NotBindHouseView) hasViews.findViewById(R.id.rl_nohouse));
        editorLayout = ((RelativeLayout) hasViews.findViewById(R.id.editor_layout));
        selectAllCheckBox = ((CheckBox) hasViews.findViewById(R.id.chk_choise_all));
        deleteText = ((TextView) hasViews.findViewById(R.id.tv_delete));
        viewPager = ((CanControlScrollViewPager) hasViews.findViewById(R.id.vPager_myapps));
        dateLayout = ((RelativeLayout) hasViews.findViewById(R.id.ll_date));
        dateText = ((TextView) hasViews.findViewById(R.id.tv_date));
        // afterViews can rely on every field above being assigned, apart from ids absent from the
        // layout.
        afterViews();
    }

    @Override
    public void hidProgress() {
        // Runs later on the main thread, queued in order with showMsg and showTips posts on the
        // same handler.
        handler_.post(new VisitorRecordHideProgressRunnable(this));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new VisitorRecordShowMsgRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new VisitorRecordShowTipsRunnable(this, msg));
    }

    /**
     * Static and package-private so the separate runnable classes can reach the private forwarders
     * below.
     */
    static void callSuperHidProgress(VisitorRecordActivity_ activity) {
        activity.superHidProgress();
    }

    static void callSuperShowMsg(VisitorRecordActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void callSuperShowTips(VisitorRecordActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    /**
     * Calls super rather than this.hidProgress, which would post a new runnable each time and
     * never reach the base behavior.
     */
    private void superHidProgress() {
        super.hidProgress();
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VisitorRecordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), VisitorRecordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the fragment, then an Activity context, to receive the result; with any
            // other Context the request code is ignored and a plain start is made.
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
