/*
 * onCreate makes this fragment's notifier current while init_ registers it and the base onCreate
 * runs. onCreateView keeps the base view or else inflates main_home, and onViewCreated fires the
 * notifier so onViewChanged binds contentLayout and calls init. All lookups go through the kept
 * root view, which exists from onCreateView until onDestroyView.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass that inflates the layout of EmptyFragment, binds its views and
 * clicks and builds it with arguments.
 */
public final class EmptyFragment_ extends EmptyFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * Null before onCreateView and after onDestroyView.
     */
    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during init_ and the base onCreate go to this fragment's notifier;
        // the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base returns null, main_home is inflated without attaching, since the fragment
        // manager adds it to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.main_home, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Unlike the record fragments, the root is cleared only after super.onDestroyView, so
        // lookups made during the base teardown still find views.
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow the base call; contentView_ is set by now, so the lookup of contentLayout
        // has a view to search.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.contentLayout));
        // init runs after contentLayout is assigned, once for each view creation.
        init();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, EmptyFragment>
    {

        @Override
        public EmptyFragment build() {
            // Builds the subclass behind the EmptyFragment return type so binding happens, and
            // attaches the builder's args.
            EmptyFragment_ fragment_ = new EmptyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
