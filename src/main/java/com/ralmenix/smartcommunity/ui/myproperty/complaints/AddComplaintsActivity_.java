/*
 * Adds view binding, main-thread dispatch and an intent builder to AddComplaintsActivity. onCreate
 * registers the activity on its own notifier and then sets activity_add_complaints. Each
 * setContentView form fires that notifier, so onViewChanged binds the picture grid, description
 * field and voice grid, and then runs initViews. hidProgress, showMsg and showTips are queued on
 * the main looper, so callers on any thread get the parent's UI work done on the main thread.
 * createIntentBuilder starts the screen from either a Context or a Fragment.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddComplaintsActivity_ extends AddComplaintsActivity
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
     * Bound to the main looper, so every posted runnable runs on the UI thread whatever thread
     * made the call.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        // Always posts, even when already on the main thread, so the work runs after the current
        // message rather than inside this call.
        mainHandler.post(new InitRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in onViewChangedNotifier_ before init_ makes the registration land on this
        // activity's own notifier; the previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the listener is registered, so it triggers onViewChanged; view fields are
        // therefore still null during super.onCreate.
        setContentView(R.layout.activity_add_complaints);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Route the back key to onBackPressed on platforms before API level 5
        if ((SdkVersionHelper.getSdkInt()) < 5) {
            // Only the first press counts (repeat count 0), and super.onKeyDown still runs
            // afterwards, so default key handling is not suppressed.
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pictureGrid = ((GridView) hasViews.findViewById(R.id.gv_picture));
        descriptionEdit = ((NoEmojiEditText) hasViews.findViewById(R.id.ed_description));
        voiceGrid = ((GridView) hasViews.findViewById(R.id.gv_voice));
        // Fields are assigned first so initViews sees the bound views.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds all three fields and runs initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // The qualified super call reaches the parent's showMsg; calling showMsg here
                // would hit this override and post again without end.
                AddComplaintsActivity_.super.showMsg(msg);
            }

        });
    }

    @Override
    public void showTips(final String msg) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // Same pattern for showTips: deferred to the main thread, then handed to the
                // parent.
                AddComplaintsActivity_.super.showTips(msg);
            }

        });
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AddComplaintsActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new AddComplaintsActivity_.IntentBuilder_(context);
    }

    public static AddComplaintsActivity_.IntentBuilder_ createIntentBuilder(Fragment fragment) {
        return new AddComplaintsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Runs the parent hidProgress on the calling thread, skipping the override that would post
     * again.
     */
    void init() {
        super.hidProgress();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddComplaintsActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when present, the result is delivered to the
         * fragment.
         */
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, AddComplaintsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() supplies the context, so the fragment should be attached when the
            // builder is created.
            super(fragment.getActivity(), AddComplaintsActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the fragment first, then an Activity context. A plain Context cannot receive
            // results, so the request code is dropped and the activity is started normally.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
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
