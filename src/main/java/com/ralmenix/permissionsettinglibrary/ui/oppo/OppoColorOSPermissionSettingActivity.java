/*
 * ColorOS settings screen with four buttons that call the strategy: auto boot, float window,
 * background freeze and notifications. It keeps the instruction link, which opens the instruction
 * screen through OppoCommonActivity. setContentView looks up the buttons in initViews and then
 * registers this activity as their click listener.
 */
package com.ralmenix.permissionsettinglibrary.ui.oppo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralmenix.permissionsettinglibrary.R;

public class OppoColorOSPermissionSettingActivity extends OppoCommonActivity {
    private Button autoBootButton;
    private Button floatWindowButton;
    private Button closeBgFreezeButton;
    private Button openNotifyButton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OppoColorOSPermissionSettingActivity.class));
    }

    @Override
    protected void bindClickListeners() {
        autoBootButton.setOnClickListener(this);
        floatWindowButton.setOnClickListener(this);
        closeBgFreezeButton.setOnClickListener(this);
        openNotifyButton.setOnClickListener(this);
    }


    @Override
    protected void initViews() {
        autoBootButton = (Button) findViewById(R.id.btn_autoBoot);
        floatWindowButton = (Button) findViewById(R.id.btn_floatWindow);
        closeBgFreezeButton = (Button) findViewById(R.id.btn_close_bgfreeze);
        openNotifyButton = (Button) findViewById(R.id.btn_open_notify);
        // Applies the red-highlighted tips text shared by the Oppo screens.
        setTipsText((TextView)findViewById(R.id.tv_tips));
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; ids that do not match any button are ignored.
        if (v.getId() == R.id.btn_autoBoot) {
            permissionStrategy.openAutoBoot();
        } else if (v.getId() == R.id.btn_floatWindow) {
            permissionStrategy.openFloatWindow();
        } else if (v.getId() == R.id.btn_close_bgfreeze) {
            permissionStrategy.openBackgroundRun();
        } else if (v.getId() == R.id.btn_open_notify) {
            permissionStrategy.openNotify();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Triggers initViews and bindClickListeners through BaseActivity.
        setContentView(R.layout.activity_oppocoloros_permission_setting);
    }
}
