/*
 * Subclass of ZakerHomeFragment built on the AndroidAnnotations view API that supplies the layout,
 * binds view fields and wires click listeners. During onCreate it installs its own
 * OnViewChangedNotifier and registers itself with it. Once the view exists, onViewCreated triggers
 * onViewChanged, which looks up each view through findViewById on the stored root. The nested
 * builder creates instances and attaches their arguments.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZakerHomeFragment_ extends ZakerHomeFragment implements HasViews, OnViewChangedListener {

    private View rootView2;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap only lasts for onCreate: registerListeners adds this fragment to
        // whichever notifier is current, so it must run after the replacement and before the
        // previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the superclass supplies no view, the fragment_h_home_page layout is inflated without
        // being attached to the container.
        rootView2 = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView2 == null) {
            rootView2 = inflater.inflate(R.layout.fragment_h_home_page, container, false);
        }
        return rootView2;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root makes findViewById return null after the view is destroyed, instead of
        // returning views from the old layout.
        rootView2 = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged on this fragment now that rootView2 is set, which fills in the view
        // fields.
        notifier.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        if (rootView2 == null) {
            return null;
        }
        return rootView2.findViewById(id);
    }

    public static ZakerHomeFragmentBuilder builder() {
        return new ZakerHomeFragmentBuilder();
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup can return null when the layout lacks that id, so listeners are attached only
        // to views that were found.
        listView = (PullListView) hasViews.findViewById(R.id.index_pull_list);
        communityNameView = (TextView) hasViews.findViewById(R.id.tv_commodity_name);
        searchView = (ImageView) hasViews.findViewById(R.id.iv_search);
        backTopView = hasViews.findViewById(R.id.back_pop_btn);
        tabLayout = (TabLayout) hasViews.findViewById(R.id.item_zaker_tabs);
        tabsRoot = (LinearLayout)hasViews.findViewById(R.id.zaker_tabs_root);
        if (communityNameView != null) {
            communityNameView.setOnClickListener(new ZakerHomeClickDelegate(this));
        }
        View scanerTemp = hasViews.findViewById(R.id.iv_scaner);
        if (scanerTemp != null) {
            scanerTemp.setOnClickListener(new ZakerHomeClickHandler(this));
        }
        if (searchView != null) {
            searchView.setOnClickListener(new ZakerHomeClickRelay(this));
        }
    }

    /**
     * The builder creates the subclass rather than the plain fragment, so view binding takes
     * place, and it applies the collected arguments.
     */
    public static class ZakerHomeFragmentBuilder extends FragmentBuilder<ZakerHomeFragmentBuilder, ZakerHomeFragment> {

        @Override
        public ZakerHomeFragment build() {
            ZakerHomeFragment_ zakerHomeFragment_ = new ZakerHomeFragment_();
            zakerHomeFragment_.setArguments(args);
            return zakerHomeFragment_;
        }
    }
}
