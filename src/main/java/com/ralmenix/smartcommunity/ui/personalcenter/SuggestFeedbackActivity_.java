/*
 * Extends SuggestFeedbackActivity for the feedback layout. It binds the send view, the input
 * field, sexButton, ageButton and the message list into superclass fields, and attaches listeners
 * to the two buttons. onCreate installs this activity's notifier during super.onCreate, then sets
 * the layout; the notification from setContentView runs onViewChanged, which finishes with
 * onViewsReady. hidProgress, showMsg and showTips post tasks to a main-thread handler, while
 * reload, reload(String) and reloadAge call the superclass versions directly.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SuggestFeedbackActivity_
    extends SuggestFeedbackActivity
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
     * The main looper makes the posted tasks run on the UI thread, one at a time in posting order.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ targets the current notifier, so onViewChangedNotifier_ is
        // installed first and the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView notifies onViewChangedNotifier_, which runs onViewChanged
        // even though the notifier was already swapped back.
        setContentView(R.layout.activity_suggest_feedback);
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
        // Under API level 5, the first non-repeated back press calls onBackPressed, and the event
        // then still goes to super.onKeyDown.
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
        // Lookups return null for ids missing from the layout. sendView, inputEdit and messageList
        // are bound but get no listener here.
        sendView = ((TextView) hasViews.findViewById(R.id.btn_send));
        inputEdit = ((NoEmojiEditText) hasViews.findViewById(R.id.inputEdit));
        sexButton = ((Button) hasViews.findViewById(R.id.sexButton));
        ageButton = ((Button) hasViews.findViewById(R.id.ageButton));
        messageList = ((ListView) hasViews.findViewById(R.id.messageList));
        // Only buttons that were found get listeners, so a missing button leaves a null field
        // instead of a crash.
        if (sexButton!= null) {
            sexButton.setOnClickListener(new SuggestFeedbackClickListener(this));
        }
        if (ageButton!= null) {
            ageButton.setOnClickListener(new SuggestFeedbackSubmitListener(this));
        }
        // Called last, once all five fields are bound and both listeners are attached.
        onViewsReady();
    }

    @Override
    public void hidProgress() {
        // Posting defers the call even on the main thread, until the current message finishes.
        handler_.post(new SuggestFeedbackHideProgressRunnable(this));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new SuggestFeedbackShowMsgTask(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new SuggestFeedbackShowTipsTask(this, msg));
    }

    /**
     * Goes straight to super.hidProgress; calling hidProgress() here would post another task
     * instead.
     */
    void reload() {
        super.hidProgress();
    }

    /**
     * Same overload name as reload(), but this one forwards to super.showMsg without posting.
     */
    void reload(String msg) {
        super.showMsg(msg);
    }

    /**
     * Forwards msg to super.showTips directly, skipping the handler.
     */
    void reloadAge(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SuggestFeedbackActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SuggestFeedbackActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The fragment takes the result if one was given, else an Activity context does; any
            // other context starts the activity without requestCode, so no result returns.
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
