/*
 * Subclass that supplies the fragment's view lookup and field binding. onCreateView keeps the
 * returned view in contentView_, and findViewById searches only that view. onViewCreated fires the
 * notifier registered during onCreate, which binds listView and searchLayout and then calls
 * initView. The builder creates this subclass with the builder's arguments.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindNeighbourFragment_ extends FindNeighbourFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static FindNeighbourFragmentBuilder builder() {
        return new FindNeighbourFragmentBuilder();
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because no content view is
        // held then.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as the activity: registration during super.onCreate goes to this
        // instance, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated here only if the superclass returned no view.
            contentView_ = inflater.inflate(R.layout.fragment_find_neighbour, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so lookups stop resolving into a view that is being torn down.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on each onViewCreated. Every recreated view therefore rebinds the fields and reruns
        // initView, which makes a new adapter and requests recommendations again.
        listView = ((PullListView) hasViews.findViewById(R.id.lv_find_listview));
        searchLayout = ((FrameLayout) hasViews.findViewById(R.id.fl_find_search_layout));
        initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FindNeighbourFragmentBuilder
        extends FragmentBuilder<FindNeighbourFragmentBuilder, FindNeighbourFragment>
    {


        @Override
        public FindNeighbourFragment build() {
            // Builds the subclass rather than the base class, so the view wiring above applies to
            // every built instance.
            FindNeighbourFragment_ fragment_ = new FindNeighbourFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
