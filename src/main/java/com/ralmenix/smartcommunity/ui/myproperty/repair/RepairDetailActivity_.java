/*
 * Binds the repair-detail screen's views and click handlers once its layout is set, and moves the
 * parent's progress-hiding, message and tips calls onto the main thread. It also provides a
 * builder for starting the screen. onCreate installs its own OnViewChangedNotifier just long
 * enough to register the activity on it and run the parent's onCreate, then sets the layout. Every
 * setContentView overload fires that notifier, which calls onViewChanged to look up each widget,
 * attach two click listeners and run afterViews. hidProgress, showMsg and showTips post to a
 * main-looper Handler, so they can be called from any thread, while processNextUploadTask and
 * showShortToast call the parent versions directly.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ProgressStep;
import com.ralmenix.smartcommunity.ui.widget.list.MyScrollListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RepairDetailActivity_
    extends RepairDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Holds the listener registered in onCreate; calling notifyViewChanged on it after each
     * setContentView is what drives onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so each post below runs on the UI thread, in posting order,
     * whatever thread made the call.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Returns at once; the hiding work is queued on the main thread instead of running on the
     * caller's thread.
     */
    @Override
    public void hidProgress() {
        handler_.post(new RepairDetailProcessNextUploadRunnable(this));
    }

    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this activity's own, so the registration
        // below lands on viewChangedNotifier_; the previous notifier is put back once the parent's
        // onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate has finished, so this class binds the
        // view fields here and not before it.
        setContentView(R.layout.activity_repair_detail);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform did not route the back key to onBackPressed, so it is
        // done by hand. A repeat count of 0 means only the first press acts, not the repeats of a
        // held key, and the event still reaches the parent either way.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs each time a setContentView overload notifies, so a second call rebinds every field,
     * attaches fresh listeners and runs afterViews again. An id that is missing from the current
     * layout leaves its field null.
     */
    public void onViewChanged(HasViews hasViews) {
        infoDate = ((TextView) hasViews.findViewById(R.id.tv_info_date));
        infoNum = ((TextView) hasViews.findViewById(R.id.tv_info_num));
        buttonsLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_buttons));
        extraImageOne = ((ImageView) hasViews.findViewById(R.id.imgView_pending));
        imageHint = ((TextView) hasViews.findViewById(R.id.tv_image_hint));
        infoState = ((TextView) hasViews.findViewById(R.id.tv_info_state));
        modifyButton = ((Button) hasViews.findViewById(R.id.btn_modify));
        imageFour = ((ImageView) hasViews.findViewById(R.id.iv_four));
        scrollListHint = ((TextView) hasViews.findViewById(R.id.tv_scroll_list_view_hint));
        evaluateRemark = ((TextView) hasViews.findViewById(R.id.tv_evaluate_remark));
        serviceName = ((TextView) hasViews.findViewById(R.id.tv_service_name));
        serviceRemark = ((TextView) hasViews.findViewById(R.id.tv_service_remark));
        cancelBillButton = ((Button) hasViews.findViewById(R.id.btn_canel));
        voiceHint = ((TextView) hasViews.findViewById(R.id.tv_voice_hint));
        progressStep = ((ProgressStep) hasViews.findViewById(R.id.progress_step));
        focus = ((TextView) hasViews.findViewById(R.id.tv_focus));
        fillupLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_fillup));
        orderDate = ((TextView) hasViews.findViewById(R.id.tv_order_date));
        imageTwo = ((ImageView) hasViews.findViewById(R.id.iv_two));
        servicePrice = ((TextView) hasViews.findViewById(R.id.tv_service_price));
        extraImageFour = ((ImageView) hasViews.findViewById(R.id.imgView_processing_step));
        voiceGrid = ((GridView) hasViews.findViewById(R.id.gv_voice));
        extraImageSeven = ((ImageView) hasViews.findViewById(R.id.imgView_finish));
        allPriceLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_all_price));
        pictureGrid = ((GridView) hasViews.findViewById(R.id.gv_picture));
        evaluateLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_evaluate));
        propertyName = ((TextView) hasViews.findViewById(R.id.tv_property_name));
        refundButton = ((Button) hasViews.findViewById(R.id.btn_refund));
        phone = ((TextView) hasViews.findViewById(R.id.tv_phone));
        progressListView = ((MyScrollListView) hasViews.findViewById(R.id.mslv_progress));
        fillupButton = ((Button) hasViews.findViewById(R.id.btn_fillup));
        extraImageFive = ((ImageView) hasViews.findViewById(R.id.imgView_processing));
        peopleName = ((TextView) hasViews.findViewById(R.id.tv_people));
        voiceNum = ((TextView) hasViews.findViewById(R.id.tv_voice_num));
        fillupContext = ((TextView) hasViews.findViewById(R.id.tv_fillup_context));
        checkBox = ((CheckBox) hasViews.findViewById(R.id.cb));
        fillupRefundButton = ((Button) hasViews.findViewById(R.id.btn_fillup_refund));
        imageOne = ((ImageView) hasViews.findViewById(R.id.iv_one));
        bookTime = ((TextView) hasViews.findViewById(R.id.tv_book_time));
        extraImageSix = ((ImageView) hasViews.findViewById(R.id.imgView_finish_step));
        imageNum = ((TextView) hasViews.findViewById(R.id.tv_image_num));
        allPrice = ((TextView) hasViews.findViewById(R.id.tv_all_price));
        imageThree = ((ImageView) hasViews.findViewById(R.id.iv_three));
        orderId = ((TextView) hasViews.findViewById(R.id.tv_order_id));
        fillupDetail = ((TextView) hasViews.findViewById(R.id.tv_fillup_detail));
        payButton = ((Button) hasViews.findViewById(R.id.btn_pay));
        address = ((TextView) hasViews.findViewById(R.id.tv_address));
        extraImageTwo = ((ImageView) hasViews.findViewById(R.id.imgView_distribution_step));
        cancelButton = ((Button) hasViews.findViewById(R.id.btn_cancal));
        extraImageThree = ((ImageView) hasViews.findViewById(R.id.imgView_distribution));
        imageFive = ((ImageView) hasViews.findViewById(R.id.iv_five));
        fillupPrice = ((TextView) hasViews.findViewById(R.id.tv_fillup_price));
        progressTitleLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_progress_title));
        promissoryTime = ((TextView) hasViews.findViewById(R.id.tv_promissory_time));
        // Listeners go only on views the layout really contains, since findViewById gives null for
        // an absent id.
        if (progressTitleLayout!= null) {
            progressTitleLayout.setOnClickListener(new RepairDetailClickListener(this));
        }
        if (cancelButton!= null) {
            cancelButton.setOnClickListener(new CancelButtonClickListener(this));
        }
        // Called last so afterViews can use every field bound above.
        afterViews();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new RepairDetailShowShortToastRunnable(this, msg));
    }

    @Override
    public void showTips(final String msg) {
        // The anonymous Runnable uses the qualified RepairDetailActivity_.super to reach the
        // parent's showTips; an unqualified showTips call there would land back in this override
        // and keep posting.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                RepairDetailActivity_.super.showTips(msg);
            }

        });
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is why onCreate installs
        // viewChangedNotifier_ first; the saved state is not read.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The builder's intent names this class rather than RepairDetailActivity, so the binding and
     * threading above apply when the screen starts.
     */
    public static RepairDetailActivity_.IntentBuilder_ intent(Context context) {
        return new RepairDetailActivity_.IntentBuilder_(context);
    }

    /**
     * The fragment must already be attached, because its getActivity result becomes the builder's
     * context.
     */
    public static RepairDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new RepairDetailActivity_.IntentBuilder_(fragment);
    }

    /**
     * Runs the parent's hidProgress directly on the calling thread, bypassing the posting
     * override.
     */
    void processNextUploadTask() {
        super.hidProgress();
    }

    /**
     * Runs the parent's showMsg on the current thread; unlike showMsg above, nothing is posted.
     */
    void showShortToast(String msg) {
        super.showMsg(msg);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RepairDetailActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; when it is present, the result goes back to that
         * fragment.
         */
        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, RepairDetailActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RepairDetailActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment receives the result in its own onActivityResult. Otherwise an Activity
            // context starts for a result, and any other context, such as an application context,
            // cannot take one, so the screen is started plainly and requestCode is dropped.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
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
