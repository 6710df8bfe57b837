/*
 * A subclass of HomePageHFragment that binds its views through the AndroidAnnotations notifier.
 * onCreate registers it while its own notifier is installed, onCreateView stores the content view,
 * and onViewCreated triggers onViewChanged. That callback assigns six view fields from the stored
 * content view and attaches click listeners to the community name and scan views when they exist.
 * findViewById returns null whenever no content view is held.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomePageHFragment_
        extends HomePageHFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this fragment's notifier only for the duration of super.onCreate routes the
        // registration to it, then puts back whichever notifier was installed before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated here only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_h_home_page, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so findViewById returns null for a destroyed view
        // instead of searching it.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs after super.onViewCreated returns, so the superclass's onViewCreated
        // cannot yet use the injected fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static HomePageHFragment_.Builder builder() {
        return new HomePageHFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listViewContainer = (RelativeLayout) hasViews.findViewById(R.id.rl_listview);
        refreshLayout = (SmartRefreshLayout) hasViews.findViewById(R.id.srl_nanfeng);
        indexListView = (PullListView) hasViews.findViewById(R.id.index_pull_list);
        webView = (WebView) hasViews.findViewById(R.id.wv_nanfeng);
        backPopButton = hasViews.findViewById(R.id.back_pop_btn);
        communityNameView = (TextView) hasViews.findViewById(R.id.tv_commodity_name);
        // Each listener is attached only when its view exists in the layout, so a layout without
        // one of them is tolerated.
        if (communityNameView != null) {
            communityNameView.setOnClickListener(new HomePageViewClickListener(this));
        }
        // The scan view gets HomePageSecondaryClickListener, a different listener class from the
        // one on the community name.
        View view_scaner = hasViews.findViewById(R.id.iv_scaner);
        if (view_scaner != null) {
            view_scaner.setOnClickListener(new HomePageSecondaryClickListener(this));
        }
    }

    public static class Builder extends FragmentBuilder<HomePageHFragment_.Builder, HomePageHFragment> {
        @Override
        public HomePageHFragment build() {
            // The builder's args are attached as the arguments of the new fragment.
            HomePageHFragment_ fragment_ = new HomePageHFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
