/*
 * Wraps CancelBillActivity with AndroidAnnotations view binding and main-thread dispatch. During
 * onCreate it makes its own OnViewChangedNotifier current, registers itself with it, then sets the
 * layout. From then on every setContentView fires onViewChanged, which looks up the bill-detail
 * views by id into the superclass fields and calls afterViews. The hidProgress, showMsg and
 * showTips overrides post runnables to a main-looper Handler, while refreshView, showToast and
 * loadBill call the superclass versions directly. IntentBuilder_ starts this class from a Context
 * or a support Fragment.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.list.ScrollListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CancelBillActivity_ extends CancelBillActivity implements HasViews, OnViewChangedListener {

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Owned by this instance; it only notifies listeners that were registered while it was the
     * current notifier during onCreate.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread even when the caller is a
     * background thread; a post made from the UI thread is still deferred to a later message.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void hidProgress() {
        // Only queues the runnable; the superclass hidProgress has not run yet when this method
        // returns.
        handler.post(new CancelBillRefreshRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, registerViewListener attaches this activity to it rather
        // than to the previous one, which is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, but the override below fires this instance's
        // notifier, so onViewChanged binds the views and afterViews runs here.
        setContentView(R.layout.activity_cancel_bill);
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Only below SDK 5 is the first back key press mapped to onBackPressed by hand;
        // super.onKeyDown runs either way, so default key handling still happens.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the widget in activity_cancel_bill; a different type at that id
        // throws ClassCastException, and an id missing from the layout leaves the field null.
        titleText = ((TextView) hasViews.findViewById(R.id.tv_info_title));
        bookTimeText = ((TextView) hasViews.findViewById(R.id.tv_book_time));
        imageHintText = ((TextView) hasViews.findViewById(R.id.tv_image_hint));
        bookTimeTitleText = ((TextView) hasViews.findViewById(R.id.tv_book_time_title));
        picture6 = ((ImageView) hasViews.findViewById(R.id.imgView_finish));
        picture1 = ((ImageView) hasViews.findViewById(R.id.imgView_distribution_step));
        voiceHintText = ((TextView) hasViews.findViewById(R.id.tv_voice_hint));
        dateText = ((TextView) hasViews.findViewById(R.id.tv_info_date));
        listView = ((ScrollListView) hasViews.findViewById(R.id.lv));
        stateText = ((TextView) hasViews.findViewById(R.id.tv_info_state));
        scrollListHintText = ((TextView) hasViews.findViewById(R.id.tv_scroll_list_view_hint));
        picture3 = ((ImageView) hasViews.findViewById(R.id.imgView_processing_step));
        replyLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_reply));
        instructionText = ((TextView) hasViews.findViewById(R.id.tv_content_instruction));
        fiveImage = ((ImageView) hasViews.findViewById(R.id.iv_five));
        picture5 = ((ImageView) hasViews.findViewById(R.id.imgView_finish_step));
        evaluateText = ((TextView) hasViews.findViewById(R.id.tv_evaluate_content));
        evaluateLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_evaluate));
        statusImage = ((ImageView) hasViews.findViewById(R.id.imgView_pending));
        contentTitleText = ((TextView) hasViews.findViewById(R.id.tv_content_title));
        picture4 = ((ImageView) hasViews.findViewById(R.id.imgView_processing));
        replyListView = ((ScrollListView) hasViews.findViewById(R.id.lv_reply));
        picture2 = ((ImageView) hasViews.findViewById(R.id.imgView_distribution));
        pictureGrid = ((GridView) hasViews.findViewById(R.id.gv_picture));
        voiceGrid = ((GridView) hasViews.findViewById(R.id.gv_voice));
        numText = ((TextView) hasViews.findViewById(R.id.tv_info_num));
        instructionTitleText = ((TextView) hasViews.findViewById(R.id.tv_content_instruction_title));
        // Runs only after every field above is assigned, so afterViews can use all of them.
        afterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Rebinds every field on each content change, so references to the old content are
        // replaced.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        handler.post(new CancelBillToastRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        handler.post(new CancelBillLoadBillRunnable(this, msg));
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static IntentBuilder_ intentFor(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentFor(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Runs the superclass hidProgress on the caller's thread; calling this.hidProgress instead
     * would post another runnable.
     */
    void refreshView() {
        super.hidProgress();
    }

    void showToast(String msg) {
        super.showMsg(msg);
    }

    void loadBill(String msg) {
        super.showTips(msg);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, CancelBillActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CancelBillActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A builder made from a Fragment sends the result to that fragment's onActivityResult.
            // Otherwise an Activity context receives it, and any other Context starts the screen
            // with startActivity, which drops requestCode and returns no result.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
