/*
 * Concrete subclass that binds SearchActivity's annotated members. onCreate registers it on its
 * own notifier, and each setContentView notifies it, so onViewChanged sets the view fields,
 * attaches click listeners and then calls initViews. showMsg, showTips and hidProgress post
 * runnables to a main-looper handler, and those runnables reach the superclass versions.
 * IntentBuilder_ starts this activity from a context or a support fragment.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_ extends SearchActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        handler_.post(new SearchActivityRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is installed while super.onCreate runs so the registration
        // lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only here, because setContentView triggers onViewChanged and, through
        // it, initViews.
        setContentView(R.layout.activity_search);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is routed to onBackPressed by hand.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before the listeners are attached and before initViews, which uses
        // them.
        keywordContainer = ((ViewGroup) hasViews.findViewById(R.id.ll_history_keyword));
        resultList = ((PullListView) hasViews.findViewById(R.id.lv_result));
        historyLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_history_search));
        deleteButton = ((ImageButton) hasViews.findViewById(R.id.imgBtn_delete));
        View view_cancel = hasViews.findViewById(R.id.tv_cancel);
        // Each lookup is null-checked because the id may be absent from the current layout.
        if (view_cancel != null) {
            view_cancel.setOnClickListener(new SearchActivityViewClickListener(this));
        }
        View view_imgView_clear = hasViews.findViewById(R.id.imgView_clear);
        if (view_imgView_clear != null) {
            view_imgView_clear.setOnClickListener(new SearchActivityItemClickListener(this));
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new SearchActivityButtonClickListener(this));
        }
        // initViews runs last, after every view field it relies on has been set.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new SearchActivityQueryTask(this, msg));
    }

    @Override
    public void showTips(final String error) {
        handler_.post(new SearchActivityHistoryTask(this, error));
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ newIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ newIntentBuilder(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SearchActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SearchActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment receives the result itself. A non-Activity context cannot receive one, so
            // it starts the activity plainly and the request code is ignored.
            if (fragment_!=null) {
                fragment_.startActivityForResult(intent, requestCode);
            }
            else {
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Reached by the posted runnables, so the superclass versions run on the main thread.
     */
    void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    void superShowTips(String tips) {
        super.showTips(tips);
    }

    void superHidProgress() {
        super.hidProgress();
    }
}
