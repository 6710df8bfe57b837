/*
 * Generic settings screen with three buttons that call the vendor strategy: auto boot, clean and
 * background run. Its views are looked up and its listeners set during setContentView. It also
 * removes the instruction link, so its empty onInstructionClick is never reached from the title
 * bar.
 */
package com.ralmenix.permissionsettinglibrary.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralmenix.permissionsettinglibrary.R;
import com.ralmenix.permissionsettinglibrary.util.SpanUtils;

public class DefaultPermissionSettingActivity extends BaseActivity implements View.OnClickListener {
    private Button autoBootButton;
    private Button cleanButton;
    private Button runBackgroundButton;

    /**
     * The intent has no FLAG_ACTIVITY_NEW_TASK, so the caller's context should be an Activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context,DefaultPermissionSettingActivity.class));
    }

    @Override
    protected void bindClickListeners() {
        autoBootButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        runBackgroundButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        autoBootButton = (Button) findViewById(R.id.btn_autoBoot);
        cleanButton = (Button) findViewById(R.id.btn_clean);
        runBackgroundButton = (Button) findViewById(R.id.btn_runBackground);

        TextView tipsTv = (TextView) findViewById(R.id.tv_tips);
        // SpanUtils receives the tips string, red, and the positions 8 and 12 to mark the
        // highlighted part.
        tipsTv.setText(SpanUtils.createColoredText(context, getResources().
                        getString(R.string.title_tips), "#FF0000",
                8, 12));
        // Runs inside setContentView after addInstructionLink, so it removes the link that was
        // just added.
        clearCustomTitle();
    }


    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id; a view with any other id is ignored.
        if (v.getId() == R.id.btn_autoBoot) {
            permissionStrategy.openAutoBoot();
        }
        else if (v.getId() == R.id.btn_clean) {
            permissionStrategy.clean();
        }
        else if (v.getId() == R.id.btn_runBackground) {
            permissionStrategy.openBackgroundRun();
        }
    }

    @Override
    protected void onInstructionClick() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call also triggers initViews and bindClickListeners.
        setContentView(R.layout.activity_default);
    }
}
