/*
 * Binds ScanOwnerResultSucessActivity to the activity_scan_owner_result_sucess layout. It fills
 * the parent's view fields, wires the verify-code and OK buttons, and then calls afterViews.
 * onCreate puts this activity's own OnViewChangedNotifier in place, so each setContentView
 * overload passes the new view tree to onViewChanged. hidProgress, showMsg and showTips are posted
 * to a main-looper handler before they reach the parent, so any thread can call them.
 * IntentBuilder_ builds the Intent that opens this screen from a Context or a support Fragment.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScanOwnerResultSucessActivity_
    extends ScanOwnerResultSucessActivity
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
     * Owned by this activity; every setContentView overload fires it once the content is set, and
     * that is what runs onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so work posted here runs on the UI thread whichever thread posted
     * it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so the listener registered there goes to this
        // activity's notifier. The previous notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the swap is undone; this call triggers onViewChanged, so
        // the view fields are assigned during it.
        setContentView(R.layout.activity_scan_owner_result_sucess);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the framework does not route the back key to onBackPressed, so a
        // first, non-repeated press is sent there by hand. The event still goes to super in every
        // case.
        if (SdkVersionHelper.getSdkInt()<5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Entry point for opening this screen; the returned builder holds an Intent that targets this
     * class.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null for an id the layout lacks, so any field may be null; listeners
        // are attached only to buttons that were found.
        mBTN_getVerifyCode = ((Button) hasViews.findViewById(R.id.b_get_verify_code));
        mTV_address = ((TextView) hasViews.findViewById(R.id.tv_address));
        mTV_name = ((TextView) hasViews.findViewById(R.id.tv_name));
        mET_name = ((NoEmojiEditText) hasViews.findViewById(R.id.et_name));
        mTV_phone = ((TextView) hasViews.findViewById(R.id.tv_phone));
        mET_phone = ((EditText) hasViews.findViewById(R.id.et_phone));
        mET_verifyCode = ((EditText) hasViews.findViewById(R.id.et_verify_code));
        mBTN_ok = ((Button) hasViews.findViewById(R.id.btn_ok));
        mLL_hint = ((LinearLayout) hasViews.findViewById(R.id.ll_hint));
        mIV_Hint = ((ImageView) hasViews.findViewById(R.id.iv_hint));
        mTV_hint = ((TextView) hasViews.findViewById(R.id.tv_hint));
        mLL_name = ((LinearLayout) hasViews.findViewById(R.id.ll_name));
        mIV_getVerifyCodePic = ((ImageView) hasViews.findViewById(R.id.iv_get_verify_code_pic));
        if (mBTN_getVerifyCode!= null) {
            mBTN_getVerifyCode.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ScanOwnerResultSucessActivity_.this.onClickGetVerifyCode();
                    }

                });
        }
        if (mBTN_ok!= null) {
            mBTN_ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ScanOwnerResultSucessActivity_.this.onOkClick();
                    }

                });
        }
        // Runs last, after every view field is assigned and both listeners are set.
        afterViews();
    }

    @Override
    public void hidProgress() {
        // Posted rather than run inline, so the parent's UI work runs on the main thread; even a
        // main-thread caller sees it deferred to a later pass of the message loop.
        handler_.post(new Runnable() {
        
            @Override
            public void run() {
                ScanOwnerResultSucessActivity_.super.hidProgress();
            }
        
        });
    }

    @Override
    public void showMsg(final String msg) {
        // msg is final so the runnable can capture it; the parent receives it only when the posted
        // runnable runs.
        handler_.post(new Runnable() {
        
            @Override
            public void run() {
                ScanOwnerResultSucessActivity_.super.showMsg(msg);
            }
        
        });
    }

    @Override
    public void showTips(final String msg) {
        handler_.post(new Runnable() {
        
            @Override
            public void run() {
                ScanOwnerResultSucessActivity_.super.showTips(msg);
            }
        
        });
    }

    /**
     * Opens this activity; when built from a fragment it keeps the fragment, so startForResult can
     * send the result back to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ScanOwnerResultSucessActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The Intent is built against the fragment's host activity, and the fragment itself is
            // kept for startForResult.
            super(fragment.getActivity(), ScanOwnerResultSucessActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The fragment is tried first so that its onActivityResult is called. Failing that, an
            // Activity context starts for a result. A plain Context can only start the activity
            // and drops requestCode.
            if (fragmentSupport_!= null) {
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

}
