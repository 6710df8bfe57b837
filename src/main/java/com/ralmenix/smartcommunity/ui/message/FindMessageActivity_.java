/*
 * Binds FindMessageActivity's views and runs its setup once the layout is set, posts the progress
 * and message calls to the main thread, and provides intent builders. onCreate registers the
 * view-change listener, lets the base class read the type extra, and then sets the layout. Each
 * setContentView form notifies the listener, which binds the list, the empty layout and its text
 * and then calls refreshNetStatus.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindMessageActivity_ extends FindMessageActivity
		implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	/**
	 * Bound to the main looper so that posted UI calls run on the UI thread whichever thread calls
	 * them.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void hidProgress() {
        // Posted rather than run directly, so it can be called from a background continuation; the
        // runnable then runs the base version.
        handler.post(new FindMessageHideProgressRunnable(this));
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier);
		registerListeners(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Set after super.onCreate so that type is already read when refreshNetStatus runs from
		// the view-change notice.
		setContentView(R.layout.activity_msg_find);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here only below API level 5; later platforms call onBackPressed
		// themselves.
		if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		noDataLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_no_data_layout);
		// All three views are bound before refreshNetStatus, which uses them at once.
		resultList = (PullListView) hasViews.findViewById(R.id.listview);
		noDataInfo = (TextView) hasViews.findViewById(R.id.tv_no_data_info);
		refreshNetStatus();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public void showMsg(final String text) {
        handler.post(new FindMessageShowMsgRunnable(this, text));
    }

	@Override
	public void showTips(final String text) {
        handler.post(new FindMessageShowTipsRunnable(this, text));
    }

	private void registerListeners(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier.notifyViewChanged(this);
	}

	/**
	 * 跳入添加朋友界面
	 */
	public static IntentBuilder_ intentBuilder(Context context) {
		return new IntentBuilder_(context);
	}

	/**
	 * 跳入添加朋友界面 Fragment
	 */
	public static IntentBuilder_ intentBuilder(Fragment fragment) {
		return new IntentBuilder_(fragment);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangedNotifier.notifyViewChanged(this);
	}

	public static class IntentBuilder_
			extends
			ActivityIntentBuilder<
					IntentBuilder_> {

		private Fragment fragment_;

		public IntentBuilder_(Context context) {
			super(context, FindMessageActivity_.class);
		}

		/**
		 * The fragment form keeps the fragment, so startForResult starts from it and the result
		 * returns to that fragment.
		 */
		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), FindMessageActivity_.class);
			fragment_ = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			if (fragment_ != null) {
				fragment_.startActivityForResult(intent, requestCode);
			} else {
				// A non-Activity context cannot receive a result, so it falls back to a plain
				// start and the request code is dropped.
				if (context instanceof android.app.Activity) {
				    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
				} else {
				    context.startActivity(intent);
				}
			}
		}
	}
    // Entry points for the posted tasks: they run the superclass versions, since the overrides
    // above would post again without end.
    static void callSuperHidProgress(FindMessageActivity_ activity) {
        activity.superHidProgress();
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    static void callSuperShowMsg(FindMessageActivity_ activity, String text) {
        activity.superShowMsg(text);
    }

    private void superShowMsg(String text) {
        super.showMsg(text);
    }

    static void callSuperShowTips(FindMessageActivity_ activity, String text) {
        activity.superShowTips(text);
    }

    private void superShowTips(String text) {
        super.showTips(text);
    }

}
