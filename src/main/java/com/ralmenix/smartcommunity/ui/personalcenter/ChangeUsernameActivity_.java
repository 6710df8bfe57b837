/*
 * Wires ChangeUsernameActivity's nickname screen to its layout and to the main thread. onCreate
 * puts a private OnViewChangedNotifier in place, registers this activity on it and then inflates
 * the nickname layout. That inflation notifies onViewChanged, which binds the name editor and its
 * label and then calls init(); no click listeners are attached here. hidProgress, showMsg and
 * showTips post runnables to a main-looper handler, while the static callSuper helpers let package
 * code run the base versions on a given instance. IntentBuilder_ opens the screen.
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

public final class ChangeUsernameActivity_
    extends ChangeUsernameActivity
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
     * Holds this activity as listener, so every setContentView overload can route back to
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so the runnables below always run on the UI thread and in the order
     * posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        // Deferred through the handler; callSuperHidProgress is the route to the base behaviour
        // this override hides.
        handler_.post(new ChangeUsernameHideProgressRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be reinstated once super.onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Order matters: registration attaches to whichever notifier is current, which at this
        // point is this activity's own.
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Reinstates the earlier notifier, so later registrations do not end up on this activity's
        // one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation fires the notifier, binding nameEdit and nicknameLabel and running init()
        // before onCreate returns.
        setContentView(R.layout.activity_change_nickname);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is mapped to onBackPressed by hand only below API level 5, where the
        // platform does not do it.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // A repeat count of zero means the first down event; long-press repeats are
                // skipped so the back action is not triggered more than once.
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        // The event is passed on to super in every case.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast fails with ClassCastException if the editor id holds a view that is not a
        // NoEmojiEditText; a missing id leaves the field null.
        nameEdit = ((NoEmojiEditText) hasViews.findViewById(R.id.editor));
        nicknameLabel = ((TextView) hasViews.findViewById(R.id.editor_tv));
        // Runs on every setContentView call, not just the first, because each call re-enters this
        // method.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the base call, so the lookups see the newly set content.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new ChangeUsernameShowMsgRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new ChangeUsernameShowTipsRunnable(this, msg));
    }

    /**
     * The Bundle is unused; first start and restore register identically.
     */
    private void registerListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChangeUsernameActivity_ .IntentBuilder_ intent(Context context) {
        return new ChangeUsernameActivity_ .IntentBuilder_(context);
    }

    public static ChangeUsernameActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new ChangeUsernameActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Static so other classes in this package can run the base hidProgress on a specific instance
     * without the handler post.
     */
    static void callSuperHidProgress(ChangeUsernameActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    /**
     * Reaches the base showMsg through the private helper, bypassing the posting override.
     */
    static void callSuperShowMsg(ChangeUsernameActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    /**
     * Same path for showTips; the work runs on whatever thread calls it.
     */
    static void callSuperShowTips(ChangeUsernameActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChangeUsernameActivity_ .IntentBuilder_>
    {

        /**
         * Only the Fragment constructor sets it; when null, startForResult falls back to the
         * context.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChangeUsernameActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Needs an attached fragment, since its host activity is used as the context.
            super(fragment.getActivity(), ChangeUsernameActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // An Activity context can wait for a result; any other context gets a plain start
                // and the requestCode is dropped.
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
