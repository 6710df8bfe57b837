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

/**
 * Subclass that wires FriendPerInfoActivity to AndroidAnnotations. onCreate installs this
 * instance's view notifier, then inflates the layout; the setContentView overrides fire
 * onViewChanged, which binds tabLayout and listView and then calls refreshNetStatus. hidProgress,
 * showTips and showMsg are re-posted to the main looper, so continuations on any thread can call
 * them. IntentBuilder_ launches this class from a Context or a support Fragment.
 */
public final class FriendPerInfoActivity_ extends FriendPerInfoActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Main-looper handler used only for the posted UI calls below; it is separate from the
     * superclass's handler field.
     */
    private Handler handler2 = new Handler(Looper.getMainLooper());
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while super.onCreate runs, so listener
        // registration attaches to it, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

        // Inflating after super.onCreate means the EventBus registration is already in place
        // before onViewChanged calls refreshNetStatus.
        setContentView(R.layout.activity_other_friend_info);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void hidProgress() {
        // Posting defers the hide to the main thread; a call from a worker-thread continuation
        // does not touch views directly.
        handler2.post(new FriendPerInfoHideProgressRunnable(this));
    }

    @Override
    public void showTips(final String tips) {
        handler2.post(new Runnable() {

            @Override
            public void run() {
                // Calling the superclass version from inside the runnable stops it from posting
                // again.
                FriendPerInfoActivity_.super.showTips(tips);
            }
        });
    }

    @Override
    public void showMsg(final String msg) {
        handler2.post(new Runnable() {

            @Override
            public void run() {
                FriendPerInfoActivity_.super.showMsg(msg);
            }
        });
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views are assigned before refreshNetStatus, which reads them immediately.
        tabLayout = (RelativeLayout) hasViews.findViewById(R.id.tab_other_friend);
        listView = (PullListView) hasViews.findViewById(R.id.list_other_friend);
        refreshNetStatus();
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the framework does not route the back key to onBackPressed, so the
        // first non-repeated press does it here.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, FriendPerInfoActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment receives the result itself, and an Activity context gets
            // startActivityForResult; any other context can only start the screen without a
            // result.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), FriendPerInfoActivity_.class);
            this.fragment = fragment;
        }
    }

    // Entry points for the posted tasks: they run the superclass versions, since the overrides
    // above would post again without end.
    static void callSuperHidProgress(FriendPerInfoActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

}
