/*
 * Oppo settings screen with four buttons that call the strategy: auto boot, background run, trust
 * and protected apps. Views are found in initViews and listeners are set in bindClickListeners,
 * both during setContentView. The instruction link stays and opens the instruction screen.
 */
package com.ralmenix.permissionsettinglibrary.ui.oppo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralmenix.permissionsettinglibrary.R;

public class OppoPermissionSettingActivity extends OppoCommonActivity implements View.OnClickListener {
    private Button autoBootButton;
    private Button runBackgroundButton;
    private Button trustButton;
    private Button protectedButton;

    /**
     * The intent has no new-task flag, so the caller's context should be an Activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context,OppoPermissionSettingActivity.class));
    }

    @Override
    protected void bindClickListeners() {
        autoBootButton.setOnClickListener(this);
        runBackgroundButton.setOnClickListener(this);
        trustButton.setOnClickListener(this);
        protectedButton.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        autoBootButton = (Button) findViewById(R.id.btn_autoBoot);
        runBackgroundButton = (Button) findViewById(R.id.btn_runBackground);
        trustButton = (Button) findViewById(R.id.btn_trust);
        protectedButton = (Button) findViewById(R.id.btn_protected);
        TextView textView = (TextView) findViewById(R.id.tv_tips);
        // Applies the shared red-highlighted tips text from OppoCommonActivity.
        setTipsText(textView);
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; a view with any other id does nothing.
        if (v.getId() == R.id.btn_autoBoot) {
            permissionStrategy.openAutoBoot();
        } else if (v.getId() == R.id.btn_runBackground) {
            permissionStrategy.openBackgroundRun();
        } else if (v.getId() == R.id.btn_trust) {
            permissionStrategy.openTrust();
        } else if (v.getId() == R.id.btn_protected) {
            permissionStrategy.openProtected();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Triggers initViews and bindClickListeners through BaseActivity.
        setContentView(R.layout.activity_oppo_permission_setting);
    }
}
