/*
 * Runs a three-step registration wizard inside wizard_frame. The step counter picks which fragment
 * replaces the frame and which of the three titles is highlighted. Each step fragment moves the
 * wizard by calling onNextStep or onPreviousStep with the Bundle that the next fragment receives
 * as its arguments. The activity reports resume and pause to StatService. It is subscribed to the
 * default EventBus only between onStart and onStop, and shows MessageException events as toasts.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.ralmenix.smartcommunity.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.ModelHolders;

@EActivity(R.layout.register)
public class RegisterActivity extends FragmentActivity {

    private static final String TAG = "RegisterActivity";

    @ViewById
    LinearLayout title_back;
    @ViewById
    FrameLayout wizard_frame;
    @ViewById
    View mask;

    @ViewById
    TextView wizard_title1;
    @ViewById
    TextView wizard_title2;
    @ViewById
    TextView wizard_title3;

    @ViewById(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Current wizard step: 0 until init runs, then 1 to 3. setContentFragment throws for any other
     * value, so every caller must keep it in that range.
     */
    private int step = 0;

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ModelHolders.MessageException event) {
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @AfterViews
    public void init() {
        // The phone extra seeds step 1, and a missing extra becomes an empty string so the
        // fragment always finds the key. onNextStep then moves step from 0 to 1.
        Bundle args = new Bundle();
        String p = this.getIntent().getStringExtra("phone");
        if (p == null) {
            p = "";
        }
        args.putString("phone", p);
        this.onNextStep(args);

        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
    }

    public void onNextStep(Bundle args) {
        step++;
        setContentFragment(args);
    }

    public void onPreviousStep(Bundle args) {
        step--;
        setContentFragment(args);
    }

    private void setContentFragment(Bundle args) {
        Fragment fragment = null;
        if (step == 1) {
            setSelected(wizard_title1);
            fragment = new RegisterWizard1Fragment_();
        } else if (step == 2) {
            setSelected(wizard_title2);
            fragment = new RegisterWizard2Fragment_();
        } else if (step == 3) {
            setSelected(wizard_title3);
            fragment = new RegisterWizard3Fragment_();
        } else {
            throw new IllegalStateException();
        }
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.wizard_frame, fragment).commit();
    }

    /**
     * Marks only the passed title as selected and clears the other two.
     */
    private void setSelected(View v) {
        wizard_title1.setSelected(v == wizard_title1);
        wizard_title2.setSelected(v == wizard_title2);
        wizard_title3.setSelected(v == wizard_title3);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back acts on the first press, meaning any action except ACTION_UP, and repeats are
        // ignored. It is consumed here, so onBackPressed runs before the key is released.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            if (event.getRepeatCount() == 0) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Only step 2 steps back. It hands the arguments of the first fragment in the manager's
        // list to step 1. At step 1 or 3, Back closes the wizard.
        if (step == 2) {
            List<Fragment> list = getSupportFragmentManager().getFragments();
            Bundle args = list.get(0).getArguments();
            onPreviousStep(args);
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        //添加动画
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
