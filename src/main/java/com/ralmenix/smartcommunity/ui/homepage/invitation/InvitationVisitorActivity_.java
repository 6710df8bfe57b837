/*
 * Subclass the activity runs as: once a layout is set it binds the annotated view fields and then
 * calls afterViews, and it reroutes hidProgress, showTips, showMsg and shareInvitation through a
 * main-looper Handler before they reach the superclass versions. onCreate installs its own
 * view-changed notifier around super.onCreate and then sets the layout, which triggers the
 * binding. IntentBuilder_ starts the screen from a Context or a Fragment and sends the result back
 * to whichever launched it.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.InviteVisitorBean;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvitationVisitorActivity_
    extends InvitationVisitorActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The support library's findViewById is generic, so HasViews' plain form is given here.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posts from any thread run on the UI thread; calls made on it
     * already are deferred to a later message.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Every setContentView overload notifies after the layout is set, so the fields are
        // re-bound and afterViews runs again for each new layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's during super.onCreate so listener
        // registration lands here, then restored so other objects are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the setContentView(int) override notifies this
        // instance's notifier directly, which calls onViewChanged.
        setContentView(R.layout.invitation_visitor_layout);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5 the back key is turned into onBackPressed here; a repeat count
        // of zero limits this to the first press.
        if (SdkVersionHelper.getSdkInt()<5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the new layout; afterViews is called only after all
        // nine are assigned, because it attaches listeners to them.
        endTimeTv = ((TextView) hasViews.findViewById(R.id.endTime_tv));
        visitorNumTv = ((TextView) hasViews.findViewById(R.id.invitation_visitor_num_tv));
        sendInvitationBtn = ((TextView) hasViews.findViewById(R.id.send_invitation_btn));
        visitorNameEdt = ((EditText) hasViews.findViewById(R.id.visitor_name_edt));
        startTimeTv = ((TextView) hasViews.findViewById(R.id.startTime_tv));
        visitorPhoneIv = ((ImageView) hasViews.findViewById(R.id.visitor_phone_iv));
        visitorNumLayout = ((LinearLayout) hasViews.findViewById(R.id.invitation_visitor_num_layout));
        dayTv = ((TextView) hasViews.findViewById(R.id.day_tv));
        visitorPhoneEdt = ((EditText) hasViews.findViewById(R.id.visitor_phone_edt));
        afterViews();
    }

    @Override
    public void hidProgress() {
        // Posts instead of calling super directly, so callers on any thread reach the view on the
        // UI thread.
        handler_.post(new InvitationVisitorHideProgressRunnable(this));
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new InvitationVisitorShowTipsRunnable(this, msg));
    }

    @Override
    public void showMsg(final String msg) {
        handler_.post(new InvitationVisitorShowMsgRunnable(this, msg));
    }

    @Override
    public void shareInvitation(final InviteVisitorBean bean) {
        handler_.post(new InvitationVisitorShareInvitationRunnable(this, bean));
    }

    /**
     * These static bridges expose the superclass methods to other classes in the package, since a
     * super call can only be written inside this class; the private super* methods make that call.
     */
    static void callSuperShowTips(InvitationVisitorActivity_ activity, String msg) {
        activity.superShowTips(msg);
    }

    static void callSuperShowMsg(InvitationVisitorActivity_ activity, String msg) {
        activity.superShowMsg(msg);
    }

    static void callSuperHidProgress(InvitationVisitorActivity_ activity) {
        activity.superHidProgress();
    }

    static void callSuperShareInvitation(InvitationVisitorActivity_ activity, InviteVisitorBean bean) {
        activity.superShareInvitation(bean);
    }

    private void superShowTips(String msg) {
        super.showTips(msg);
    }

    private void superShowMsg(String msg) {
        super.showMsg(msg);
    }

    private void superHidProgress() {
        super.hidProgress();
    }

    private void superShareInvitation(InviteVisitorBean bean) {
        super.shareInvitation(bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static InvitationVisitorActivity_ .IntentBuilder_ createIntent(Context context) {
        return new InvitationVisitorActivity_ .IntentBuilder_(context);
    }

    public static InvitationVisitorActivity_ .IntentBuilder_ createIntent(Fragment fragment) {
        return new InvitationVisitorActivity_ .IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<InvitationVisitorActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, InvitationVisitorActivity_.class);
        }

        /**
         * The fragment's activity serves as the context, and the fragment is kept so
         * startForResult can route the result to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), InvitationVisitorActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of preference is the fragment, then an Activity context; any other context
            // starts the screen without a result, dropping requestCode.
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
