/*
 * Adds view binding and main-thread dispatch on top of WebFragment. In onCreate, init_ registers
 * this fragment with its own notifier, which is installed only while super.onCreate runs.
 * onViewCreated later fires that notifier, so onViewChanged binds webView from the view kept by
 * onCreateView and then calls init. showUrl and alert do not run the superclass bodies directly:
 * they post a runnable to a main-looper handler, and that runnable reaches the superclass through
 * the static callSuperShowUrl bridges or WebFragment_.super. FragmentBuilder_ creates instances
 * that carry its argument bundle.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.PullableWebView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass of WebFragment: inflates the layout, binds webView, runs init and routes the
 * @UiThread methods through the main looper.
 */
public final class WebFragment_ extends WebFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while it is the current notifier in onCreate. It is fired
     * from onViewCreated, which calls onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Handler on the main looper. A post always defers the call to a later turn of the main loop,
     * even when it is made on the main thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks, which run the superclass implementations
    static void callSuperShowUrl(WebFragment_ fragment, String url) {
        fragment.superShowUrl(url);
    }

    static void callSuperShowUrl(WebFragment_ fragment, String url, String title) {
        fragment.superShowUrl(url, title);
    }

    @Override
    public View findViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups then return
        // null instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring the returned previous notifier afterwards keeps later registrations out of
        // this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated only when the superclass supplies no view. attachToRoot is
            // false because the fragment manager adds the view to the container.
            contentView_ = inflater.inflate(R.layout.activity_web, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // webView must be bound before init, which loads the url into it.
        webView = ((PullableWebView) hasViews.findViewById(R.id.webView));
        init();
    }

    @Override
    protected void showUrl(String url) {
        // Posting here and running super.showUrl from the runnable puts the page load on the main
        // thread.
        handler_.post(new WebFragmentShowUrlRunnable(this, url));
    }

    @Override
    protected void showUrl(String url, String title) {
        handler_.post(new WebFragmentShowUrlWithTitleRunnable(this, url, title));
    }

    @Override
    public void alert(final String title, final String content) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                WebFragment_.super.alert(title, content);
            }

        });
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    // The private bridges call the superclass versions; the overrides would post again without end.
    private void superShowUrl(String url) {
        super.showUrl(url);
    }

    private void superShowUrl(String url, String title) {
        super.showUrl(url, title);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, WebFragment>
    {

        @Override
        public WebFragment build() {
            WebFragment_ fragment_ = new WebFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
