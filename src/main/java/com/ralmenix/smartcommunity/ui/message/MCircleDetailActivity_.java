/*
 * Extends MCircleDetailActivity to bind its views by id and to move its progress and message calls
 * onto the main thread. onCreate makes its own OnViewChangedNotifier current only for the span of
 * super.onCreate, then sets the circle-detail layout. Each setContentView overload then notifies
 * onViewChanged, which fills the write, tab-root, back, list and join view fields and calls
 * onViewsReady. hidProgress, showMsg and showTips post tasks to a main-looper Handler, and those
 * tasks reach the superclass behaviour through the static callSuper methods. IntentBuilder_ builds
 * the launch intent from a Context or a support Fragment.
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
import android.widget.RelativeLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MCircleDetailActivity_
    extends MCircleDetailActivity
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
     * Bound to the main looper, so posted tasks run on the UI thread whatever thread made the
     * call; a call made on the UI thread still waits until the current message is done.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        mainHandler.post(new CircleDetailHideProgressRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current first lets registerViewListener attach to it. The old one
        // is restored right after super.onCreate, so later registrations elsewhere are not caught
        // here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after super.onCreate, so base setup is done before views are looked up. The
        // setContentView override then fires onViewChanged.
        this.setContentView(R.layout.activity_my_circle_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed arrives with platform level 5. Below that level, a first back press
        // (repeat count 0) is sent to it here, and the key still goes to super either way.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // The lookups need the layout set in onCreate, and an id missing from it leaves that field
        // null. onViewsReady runs only once all five are assigned.
        writeView = view.findViewById(R.id.m_circle_detail_want_write);
        tabRoot = ((RelativeLayout) view.findViewById(R.id.index_tab_root));
        backPopButton = view.findViewById(R.id.back_pop_btn);
        listView = ((PullListView) view.findViewById(R.id.listview));
        joinView = view.findViewById(R.id.m_circle_detail_want_in);
        onViewsReady();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String resID) {
        mainHandler.post(new CircleDetailShowMsgRunnable(this, resID));
    }

    @Override
    public void showTips(final String tip) {
        mainHandler.post(new CircleDetailShowTipsRunnable(this, tip));
    }

    /**
     * Must run while onViewChangedNotifier_ is current, between the two replaceNotifier calls;
     * otherwise the notifications from setContentView never reach onViewChanged.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MCircleDetailActivity_ .IntentBuilder_ intent(Context context) {
        return new MCircleDetailActivity_ .IntentBuilder_(context);
    }

    public static MCircleDetailActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new MCircleDetailActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MCircleDetailActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MCircleDetailActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The fragment comes first, so its onActivityResult receives the result, then an
            // Activity context. Any other Context gets plain startActivity, which drops
            // requestCode and returns no result.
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

        public IntentBuilder_(Fragment fragment) {
            // getActivity() is null until the fragment is attached, so the builder needs an
            // attached fragment.
            super(fragment.getActivity(), MCircleDetailActivity_.class);
            fragment_ = fragment;
        }

    }

    // Entry points for the posted tasks: they run the superclass versions, since the overrides
    // above would post again without end.
    static void callSuperHidProgress(MCircleDetailActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    static void callSuperShowMsg(MCircleDetailActivity_ activity, String text) {
        activity.superShowMsg(text);
    }

    private void superShowMsg(String text) {
        super.showMsg(text);
    }

    static void callSuperShowTips(MCircleDetailActivity_ activity, String text) {
        activity.superShowTips(text);
    }

    private void superShowTips(String text) {
        super.showTips(text);
    }

}
