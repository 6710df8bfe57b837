/*
 * Form for binding a new smart device to a household, either typed in by hand or prefilled from a
 * scan. start puts the household serial into the intent and, when isScan is true, also the
 * terminal serial and subtype. initData reads these back and, for a scan, fixes the type and
 * number fields. Save hands the form values to BindTerminalPresenter, and a successful
 * showBindResult flags the device list for refresh and closes the page. initData writes to the
 * views that initView assigns, so it needs them set first.
 */
package com.ralmenix.smartcommunity.ui.intelligentdevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.terminal.BindTerminalContract;
import com.ralmenix.smartcommunity.intelligentdevice.BindTerminalPresenter;
import com.ralmenix.smartcommunity.intelligentdevice.AddIntelligentTerminalTask;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;

/**
 * 智能设备新增页
 */
public class IntelligentDeviceAddActivity extends AbstractHoriActivity implements View.OnClickListener, BindTerminalContract.View2{

    /**
     * Package-visible and null until assigned; initData sets both for a scan, and bindTerminal
     * receives them as they stand.
     */
    String terminalSubType;
    String terminalTypeCode;
    private LinearLayout typeLayout;
    TextView typeText;
    ImageView typeArrow;
    private ImageView numArrow;
    private EditText nameEdit;
    private EditText numEdit;
    private Button saveButton;

    //家户编码
    private String householdSerial;
    private BindTerminalPresenter presenter;

    @Override
    public String getTitleText() {
        // The "type" extra is the isScan flag from start, so a scanned device gets the shorter
        // title.
        boolean flag = getIntent().getBooleanExtra("type",false);
        if(flag){
            return "添加设备";
        }
        return "手动添加设备";
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showReady() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        presenter = new BindTerminalPresenter(this,
                new AddIntelligentTerminalTask(this));
        return presenter;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_intelligent_device_add;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_save_intelligent_device:
                // Appending "" turns each Editable into a String; the type code and subtype are
                // passed as they are, null if neither a scan nor another assignment has set them.
                presenter.bindTerminal(numEdit.getText()+"",nameEdit.getText()+"",householdSerial,terminalTypeCode,terminalSubType);
                break;
            case R.id.intelligent_device_type:
                showTypeDialog();
                break;
        }
    }

    /**
     * 选择智能设备类型
     */
    private void showTypeDialog(){
        // The same array goes both to the dialog and to TypeChoiceListener.
        String[] types = {"多媒体智能终端","紧急按钮","微信相框"};
        DialogMaker.showSelectionAlert(this, "", types, new TypeChoiceListener(this, types));
    }

    @Override
    protected void initData(){
        householdSerial = getIntent().getStringExtra("householdSerial");
        boolean isThrow = getIntent().getBooleanExtra("type",false);
        // For a scan the subtype picks the label and type code: "1" gives code "5", while "2" and
        // "3" both give code "4" with different labels; any other subtype leaves the label and
        // code unset.
        if(isThrow){
            String terminalSerial = getIntent().getStringExtra("terminalSerial");
            numEdit.setText(terminalSerial);
            terminalSubType = getIntent().getStringExtra("terminalSubType");
            if(terminalSubType.equals("1")) {
                typeText.setText("紧急按钮");
                terminalTypeCode = "5";
            }else if(terminalSubType.equals("2")){
                typeText.setText("多媒体智能终端");
                terminalTypeCode = "4";
            }else if(terminalSubType.equals("3")){
                typeText.setText("微信相框");
                terminalTypeCode = "4";
            }
            // Type and number are locked and their arrows hidden, so the scanned serial and type
            // are the ones bound.
            typeLayout.setEnabled(false);
            numEdit.setEnabled(false);
            typeArrow.setVisibility(View.GONE);
            numArrow.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initView() {
        typeLayout = (LinearLayout) findViewById(R.id.intelligent_device_type);
        typeLayout.setOnClickListener(this);
        typeText = (TextView) findViewById(R.id.tv_intelligent_device_type);
        typeArrow = (ImageView) findViewById(R.id.iv_intelligent_device_type);
        numArrow = (ImageView) findViewById(R.id.iv_intelligent_device_num);
        nameEdit = (EditText) findViewById(R.id.tv_intelligent_device_name);
        numEdit = (EditText) findViewById(R.id.tv_intelligent_device_num);
        saveButton = (Button) findViewById(R.id.btn_save_intelligent_device);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void showBindResult(boolean isSuccess) {
        if(isSuccess){
            // Makes IntelligentDeviceActivity reload on its next resume; a failed bind leaves the
            // page open.
            IntelligentDeviceActivity.needRefresh=true;
            IntelligentDeviceAddActivity.this.finish();
        }
    }

    /**
     * 启动
     * @param householdSerial 家户编码
     * @param isScan 为true时同时传入终端编号和终端类型
     */
    public static void start(Context context , String householdSerial, boolean isScan, String terminalSerial, String terminalSubType){
        Intent intent = new Intent(context, IntelligentDeviceAddActivity.class);
        intent.putExtra("householdSerial", householdSerial);
        intent.putExtra("type",isScan);
        // Serial and subtype are only added for a scan, and initData reads them only under the
        // same flag.
        if(isScan){
            intent.putExtra("terminalSerial", terminalSerial);
            intent.putExtra("terminalSubType", terminalSubType);
        }
        context.startActivity(intent);
    }



}
