/*
 * A fragment subclass that supplies view lookup and binding through the AndroidAnnotations
 * notifier API. In onCreate it registers itself on a private notifier. In onCreateView it keeps
 * the root view, inflating the layout if the parent returned none. In onViewCreated it fires the
 * notifier, and onViewChanged binds the list view and calls initViews. The root view is cleared in
 * onDestroyView, so lookups outside the view's lifetime return null.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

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

public final class MessageHFragment_ extends MessageHFragment implements HasViews, OnViewChangedListener {

    /**
     * Each instance has its own notifier, so only this fragment receives its view-changed call.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Holds the view from onCreateView and serves findViewById. It is null before creation and
     * after destruction.
     */
    private View rootView;

    private void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Builds this subclass through MessageHFragmentBuilder, which attaches the builder's
     * arguments.
     */
    public static MessageHFragmentBuilder builder() {
        return new MessageHFragmentBuilder();
    }

    @Override
    public View findViewById(int id) {
        if (this.rootView == null) {
            return null;
        }

        return this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped for this instance's own during super.onCreate and then
        // restored, so registration lands on this fragment's notifier and never on another's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one. Otherwise fragment_h_message is inflated
        // without being attached, because the fragment manager adds it to the container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_h_message, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing rootView before calling super means findViewById returns null from this point
        // on.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The list view must be bound before initViews runs, since initViews may use it.
        this.listView = ((PullListView) hasViews.findViewById(R.id.lv_message_home_list));
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notifier fires after super.onViewCreated, once rootView is set, so the lookups in
        // onViewChanged can find the views.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public static class MessageHFragmentBuilder extends FragmentBuilder<MessageHFragmentBuilder, MessageHFragment> {
        @Override
        public MessageHFragment build() {
            MessageHFragment_ fragment = new MessageHFragment_();
            // The arguments are set on the new instance before it is returned.
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
