/*
 * Same binding pattern for LifeFragment. onCreate registers this instance on its own notifier, and
 * onCreateView keeps the root, inflating fragment_life as a fallback. onViewCreated fires the
 * notifier, and onViewChanged then binds eight view fields and calls afterViews. No click
 * listeners are attached. findViewById searches the kept root, which onDestroyView drops.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass that inflates the layout of LifeFragment, binds its views and
 * clicks and builds it with arguments.
 */
public final class LifeFragment_ extends LifeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds this fragment as its listener after onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root from onCreateView, searched by findViewById and cleared in onDestroyView.
     */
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
        // Installs this instance's notifier as current so init_ registers on it; super.onCreate
        // still runs with it in place.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so registrations elsewhere are not redirected here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence; the layout is inflated only when it returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_life, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so lookups during teardown still work and later lookups return null.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has handled the new view, so afterViews sees a fully attached
        // hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null; a view of another class throws ClassCastException on
        // the cast.
        mTV_CellName = ((TextView) hasViews.findViewById(R.id.tv_cell_name));
        mTV_PropertyAdr = ((TextView) hasViews.findViewById(R.id.tv_property_address));
        mTV_areaNameTitle = ((TextView) hasViews.findViewById(R.id.tv_areaNameTitle));
        mTV_title = ((TextView) hasViews.findViewById(R.id.tv_title));
        mIV_title = ((ImageView) hasViews.findViewById(R.id.iv_title));
        mIB_Reflash = ((ImageButton) hasViews.findViewById(R.id.ib_reflash));
        mIB_Location = ((ImageButton) hasViews.findViewById(R.id.ib_location));
        mPullListView = ((PullListView) hasViews.findViewById(R.id.plv));
        // Called last so it sees every field bound. It runs on each view creation, including after
        // the view is recreated.
        afterViews();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, LifeFragment>
    {

        @Override
        public LifeFragment build() {
            // Creates the subclass so the binding above applies, and passes the builder's args
            // bundle.
            LifeFragment_ fragment_ = new LifeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
