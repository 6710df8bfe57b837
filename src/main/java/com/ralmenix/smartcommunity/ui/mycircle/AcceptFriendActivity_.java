/*
 * Generated subclass that completes AcceptFriendActivity at run time. onCreate registers it on its
 * own view notifier, and setting the layout fires that notifier, so onViewChanged binds the
 * request views, attaches the accept and reject click listeners and calls init. hidProgress,
 * showMsg and showTips are posted as Runnables to a main-looper Handler, and each task comes back
 * through a package-private bridge method that calls the superclass version. The static intent
 * builders start this subclass rather than the base class, so the injection always takes place.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.smartcommunity.R;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.ui.widget.DropDownView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass of AcceptFriendActivity: sets the layout, binds the request views
 * and the two buttons, runs init and routes the @UiThread methods through the main looper.
 */
public final class AcceptFriendActivity_
    extends AcceptFriendActivity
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
     * Per-instance notifier; it reaches onViewChanged only because init_ registered this activity
     * on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static register call in init_ adds to whichever notifier is current, so this one is
        // swapped in first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires notifyViewChanged, so views are bound and init runs only
        // after super.onCreate has finished.
        setContentView(R.layout.chat_accept_friend_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so the views are rebound and init runs again
        // whichever form replaces the content.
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
        // Before API level 5 the framework does not route the back key to onBackPressed, so it is
        // called here for the first press only; the event still goes on to super.
        if (SdkVersionHelper.getSdkInt()<5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null, and a cast fails with ClassCastException if the
        // layout holds another view type under that id.
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.contentLayout));
        avatarImage = ((ImageView) hasViews.findViewById(R.id.avatarImage));
        infoText = ((TextView) hasViews.findViewById(R.id.infoText));
        aliasText = ((TextView) hasViews.findViewById(R.id.aliasText));
        timeText = ((TextView) hasViews.findViewById(R.id.timeText));
        remarkInput = ((EditText) hasViews.findViewById(R.id.remarkInput));
        groupDropDown = ((DropDownView) hasViews.findViewById(R.id.groupDropDown));
        acceptButton = ((Button) hasViews.findViewById(R.id.acceptButton));
        rejectButton = ((Button) hasViews.findViewById(R.id.rejectButton));
        {
            View view = hasViews.findViewById(R.id.acceptButton);
            // A listener is attached only when its button exists, so a layout without it still
            // binds.
            if (view!= null) {
                view.setOnClickListener(new AcceptFriendClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rejectButton);
            if (view!= null) {
                view.setOnClickListener(new RejectFriendClickListener(this));
            }
        }
        // init runs last so it can use every field bound above.
        init();
    }


    /**
     * Bound to the main looper, so the posted tasks run on the UI thread whatever thread called
     * the method.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        // Returns at once; the superclass hidProgress runs later on the main thread.
        handler_.post(new ActivityStartRunnable(this));
    }

    @Override
    public void showMsg(String message) {
        handler_.post(new AcceptFriendRunnable(this, message));
    }

    @Override
    public void showTips(String tips) {
        handler_.post(new RejectFriendRunnable(this, tips));
    }

    // Bridges the posted tasks call: they run the superclass versions, since the overrides above
    // would post again without end.
    void startActivity() {
        super.hidProgress();
    }

    void acceptFriend(String message) {
        super.showMsg(message);
    }

    void rejectFriend(String tips) {
        super.showTips(tips);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AcceptFriendActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AcceptFriendActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment starter gets the result in its own onActivityResult; a context that is
            // not an Activity cannot receive results, so it starts plainly and requestCode is
            // dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
