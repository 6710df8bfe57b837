/*
 * Concrete activity that binds BindRoomGuideActivity's annotated view and moves its UI calls onto
 * the main thread. onCreate swaps in this instance's OnViewChangedNotifier, registers itself, runs
 * the superclass onCreate and then sets the layout. Every setContentView overload sends a
 * notification, and onViewChanged looks up webView and calls afterViews. showMsg, showTips and
 * hidProgress are posted to a main-looper handler as runnables, which call static bridges back
 * into the superclass versions. IntentBuilder_ starts the activity from a Context or a support
 * Fragment.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralmenix.smartcommunity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindRoomGuideActivity_ extends BindRoomGuideActivity
		implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Bound to the main looper, so posted UI work runs on the main thread whichever thread made
	 * the call.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	// Static bridges so the posted tasks can reach the superclass implementations
	static void invokeSuperShowMsg(BindRoomGuideActivity_ activity_, String msg) {
		activity_.superShowMsg(msg);
	}

	static void invokeSuperShowTips(BindRoomGuideActivity_ activity_, String msg) {
		activity_.superShowTips(msg);
	}

	static void invokeSuperHidProgress(BindRoomGuideActivity_ activity_) {
		activity_.superHidProgress();
	}

	public static BindRoomGuideActivity_.IntentBuilder_ createIntentBuilder(
			Context context) {
		return new BindRoomGuideActivity_.IntentBuilder_(context);
	}

	public static BindRoomGuideActivity_.IntentBuilder_ createIntentBuilder(
			Fragment supportFragment) {
		return new BindRoomGuideActivity_.IntentBuilder_(supportFragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// With this notifier swapped in, the registration in init_ attaches to this instance's
		// notifier; the previous notifier is restored after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Called after super.onCreate, so mUrl is already set when the notification runs
		// afterViews.
		setContentView(R.layout.activity_bind_room_guide);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		webView = ((WebView) hasViews.findViewById(R.id.webView));
		// afterViews runs again on every setContentView call, reconfiguring the WebView and
		// loading the URL again.
		afterViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only SDK levels below 5 are routed to onBackPressed here.
		if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void showMsg(final String msg) {
		// Posted even when called on the main thread, so the message shows on a later pass of the
		// loop.
		handler_.post(new BindRoomGuideShowMsgRunnable(this, msg));
	}

	@Override
	public void showTips(final String msg) {
		handler_.post(new BindRoomGuideShowTipsRunnable(this, msg));
	}

	@Override
	public void hidProgress() {
		handler_.post(new BindRoomGuideHideProgressRunnable(this));
	}

	public static class IntentBuilder_ extends
			ActivityIntentBuilder<BindRoomGuideActivity_.IntentBuilder_> {

		private android.support.v4.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, BindRoomGuideActivity_.class);
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), BindRoomGuideActivity_.class);
			fragmentSupport_ = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// A support Fragment receives the result when one was given. Otherwise an Activity
			// context starts for a result, and a plain Context starts without one, dropping
			// requestCode.
			if (fragmentSupport_ != null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof android.app.Activity) {
				    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
				} else {
				    context.startActivity(intent);
				}
			}
		}

	}

	private void superShowMsg(String msg) {
		super.showMsg(msg);
	}

	private void superShowTips(String msg) {
		super.showTips(msg);
	}

	private void superHidProgress() {
		super.hidProgress();
	}

}
