/*
 * Shows one smart device passed in through the intent, lets the user rename it and offers to
 * unbind it. start puts the device and household serial into the intent, and initData reads them
 * back and fills the type, name, serial and creation time. The menu item saves the name and then
 * opens the scanner through TerminalManagePresenter; the delete button shows a confirmation dialog
 * that is built once and reused. A successful showSaveResult closes the page.
 */
package com.ralmenix.smartcommunity.ui.intelligentdevice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.terminal.TerminalEditContract;
import com.ralmenix.smartcommunity.datasource.model.IntelligentDeviceListBean;
import com.ralmenix.smartcommunity.intelligentdevice.TerminalManagePresenter;
import com.ralmenix.smartcommunity.intelligentdevice.EditDeleteIntelligentTerminalTask;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;

/**
 * 智能设备详情页
 */
public class IntelligentDeviceDetailActivity extends AbstractHoriActivity implements TerminalEditContract.View2, View.OnClickListener{
    private TextView typeText;
    private TextView idText;
    private TextView timeText;
    private EditText nameEdit;
    private Button deleteButton;

    /**
     * Set in initData and read again when the menu item saves the name under its terminal serial.
     */
    IntelligentDeviceListBean.IntelligentDevice device;

    String householdSerial;
    private CustomDialog deleteDialog;
    TerminalManagePresenter presenter;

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
        presenter = new TerminalManagePresenter(this,new EditDeleteIntelligentTerminalTask(this));
        return presenter;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_intelligent_device_detail;
    }



    @Override
    public String getTitleText() {
        return "设备详情";
    }



    @Override
    public String getMenuTitle() {
        return getString(R.string.face_preservation);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.btn_delete_intelligent_device:
                //解除设备
                showDeleteDialog();
                break;

        }
    }

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog() {
        // The first tap builds the dialog through DialogMaker and stores it; later taps call show
        // on the stored one instead of building another.
        Dialog dialog = deleteDialog;
        if (dialog == null) {
            deleteDialog = DialogMaker.showDismissableDialog(this, "", "解除设备将同时解除与其关联的数据，确认解除吗？", "解除",
                    new ConfirmDeleteListener(this));
        } else {
            dialog.show();
        }
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item ) {
        if( item != null ) {
            if( item.getItemId() == R.id.hori_menu_just_text ) {
                // Both calls run on each tap of the text item: the name save starts first, then
                // the scanner opens. Every selection returns true.
                presenter.saveTerminalName(device.getTerminalSerial(),nameEdit.getText()+"");
                presenter.openScanner(this);
            }
        }
        return true;
    }

    @Override
    protected void initData(){
        // The cast expects the type that start puts in under "intelligentDevice"; the extra keys
        // here must match those in start.
        device = (IntelligentDeviceListBean.IntelligentDevice) getIntent().getSerializableExtra("intelligentDevice");
        householdSerial = getIntent().getStringExtra("householdSerial");
        // Subtypes "1", "2" and "3" get a label. Any other value leaves the type text as the layout
        // defines it.
        if(device.getTerminalSubType().equals("1")){
            typeText.setText("紧急按钮");
        }else if(device.getTerminalSubType().equals("2")){
            typeText.setText("多媒体智能终端");
        }else if(device.getTerminalSubType().equals("3")){
            typeText.setText("微信相框");
        }
        nameEdit.setText(device.getTerminalName());
        idText.setText(device.getTerminalSerial());
        timeText.setText(device.getCreateTime());
    }

    @Override
    protected void initView() {
        typeText = (TextView) findViewById(R.id.tv_intelligent_device_detail_type);
        idText = (TextView) findViewById(R.id.tv_intelligent_device_detail_id);
        timeText = (TextView) findViewById(R.id.tv_intelligent_device_detail_time);
        nameEdit = (EditText) findViewById(R.id.tv_intelligent_device_detail_name);
        deleteButton = (Button) findViewById(R.id.btn_delete_intelligent_device);
        deleteButton.setOnClickListener(this);
    }

    public static void start(Context context , IntelligentDeviceListBean.IntelligentDevice device, String householdSerial){
        Intent intent = new Intent(context, IntelligentDeviceDetailActivity.class);
        intent.putExtra("intelligentDevice", device);
        intent.putExtra("householdSerial", householdSerial);
        context.startActivity(intent);
    }

    @Override
    public void showSaveResult(boolean isSuccess) {
        // Only success closes the page; a failure leaves it open with the edited name still in
        // place.
        if(isSuccess){
            IntelligentDeviceDetailActivity.this.finish();
        }
    }
}
