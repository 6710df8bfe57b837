/*
 * A subclass of EnjoyLifeHFragment that injects views through the AndroidAnnotations API. onCreate
 * registers it on its own notifier, onCreateView keeps the content view, and onViewCreated fires
 * onViewChanged, which looks up the three annotated views and then calls onViewsReady.
 * findViewById searches only the stored content view, so it returns null from onDestroyView until
 * the next onCreateView.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EnjoyLifeHFragment_
        extends EnjoyLifeHFragment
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
        // The static notifier is swapped only around super.onCreate, so the registration lands on
        // this instance's notifier, and the previously installed notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The superclass's cached rootView is used; the layout is inflated here only if that
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_h_enjoy_life, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so lookups made from then on return null instead of
        // searching a detached view.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static EnjoyLifeHFragment_.Builder builder() {
        return new EnjoyLifeHFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        commodityNameView = (TextView) hasViews.findViewById(R.id.tv_commodity_name);
        enjoyLifeList = (PullListView) hasViews.findViewById(R.id.lv_enjoy_life);
        scanButton = (ImageView) hasViews.findViewById(R.id.iv_scaner);
        // onViewsReady runs only after all three fields have been assigned.
        onViewsReady();
    }

    public static class Builder extends FragmentBuilder<EnjoyLifeHFragment_.Builder, EnjoyLifeHFragment> {
        @Override
        public EnjoyLifeHFragment build() {
            // The builder's accumulated args become the new fragment's arguments.
            EnjoyLifeHFragment_ fragment_ = new EnjoyLifeHFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
