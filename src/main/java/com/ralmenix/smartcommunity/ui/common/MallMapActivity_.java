/*
 * Extends MallMapActivity to set the map layout, look up its views and attach the five click
 * listeners once the content view is set, then calls afterViews. The message, progress,
 * route-search and route-result methods are overridden to post a runnable to a main-looper Handler
 * instead of running the superclass logic directly. Each runnable comes back through a
 * package-private method that calls the superclass version, so that logic runs on the main thread
 * whatever thread made the call. The static intent methods build a start intent from a Context or
 * from a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass that sets the layout of MallMapActivity, binds its views and clicks
 * and builds its intents.
 */
public final class MallMapActivity_ extends MallMapActivity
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
     * Collects the listeners registered during onCreate and fires them whenever a setContentView
     * overload runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so work posted from any thread runs on the UI thread. A call made
     * on the main thread is also deferred until the current message finishes.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the static current one while init_ and super.onCreate
        // run, so registerOnViewChangedListener lands on it. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The setContentView override fires onViewChanged, so views are bound and afterViews runs
        // only after super.onCreate has returned.
        setContentView(R.layout.activity_mall_map);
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
        // Below API 5 the framework does not route the back key to onBackPressed, so a first press
        // (repeat count 0) calls it here. The key is still passed on to super in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume the layout's view types; a different type throws ClassCastException. A
        // missing id leaves its field null.
        mapView = ((MapView) hasViews.findViewById(R.id.bmapView));
        switchPointButton = ((ImageButton) hasViews.findViewById(R.id.button1));
        carButton = ((Button) hasViews.findViewById(R.id.btn_car));
        busButton = ((Button) hasViews.findViewById(R.id.btn_bus));
        walkButton = ((Button) hasViews.findViewById(R.id.btn_walk));
        backLayout = ((LinearLayout) hasViews.findViewById(R.id.back));
        {
            // The back view is looked up again rather than reusing backLayout. The null check
            // means a layout without this id gets no listener instead of failing.
            View view = hasViews.findViewById(R.id.back);
            if (view != null) {
                view.setOnClickListener(new MallMapFirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_car);
            if (view != null) {
                view.setOnClickListener(new MallMapSecondClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_bus);
            if (view != null) {
                view.setOnClickListener(new MallMapThirdClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_walk);
            if (view != null) {
                view.setOnClickListener(new MallMapFourthClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.button1);
            if (view != null) {
                view.setOnClickListener(new MallMapFifthClickListener(this));
            }
        }
        // afterViews runs only after every view field is assigned and every listener is attached.
        afterViews();
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new MallMapShowMsgRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new MallMapShowTipsRunnable(this, msg));
    }

    @Override
    public void hidProgress() {
        handler_.post(new MallMapHideProgressRunnable(this));
    }

    @Override
    public void onGetDrivingRouteResult(final DrivingRouteResult result) {
        // The route result is handed to the runnable unchanged; the superclass handler then sees
        // it on the main thread.
        handler_.post(new DrivingRouteResultRunnable(this, result));
    }

    @Override
    public void searchDriving() {
        // searchDriving, searchTransit and searchWalking post MallMapRefreshRunnable,
        // MallMapUpdateRunnable and MallMapDismissRunnable.
        handler_.post(new MallMapRefreshRunnable(this));
    }

    @Override
    public void searchTransit() {
        handler_.post(new MallMapUpdateRunnable(this));
    }

    @Override
    public void searchWalking() {
        handler_.post(new MallMapDismissRunnable(this));
    }

    @Override
    public void onGetTransitRouteResult(final TransitRouteResult result) {
        handler_.post(new TransitRouteResultRunnable(this, result));
    }

    @Override
    public void onGetWalkingRouteResult(final WalkingRouteResult result) {
        handler_.post(new WalkingRouteResultRunnable(this, result));
    }

    /**
     * Reached by the posted runnables, so the superclass versions run on the main thread.
     */
    void showMsgHandle(String msg) {
        super.showMsg(msg);
    }

    void showTipsHandle(String msg) {
        super.showTips(msg);
    }

    void hidProgressHandle() {
        super.hidProgress();
    }

    void superOnGetDrivingRouteResult(DrivingRouteResult result) {
        super.onGetDrivingRouteResult(result);
    }

    void transitRouteResultHandle(TransitRouteResult result) {
        super.onGetTransitRouteResult(result);
    }

    void walkingRouteResultHandle(WalkingRouteResult result) {
        super.onGetWalkingRouteResult(result);
    }

    /**
     * onRefresh, onUpdate and dismissHandle call super.searchDriving, super.searchTransit and
     * super.searchWalking respectively, whatever their names suggest.
     */
    void onRefresh() {
        super.searchDriving();
    }

    void onUpdate() {
        super.searchTransit();
    }

    void dismissHandle() {
        super.searchWalking();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * The builder keeps the fragment so that startForResult delivers the result to the fragment's
     * onActivityResult.
     */
    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MallMapActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() returns null while the fragment is detached, which would leave the
            // intent without a context.
            super(fragment.getActivity(), MallMapActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A fragment source takes priority. An Activity context can receive a result, but a plain
         * Context can only start the activity, and requestCode is then dropped.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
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
