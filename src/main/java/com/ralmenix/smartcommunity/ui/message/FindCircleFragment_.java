/*
 * Binds FindCircleFragment to its views. It registers itself for view-change notice while onCreate
 * runs, and once the view exists it binds listView and calls initViews. It keeps the view from
 * onCreateView for findViewById and drops it in onDestroyView. Its builder makes instances that
 * carry the given arguments.
 */
package com.ralmenix.smartcommunity.ui.message;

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

public final class FindCircleFragment_ extends FindCircleFragment
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
	private View rootView3;

	@Override
	public View findViewById(int id) {
		View view = rootView3;
		if (view == null) {
			return null;
		}
		return view.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped in only around super.onCreate, so this listener is registered on
		// this instance's notifier; the previous notifier is then put back.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier);
		registerListeners(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base class may return its cached view, and inflating here is only the fallback when
		// it returns none.
		rootView3 = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView3 == null) {
			rootView3 = inflater.inflate(R.layout.fragment_find_circle,
					container, false);
		}
		return rootView3;
	}

	@Override
	public void onDestroyView() {
		// Cleared first so that findViewById returns null once the view is gone.
		rootView3 = null;
		super.onDestroyView();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// listView must be bound before initViews, which uses it at once.
		listView = (PullListView) hasViews.findViewById(R.id.lv_find_circle_listview);
		initViews();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewChangedNotifier.notifyViewChanged(this);
	}

	private void registerListeners(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	public static FindCircleFragmentBuilder builder() {
		return new FindCircleFragmentBuilder();
	}

	public static class FindCircleFragmentBuilder
			extends
			FragmentBuilder<FindCircleFragmentBuilder, FindCircleFragment> {

		@Override
		public FindCircleFragment build() {
			FindCircleFragment_ fragment_ = new FindCircleFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
