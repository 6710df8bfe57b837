/*
 * Concrete SelectCommunityActivity that binds its views and moves UI calls onto the main thread.
 * onCreate routes listener registration to this activity's notifier, runs the parent onCreate,
 * then sets the layout. Each setContentView variant notifies that notifier, which runs
 * onViewChanged to bind searchLayout and listView and call afterViews. hidProgress, showMsg and
 * showTips post the parent's version to a main-looper Handler, and IntentBuilder_ launches the
 * screen.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectCommunityActivity_ extends SelectCommunityActivity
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
     * Holds the listener registered in onCreate; each setContentView override fires it so
     * onViewChanged runs once the layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static SelectCommunityActivity_.IntentBuilder_ createIntentBuilder(Context context)
    {
        return new SelectCommunityActivity_.IntentBuilder_(context);
    }

    public static SelectCommunityActivity_.IntentBuilder_ createIntentBuilder(Fragment fragment)
    {
        return new SelectCommunityActivity_.IntentBuilder_(fragment);
    }

    public void hidProgress()
    {
        // Because the call is posted, the parent hidProgress runs later, not before this method
        // returns, even when called on the UI thread.
        this.handler_.post(new Runnable()
        {
            public void run()
            {
                SelectCommunityActivity_.super.hidProgress();
            }
        });
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // Swapping in this activity's notifier around registerViewChangedListener and
        // super.onCreate makes registrations in that span land on it; the previous notifier is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, yet still reaches onViewChanged because the
        // overridden setContentView notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_select_community);
    }

    private void registerViewChangedListener(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // keyCode 4 is KEYCODE_BACK; below API level 5 the platform does not dispatch
        // onBackPressed, so a first, non-repeated BACK press calls it here, and the event still
        // goes on to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    public void onViewChanged(HasViews hasViews)
    {
        // These views exist only after setContentView, so afterViews, called next, is the earliest
        // point SelectCommunityActivity code can rely on them.
        this.searchLayout = ((LinearLayout)hasViews.findViewById(R.id.ll_search));
        this.listView = ((ListView)hasViews.findViewById(R.id.listView));
        afterViews();
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void showMsg(final String msg)
    {
        this.handler_.post(new Runnable()
        {
            public void run()
            {
                SelectCommunityActivity_.super.showMsg(msg);
            }
        });
    }

    public void showTips(final String msg)
    {
        this.handler_.post(new Runnable()
        {
            public void run()
            {
                SelectCommunityActivity_.super.showTips(msg);
            }
        });
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SelectCommunityActivity_.IntentBuilder_>
    {
        private Fragment fragment;

        public IntentBuilder_(Context context)
        {
            super(context, SelectCommunityActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            super(fragment.getActivity(), SelectCommunityActivity_.class);
            this.fragment = fragment;
        }

        public void startForResult(int requestCode)
        {
            // With a fragment, the fragment receives the result; with an Activity context the
            // activity does; any other Context starts the screen plainly and no result comes back.
            if (this.fragment != null)
                this.fragment.startActivityForResult(this.intent, requestCode);
            else
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
        }
    }
}
