/*
 * Extends MissRecordFragment to inflate its layout, bind its list and build it with arguments.
 * onCreate makes this fragment's notifier current while init_ registers the fragment and the base
 * onCreate runs. onCreateView keeps the root view, and onViewCreated then fires the notifier, so
 * onViewChanged binds listView from that root and calls afterViews3. findViewById searches only
 * the kept root, which onDestroyView clears.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MissRecordFragment_
    extends MissRecordFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int id) {
        // With no root, before onCreateView or after onDestroyView, every lookup returns null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view. Only when it returns null is
        // fragment_visitor_record inflated, with attachToRoot false because the fragment manager
        // adds the view to container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_visitor_record, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so any lookup made during the base teardown already
        // returns null.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the base onViewCreated, when contentView_ is already set, so the lookup of
        // lv in onViewChanged searches a real view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((PullListView) hasViews.findViewById(R.id.lv));
        afterViews3();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MissRecordFragment>
    {

        @Override
        public MissRecordFragment build() {
            // Creates the subclass even though the declared return type is MissRecordFragment, so
            // the view binding above takes effect. The builder's collected args become the
            // fragment's arguments.
            MissRecordFragment_ fragment_ = new MissRecordFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
