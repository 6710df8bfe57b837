/*
 * Gives vivo users four buttons that each forward a press to a permissionStrategy action:
 * auto-start, background running, protected background running or floating window. initViews looks
 * up the buttons, a background-protection label and a red-highlighted tips label.
 * bindClickListeners then routes every button to this activity's onClick, which picks the action
 * from the pressed view's id. The instruction hook opens VivoInstructionsActivity.
 * permissionStrategy and context come from BaseActivity.
 */
package com.ralmenix.permissionsettinglibrary.ui.vivo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralmenix.permissionsettinglibrary.R;
import com.ralmenix.permissionsettinglibrary.util.SpanUtils;
import com.ralmenix.permissionsettinglibrary.ui.BaseActivity;

/**
 * @Description 权限管理界面
 */
public class VivoPermissionSettingActivity extends BaseActivity implements View.OnClickListener {

    private Button autoBootButton;
    private Button keepRunBackgroundButton;
    private Button protectedRunBackgroundButton;
    private Button floatWindowButton;
    private TextView bgProtectTextView;

    /**
     * Static entry point that starts this activity from the given context with no extras.
     */
    public static void launch(Context context){
    	context.startActivity(new Intent(context, VivoPermissionSettingActivity.class));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vivo_permission_setting);
    }

    @Override
    protected void bindClickListeners() {
        // Depends on initViews having filled the button fields first; if it runs earlier, the
        // first setOnClickListener throws a NullPointerException.
        autoBootButton.setOnClickListener(this);
        keepRunBackgroundButton.setOnClickListener(this);
        protectedRunBackgroundButton.setOnClickListener(this);
        floatWindowButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        autoBootButton = (Button) findViewById(R.id.btn_autoBoot);
        keepRunBackgroundButton = (Button)findViewById(R.id.btn_keepRunBackground);
        protectedRunBackgroundButton = (Button)findViewById(R.id.btn_protectedRunBackground);
        floatWindowButton = (Button) findViewById(R.id.btn_floatWindow);
        bgProtectTextView = (TextView) findViewById(R.id.tv_bg_protect);

        TextView tvTips = (TextView) findViewById(R.id.tv_tips);
        // The 8 and 12 passed with the red colour are tied to the title_tips text, so rewording
        // that string may need new values here.
        tvTips.setText(SpanUtils.createColoredText(context, getResources().getString(R.string.title_tips), "#FF0000", 8, 12));
        if("".equals(permissionStrategy.systemVersion) || "".equals(permissionStrategy.systemVersion)){
            bgProtectTextView.setText("");
        }

    }
    @Override
    protected void onInstructionClick() {
        startActivity(new Intent(this, VivoInstructionsActivity.class));
    }
    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        // Any id other than the four buttons falls through every branch, so the click is ignored.
        if(viewId == R.id.btn_autoBoot){
            permissionStrategy.openAutoBoot();

        }else if(viewId == R.id.btn_keepRunBackground){
            permissionStrategy.openBackgroundRun();

        }else if(viewId == R.id.btn_protectedRunBackground){
            permissionStrategy.openProtected();

        }else if(viewId == R.id.btn_floatWindow){
            permissionStrategy.openFloatWindow();
        }

    }


}
